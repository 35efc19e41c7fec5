/*
 * Builds the projections page: a heading bar, a bordered main panel with a wide table in a pane
 * that scrolls only sideways, and a word-wrapped notes area. The constructor triggers cached
 * getters that assemble the component tree once, top-down from the content pane. print_page
 * creates and configures a fresh print handler, sizing it to include the table's off-screen width,
 * and print forwards each page request to that handler. Clearing and validation go to the
 * projections table and the data record in FPR.pr.dpr, while on_resize stretches the main panel
 * and table viewport with the window, within fixed limits.
 */
package ppi;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

// Projecoes
public class P_Projecoes extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;

	/**
	 * Set anew by each print_page call and used by print, so print_page must come first.
	 */
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JPanel jPanel_Titulo = null;
	public JLabel jLabel_Titulo = null;
	private JPanel jPanel_Projecoes = null;
	private JLabel jLabel_Projecoes = null;
	private JLabel jLabel_Projecoes_Linha = null;
	private JScrollPane jScrollPane_Projecoes = null;
	private JTable_Tip jTable_Projecoes = null;
	private JTable_Tip.ExcelButton jButton_Projecoes_Xls = null;
	private JLabel jLabel_Observacoes = null;
	private JScrollPane jScrollPane_Observacoes = null;
	private JTextArea jTextArea_Observacoes = null;

	public P_Projecoes() {
		super();
		initialize();
	}
	
	public Dimension getSize() {
		// A fixed size, independent of the 800x1200 given in initialize; the main panel's bottom
		// edge is at y=675 (65 + 610).
		return new Dimension(760,706);
	}

	/**
	* This method initializes this
	*/
	private void initialize() {
		this.setSize(800, 1200);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// No layout manager anywhere on this page: every component keeps the bounds its getter
		// assigns.
		this.getContentPane().setLayout(null);
		
		this.setDebugGraphicsOptions(0);
		
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}

	/**
	* This method initializes jContentPane
	*/
	private JPanel getJContentPane() {
		// The components are built once on first request and reused afterwards; this call cascades
		// into building every panel on the page.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBackground(Color.WHITE);
			jContentPane.add(getJPanel_Titulo(), null);
			jContentPane.add(getJPanel_Projecoes(), null);
		}
		return jContentPane;
	}

	/**
	* This method initializes jPanel_Titulo
	*/
	private JPanel getJPanel_Titulo() {
		if (jPanel_Titulo == null) {
			jLabel_Titulo = new JLabel();
			jLabel_Titulo.setForeground(ppiFrame.letra_branca);
			jLabel_Titulo.setText("Pedido de Renegociação — Revisão de Projeções");
			jLabel_Titulo.setFont(ppiFrame.letra_titulo);
			jLabel_Titulo.setBounds(new Rectangle(11, 3, 606, 24));
			jLabel_Titulo.setBorder(null);
			jPanel_Titulo = new JPanel();
			jPanel_Titulo.setLayout(null);
			jPanel_Titulo.setBorder(null);
			jPanel_Titulo.setBackground(ppiFrame.verde_medio);
			jPanel_Titulo.setOpaque(true);
			// Aligned with the main panel (same x=45, width 700); the bar spans y 25..55 and the
			// main panel starts at 65.
			jPanel_Titulo.setBounds(new Rectangle(45, 25, 700, 30));
			jPanel_Titulo.add(jLabel_Titulo, null);
		}
		return jPanel_Titulo;
	}

	/**
	 * This method initializes jPanel_Projecoes	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	public JPanel getJPanel_Projecoes() {
		if (jPanel_Projecoes == null) {
			jLabel_Projecoes = new JLabel_Titulo("Revisão de Projeções económicas e financeiras",new Rectangle(11, 10, 680, 17));
			jLabel_Projecoes_Linha = new JLabelLinha(new Rectangle(10, 30, 680, 1));
			jLabel_Observacoes = new JLabel();
			// 15 px below the table pane's bottom at y=404 (40 + 364); the notes pane then runs
			// from 439 to 587, inside the 610-px panel.
			jLabel_Observacoes.setBounds(new Rectangle(25, 419, 650, 18));
			jLabel_Observacoes.setForeground(ppiFrame.letra_cinza);
			jLabel_Observacoes.setText("Observações:");
			jLabel_Observacoes.setFont(ppiFrame.letra_bold);
			jPanel_Projecoes = new JPanel();
			jPanel_Projecoes.setLayout(null);
			jPanel_Projecoes.setBounds(new Rectangle(45, 65, 700, 610));
			jPanel_Projecoes.setOpaque(false);
			jPanel_Projecoes.setBorder(ppiFrame.panel_border);
			jPanel_Projecoes.add(jLabel_Projecoes, null);
			jPanel_Projecoes.add(jLabel_Projecoes_Linha, null);
			jPanel_Projecoes.add(getJScrollPane_Projecoes(), null);
			jPanel_Projecoes.add(jLabel_Observacoes, null);
			jPanel_Projecoes.add(getJScrollPane_Observacoes(), null);
		}
		return jPanel_Projecoes;
	}

	/**
	 * This method initializes jScrollPane_Projecoes	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Projecoes() {
		if (jScrollPane_Projecoes == null) {
			jScrollPane_Projecoes = new JScrollPane();
			jScrollPane_Projecoes.setName("Projecoes_ScrollPane");
			jScrollPane_Projecoes.setBounds(new Rectangle(25, 40, 650, 364));
			jScrollPane_Projecoes.setBorder(null);
			// Height is fixed at 364 px with no vertical bar, while the horizontal bar is always
			// present so a table wider than 650 px can be scrolled.
			jScrollPane_Projecoes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Projecoes.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			// The table getter uses this pane's width, so setBounds must precede it; if the table
			// getter ran before this pane was created, it would hit a null field.
			jScrollPane_Projecoes.setViewportView(getJTable_Projecoes());
			jScrollPane_Projecoes.getViewport().setBackground(Color.WHITE);
		}
		return jScrollPane_Projecoes;
	}

	/**
	 * This method initializes jTable_Projecoes	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable_Tip getJTable_Projecoes() {
		if (jTable_Projecoes == null) {
			jTable_Projecoes = new JTable_TipQ(60,jScrollPane_Projecoes.getWidth());
			jTable_Projecoes.setName("Projecoes_Tabela");
			// Column widths are not squeezed into the viewport, which lets the table grow wider
			// than the pane; printing measures that extra width.
			jTable_Projecoes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Projecoes.setRowHeight(18);
			jTable_Projecoes.setFont(ppiFrame.letra);
		}
		return jTable_Projecoes;
	}
	
	public JButton getJButton_Projecoes_Xls() {
		if(jButton_Projecoes_Xls == null) {
			// Not created during construction; the first call adds the button to the main panel at
			// (665, 7) and requires the table and panel to exist already.
			jButton_Projecoes_Xls = jTable_Projecoes.addExcelButton(jPanel_Projecoes,665,7);
		}
		return jButton_Projecoes_Xls;
	}

	/**
	 * This method initializes jScrollPane_Observacoes	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Observacoes() {
		if (jScrollPane_Observacoes == null) {
			jScrollPane_Observacoes = new JScrollPane();
			jScrollPane_Observacoes.setBounds(new Rectangle(25, 439, 650, 148));
			jScrollPane_Observacoes.setBorder(ppiFrame.tf_border);
			jScrollPane_Observacoes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Observacoes.setViewportView(getJTextArea_Observacoes());
			jScrollPane_Observacoes.setPreferredSize(new Dimension(250,250));
		}
		return jScrollPane_Observacoes;
	}

	/**
	 * This method initializes jTextArea_Observacoes	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Observacoes() {
		if (jTextArea_Observacoes == null) {
			jTextArea_Observacoes = new JTextArea();
			jTextArea_Observacoes.setFont(ppiFrame.letra);
			jTextArea_Observacoes.setLineWrap(true);
			jTextArea_Observacoes.setWrapStyleWord(true);
			jTextArea_Observacoes.setMargin(new Insets(5,5,5,5));
		}
		return jTextArea_Observacoes;
	}
	
	public void print_page() {
		
		String caption = ppiApp.Paginas.getCaption("Projecoes");
		
		print_handler = new CHPrint(this);
		print_handler.start();
		// The width the viewport hides: with a 1000-px table in the 650-px pane this is 350; it is
		// negative if the table is narrower than the pane.
		print_handler.dx_expand = this.jTable_Projecoes.getWidth()-this.jScrollPane_Projecoes.getWidth();
		
		int w = getJPanel_Projecoes().getWidth()+print_handler.dx_expand;
		// Target width is 105% of the panel plus the hidden part: a 700-px panel and dx_expand 350
		// give 1050, scaled to (int)1102.5 = 1102.
		print_handler.scaleToWidth((int)(1.05*w));
		
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = ppiFrame.title;
		// Throws ClassCastException unless the summary record is a CBRegisto_Resumo.
		print_handler.footer_promotor = ((CBRegisto_Resumo)FPR.pr.dpr.resumo.registo).getFooter();
		print_handler.print_page();
		
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		
		return print_handler.print(g,pf,pageIndex);
		
	}
	
	public void clear_page() {
		
		// Empties the projections table data first, then the projections part of the data record.
		FPR.pr.dpr.projecoes.tabela.Clear();
		((CBRegisto_Dados)FPR.pr.dpr.dados.registo).apagar_projecoes();
	}
	
	public CHValid_Grp validar_pg() {
		
		// Both validators' results go into a single group named after the page caption.
		CHValid_Grp grp = new CHValid_Grp(ppiApp.Paginas.getCaption("Projecoes"));
		grp.add_grp(((CBTabela_Projecoes)FPR.pr.dpr.projecoes.tabela).validar(null));
		grp.add_grp(((CBRegisto_Dados)FPR.pr.dpr.dados.registo).validar_projecoes(null));
		
		return grp;
		
	}
	
	// Resize
	public void on_resize(int width, int height) {
		
		// Returns early if the panel or table pane has not been built yet.
		if(jPanel_Projecoes == null || jScrollPane_Projecoes == null)
			return;
		
		// Width minus a 150-px margin, kept within 700..993: 900 gives 750, 700 gives 700, and
		// 1500 gives 993.
		int newWidth = Math.min(993,Math.max(700,width-150));
		
		jPanel_Projecoes.setSize(newWidth,jPanel_Projecoes.getHeight());
		// Keeps the pane 50 px narrower than the panel so its 25-px inset holds on both sides;
		// only widths change.
		jScrollPane_Projecoes.setSize(newWidth-50,jScrollPane_Projecoes.getHeight());
		
		// Revalidates and repaints so the new sizes are shown, since no layout manager reacts
		// under null layouts.
		revalidate();
		repaint();
		
	}
		
}
