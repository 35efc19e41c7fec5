/*
 * Builds a fixed-layout Swing internal frame for a repayment-plan renegotiation request, and
 * implements the page contract for printing, clearing and validating. The top half is a block of
 * non-focusable project fields. The bottom half is a request panel with checkboxes, editable
 * proposal fields and three buttons. Every component is created lazily by its getter, but the
 * constructor's call to initialize sets the content pane, and that getter builds the title,
 * project and request panels in turn, so all components exist once construction ends. Validar and
 * Submeter both call ppiFrame.jMenuAccoes_Validar_actionPerformed; Submeter then reads the static
 * CHValid counters and calls FPR.do_submit once the user confirms. print_page must run before
 * print, because print_handler is only assigned there.
 */
package ppi;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 *  Pagina Resumo
 *
 */

public class P_Resumo extends JInternalFrame implements Pagina_Base
{
    /**
     * Fixed version tag for Java serialization, which JInternalFrame supports; keeping it at 1
     * leaves the value stable across rebuilds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Printing helper, replaced by each print_page call and used by print; it stays null until
     * print_page has run at least once on this instance.
     */
    CHPrint                   print_handler;
    
    // ==================== Painel ====================
    private JPanel            jContentPane             = null;           // Painel Base
      
      /**
       * Green title strip above the two bordered panels, built by getJPanel_Titulo.
       */
      private JPanel            jPanel_Titulo            = null;           // Painel do Titulo
        /**
         * Public, unlike most labels here, so outside code can reach it directly; it is given the
         * request title once, when the strip is built.
         */
        public  JLabel            jLabel_Titulo            = null;           //   Texto do Titulo
      
      /**
       * Transparent bordered panel, 700 by 235, holding labels and non-focusable fields laid out
       * by absolute bounds.
       */
      private JPanel            jPanel_Projecto          = null;           // Painel do Projecto
        private JLabel            jLabel_nProj             = null;           //   Legenda
        private JTextField        jTextField_nProj         = null;           //   Texto
        private JLabel            jLabel_nPR               = null;           //   Legenda
        /**
         * Field 50 wide, with centred text, to the right of the Nº Pedido label.
         */
        private JTextField        jTextField_nPRN          = null;           //   PR
        /**
         * Kept invisible, so it holds text reachable through its public getter but is never drawn;
         * the code fields of the incentive scheme, notice, body and managing authority are hidden
         * in the same way.
         */
        private JTextField        jTextField_tipo          = null;           //   Tipo de Projecto
        private JLabel            jLabel_Promotor          = null;           //   Legenda
        private JTextField        jTextField_NIF           = null;           //   Numero de Contribuinte
        private JTextField        jTextField_Promotor      = null;           //   Nome do Promotor
        private JLabel            jLabel_Sep1              = null;           //   Separador
        private JLabel            jLabel_SistemaIncentivos = null;           //   Legenda
        /**
         * Hidden code field; the visible description for the same row is the wide field at x 180.
         */
        private JTextField        jTextField_SistemaIncentivos = null;       //   Codigo do Sistema de Incentivos
        private JTextField        jTextField_SistemaIncentivosD = null;      //   Designacao do Sistema de Incentivos
        private JLabel            jLabel_Aviso             = null;           //   Legenda
        private JTextField        jTextField_Aviso         = null;           //   Aviso do Projecto
        private JTextField        jTextField_AvisoD        = null;           //   Designacao do Aviso
        private JLabel            jLabel_Organismo         = null;           //   Legenda
        private JTextField        jTextField_Organismo     = null;           //   Codigo do Organismo
        /**
         * Visible short field for the body, 72 wide at x 180; its hidden code counterpart is the
         * field above it.
         */
        private JTextField        jTextField_OrganismoS    = null;           //   Designacao do Organismo
        private JLabel            jLabel_AutGestao         = null;           //   Legenda
        private JTextField        jTextField_AutGestao     = null;           //   Codido da Autoridade de Gestao
        /**
         * Visible field, 100 wide, under the right-hand label column at x 575.
         */
        private JTextField        jTextField_AutGestaoS    = null;           //   Designacao da Autoridade de Gestao
        private JLabel            jLabel_Sep2              = null;           //   Separador
        private JLabel            jLabel_Invest            = null;           //   Legenda
        private JTextField        jTextField_Invest        = null;           //   Investimento
        private JLabel            jLabel_Elegivel          = null;           //   Legenda
        private JTextField        jTextField_Elegivel      = null;           //   Elegivel
        private JLabel            jLabel_IncAprov          = null;           //   Legenda
        private JTextField        jTextField_IncAprov      = null;           //   Incentivo Aprovado
        private JLabel            jLabel_IncReceb          = null;           //   Legenda
        private JTextField        jTextField_IncReceb      = null;           //   Incentivo Recebido
      
      /**
       * Public request panel at y 315; it holds the only fields the user can type in and the three
       * action buttons.
       */
      public  JPanel            jPanel_Pedido            = null;           // Painel do Pedido
        private JLabel            jLabel_Pedido            = null;           //   Legenda
        private JLabel            jLabel_Pedido_Linha      = null;           //   Linha
        private JLabel            jLabel_Alargamento       = null;           //   Legenda
        private JLabel            jLabel_Aprovado          = null;           //   Legenda
        private JLabel            jLabel_Proposta          = null;           //   Legenda
        private JLabel            jLabel_Acrescimo         = null;           //   Legenda
        private JLabel            jLabel_Flexibilizacao_Sim = null;          //   Legenda
        private JLabel            jLabel_Flexibilizacao_Nao = null;          //   Legenda

        /**
         * Its state is not read anywhere in this class; outside code reaches it through the public
         * getter.
         */
        private JCheckBox         jCheckBox_AumentoCarencia = null;          //   Resposta
        public  JLabel            jLabel_AumentoCarencia   = null;           //   Legenda
        private JCheckBox         jCheckBox_AumentoPrazo    = null;          //   Resposta
        public  JLabel            jLabel_Flexibilizacao    = null;           //   Legenda
        /**
         * The Sim and Não boxes share a button group, so at most one of them is selected at a
         * time.
         */
        private JCheckBox         jCheckBox_AlterarInvest_Sim = null;        //   Resposta
        private JCheckBox         jCheckBox_AlterarInvest_Nao = null;        //   Resposta
        /**
         * Created eagerly, not in a getter, and never added to any panel, so it is never
         * displayed; it exists before the button group that takes it as a member is built.
         */
        public  JCheckBox         jCheckBox_AlterarInvest_Clear = new JCheckBox(); // Checkbox invisivel para limpar a seleccao do grupo

        /**
         * Holds Sim, Não and the hidden clear box; a ButtonGroup keeps at most one member selected
         * and a user click cannot unselect the selected one, so selecting the hidden box is how
         * both visible choices end up unticked.
         */
        private ButtonGroup       jButtonGroup_AlterarInvest = null;

        private JLabel            jLabel_Sep3  = null;                       //   Separador 
      
      private JButton           jButton_Validar          = null;           // Butao "Validar"
      private JButton           jButton_Submeter         = null;           // Butao "Submeter"
      private JButton           jButton_Voltar           = null;           // Butao "Voltar"
      
      /**
       * In both tick rows the approved and increase fields are non-focusable with the
       * verde_disable background, while the proposed field between them stays editable.
       */
      private JTextField        jTextField_AprovadoCarencia  = null;       // Texto ( Aumento da Carencia)
      private JTextField        jTextField_PropostaCarencia  = null;       // Texto ( Aumento da Carencia)
      private JTextField        jTextField_AcrescimoCarencia = null;       // Texto ( Aumento da Carencia)
      private JLabel            jLabel_AumentoPrazo      = null;           // Label ( Aumento do Prazo)
    
      private JLabel            jLabel_SemestresCarencia = null;           // Label ( Aumento da Carencia)
      private JLabel            jLabel_SemestresPrazo    = null;           // Label ( Aumento do Prazo)

      /**
       * Same split as the grace-period row: approved and increase are display-only, proposed is
       * editable.
       */
      private JTextField        jTextField_AprovadoPrazo = null;           // Texto ( Aumento do Prazo)
      private JTextField        jTextField_PropostaPrazo = null;           // Texto ( Aumento do Prazo)
      private JTextField        jTextField_AcrescimoPrazo  = null;         // Texto ( Aumento do Prazo)
    // ======================= FIM ====================
  
    public Dimension getSize()
    {
        // Reports a fixed 760 by 560 whatever the 800 by 1200 passed to setSize, so callers of
        // getSize see the smaller size; that still covers all three panels, which end at x 745 and
        // y 530.
        return new Dimension( 760, 560 );
    }

  
  
    /**
     * After initialize returns, every component exists, because setting the content pane runs each
     * panel getter and those call every field, checkbox and button getter.
     */
    public P_Resumo()
    {
        super();
        initialize();
    }
  
  
  
    private void initialize()
    {
        // Larger than the size getSize reports; with resizing turned off and no border, the frame
        // keeps this size unless code resizes it.
        this.setSize( 800, 1200 );
        // Building the content pane here creates the whole component tree in one pass.
        this.setContentPane( getJContentPane() );
        this.setResizable( false );
        this.setBorder( null );
        // The content pane is jContentPane, which already has a null layout; components are placed
        // only by the bounds each getter sets.
        this.getContentPane().setLayout( null );
        // Zero turns on none of the Swing debug-graphics flags.
        this.setDebugGraphicsOptions( 0 );
        // Removes any cap on the maximum size, so a container that honours it never limits the
        // frame.
        this.setMaximumSize( new Dimension( Integer.MAX_VALUE, Integer.MAX_VALUE ) );
    }
  
  
  
    private JPanel getJContentPane()
    {
        // Built once; later calls return the same panel, so the three children are added only one
        // time.
        if ( jContentPane == null )
        {
            jContentPane = new JPanel();
            jContentPane.setLayout( null );
            jContentPane.setBackground( Color.WHITE );
            // Added top to bottom: title from y 25 to 55, project from 65 to 300, request from 315
            // to 530, all at x 45 and 700 wide, leaving gaps of 10 and 15 pixels.
            jContentPane.add(getJPanel_Titulo(), null);
            jContentPane.add(getJPanel_Projecto(), null);
            jContentPane.add(getJPanel_Pedido(), null);
            }
        return jContentPane;
    }
  
  
  
    private JPanel getJPanel_Titulo()
    { 
        if (jPanel_Titulo == null)
        {
            // Title label at x 11 inside the strip, 606 wide, drawn in ppiFrame's title font and
            // letra_branca colour.
            jLabel_Titulo = new JLabel();
            jLabel_Titulo.setForeground(ppiFrame.letra_branca);
            jLabel_Titulo.setText("Pedido de Renegociação Contratual do Plano de Reembolso");
            jLabel_Titulo.setFont(ppiFrame.letra_titulo);
            jLabel_Titulo.setBounds(new Rectangle(11, 3, 606, 24));
            jLabel_Titulo.setBorder(null);
            jPanel_Titulo = new JPanel();
            jPanel_Titulo.setLayout(null);
            jPanel_Titulo.setBorder(null);
            jPanel_Titulo.setBackground(ppiFrame.verde_medio);
            // Opaque so its verde_medio fill is painted over the white content pane; the other two
            // panels are transparent and show the white.
            jPanel_Titulo.setOpaque(true);
            jPanel_Titulo.setBounds(new Rectangle(45, 25, 700, 30));
            jPanel_Titulo.add(jLabel_Titulo, null);
        }
        return jPanel_Titulo;
    }
  
  
  
    private JPanel getJPanel_Projecto()
    {
        if ( jPanel_Projecto == null )
        {
            // Two-column layout: left labels at x 30 with fields at 105 or 180, right labels at
            // 438 or 505 with fields at 575; rows at y 17, 44, 83, 110, 137, 176 and 203, each 18
            // high.
            jLabel_nProj = new JLabel();
            jLabel_nProj.setBounds(new Rectangle(30, 17, 73, 18));
            jLabel_nProj.setText("Nº Projecto");
            jLabel_nProj.setFont(ppiFrame.letra_bold);
            jLabel_nProj.setForeground(ppiFrame.letra_cinza);
            jLabel_nPR = new JLabel();
            jLabel_nPR.setBounds(new Rectangle(505, 17, 67, 18));
            jLabel_nPR.setText("Nº Pedido");
            jLabel_nPR.setFont(ppiFrame.letra_bold);
            jLabel_nPR.setForeground(ppiFrame.letra_cinza);
            jLabel_Promotor = new JLabel();
            jLabel_Promotor.setBounds(new Rectangle(30, 44, 73, 18));
            jLabel_Promotor.setText("Promotor");
            jLabel_Promotor.setFont(ppiFrame.letra_bold);
            jLabel_Promotor.setForeground(ppiFrame.letra_cinza);
            jLabel_SistemaIncentivos = new JLabel();
            jLabel_SistemaIncentivos.setBounds(new Rectangle(30, 83, 147, 18));
            jLabel_SistemaIncentivos.setText("Sistema de Incentivos");
            jLabel_SistemaIncentivos.setFont(ppiFrame.letra_bold);
            jLabel_SistemaIncentivos.setForeground(ppiFrame.letra_cinza);
            jLabel_Organismo = new JLabel();
            jLabel_Organismo.setBounds(new Rectangle(30, 137, 147, 18));
            jLabel_Organismo.setText("Organismo Intermédio");
            jLabel_Organismo.setFont(ppiFrame.letra_bold);
            jLabel_Organismo.setForeground(ppiFrame.letra_cinza);
            jLabel_Aviso = new JLabel();
            jLabel_Aviso.setBounds(new Rectangle(30, 110, 147, 18));
            jLabel_Aviso.setText("Aviso nº");
            jLabel_Aviso.setFont(ppiFrame.letra_bold);
            jLabel_Aviso.setForeground(ppiFrame.letra_cinza);
            jLabel_AutGestao = new JLabel();
            jLabel_AutGestao.setBounds(new Rectangle(438, 137, 135, 18));
            jLabel_AutGestao.setText("Autoridade de Gestão");
            jLabel_AutGestao.setFont(ppiFrame.letra_bold);
            jLabel_AutGestao.setForeground(ppiFrame.letra_cinza);
            // One-pixel-high empty labels with a line border serve as horizontal rules: y 72
            // separates the identity rows from the scheme rows, and y 166 separates those from the
            // value rows.
            jLabel_Sep1 = new JLabel();
            jLabel_Sep1.setText("");
            jLabel_Sep1.setBounds(new Rectangle(15, 72, 667, 1));
            jLabel_Sep1.setBorder(BorderFactory.createLineBorder(ppiFrame.verde_claro));
            jLabel_Sep2 = new JLabel();
            jLabel_Sep2.setText("");
            jLabel_Sep2.setBounds(new Rectangle(16, 166, 667, 1));
            jLabel_Sep2.setBorder(BorderFactory.createLineBorder(ppiFrame.verde_claro));
            jLabel_Invest = new JLabel();
            jLabel_Invest.setBounds(new Rectangle(29, 176, 120, 18));
            jLabel_Invest.setText("Investimento");
            jLabel_Invest.setFont(ppiFrame.letra_bold);
            jLabel_Invest.setForeground(ppiFrame.letra_cinza);
            jLabel_Elegivel = new JLabel();
            jLabel_Elegivel.setBounds(new Rectangle(29, 203, 120, 18));
            jLabel_Elegivel.setText("Elegível");
            jLabel_Elegivel.setFont(ppiFrame.letra_bold);
            jLabel_Elegivel.setForeground(ppiFrame.letra_cinza);
            jLabel_IncAprov = new JLabel();
            jLabel_IncAprov.setBounds(new Rectangle(438, 176, 135, 18));
            jLabel_IncAprov.setText("Incentivo Aprovado");
            jLabel_IncAprov.setFont(ppiFrame.letra_bold);
            jLabel_IncAprov.setForeground(ppiFrame.letra_cinza);
            jLabel_IncReceb = new JLabel();
            jLabel_IncReceb.setBounds(new Rectangle(438, 203, 135, 18));
            jLabel_IncReceb.setText("Incentivo Recebido");
            jLabel_IncReceb.setFont(ppiFrame.letra_bold);
            jLabel_IncReceb.setForeground(ppiFrame.letra_cinza);
            // The last row ends at 203 + 18 = 221, which leaves 14 pixels inside the 235-high
            // panel; panel_border draws the frame around it.
            jPanel_Projecto = new JPanel();
            jPanel_Projecto.setLayout(null);
            jPanel_Projecto.setBounds(new Rectangle(45, 65, 700, 235));
            jPanel_Projecto.setOpaque(false);
            jPanel_Projecto.setBorder(ppiFrame.panel_border);
            // Each getter builds its field on its first call, so adding them here is also what
            // creates them; the hidden fields are added along with the visible ones.
            jPanel_Projecto.add(jLabel_nProj, null);
            jPanel_Projecto.add(getJTextField_nProj(), null);
            jPanel_Projecto.add(jLabel_nPR, null);
            jPanel_Projecto.add(getJTextField_nPRN(), null);
            jPanel_Projecto.add(getJTextField_tipo(), null);
            jPanel_Projecto.add(jLabel_Promotor, null);
            jPanel_Projecto.add(getJTextField_NIF(), null);
            jPanel_Projecto.add(getJTextField_Promotor(), null);
            jPanel_Projecto.add(jLabel_Sep1, null);
            jPanel_Projecto.add(jLabel_SistemaIncentivos, null);
            jPanel_Projecto.add(getJTextField_SistemaIncentivos(), null);
            jPanel_Projecto.add(getJTextField_SistemaIncentivosD(), null);
            jPanel_Projecto.add(jLabel_Organismo, null);
            jPanel_Projecto.add(getJTextField_Organismo(), null);
            jPanel_Projecto.add(getJTextField_OrganismoS(), null);
            jPanel_Projecto.add(jLabel_Aviso, null);
            jPanel_Projecto.add(getJTextField_Aviso(), null);
            jPanel_Projecto.add(getJTextField_AvisoD(), null);
            jPanel_Projecto.add(jLabel_AutGestao, null);
            jPanel_Projecto.add(getJTextField_AutGestao(), null);
            jPanel_Projecto.add(getJTextField_AutGestaoS(), null);
            jPanel_Projecto.add(jLabel_Sep2, null);
            jPanel_Projecto.add(jLabel_Invest, null);
            jPanel_Projecto.add(getJTextField_Invest(), null);
            jPanel_Projecto.add(jLabel_Elegivel, null);
            jPanel_Projecto.add(getJTextField_Elegivel(), null);
            jPanel_Projecto.add(jLabel_IncAprov, null);
            jPanel_Projecto.add(getJTextField_IncAprov(), null);
            jPanel_Projecto.add(jLabel_IncReceb, null);
            jPanel_Projecto.add(getJTextField_IncReceb(), null);
        }
        return jPanel_Projecto;
    }

    /**
     * Every project-field getter follows this pattern: build once, fixed bounds, non-focusable so
     * the user cannot tab into or type in it, pale background, and the same instance returned on
     * later calls.
     */
    public JTextField getJTextField_nProj()
    {
        if ( jTextField_nProj == null )
        {
            jTextField_nProj = new JTextField();
            jTextField_nProj.setBounds(new Rectangle(105, 17, 72, 18));
            jTextField_nProj.setBorder(ppiFrame.tf_border);
            jTextField_nProj.setFocusable(false);
            jTextField_nProj.setFont(ppiFrame.letra);
            // Each getter creates its own Color instance with the same RGB value instead of
            // sharing a constant.
            jTextField_nProj.setBackground(new Color(247, 250, 231));
            jTextField_nProj.setForeground(ppiFrame.letra_cinza);
            // Centred, like the other short code fields; the long descriptive fields keep the
            // default left alignment.
            jTextField_nProj.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return jTextField_nProj;
    }

    public JTextField getJTextField_nPRN()
    {
        if ( jTextField_nPRN == null )
        {
            jTextField_nPRN = new JTextField();
            jTextField_nPRN.setBounds(new Rectangle(575, 17, 50, 18));
            jTextField_nPRN.setBorder(ppiFrame.tf_border);
            jTextField_nPRN.setFocusable(false);
            jTextField_nPRN.setFont(ppiFrame.letra);
            jTextField_nPRN.setBackground(new Color(247, 250, 231));
            jTextField_nPRN.setForeground(ppiFrame.letra_cinza);
            jTextField_nPRN.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return jTextField_nPRN;
    }

    public JTextField getJTextField_tipo()
    {
        if ( jTextField_tipo == null )
        {
            jTextField_tipo = new JTextField();
            // Lies at x 630 to 675, just right of the request number field, but it is never drawn
            // while hidden.
            jTextField_tipo.setBounds(new Rectangle(630, 21, 45, 18));
            jTextField_tipo.setBorder(ppiFrame.tf_border);
            jTextField_tipo.setFocusable(false);
            jTextField_tipo.setFont(ppiFrame.letra);
            jTextField_tipo.setBackground(new Color(247, 250, 231));
            jTextField_tipo.setForeground(ppiFrame.letra_cinza);
            jTextField_tipo.setHorizontalAlignment(SwingConstants.CENTER);
            // Hidden after setup, so its font, colours and bounds matter only if other code makes
            // it visible.
            jTextField_tipo.setVisible(false);
        }
        return jTextField_tipo;
    }

    public JTextField getJTextField_NIF()
    {
        if ( jTextField_NIF == null )
        {
            jTextField_NIF = new JTextField();
            jTextField_NIF.setBounds(new Rectangle(105, 44, 72, 18));
            jTextField_NIF.setBorder(ppiFrame.tf_border);
            jTextField_NIF.setFocusable(false);
            jTextField_NIF.setFont(ppiFrame.letra);
            jTextField_NIF.setBackground(new Color(247, 250, 231));
            jTextField_NIF.setForeground(ppiFrame.letra_cinza);
            jTextField_NIF.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return jTextField_NIF;
    }

    public JTextField getJTextField_Promotor()
    {
        if ( jTextField_Promotor == null )
        {
            jTextField_Promotor = new JTextField();
            // 495 wide from x 180, ending at 675, the right edge shared by the long fields and the
            // right-column fields of this panel.
            jTextField_Promotor.setBounds(new Rectangle(180, 44, 495, 18));
            jTextField_Promotor.setBorder(ppiFrame.tf_border);
            jTextField_Promotor.setFocusable(false);
            jTextField_Promotor.setFont(ppiFrame.letra);
            jTextField_Promotor.setBackground(new Color(247, 250, 231));
            jTextField_Promotor.setForeground(ppiFrame.letra_cinza);
        }
        return jTextField_Promotor;
    }

    public JTextField getJTextField_SistemaIncentivosD()
    {
        if ( jTextField_SistemaIncentivosD == null )
        {
            jTextField_SistemaIncentivosD = new JTextField();
            jTextField_SistemaIncentivosD.setBounds(new Rectangle(180, 83, 495, 18));
            jTextField_SistemaIncentivosD.setBorder(ppiFrame.tf_border);
            jTextField_SistemaIncentivosD.setFocusable(false);
            jTextField_SistemaIncentivosD.setFont(ppiFrame.letra);
            jTextField_SistemaIncentivosD.setBackground(new Color(247, 250, 231));
            jTextField_SistemaIncentivosD.setForeground(ppiFrame.letra_cinza);
        }
        return jTextField_SistemaIncentivosD;
    }

    public JTextField getJTextField_SistemaIncentivos()
    {
        if ( jTextField_SistemaIncentivos == null )
        {
            jTextField_SistemaIncentivos = new JTextField();
            // Bounds from x 674 to 695 reach the panel's right edge, but the field is hidden and
            // covers nothing.
            jTextField_SistemaIncentivos.setBounds(new Rectangle(674, 95, 21, 18));
            jTextField_SistemaIncentivos.setBorder(ppiFrame.tf_border);
            jTextField_SistemaIncentivos.setFocusable(false);
            jTextField_SistemaIncentivos.setFont(ppiFrame.letra);
            jTextField_SistemaIncentivos.setBackground(new Color(247, 250, 231));
            jTextField_SistemaIncentivos.setForeground(ppiFrame.letra_cinza);
            jTextField_SistemaIncentivos.setVisible(false);
        }
        return jTextField_SistemaIncentivos;
    }

    public JTextField getJTextField_AvisoD()
    {
        if ( jTextField_AvisoD == null )
        {
            jTextField_AvisoD = new JTextField();
            jTextField_AvisoD.setBounds(new Rectangle(180, 110, 495, 18));
            jTextField_AvisoD.setBorder(ppiFrame.tf_border);
            jTextField_AvisoD.setFocusable(false);
            jTextField_AvisoD.setFont(ppiFrame.letra);
            jTextField_AvisoD.setBackground(new Color(247, 250, 231));
            jTextField_AvisoD.setForeground(ppiFrame.letra_cinza);
        }
        return jTextField_AvisoD;
    }

    public JTextField getJTextField_Aviso()
    {
        if ( jTextField_Aviso == null )
        {
            jTextField_Aviso = new JTextField();
            jTextField_Aviso.setBounds(new Rectangle(674, 125, 21, 18));
            jTextField_Aviso.setBorder(ppiFrame.tf_border);
            jTextField_Aviso.setFocusable(false);
            jTextField_Aviso.setFont(ppiFrame.letra);
            jTextField_Aviso.setBackground(new Color(247, 250, 231));
            jTextField_Aviso.setForeground(ppiFrame.letra_cinza);
            jTextField_Aviso.setVisible(false);
        }
        return jTextField_Aviso;
    }

    public JTextField getJTextField_OrganismoS()
    {
        if ( jTextField_OrganismoS == null )
        {
            jTextField_OrganismoS = new JTextField();
            // Only 72 wide, unlike the 495-wide descriptions above, because the managing-authority
            // label and field share this row on the right.
            jTextField_OrganismoS.setBounds(new Rectangle(180, 137, 72, 18));
            jTextField_OrganismoS.setBorder(ppiFrame.tf_border);
            jTextField_OrganismoS.setFocusable(false);
            jTextField_OrganismoS.setFont(ppiFrame.letra);
            jTextField_OrganismoS.setBackground(new Color(247, 250, 231));
            jTextField_OrganismoS.setForeground(ppiFrame.letra_cinza);
            jTextField_OrganismoS.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return jTextField_OrganismoS;
    }

    public JTextField getJTextField_Organismo()
    {
        if ( jTextField_Organismo == null )
        {
            jTextField_Organismo = new JTextField();
            // Hidden; its bounds at y 155 fall between the visible rows and are never drawn.
            jTextField_Organismo.setBounds(new Rectangle(214, 155, 19, 18));
            jTextField_Organismo.setBorder(ppiFrame.tf_border);
            jTextField_Organismo.setFocusable(false);
            jTextField_Organismo.setFont(ppiFrame.letra);
            jTextField_Organismo.setBackground(new Color(247, 250, 231));
            jTextField_Organismo.setForeground(ppiFrame.letra_cinza);
            jTextField_Organismo.setHorizontalAlignment(SwingConstants.CENTER);
            jTextField_Organismo.setVisible(false);
        }
        return jTextField_Organismo;
    }

    public JTextField getJTextField_AutGestaoS()
    {
        if ( jTextField_AutGestaoS == null )
        {
            jTextField_AutGestaoS = new JTextField();
            // 100 wide, ending at 675 in line with the other right-hand fields.
            jTextField_AutGestaoS.setBounds(new Rectangle(575, 137, 100, 18));
            jTextField_AutGestaoS.setBorder(ppiFrame.tf_border);
            jTextField_AutGestaoS.setFocusable(false);
            jTextField_AutGestaoS.setFont(ppiFrame.letra);
            jTextField_AutGestaoS.setBackground(new Color(247, 250, 231));
            jTextField_AutGestaoS.setForeground(ppiFrame.letra_cinza);
            jTextField_AutGestaoS.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return jTextField_AutGestaoS;
    }

    public JTextField getJTextField_AutGestao()
    {
        if ( jTextField_AutGestao == null )
        {
            jTextField_AutGestao = new JTextField();
            jTextField_AutGestao.setBounds(new Rectangle(214, 185, 19, 18));
            jTextField_AutGestao.setBorder(ppiFrame.tf_border);
            jTextField_AutGestao.setFocusable(false);
            jTextField_AutGestao.setFont(ppiFrame.letra);
            jTextField_AutGestao.setBackground(new Color(247, 250, 231));
            jTextField_AutGestao.setForeground(ppiFrame.letra_cinza);
            jTextField_AutGestao.setHorizontalAlignment(SwingConstants.CENTER);
            jTextField_AutGestao.setVisible(false);
        }
        return jTextField_AutGestao;
    }

    public JTextField getJTextField_Invest()
    {
        if ( jTextField_Invest == null )
        {
            jTextField_Invest = new JTextField();
            jTextField_Invest.setBounds(new Rectangle(151, 176, 100, 18));
            jTextField_Invest.setBorder(ppiFrame.tf_border);
            jTextField_Invest.setFocusable(false);
            jTextField_Invest.setFont(ppiFrame.letra);
            jTextField_Invest.setBackground(new Color(247, 250, 231));
            jTextField_Invest.setForeground(ppiFrame.letra_cinza);
            // Right-aligned, like the other three value fields in this block, so their contents
            // line up at the right edge of each 100-wide box.
            jTextField_Invest.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return jTextField_Invest;
    }

    public JTextField getJTextField_Elegivel()
    {
        if ( jTextField_Elegivel == null )
        {
            jTextField_Elegivel = new JTextField();
            jTextField_Elegivel.setBounds(new Rectangle(151, 203, 100, 18));
            jTextField_Elegivel.setBorder(ppiFrame.tf_border);
            jTextField_Elegivel.setFocusable(false);
            jTextField_Elegivel.setFont(ppiFrame.letra);
            jTextField_Elegivel.setBackground(new Color(247, 250, 231));
            jTextField_Elegivel.setForeground(ppiFrame.letra_cinza);
            jTextField_Elegivel.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return jTextField_Elegivel;
    }

    public JTextField getJTextField_IncAprov()
    {
        if ( jTextField_IncAprov == null )
        {
            jTextField_IncAprov = new JTextField();
            jTextField_IncAprov.setBounds(new Rectangle(575, 176, 100, 18));
            jTextField_IncAprov.setBorder(ppiFrame.tf_border);
            jTextField_IncAprov.setFocusable(false);
            jTextField_IncAprov.setFont(ppiFrame.letra);
            jTextField_IncAprov.setBackground(new Color(247, 250, 231));
            jTextField_IncAprov.setForeground(ppiFrame.letra_cinza);
            jTextField_IncAprov.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return jTextField_IncAprov;
    }

    public JTextField getJTextField_IncReceb()
    {
        if ( jTextField_IncReceb == null )
        {
            jTextField_IncReceb = new JTextField();
            jTextField_IncReceb.setBounds(new Rectangle(575, 203, 100, 18));
            jTextField_IncReceb.setBorder(ppiFrame.tf_border);
            jTextField_IncReceb.setFocusable(false);
            jTextField_IncReceb.setFont(ppiFrame.letra);
            jTextField_IncReceb.setBackground(new Color(247, 250, 231));
            jTextField_IncReceb.setForeground(ppiFrame.letra_cinza);
            jTextField_IncReceb.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return jTextField_IncReceb;
    }

    // View para edicao dos campos da pagina "Resumo"
    
    public JPanel getJPanel_Pedido()
    {
        // Built once: a heading and its line, three column headers, two tick rows with approved,
        // proposed and increase fields plus a unit label, the Sim/Não flexibility row, a rule, and
        // the three buttons on the bottom row.
        if ( jPanel_Pedido == null )
        {
            // JLabel_Titulo and JLabelLinha take their text and bounds in the constructor, so no
            // further setup follows for the heading and its line.
            jLabel_Pedido            = new JLabel_Titulo("Descrição do Pedido", new Rectangle(11, 10, 680, 17) );
            jLabel_Pedido_Linha      = new JLabelLinha( new Rectangle(10, 30, 680, 1) );
            jLabel_Alargamento       = new JLabel();
            jLabel_Alargamento.setBounds(new Rectangle(29, 45, 289, 18));
            jLabel_Alargamento.setText("Alargamento do prazo do Plano de Reembolso?");
            jLabel_Alargamento.setFont(ppiFrame.letra_bold);
            jLabel_Alargamento.setForeground(ppiFrame.letra_cinza);
            jLabel_Aprovado = new JLabel();
            // The column headers at x 394, 448 and 536, each 52 wide, use the same x and width as
            // the fields in both rows below, so each header sits over its column.
            jLabel_Aprovado.setBounds(new Rectangle(394, 52, 52, 18));
            jLabel_Aprovado.setFont(ppiFrame.letra);
            jLabel_Aprovado.setBorder(ppiFrame.tf_border);
            jLabel_Aprovado.setOpaque(true);
            jLabel_Aprovado.setText("Aprovado");
            // A JLabel paints no background unless it is opaque, which is why setOpaque(true)
            // comes before this fill colour.
            jLabel_Aprovado.setBackground(new Color(186, 225, 162));
            jLabel_Aprovado.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel_Proposta = new JLabel();
            jLabel_Proposta.setBounds(new Rectangle(448, 52, 52, 18));
            jLabel_Proposta.setFont(ppiFrame.letra);
            jLabel_Proposta.setBorder(ppiFrame.tf_border);
            jLabel_Proposta.setOpaque(true);
            jLabel_Proposta.setText("Proposta");
            jLabel_Proposta.setBackground(new Color(186, 225, 162));
            jLabel_Proposta.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel_Acrescimo = new JLabel();
            jLabel_Acrescimo.setBounds(new Rectangle(536, 52, 52, 18));
            jLabel_Acrescimo.setFont(ppiFrame.letra);
            jLabel_Acrescimo.setBorder(ppiFrame.tf_border);
            jLabel_Acrescimo.setOpaque(true);
            jLabel_Acrescimo.setText("Acréscimo");
            jLabel_Acrescimo.setBackground(new Color(186, 225, 162));
            jLabel_Acrescimo.setHorizontalAlignment(SwingConstants.CENTER);
            // The row labels at y 72 and 92 line up with their checkbox at x 344, their three
            // fields, and the semestres unit label at x 590.
            jLabel_AumentoCarencia = new JLabel();
            jLabel_AumentoCarencia.setBounds(new Rectangle(60, 72, 274, 18));
            jLabel_AumentoCarencia.setText("Aumento do Prazo de Carência");
            jLabel_AumentoCarencia.setFont(ppiFrame.letra_bold);
            jLabel_AumentoCarencia.setForeground(ppiFrame.letra_cinza);
            jLabel_SemestresCarencia = new JLabel();
            jLabel_SemestresCarencia.setBounds(new Rectangle(590, 72, 56, 18));
            jLabel_SemestresCarencia.setForeground(ppiFrame.letra_cinza);
            jLabel_SemestresCarencia.setText("semestres");
            jLabel_SemestresCarencia.setFont(ppiFrame.letra);
            jLabel_AumentoPrazo = new JLabel();
            jLabel_AumentoPrazo.setBounds(new Rectangle(60, 92, 274, 18));
            jLabel_AumentoPrazo.setForeground(ppiFrame.letra_cinza);
            jLabel_AumentoPrazo.setText("Aumento do n.º das prestações de  reembolsos");
            jLabel_AumentoPrazo.setFont(ppiFrame.letra_bold);
            jLabel_SemestresPrazo = new JLabel();
            jLabel_SemestresPrazo.setBounds(new Rectangle(590, 92, 56, 18));
            jLabel_SemestresPrazo.setForeground(ppiFrame.letra_cinza);
            jLabel_SemestresPrazo.setText("semestres");
            jLabel_SemestresPrazo.setFont(ppiFrame.letra);
            // The Sim and Não labels at x 554 and 610 sit just right of their checkboxes at 534
            // and 590.
            jLabel_Flexibilizacao_Sim = new JLabel();
            jLabel_Flexibilizacao_Sim.setBounds(new Rectangle(554, 129, 30, 18));
            jLabel_Flexibilizacao_Sim.setText("Sim");
            jLabel_Flexibilizacao_Sim.setFont(ppiFrame.letra);
            jLabel_Flexibilizacao_Sim.setForeground(ppiFrame.letra_cinza);
            jLabel_Flexibilizacao_Nao = new JLabel();
            jLabel_Flexibilizacao_Nao.setBounds(new Rectangle(610, 129, 36, 18));
            jLabel_Flexibilizacao_Nao.setText("Não");
            jLabel_Flexibilizacao_Nao.setFont(ppiFrame.letra);
            jLabel_Flexibilizacao_Nao.setForeground(ppiFrame.letra_cinza);
            jLabel_Flexibilizacao = new JLabel();
            jLabel_Flexibilizacao.setBounds(new Rectangle(29, 129, 501, 18));
            jLabel_Flexibilizacao.setText("Flexibilização dos montantes das prestações dos reembolsos (constantes/ variáveis)?");
            jLabel_Flexibilizacao.setFont(ppiFrame.letra_bold);
            jLabel_Flexibilizacao.setForeground(ppiFrame.letra_cinza);
            // Rule at y 162 separates the questions from the button row at y 178.
            jLabel_Sep3 = new JLabel();
            jLabel_Sep3.setText("");
            jLabel_Sep3.setBounds(new Rectangle(16, 162, 667, 1));
            jLabel_Sep3.setBorder(BorderFactory.createLineBorder(ppiFrame.verde_claro));
                
            jPanel_Pedido = new JPanel();
            jPanel_Pedido.setLayout(null);
            // Panel from y 315 to 530; the buttons end at 178 + 22 = 200, leaving 15 pixels below
            // them.
            jPanel_Pedido.setBounds(new Rectangle(45, 315, 700, 215));
            jPanel_Pedido.setOpaque(false);
            jPanel_Pedido.setBorder(ppiFrame.panel_border);
            // Adding in this order also creates each checkbox, field and button through its
            // getter.
            jPanel_Pedido.add(jLabel_Pedido, null);
            jPanel_Pedido.add(jLabel_Pedido_Linha, null);
            jPanel_Pedido.add(jLabel_Alargamento, null);
            jPanel_Pedido.add(jLabel_Aprovado, null);
            jPanel_Pedido.add(jLabel_Proposta, null);
            jPanel_Pedido.add(jLabel_Acrescimo, null);
            jPanel_Pedido.add(jLabel_AumentoCarencia, null);
            jPanel_Pedido.add(getJCheckBox_AumentoCarencia(), null);
            jPanel_Pedido.add(getJTextField_AprovadoCarencia(), null);
            jPanel_Pedido.add(getJTextField_PropostaCarencia(), null);
            jPanel_Pedido.add(getJTextField_AcrescimoCarencia(), null);
            jPanel_Pedido.add(jLabel_SemestresCarencia, null);
            jPanel_Pedido.add(jLabel_AumentoPrazo, null);
            jPanel_Pedido.add(getJCheckBox_AumentoPrazo(), null);
            jPanel_Pedido.add(getJTextField_AprovadoPrazo(), null);
            jPanel_Pedido.add(getJTextField_PropostaPrazo(), null);
            jPanel_Pedido.add(getJTextField_AcrescimoPrazo(), null);
            jPanel_Pedido.add(jLabel_SemestresPrazo, null);
            jPanel_Pedido.add(jLabel_Flexibilizacao_Sim, null);
            jPanel_Pedido.add(jLabel_Flexibilizacao_Nao, null);
            jPanel_Pedido.add(jLabel_Flexibilizacao, null);
            jPanel_Pedido.add(getJCheckBox_AlterarInvest_Sim(), null);
            jPanel_Pedido.add(getJCheckBox_AlterarInvest_Nao(), null);
            // The group reads the Sim and Não fields directly rather than through their getters,
            // so it has to be built after the two calls above have created them; a ButtonGroup is
            // not a component and is not added to the panel.
            getJButtonGroup_AlterarInvest();
            jPanel_Pedido.add(jLabel_Sep3, null);
            jPanel_Pedido.add(getJButton_Validar(), null);
            jPanel_Pedido.add(getJButton_Submeter(), null);
            jPanel_Pedido.add(getJButton_Voltar(), null);
        }
        return jPanel_Pedido;
    }
    
    /**
     * Every checkbox getter uses this pattern: 18 by 18, white background to match the panel,
     * indicator centred in its box.
     */
    public JCheckBox getJCheckBox_AumentoCarencia()
    {
        if ( jCheckBox_AumentoCarencia == null )
        {
            jCheckBox_AumentoCarencia = new JCheckBox();
            jCheckBox_AumentoCarencia.setBounds(new Rectangle(344, 72, 18, 18));
            jCheckBox_AumentoCarencia.setFont(ppiFrame.letra);
            jCheckBox_AumentoCarencia.setForeground(ppiFrame.letra_cinza);
            jCheckBox_AumentoCarencia.setBackground(Color.white);
            jCheckBox_AumentoCarencia.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return jCheckBox_AumentoCarencia;
    }

    public JCheckBox getJCheckBox_AumentoPrazo()
    {
        if ( jCheckBox_AumentoPrazo == null )
        {
            jCheckBox_AumentoPrazo = new JCheckBox();
            jCheckBox_AumentoPrazo.setBounds(new Rectangle(344, 92, 18, 18));
            jCheckBox_AumentoPrazo.setFont(ppiFrame.letra);
            jCheckBox_AumentoPrazo.setForeground(ppiFrame.letra_cinza);
            jCheckBox_AumentoPrazo.setBackground(Color.white);
            jCheckBox_AumentoPrazo.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return jCheckBox_AumentoPrazo;
    }

    /**
     * Sim answer to the flexibility question; as a member of the button group, selecting it
     * unselects Não and the hidden clear box.
     */
    public JCheckBox getJCheckBox_AlterarInvest_Sim()
    {
        if ( jCheckBox_AlterarInvest_Sim == null )
        {
            jCheckBox_AlterarInvest_Sim = new JCheckBox();
            jCheckBox_AlterarInvest_Sim.setBounds(new Rectangle(534, 129, 18, 18));
            jCheckBox_AlterarInvest_Sim.setFont(ppiFrame.letra);
            jCheckBox_AlterarInvest_Sim.setForeground(ppiFrame.letra_cinza);
            jCheckBox_AlterarInvest_Sim.setBackground(Color.white);
            jCheckBox_AlterarInvest_Sim.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return jCheckBox_AlterarInvest_Sim;
    }

    public JCheckBox getJCheckBox_AlterarInvest_Nao()
    {
        if ( jCheckBox_AlterarInvest_Nao == null )
        {
            jCheckBox_AlterarInvest_Nao = new JCheckBox();
            jCheckBox_AlterarInvest_Nao.setBounds(new Rectangle(590, 129, 18, 18));
            jCheckBox_AlterarInvest_Nao.setFont(ppiFrame.letra);
            jCheckBox_AlterarInvest_Nao.setForeground(ppiFrame.letra_cinza);
            jCheckBox_AlterarInvest_Nao.setBackground(Color.white);
            jCheckBox_AlterarInvest_Nao.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return jCheckBox_AlterarInvest_Nao;
    }
    
    private ButtonGroup getJButtonGroup_AlterarInvest()
    {
        if ( jButtonGroup_AlterarInvest == null )
        {
            // Adding the hidden clear box as a third member means calling setSelected(true) on it
            // unselects both visible boxes, because the group moves the single selection to
            // whichever member is newly selected.
            jButtonGroup_AlterarInvest = new ButtonGroup();
            jButtonGroup_AlterarInvest.add(jCheckBox_AlterarInvest_Sim);
            jButtonGroup_AlterarInvest.add(jCheckBox_AlterarInvest_Nao);
            jButtonGroup_AlterarInvest.add(jCheckBox_AlterarInvest_Clear);
        }
        return jButtonGroup_AlterarInvest;
    }

    /**
     * Approved carência value: non-focusable and painted verde_disable, so it shows a value the
     * user cannot edit.
     */
    public JTextField getJTextField_AprovadoCarencia()
    {
        if ( jTextField_AprovadoCarencia == null )
        {
            jTextField_AprovadoCarencia = new JTextField();
            jTextField_AprovadoCarencia.setBounds(new Rectangle(394, 72, 52, 18));
            jTextField_AprovadoCarencia.setFont(ppiFrame.letra);
            jTextField_AprovadoCarencia.setForeground(ppiFrame.letra_cinza);
            jTextField_AprovadoCarencia.setBorder(ppiFrame.tf_border);
            jTextField_AprovadoCarencia.setHorizontalAlignment(SwingConstants.CENTER);
            jTextField_AprovadoCarencia.setBackground(ppiFrame.verde_disable);
            jTextField_AprovadoCarencia.setFocusable(false);
        }
        return jTextField_AprovadoCarencia;
    }

    /**
     * Proposed carência value: left focusable and on the default background, so this is the field
     * the user types into for the row.
     */
    public JTextField getJTextField_PropostaCarencia()
    {
        if ( jTextField_PropostaCarencia == null )
        {
            jTextField_PropostaCarencia = new JTextField();
            jTextField_PropostaCarencia.setBounds(new Rectangle(448, 72, 52, 18));
            jTextField_PropostaCarencia.setFont(ppiFrame.letra);
            jTextField_PropostaCarencia.setForeground(ppiFrame.letra_cinza);
            jTextField_PropostaCarencia.setBorder(ppiFrame.tf_border);
            jTextField_PropostaCarencia.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return jTextField_PropostaCarencia;
    }

    /**
     * Increase value for carência: non-focusable like the approved field, and nothing in this
     * class derives it from the other two.
     */
    public JTextField getJTextField_AcrescimoCarencia()
    {
        if ( jTextField_AcrescimoCarencia == null )
        {
            jTextField_AcrescimoCarencia = new JTextField();
            jTextField_AcrescimoCarencia.setBounds(new Rectangle(536, 72, 52, 18));
            jTextField_AcrescimoCarencia.setFont(ppiFrame.letra);
            jTextField_AcrescimoCarencia.setForeground(ppiFrame.letra_cinza);
            jTextField_AcrescimoCarencia.setBorder(ppiFrame.tf_border);
            jTextField_AcrescimoCarencia.setHorizontalAlignment(SwingConstants.CENTER);
            jTextField_AcrescimoCarencia.setBackground(ppiFrame.verde_disable);
            jTextField_AcrescimoCarencia.setFocusable(false);
        }
        return jTextField_AcrescimoCarencia;
    }

    /**
     * Approved value for the instalment row; display-only, like its carência counterpart.
     */
    public JTextField getJTextField_AprovadoPrazo()
    {
        if ( jTextField_AprovadoPrazo == null )
        {
            jTextField_AprovadoPrazo = new JTextField();
            jTextField_AprovadoPrazo.setBounds(new Rectangle(394, 92, 52, 18));
            jTextField_AprovadoPrazo.setFont(ppiFrame.letra);
            jTextField_AprovadoPrazo.setForeground(ppiFrame.letra_cinza);
            jTextField_AprovadoPrazo.setBorder(ppiFrame.tf_border);
            jTextField_AprovadoPrazo.setHorizontalAlignment(SwingConstants.CENTER);
            jTextField_AprovadoPrazo.setBackground(ppiFrame.verde_disable);
            jTextField_AprovadoPrazo.setFocusable(false);
        }
        return jTextField_AprovadoPrazo;
    }

    /**
     * Editable proposed value for the instalment row; the font is set last here, with the same
     * result as in the other getters.
     */
    public JTextField getJTextField_PropostaPrazo()
    {
        if ( jTextField_PropostaPrazo == null )
        {
            jTextField_PropostaPrazo = new JTextField();
            jTextField_PropostaPrazo.setBounds(new Rectangle(448, 92, 52, 18));
            jTextField_PropostaPrazo.setForeground(ppiFrame.letra_cinza);
            jTextField_PropostaPrazo.setBorder(ppiFrame.tf_border);
            jTextField_PropostaPrazo.setHorizontalAlignment(SwingConstants.CENTER);
            jTextField_PropostaPrazo.setFont(ppiFrame.letra);
        }
        return jTextField_PropostaPrazo;
    }

    /**
     * Increase value for the instalment row; display-only, and not computed in this class.
     */
    public JTextField getJTextField_AcrescimoPrazo()
    {
        if ( jTextField_AcrescimoPrazo == null )
        {
            jTextField_AcrescimoPrazo = new JTextField();
            jTextField_AcrescimoPrazo.setBounds(new Rectangle(536, 92, 52, 18));
            jTextField_AcrescimoPrazo.setFont(ppiFrame.letra);
            jTextField_AcrescimoPrazo.setForeground(ppiFrame.letra_cinza);
            jTextField_AcrescimoPrazo.setBorder(ppiFrame.tf_border);
            jTextField_AcrescimoPrazo.setHorizontalAlignment(SwingConstants.CENTER);
            jTextField_AcrescimoPrazo.setBackground(ppiFrame.verde_disable);
            jTextField_AcrescimoPrazo.setFocusable(false);
        }
        return jTextField_AcrescimoPrazo;
    }
    
    /**
     * Built once; the icon comes from ppiFrame.form_vld, and the text is placed left of it.
     */
    public JButton getJButton_Validar()
    {
        if ( jButton_Validar == null )
        {
            jButton_Validar = new JButton("Validar" ,ppiFrame.form_vld );
            jButton_Validar.setBounds(new Rectangle(463, 178, 66, 22));
            jButton_Validar.setFont(ppiFrame.letra);
            jButton_Validar.setBorder(ppiFrame.tf_border);
            jButton_Validar.setHorizontalTextPosition(SwingConstants.LEFT);
            jButton_Validar.setMargin(new Insets(0, 0, 0, 0));
            jButton_Validar.setBackground(new Color(228, 228, 228));
            // Hover effect: swaps to tf_border_2 on entry and back to tf_border on exit, only
            // while the button is enabled, so a disabled button keeps whichever border it had.
            jButton_Validar.addMouseListener( new MouseAdapter()
                  {
                      public void mouseEntered( MouseEvent e )
                      {
                          if ( jButton_Validar.isEnabled() )
                          {
                              jButton_Validar.setBorder( ppiFrame.tf_border_2 );
                          }
                      }
                      public void mouseExited( MouseEvent e )
                      {
                          if ( jButton_Validar.isEnabled() )
                          {
                              jButton_Validar.setBorder( ppiFrame.tf_border );
                          }
                      }
                  });
            jButton_Validar.addActionListener( new ActionListener()
                  {
                      public void actionPerformed( ActionEvent e )
                      {
                          // Runs the same routine as the menu's validate action, passing this
                          // button's event; only the result "-" brings up the no-errors dialog,
                          // and any other result shows nothing from here.
                          String vld = ppiFrame.jMenuAccoes_Validar_actionPerformed(e);
                          if ( vld.equals("-") )
                          {
                              // A null parent makes JOptionPane use its default frame instead of
                              // this internal frame.
                              JOptionPane.showMessageDialog(null, "Não foram detectados erros.", "Validações Globais", JOptionPane.INFORMATION_MESSAGE );
                          }
                      }
                  });
        }
        return jButton_Validar;
    }
      
      
    public JButton getJButton_Submeter()
    {
        if ( jButton_Submeter == null )
        {
            // Built once with the form_submit icon; the listener below validates again on each
            // click, independent of any earlier Validar click.
            jButton_Submeter = new JButton("Submeter" ,ppiFrame.form_submit );
            jButton_Submeter.setBounds(new Rectangle(535, 178, 79, 22));
            jButton_Submeter.setFont(ppiFrame.letra);
            jButton_Submeter.setBorder(ppiFrame.tf_border);
            jButton_Submeter.setHorizontalTextPosition(SwingConstants.LEFT);
            jButton_Submeter.setMargin(new Insets(0, 0, 0, 0));
            jButton_Submeter.setBackground(new Color(228, 228, 228));
            jButton_Submeter.addActionListener( new ActionListener()
                  {
                      public void actionPerformed( ActionEvent e )
                      {
                          Object[] options;
                          int  n;
                          String msg;
                          
                          // The static CHValid counters are read after this call; submission stops
                          // silently when n_erros is above zero or the result is "G".
                          String vld = ppiFrame.jMenuAccoes_Validar_actionPerformed(e);
                          if ( ( CHValid.n_erros > 0 ) || ( vld.equals("G") ) )
                          {
                              return;
                          }
                          // Example: with no errors, a result of "-" and CHValid.n_avisos at 2,
                          // the dialog shows the validated line, the warnings line, then the
                          // question; with 0 warnings the middle line is left out.
                          msg = "Os dados foram validados.";
                          if ( CHValid.n_avisos > 0 )
                          {
                              msg += "\nEmbora existam alguns avisos, é possível submeter o seu pedido.";
                          }
                          msg += "\nPretende continuar?";
                          // Custom labels replace Yes and No; the initial value is options[1], so
                          // the focused default is Não.
                          options = new Object[]{ "   Sim   ", "   Não   " };
                          n = JOptionPane.showOptionDialog(null, msg, "Submeter pedido", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1] );
                          // showOptionDialog returns the index of the chosen option, so Sim at
                          // index 0 equals YES_OPTION; Não returns 1 and closing the dialog
                          // returns CLOSED_OPTION, and both skip submission.
                          if ( n == JOptionPane.YES_OPTION )
                          {
                              // Reached only after the user picks Sim; do_submit is called
                              // statically on FPR with no arguments.
                              FPR.do_submit();
                          }
                      }
                  });          
            jButton_Submeter.addMouseListener( new MouseAdapter()
                  {
                      public void mouseEntered( MouseEvent e )
                      {
                          if ( jButton_Submeter.isEnabled() )
                          {
                              jButton_Submeter.setBorder( ppiFrame.tf_border_2 );
                          }
                      }
                      public void mouseExited( MouseEvent e )
                      {
                          if ( jButton_Submeter.isEnabled() )
                          {
                              jButton_Submeter.setBorder( ppiFrame.tf_border );
                          }
                      }
                  });
        }
        return jButton_Submeter;
    }
      
      
    public JButton getJButton_Voltar()
    {
        if ( jButton_Voltar == null )
        {
            // The caption keeps a trailing space before the voltar icon.
            jButton_Voltar = new JButton("Voltar " ,ppiFrame.voltar );
            jButton_Voltar.setBounds(new Rectangle(620, 178, 65, 22));
            jButton_Voltar.setFont(ppiFrame.letra);
            jButton_Voltar.setBorder(ppiFrame.tf_border);
            jButton_Voltar.setHorizontalTextPosition(SwingConstants.LEFT);
            jButton_Voltar.setMargin(new Insets(0, 0, 0, 0));
            jButton_Voltar.setBackground(new Color(228, 228, 228));
            jButton_Voltar.addMouseListener( new MouseAdapter()
                  {
                      public void mouseEntered( MouseEvent e )
                      {
                          if ( jButton_Voltar.isEnabled() )
                          {
                              jButton_Voltar.setBorder( ppiFrame.tf_border_2 );
                          }
                      }
                      public void mouseExited( MouseEvent e )
                      {
                          if ( jButton_Voltar.isEnabled() )
                          {
                              jButton_Voltar.setBorder( ppiFrame.tf_border );
                          }
                      }
                  });
            jButton_Voltar.addActionListener( new ActionListener()
                  {
                      public void actionPerformed( ActionEvent e )
                      {
                          // Behaviour depends on ppiApp.ambiente: "frame" calls show_bt(true) on
                          // the application frame's login page, "applet" ends the JVM, and any
                          // other value does nothing.
                          if ( ppiApp.ambiente.equals("frame") )
                          {
                              ppiApp.frame.PgLogin.show_bt(true);
                          }
                          else
                          if ( ppiApp.ambiente.equals("applet") )
                          {
                              // System.exit ends the whole JVM with status 0 at once, with no
                              // confirmation dialog.
                              System.exit( 0 );
                          }
                      }
                  });  
        }
        return jButton_Voltar;
    }
      
      
      
    // =============== Pagina_Base =================
    public  void print_page()
    {
        // Caption registered for this page, reused for the printed header.
        String caption = ppiApp.Paginas.getCaption("Resumo");
        // A fresh CHPrint bound to this frame on every call, replacing any earlier handler; later
        // print callbacks go to this one.
        print_handler = new CHPrint( this );
        print_handler.start();
        // dx_expand is set after start and added to the panel width, so at 0 the width used is
        // exactly 700.
        print_handler.dx_expand = 0;
        int w = ( getJPanel_Pedido().getWidth() + print_handler.dx_expand );
        // Scales to 5 percent more than the request panel's width: (int)(1.05 * 700) = 735.
        print_handler.scaleToWidth( (int)(1.05*w) );
        // Vertical margin of 50, set after scaling and before the page is printed.
        print_handler.margem_y = 50;
        // Cabecalho e Rodape
        print_handler.header = _lib.get_titulo(caption);
        print_handler.footer_medida = ppiFrame.title;
        // The cast requires the resumo record to be a CBRegisto_Resumo, or it throws
        // ClassCastException; the footer text comes from that record.
        print_handler.footer_promotor = ( (CBRegisto_Resumo) FPR.pr.dpr.resumo.registo ).getFooter();
        // Imprimir pagina
        print_handler.print_page();
    }
    
    /**
     * Printing callback that forwards all three arguments to print_handler and returns its result,
     * so it depends on print_page having assigned the handler first.
     */
    public  int     print( Graphics g, PageFormat pf, int pageIndex )
    {
        return print_handler.print( g, pf, pageIndex );
    }
    
    /**
     * Clears only the pedido record through its Clear method; this method touches neither the
     * resumo record nor the Swing fields directly.
     */
    public  void clear_page()
    {
        FPR.pr.dpr.pedido.registo.Clear();
    }
    
    public CHValid_Grp validar_pg()
    {
        // The group is named with the same page caption as the print header, and a new group is
        // built on every call.
        CHValid_Grp grp = new CHValid_Grp(ppiApp.Paginas.getCaption("Resumo"));
        // Validar Pedido
        grp.add_grp( ((CBRegisto_Pedido) FPR.pr.dpr.pedido.registo ).validar(null) );
        // Returns the single-member group to the caller, which decides what to do with its
        // results.
        return grp;
    }
      
}
