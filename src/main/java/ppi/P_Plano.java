/*
 * Builds a Swing internal-frame page for a request to renegotiate a repayment plan. The page has a
 * title bar, a panel with forecast ("Previsto") and proposed ("Proposto") start and end fields,
 * two side-by-side tables with a totals row, and a panel with two word-wrapping text areas. Each
 * component is created lazily by its getter and placed with absolute bounds under null layouts;
 * building the content pane in initialize pulls in the whole tree. setHeight(nRows) resizes both
 * tables, moves the panels below them down, and records the resulting frame height, which getSize
 * reports. Row buttons, clearing, validation and printing pass their work to objects reached
 * through FPR.pr.dpr, and print_page must run before print.
 */
package ppi;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Swing page whose layout is fixed in pixels. Its only runtime resizing is done by setHeight(int).
 */
public class P_Plano extends JInternalFrame implements Pagina_Base
{
  private static final long serialVersionUID = 1L;
  /**
   * Print handler created fresh by each print_page call and then used by print. It stays null
   * until print_page has run, so print must not be called first.
   */
  CHPrint print_handler;
  
  /**
   * Each component field below is null until its getter first runs; every getter builds the
   * component once and then returns the same instance.
   */
  private JPanel jContentPane = null;
  private JPanel jPanel_Titulo = null;  //  @jve:decl-index=0:visual-constraint="15,7"
  public JLabel jLabel_Titulo = null;
  private JPanel jPanel_Reembolso = null;
  private JLabel jLabel_Reembolso = null;
  private JLabel jLabel_Reembolso_Linha = null;
  private JLabel jLabel_Reembolso_Inicio = null;
  private JLabel jLabel_Reembolso_Fim = null;
  private JLabel jLabel_Reembolso_Previsto = null;
  private JLabel jLabel_Reembolso_Proposto = null;
  private JTextField jTextField_Previsto_Inicio = null;
  private JTextField jTextField_Previsto_Fim = null;
  private JTextField jTextField_Proposto_Inicio = null;
  private JTextField jTextField_Proposto_Fim = null;
  private JLabel jLabel_Sep1 = null;
  private JScrollPane jScrollPane_Previsto = null;
  private JTable_Tip jTable_Previsto = null;
  private JScrollPane jScrollPane_Proposto = null;
  private JTable_Tip jTable_Proposto = null;
  private JButton jButton_Proposto_Add = null;
  private JButton jButton_Proposto_Ins = null;
  private JButton jButton_Proposto_Del = null;
  private JTable_Tip.ExcelButton jButton_Proposto_Xls = null;

  private JPanel jPanel_Totais = null;
  private JLabel jLabel_Previsto_Caixa = null;
  private JTextField jTextField_Previsto_Valor = null;
  private JTextField jTextField_Previsto_Pago = null;
  private JLabel jLabel_Proposto_Caixa = null;
  private JTextField jTextField_Proposto_Valor = null;
  private JTextField jTextField_Proposto_Pago = null;
  
  private JPanel jPanel_Observacoes = null;
  private JLabel jLabel_Observacoes = null;
  private JLabel jLabel_Observacoes_Linha = null;
  private JLabel jLabel_Alteracoes = null;
  private JScrollPane jScrollPane_Alteracoes = null;
  private JTextArea jTextArea_Alteracoes = null;
  private JLabel jLabel_Impossibilidade = null;
  private JScrollPane jScrollPane_Impossibilidade = null;
  private JTextArea jTextArea_Impossibilidade = null;

  /**
   * Height reported by getSize. It starts at 9999 and is replaced by setHeight(int) with the
   * bottom of the observations panel plus 34.
   */
  private int height = 9999;


  /**
   * This is the default constructor
   */
  public P_Plano()
  {
    super();
    initialize();
  }
  
  /**
   * Reports a fixed width of 760 and the computed height, whatever the frame's real bounds are,
   * including the 800x1600 set in initialize.
   */
  public Dimension getSize()
  { return new Dimension(760, height);
  }
  
  /**
   * Changes only the height and keeps x, y and width. It returns the new bottom edge so calls can
   * be chained; for example, a pane at y=130 given h=141 returns 271.
   */
  static private int setHeight(Component c, int h)
  { c.setSize( c.getWidth(), h);
    return c.getY() +h;
  }

  /**
   * Moves the component to y and keeps x and size. It returns y plus the current height, which is
   * the component's new bottom edge.
   */
  static private int setTop(Component c, int y)
  { c.setLocation( c.getX(), y);
    return y + c.getHeight();
  }

  /**
   * Relays out the page for nRows table rows. It does nothing if the table panes or the totals and
   * observations panels have not been built yet.
   */
  public void setHeight( final int nRows)
  {
    if ((jScrollPane_Previsto == null) || (jScrollPane_Proposto == null))
      return;
    if ((jPanel_Totais == null) || (jPanel_Observacoes == null))
      return;

    int t;
    // Both panes get 51 pixels plus 18 per row, and the 18 matches the tables' row height. Only
    // the second result is kept, which is fine because the two panes share a top. For nRows=5 the
    // height is 51+90=141, and a top of 130 gives t=271.
    t = setHeight( jScrollPane_Previsto, 51 +18*nRows);
    t = setHeight( jScrollPane_Proposto, 51 +18*nRows);
    // t is still in jPanel_Reembolso coordinates here. The totals row goes 3 pixels below the
    // tables: with t=271 it lands at 274 and its 19-pixel height gives t=293.
    t = setTop( jPanel_Totais, t +3);
    // The inner bottom plus 22 becomes the outer panel's height. For example, 293+22=315, and with
    // the panel at y=65 the returned t=380 is in content-pane coordinates.
    t = setHeight( jPanel_Reembolso, t +22);
    // The observations panel is placed 15 pixels below the repayment panel, at 395 in the example.
    // Its unchanged height of 376 gives t=771, so height=805. Five rows reproduce exactly the
    // initial bounds set in the getters.
    t = setTop( jPanel_Observacoes, t +15);
    height = t +34;
    // Layout and paint are refreshed only after every bound and the new height are in place.
    revalidate();
    repaint();
    pack();
  }

  /**
   * This method initializes this
   * 
   * @return void
   */
  private void initialize()
  { setSize(800, 1600);
    // Building the content pane here builds every component of the page through the chain of
    // getters.
    setContentPane(getJContentPane());
    setResizable(false);
    setBorder(null);
    getContentPane().setLayout(null);
    setDebugGraphicsOptions(0);
    // The frame is not resizable and has no border, so it shows only the content pane's drawn
    // panels.
    setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  /**
   * This method initializes jContentPane
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane()
  { if (jContentPane == null)
    { jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBackground(Color.WHITE);
      // Adding each panel calls its getter. The add order is title, repayment panel, observations
      // panel.
      jContentPane.add(getJPanel_Titulo(), null);
      jContentPane.add(getJPanel_Reembolso(), null);
      jContentPane.add(getJPanel_Observacoes(), null);
    }
    return jContentPane;
  }

  /**
   * This method initializes jPanel_Titulo
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Titulo()
  { if (jPanel_Titulo == null)
    { jLabel_Titulo = new JLabel();
      // Colours and fonts come from shared static fields on ppiFrame, which keeps this page's
      // styling consistent with others that use them.
      jLabel_Titulo.setForeground(ppiFrame.letra_branca);
      jLabel_Titulo.setText("Pedido de Renegociação — Plano de Reembolso");
      jLabel_Titulo.setFont(ppiFrame.letra_titulo);
      jLabel_Titulo.setBounds(new Rectangle(11, 3, 606, 24));
      jLabel_Titulo.setBorder(null);
      jPanel_Titulo = new JPanel();
      jPanel_Titulo.setLayout(null);
      jPanel_Titulo.setBorder(null);
      jPanel_Titulo.setBackground(ppiFrame.verde_medio);
      jPanel_Titulo.setOpaque(true);
      // The title bar sits at x=45, the same left edge and 700 width as the two panels below it.
      jPanel_Titulo.setBounds(new Rectangle(45, 25, 700, 30));
      jPanel_Titulo.add(jLabel_Titulo, null);
    }
    return jPanel_Titulo;
  }

  /**
   * This method initializes jPanel_Reembolso
   * 
   * @return javax.swing.JPanel
   */
  public JPanel getJPanel_Reembolso()
  { if (jPanel_Reembolso == null)
    { jLabel_Reembolso = new JLabel_Titulo( "Calendarização Semestral do Plano de Reembolso", new Rectangle(11, 10, 680, 17)); 
      jLabel_Reembolso_Linha = new JLabelLinha( new Rectangle(10, 30, 680, 1));

      // The column headers at x=154 and x=284 are 122 pixels wide, matching the start and end text
      // fields under them.
      jLabel_Reembolso_Inicio = new JLabel();
      jLabel_Reembolso_Inicio.setBounds(new Rectangle(154, 43, 122, 18));
      jLabel_Reembolso_Inicio.setText("Início do Reembolso");
      jLabel_Reembolso_Inicio.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel_Reembolso_Inicio.setFont(ppiFrame.letra_bold);
      jLabel_Reembolso_Inicio.setForeground(ppiFrame.letra_cinza);

      jLabel_Reembolso_Fim = new JLabel();
      jLabel_Reembolso_Fim.setBounds(new Rectangle(284, 43, 122, 18));
      jLabel_Reembolso_Fim.setText("Fim do Reembolso");
      jLabel_Reembolso_Fim.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel_Reembolso_Fim.setFont(ppiFrame.letra_bold);
      jLabel_Reembolso_Fim.setForeground(ppiFrame.letra_cinza);

      // The row labels at y=65 and y=88 line up with the Previsto fields at y=65 and the Proposto
      // fields at y=87.
      jLabel_Reembolso_Previsto = new JLabel();
      jLabel_Reembolso_Previsto.setBounds(new Rectangle(80, 65, 66, 18));
      jLabel_Reembolso_Previsto.setText("Previsto");
      jLabel_Reembolso_Previsto.setFont(ppiFrame.letra_bold);
      jLabel_Reembolso_Previsto.setForeground(ppiFrame.letra_cinza);

      jLabel_Reembolso_Proposto = new JLabel();
      jLabel_Reembolso_Proposto.setBounds(new Rectangle(80, 88, 66, 18));
      jLabel_Reembolso_Proposto.setText("Proposto");
      jLabel_Reembolso_Proposto.setFont(ppiFrame.letra_bold);
      jLabel_Reembolso_Proposto.setForeground(ppiFrame.letra_cinza);

      jLabel_Sep1 = new JLabel();
      // A one-pixel-tall label with a line border, drawn as a horizontal rule above the tables.
      jLabel_Sep1.setBounds(new Rectangle(16, 120, 667, 1));
      jLabel_Sep1.setBorder(BorderFactory.createLineBorder( ppiFrame.verde_claro));
      
      // jPanel_Reembolso is assigned before any child getter runs below. That order matters
      // because getJTable_Proposto calls getJButton_Proposto_Xls, which hands this panel to
      // addExcelButton.
      jPanel_Reembolso = new JPanel();
      jPanel_Reembolso.setLayout(null);
      // An initial height of 315 equals what setHeight(5) computes. Later calls to setHeight(int)
      // overwrite it.
      jPanel_Reembolso.setBounds(new Rectangle(45, 65, 700, 315));
      jPanel_Reembolso.setOpaque(false);
      jPanel_Reembolso.setBorder(ppiFrame.panel_border);
      jPanel_Reembolso.add(jLabel_Reembolso, null);
      jPanel_Reembolso.add(jLabel_Reembolso_Linha, null);
      jPanel_Reembolso.add(jLabel_Reembolso_Inicio, null);
      jPanel_Reembolso.add(jLabel_Reembolso_Fim, null);
      jPanel_Reembolso.add(jLabel_Reembolso_Previsto, null);
      jPanel_Reembolso.add(getJTextField_Previsto_Inicio(), null);
      jPanel_Reembolso.add(getJTextField_Previsto_Fim(), null);
      jPanel_Reembolso.add(jLabel_Reembolso_Proposto, null);
      jPanel_Reembolso.add(getJTextField_Proposto_Inicio(), null);
      jPanel_Reembolso.add(getJTextField_Proposto_Fim(), null);
      jPanel_Reembolso.add(jLabel_Sep1, null);
      jPanel_Reembolso.add(getJScrollPane_Previsto(), null);
      // Adding the scroll panes builds both tables here, and building the Proposto table also
      // creates the Excel button.
      jPanel_Reembolso.add(getJScrollPane_Proposto(), null);
      jPanel_Reembolso.add(getJButton_Proposto_Add(), null);
      jPanel_Reembolso.add(getJButton_Proposto_Ins(), null);
      jPanel_Reembolso.add(getJButton_Proposto_Del(), null);
      // The totals panel is a child of this panel, so its bounds are in this panel's coordinates.
      jPanel_Reembolso.add(getJPanel_Totais(), null);
    }
    return jPanel_Reembolso;
  }

  public JTextField getJTextField_Previsto_Inicio()
  { if (jTextField_Previsto_Inicio == null)
    { jTextField_Previsto_Inicio = new JTextField();
      jTextField_Previsto_Inicio.setBounds(new Rectangle(154, 65, 122, 18));
      jTextField_Previsto_Inicio.setBorder(ppiFrame.tf_border);
      jTextField_Previsto_Inicio.setFont(ppiFrame.letra);
      // The field is made display-only: it is not focusable and uses the disabled background, so
      // values are only set from code.
      jTextField_Previsto_Inicio.setFocusable(false);
      jTextField_Previsto_Inicio.setBackground(ppiFrame.verde_disable);
      jTextField_Previsto_Inicio.setForeground(ppiFrame.letra_cinza);
      jTextField_Previsto_Inicio.setHorizontalAlignment(SwingConstants.CENTER);
    }
    return jTextField_Previsto_Inicio;
  }

  public JTextField getJTextField_Previsto_Fim()
  { if (jTextField_Previsto_Fim == null)
    { jTextField_Previsto_Fim = new JTextField();
      jTextField_Previsto_Fim.setBounds(new Rectangle(284, 65, 122, 18));
      jTextField_Previsto_Fim.setBorder(ppiFrame.tf_border);
      jTextField_Previsto_Fim.setFont(ppiFrame.letra);
      jTextField_Previsto_Fim.setFocusable(false);
      jTextField_Previsto_Fim.setBackground(ppiFrame.verde_disable);
      jTextField_Previsto_Fim.setForeground(ppiFrame.letra_cinza);
      jTextField_Previsto_Fim.setHorizontalAlignment(SwingConstants.CENTER);
    }
    return jTextField_Previsto_Fim;
  }

  public JTextField getJTextField_Proposto_Inicio()
  { if (jTextField_Proposto_Inicio == null)
    { jTextField_Proposto_Inicio = new JFormattedTextField();
      jTextField_Proposto_Inicio.setBounds(new Rectangle(154, 87, 122, 18));
      jTextField_Proposto_Inicio.setBorder(ppiFrame.tf_border);
      jTextField_Proposto_Inicio.setFont(ppiFrame.letra);
      jTextField_Proposto_Inicio.setFocusable(false);
      jTextField_Proposto_Inicio.setBackground(ppiFrame.verde_disable);
      jTextField_Proposto_Inicio.setForeground(ppiFrame.letra_cinza);
      jTextField_Proposto_Inicio.setHorizontalAlignment(SwingConstants.CENTER);
    }
    return jTextField_Proposto_Inicio;
  }

  public JTextField getJTextField_Proposto_Fim()
  { if (jTextField_Proposto_Fim == null)
    { jTextField_Proposto_Fim = new JFormattedTextField();
      jTextField_Proposto_Fim.setBounds(new Rectangle(284, 87, 122, 18));
      jTextField_Proposto_Fim.setBorder(ppiFrame.tf_border);
      jTextField_Proposto_Fim.setFont(ppiFrame.letra);
      jTextField_Proposto_Fim.setFocusable(false);
      jTextField_Proposto_Fim.setBackground(ppiFrame.verde_disable);
      jTextField_Proposto_Fim.setForeground(ppiFrame.letra_cinza);
      jTextField_Proposto_Fim.setHorizontalAlignment(SwingConstants.CENTER);
    }
    return jTextField_Proposto_Fim;
  }
  
  public JScrollPane getJScrollPane_Previsto()
  { if (jScrollPane_Previsto == null)
    { jScrollPane_Previsto = new JScrollPane();
      jScrollPane_Previsto.setName("Previsto_ScrollPane");
      // Both scrollbars are disabled, so rows beyond the pane's height are simply clipped.
      // setHeight(int) grows the pane to fit them instead.
      jScrollPane_Previsto.setBounds(new Rectangle(25, 130, 325, 141));
      jScrollPane_Previsto.setBorder(null);
      jScrollPane_Previsto.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      jScrollPane_Previsto.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // setViewportView builds the table, and the table's constructor reads this pane's width. It
      // works only because the field is assigned and its 325-pixel bounds are set before this
      // line.
      jScrollPane_Previsto.setViewportView(getJTable_Previsto());
      jScrollPane_Previsto.getViewport().setBackground( Color.WHITE);
    }
    return jScrollPane_Previsto;
  }

  public JTable_Tip getJTable_Previsto()
  { if (jTable_Previsto == null)
    { jTable_Previsto = new JTable_Tip( 48, jScrollPane_Previsto.getWidth());
      jTable_Previsto.setName("Previsto_Tabela");
      // With auto-resize off, columns keep their own widths and the table can be wider than its
      // pane. print_page measures that excess as dx_expand.
      jTable_Previsto.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // A row height of 18 is the per-row step assumed by setHeight(int).
      jTable_Previsto.setRowHeight(18);
      jTable_Previsto.setFont(ppiFrame.letra);
      // Enter is bound to the standard selectNextColumnCell action, so it moves across to the next
      // cell instead of down.
      jTable_Previsto.getInputMap( JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put( KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "selectNextColumnCell");
    }
    return jTable_Previsto;
  }

  public JScrollPane getJScrollPane_Proposto()
  { if (jScrollPane_Proposto == null)
    { jScrollPane_Proposto = new JScrollPane();
      jScrollPane_Proposto.setName("Proposto_ScrollPane");
      // This pane starts at x=350, where the Previsto pane ends (25+325), so the two tables sit
      // edge to edge.
      jScrollPane_Proposto.setBounds(new Rectangle(350, 130, 325, 141));
      jScrollPane_Proposto.setBorder(null);
      jScrollPane_Proposto.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      jScrollPane_Proposto.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Proposto.setViewportView(getJTable_Proposto());
      jScrollPane_Proposto.getViewport().setBackground( Color.WHITE);
    }
    return jScrollPane_Proposto;
  }

  public JTable_Tip getJTable_Proposto()
  { if (jTable_Proposto == null)
    { jTable_Proposto = new JTable_Tip( 48, jScrollPane_Proposto.getWidth());
      jTable_Proposto.setName("Proposto_Tabela");
      jTable_Proposto.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Proposto.setRowHeight(18);
      jTable_Proposto.setFont(ppiFrame.letra);
      jTable_Proposto.getInputMap( JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put( KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "selectNextColumnCell");
      // The Excel button is created here as a side effect, because getJButton_Proposto_Xls needs
      // jTable_Proposto to be non-null.
      getJButton_Proposto_Xls();
    }
    return jTable_Proposto;
  }
  
  /**
   * addExcelButton is called on jTable_Proposto with jPanel_Reembolso and position 536,94. Calling
   * this before the Proposto table exists would throw a NullPointerException.
   */
  public JButton getJButton_Proposto_Xls()
  { if( jButton_Proposto_Xls == null)
    { jButton_Proposto_Xls = jTable_Proposto.addExcelButton( jPanel_Reembolso, 536, 94);
    }
    return jButton_Proposto_Xls;
  }

  /**
   * The row buttons are 30 pixels wide and placed every 40 pixels (572, 612, 652), to the right of
   * the Excel button at 536.
   */
  public JButton getJButton_Proposto_Add()
  { if (jButton_Proposto_Add == null)
    { jButton_Proposto_Add = new JButton( ppiFrame.novaLinha);
      jButton_Proposto_Add.setBounds(new Rectangle(572, 94, 30, 22));
      jButton_Proposto_Add.setBorder( BorderFactory.createEtchedBorder());
      jButton_Proposto_Add.setToolTipText("Nova Linha");
      // It listens for mousePressed instead of using an action listener, so it reacts to the press
      // itself and not to keyboard activation.
      jButton_Proposto_Add.addMouseListener(new MouseAdapter()
      {
        // Rows are added through the table object under FPR.pr.dpr.proposto, not by changing
        // jTable_Proposto directly here.
        public void mousePressed( MouseEvent e)
        { FPR.pr.dpr.proposto.tabela.on_add_row();
        }
      });
    }
    return jButton_Proposto_Add;
  }

  public JButton getJButton_Proposto_Ins()
  { if (jButton_Proposto_Ins == null)
    { jButton_Proposto_Ins = new JButton( ppiFrame.inserirLinha);
      jButton_Proposto_Ins.setBounds(new Rectangle(612, 94, 30, 22));
      jButton_Proposto_Ins.setBorder( BorderFactory.createEtchedBorder());
      jButton_Proposto_Ins.setToolTipText("Inserir Linha");
      jButton_Proposto_Ins.addMouseListener(new MouseAdapter()
      {
        // Inserts a row through the same Proposto table object used by the add button.
        public void mousePressed( MouseEvent e)
        { FPR.pr.dpr.proposto.tabela.on_ins_row();
        }
      });
    }
    return jButton_Proposto_Ins;
  }

  public JButton getJButton_Proposto_Del()
  { if (jButton_Proposto_Del == null)
    { jButton_Proposto_Del = new JButton( ppiFrame.apagarLinha);
      jButton_Proposto_Del.setBounds(new Rectangle(652, 94, 30, 22));
      jButton_Proposto_Del.setBorder( BorderFactory.createEtchedBorder());
      jButton_Proposto_Del.setToolTipText("Apagar Linha");
      jButton_Proposto_Del.addMouseListener(new MouseAdapter()
      {
        // Deletes a row through the same Proposto table object used by the add and insert buttons.
        public void mousePressed( MouseEvent e)
        { FPR.pr.dpr.proposto.tabela.on_del_row();
        }
      });
    }
    return jButton_Proposto_Del;
  }

  private JPanel getJPanel_Totais()
  { if (jPanel_Totais == null)
    { jLabel_Previsto_Caixa = new JLabel();
      // The bordered box spans x=173..349, ending at the Previsto table's right edge of 350. It
      // frames the two 88-pixel fields at 173 and 260, which overlap by one pixel.
      jLabel_Previsto_Caixa.setBounds(new Rectangle(173, 0, 176, 19));
      jLabel_Previsto_Caixa.setBorder(ppiFrame.tf_border);
      
      jLabel_Proposto_Caixa = new JLabel();
      // The Proposto box at 498..674 mirrors the Previsto one, offset by 325, the width of one
      // table pane.
      jLabel_Proposto_Caixa.setBounds(new Rectangle(498, 0, 176, 19));
      jLabel_Proposto_Caixa.setBorder(ppiFrame.tf_border);
      jPanel_Totais = new JPanel();
      jPanel_Totais.setLayout(null);
      // The y of 274 is 3 pixels below the tables' initial bottom of 271, the same gap that
      // setHeight(int) keeps when it moves this panel.
      jPanel_Totais.setBounds(new Rectangle(0, 274, 700, 19));
      jPanel_Totais.setOpaque(false);
      jPanel_Totais.add(jLabel_Previsto_Caixa, null);
      jPanel_Totais.add(getJTextField_Previsto_Valor(), null);
      jPanel_Totais.add(getJTextField_Previsto_Pago(), null);
      jPanel_Totais.add(jLabel_Proposto_Caixa, null);
      jPanel_Totais.add(getJTextField_Proposto_Valor(), null);
      jPanel_Totais.add(getJTextField_Proposto_Pago(), null);
    }
    return jPanel_Totais;
  }

  public JTextField getJTextField_Previsto_Valor()
  { if (jTextField_Previsto_Valor == null)
    { jTextField_Previsto_Valor = new JFormattedTextField();
      jTextField_Previsto_Valor.setBounds(new Rectangle(173, 0, 88, 18));
      jTextField_Previsto_Valor.setFont(ppiFrame.letra);
      jTextField_Previsto_Valor.setFocusable(false);
      jTextField_Previsto_Valor.setForeground(ppiFrame.letra_cinza);
      jTextField_Previsto_Valor.setBorder(ppiFrame.tf_border);
      jTextField_Previsto_Valor.setBackground(ppiFrame.verde_disable);
      // Totals are right-aligned, as numeric values usually are. The Pago and Valor fields use the
      // same display-only settings.
      jTextField_Previsto_Valor.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return jTextField_Previsto_Valor;
  }

  public JTextField getJTextField_Previsto_Pago()
  { if (jTextField_Previsto_Pago == null)
    { jTextField_Previsto_Pago = new JFormattedTextField();
      jTextField_Previsto_Pago.setBounds(new Rectangle(260, 0, 88, 18));
      jTextField_Previsto_Pago.setFont(ppiFrame.letra);
      jTextField_Previsto_Pago.setFocusable(false);
      jTextField_Previsto_Pago.setForeground(ppiFrame.letra_cinza);
      jTextField_Previsto_Pago.setBorder(ppiFrame.tf_border);
      jTextField_Previsto_Pago.setBackground(ppiFrame.verde_disable);
      jTextField_Previsto_Pago.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return jTextField_Previsto_Pago;
  }

  public JTextField getJTextField_Proposto_Valor()
  { if (jTextField_Proposto_Valor == null)
    { jTextField_Proposto_Valor = new JFormattedTextField();
      jTextField_Proposto_Valor.setBounds(new Rectangle(498, 0, 88, 18));
      jTextField_Proposto_Valor.setFont(ppiFrame.letra);
      jTextField_Proposto_Valor.setFocusable(false);
      jTextField_Proposto_Valor.setForeground(ppiFrame.letra_cinza);
      jTextField_Proposto_Valor.setBorder(ppiFrame.tf_border);
      jTextField_Proposto_Valor.setBackground(ppiFrame.verde_disable);
      jTextField_Proposto_Valor.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return jTextField_Proposto_Valor;
  }

  public JTextField getJTextField_Proposto_Pago()
  { if (jTextField_Proposto_Pago == null)
    { jTextField_Proposto_Pago = new JFormattedTextField();
      jTextField_Proposto_Pago.setBounds(new Rectangle(585, 0, 88, 18));
      jTextField_Proposto_Pago.setFont(ppiFrame.letra);
      jTextField_Proposto_Pago.setFocusable(false);
      jTextField_Proposto_Pago.setForeground(ppiFrame.letra_cinza);
      jTextField_Proposto_Pago.setBorder(ppiFrame.tf_border);
      jTextField_Proposto_Pago.setBackground(ppiFrame.verde_disable);
      jTextField_Proposto_Pago.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return jTextField_Proposto_Pago;
  }

  public JPanel getJPanel_Observacoes()
  { if (jPanel_Observacoes == null)
    { jLabel_Observacoes = new JLabel_Titulo( "Renegociação Contratual do Plano de Reembolso", new Rectangle(11, 10, 680, 17)); 
      jLabel_Observacoes_Linha = new JLabelLinha( new Rectangle(10, 31, 680, 1));
      
      jLabel_Alteracoes = new JLabel();
      jLabel_Alteracoes.setBounds(new Rectangle(25, 45, 650, 18));
      jLabel_Alteracoes.setForeground(ppiFrame.letra_cinza);
      jLabel_Alteracoes.setText("Alterações substanciais das condições de mercado:");
      jLabel_Alteracoes.setFont(ppiFrame.letra_bold);

      jLabel_Impossibilidade = new JLabel();
      jLabel_Impossibilidade.setBounds(new Rectangle(25, 205, 650, 18));
      jLabel_Impossibilidade.setForeground(ppiFrame.letra_cinza);
      jLabel_Impossibilidade.setText("Impossibilidade de satisfazer as prestações de reembolso contratadas:");
      jLabel_Impossibilidade.setFont(ppiFrame.letra_bold);

      jPanel_Observacoes = new JPanel();
      jPanel_Observacoes.setLayout(null);

      // The y of 395 leaves a 15-pixel gap below the repayment panel's initial bottom of 380.
      // setHeight(int) keeps this gap when it moves the panel.
      jPanel_Observacoes.setBounds(new Rectangle(45, 395, 700, 376));
      jPanel_Observacoes.setOpaque(false);
      jPanel_Observacoes.setBorder(ppiFrame.panel_border);
      jPanel_Observacoes.add(jLabel_Observacoes, null);
      jPanel_Observacoes.add(jLabel_Observacoes_Linha, null);
      jPanel_Observacoes.add(jLabel_Alteracoes, null);
      jPanel_Observacoes.add(getJScrollPane_Alteracoes(), null);
      jPanel_Observacoes.add(jLabel_Impossibilidade, null);
      jPanel_Observacoes.add(getJScrollPane_Impossibilidade(), null);
    }
    return jPanel_Observacoes;
  }

  public JScrollPane getJScrollPane_Alteracoes()
  { if (jScrollPane_Alteracoes == null)
    { jScrollPane_Alteracoes = new JScrollPane();
      // Only the vertical scrollbar policy is set. With line wrapping in the text area, long lines
      // break within the 650-pixel pane instead of scrolling sideways.
      jScrollPane_Alteracoes.setBounds(new Rectangle(25, 65, 650, 128));
      jScrollPane_Alteracoes.setBorder( ppiFrame.tf_border);
      jScrollPane_Alteracoes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Alteracoes.setViewportView(getJTextArea_Alteracoes());
      jScrollPane_Alteracoes.setPreferredSize(new java.awt.Dimension(250, 250));
    }
    return jScrollPane_Alteracoes;
  }

  public JTextArea getJTextArea_Alteracoes()
  { if (jTextArea_Alteracoes == null)
    { jTextArea_Alteracoes = new JTextArea();
      jTextArea_Alteracoes.setFont(ppiFrame.letra);
      // Line wrap with word style breaks lines at word boundaries instead of in the middle of a
      // word.
      jTextArea_Alteracoes.setLineWrap(true);
      jTextArea_Alteracoes.setWrapStyleWord(true);
      jTextArea_Alteracoes.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Alteracoes;
  }

  public JScrollPane getJScrollPane_Impossibilidade()
  { if (jScrollPane_Impossibilidade == null)
    { jScrollPane_Impossibilidade = new JScrollPane();
      jScrollPane_Impossibilidade.setBounds(new Rectangle(25, 225, 650, 128));
      jScrollPane_Impossibilidade.setBorder( ppiFrame.tf_border);
      jScrollPane_Impossibilidade.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Impossibilidade.setViewportView(getJTextArea_Impossibilidade());
      jScrollPane_Impossibilidade.setPreferredSize(new java.awt.Dimension(250, 250));
    }
    return jScrollPane_Impossibilidade;
  }

  public JTextArea getJTextArea_Impossibilidade()
  { if (jTextArea_Impossibilidade == null)
    { jTextArea_Impossibilidade = new JTextArea();
      jTextArea_Impossibilidade.setMargin(new Insets(5, 5, 5, 5));
      jTextArea_Impossibilidade.setLineWrap(true);
      jTextArea_Impossibilidade.setWrapStyleWord(true);
      jTextArea_Impossibilidade.setFont(ppiFrame.letra);
    }
    return jTextArea_Impossibilidade;
  }

  public void print_page()
  { final String caption = ppiApp.Paginas.getCaption( "Plano");
    
    // A new handler is created for each call and kept in print_handler, so the later print(...)
    // calls use this latest configuration.
    print_handler = new CHPrint( this);
    print_handler.start();
    // dx_expand is how much wider the table is than its visible pane. For example, a 400-pixel
    // table in a 325-pixel pane gives 75.
    print_handler.dx_expand = jTable_Previsto.getWidth() - jScrollPane_Previsto.getWidth();
    int w = getJPanel_Reembolso().getWidth() +print_handler.dx_expand;
    // The scaled width is 5% wider than the panel plus that excess. A 700-pixel panel with
    // dx_expand 75 gives w=775, and 1.05*775 truncates to 813.
    print_handler.scaleToWidth( (int)(1.05*w));
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo( caption);
    print_handler.footer_medida = ppiFrame.title;
    // The footer comes from the summary record, which this cast requires to be a CBRegisto_Resumo.
    print_handler.footer_promotor = ((CBRegisto_Resumo)FPR.pr.dpr.resumo.registo).getFooter();
    print_handler.print_page();
  }
  
  /**
   * Returns whatever the handler built by the last print_page gives for this page index.
   */
  public int print( Graphics g, PageFormat pf, int pageIndex)
  { return print_handler.print( g, pf, pageIndex);
  }

  public void clear_page()
  { FPR.pr.dpr.previsto.tabela.Clear();
    FPR.pr.dpr.proposto.tabela.Clear();
    ((CBRegisto_Dados)FPR.pr.dpr.dados.registo).apagar_plano();
  }

  public CHValid_Grp validar_pg()
  { CHValid_Grp grp = new CHValid_Grp( ppiApp.Paginas.getCaption("Plano"));
    // The results are added in a fixed order: forecast table, proposed table, then the plan fields
    // of the dados record. Each validator is passed null.
    grp.add_grp( ((CBTabela_Previsto)FPR.pr.dpr.previsto.tabela).validar( null));
    grp.add_grp( ((CBTabela_Proposto)FPR.pr.dpr.proposto.tabela).validar( null));
    grp.add_grp( ((CBRegisto_Dados)FPR.pr.dpr.dados.registo).validar_plano( null));
    return grp;
  }

}
