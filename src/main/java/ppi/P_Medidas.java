/*
 * Builds a fixed-layout internal frame page with two bordered sections: a free-text area for the
 * measures, and a table with an Excel button plus a free-text justification area. Each widget is
 * created lazily by its getter and placed with absolute bounds, so the getJContentPane call in
 * initialize pulls in the whole tree. clear_page and validar_pg work on the demonstra table and
 * dados record under FPR.pr.dpr, not on the widgets. print_page builds the CHPrint handler that
 * print then uses, and on_resize widens the table section within fixed limits.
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
import javax.swing.JTextArea;

public class P_Medidas extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JPanel jPanel_Titulo = null;
	public JLabel jLabel_Titulo = null;

	private JPanel jPanel_Plano=null;
	private JLabel jLabel_Plano=null;
	private JLabel jLabel_Plano_Linha=null;
	private JLabel jLabel_Medidas=null;
	private JScrollPane jScrollPane_Medidas=null;
	private JTextArea jTextArea_Medidas=null;
	
	private JPanel jPanel_Demonstra=null;
	private JLabel jLabel_Demonstra=null;
	private JLabel jLabel_Demonstra_Linha=null;
	private JScrollPane jScrollPane_Demonstra=null;
	private JTable_Tip jTable_Demonstra=null;
	private JTable_Tip.ExcelButton jButton_Demonstra_Xls=null;
	private JLabel jLabel_Justificar=null;
	private JScrollPane jScrollPane_Justificar=null;
	private JTextArea jTextArea_Justificar=null;

	public P_Medidas() {
		super();
		initialize();
	}
	/**
	 * Reports a fixed 760 by 1030 whatever the real size, which initialize sets to 800 by 1200;
	 * 1030 still covers the table section, which ends at y 998 (320 + 678).
	 */
	@Override
	public Dimension getSize() {
		return new Dimension(760,1030);
	}
	private void initialize() {
		this.setSize(800, 1200);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout every child needs explicit bounds, otherwise it is laid out with zero
		// size.
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBackground(Color.WHITE);
			// Sections stack vertically: title 25 to 55, measures 65 to 305, table section 320 to
			// 998.
			jContentPane.add(getJPanel_Titulo(), null);
			jContentPane.add(getJPanel_Plano(), null);
			jContentPane.add(getJPanel_Demonstra(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Titulo() {
		if(jPanel_Titulo==null) {
			jLabel_Titulo=new JLabel();
			jLabel_Titulo.setForeground(ppiFrame.letra_branca);
			jLabel_Titulo.setText("Pedido de Renegocia\u00e7\u00e3o \u2014 Plano de Reestrutura\u00e7\u00e3o"); //$NON-NLS-1$
			jLabel_Titulo.setFont(ppiFrame.letra_titulo);
			jLabel_Titulo.setBounds(new Rectangle(11, 3, 606, 24));
			jLabel_Titulo.setBorder(null);
			jPanel_Titulo = new JPanel();
			jPanel_Titulo.setLayout(null);
			jPanel_Titulo.setBorder(null);
			jPanel_Titulo.setBackground(ppiFrame.verde_medio);
			jPanel_Titulo.setOpaque(true);
			jPanel_Titulo.setBounds(new Rectangle(45, 25, 700, 30));
			jPanel_Titulo.add(jLabel_Titulo, null);
		}
		return jPanel_Titulo;
	}
	
	public JPanel getJPanel_Plano() {
		if(jPanel_Plano==null){
			jLabel_Plano= new JLabel_Titulo("Plano de Reestrutura\u00e7\u00e3o",new Rectangle(11,10,680,17)); //$NON-NLS-1$
			jLabel_Plano_Linha=new JLabelLinha(new Rectangle(10, 30, 680, 1));

			jLabel_Medidas=new JLabel();
			jLabel_Medidas.setBounds(new java.awt.Rectangle(25,40,650,32));
			jLabel_Medidas.setForeground(ppiFrame.letra_cinza);
			jLabel_Medidas.setText("<html>Indica\u00e7\u00e3o das medidas a adotar para alcan\u00e7ar o equil\u00edbrio financeiro da empresa inclu\u00edndo an\u00e1lise do posiciona-<br>mento de todos os credores e as medidas de flexibiliza\u00e7\u00e3o que abranjam os demais parceiros financiadores</html>"); //$NON-NLS-1$
			jLabel_Medidas.setFont(ppiFrame.letra_bold);

			jPanel_Plano=new JPanel();
			jPanel_Plano.setLayout(null);
			jPanel_Plano.setBounds(new java.awt.Rectangle(45,65,700,240));
			jPanel_Plano.setOpaque(false);
			jPanel_Plano.setBorder(ppiFrame.panel_border);
			jPanel_Plano.add(jLabel_Plano, null);
			jPanel_Plano.add(jLabel_Plano_Linha, null);
			jPanel_Plano.add(jLabel_Medidas, null);
			jPanel_Plano.add(getJScrollPane_Medidas(), null);
		}
		return jPanel_Plano;
	}
	public JScrollPane getJScrollPane_Medidas() {
		if(jScrollPane_Medidas==null){
			jScrollPane_Medidas=new JScrollPane();
			// Starts at y 74, just under the two-line label that ends at 72 (40 + 32), and ends at
			// 216, inside the 240-high section.
			jScrollPane_Medidas.setBounds(new Rectangle(25, 74, 650,142));
			jScrollPane_Medidas.setBorder(ppiFrame.tf_border);
			jScrollPane_Medidas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Medidas.setViewportView(getJTextArea_Medidas());
			jScrollPane_Medidas.setPreferredSize(new Dimension(250,250));
		}
		return jScrollPane_Medidas;
	}
	public JTextArea getJTextArea_Medidas() {
		if(jTextArea_Medidas==null){
			jTextArea_Medidas=new JTextArea();
			jTextArea_Medidas.setMargin(new Insets(5,5,5,5));
			jTextArea_Medidas.setLineWrap(true);
			jTextArea_Medidas.setWrapStyleWord(true);
			jTextArea_Medidas.setFont(ppiFrame.letra);
		}
		return jTextArea_Medidas;
	}

	public JPanel getJPanel_Demonstra(){
		if(jPanel_Demonstra==null) {
			jLabel_Demonstra=new JLabel_Titulo("<html>Demonstra\u00e7\u00e3o em como a empresa n\u00e3o se encontra em dificuldade nos termos do n.\u00ba 7 do artigo 1.\u00ba do Regulamento (CE) n.\u00ba 800/2008 de 6 de agosto</html>",new Rectangle(11,10,680,28)); //$NON-NLS-1$
			jLabel_Demonstra_Linha=new JLabelLinha(new Rectangle(10, 40, 680, 1));
			jLabel_Justificar=new JLabel();
			// Sits 15 px below the table pane, which ends at 472 (50 + 422); its text area then
			// runs from 507 to 655 in the 678-high section.
			jLabel_Justificar.setBounds(new Rectangle(25, 487, 650, 18));
			jLabel_Justificar.setForeground(ppiFrame.letra_cinza);
			jLabel_Justificar.setText("Justificar caso atualmente a empresa seja considerada \"Empresa em Dificuldade\""); //$NON-NLS-1$
			jLabel_Justificar.setFont(ppiFrame.letra_bold);

			jPanel_Demonstra=new JPanel();
			jPanel_Demonstra.setLayout(null);
			jPanel_Demonstra.setBounds(new Rectangle(45,320,700,678));
			jPanel_Demonstra.setOpaque(false);
			jPanel_Demonstra.setBorder(ppiFrame.panel_border);
			jPanel_Demonstra.add(jLabel_Demonstra, null);
			jPanel_Demonstra.add(jLabel_Demonstra_Linha, null);
			// jPanel_Demonstra is already assigned at this point, so the chain from here through
			// getJTable_Demonstra to getJButton_Demonstra_Xls hands this panel to addExcelButton
			// instead of null.
			jPanel_Demonstra.add(getJScrollPane_Demonstra(), null);
			jPanel_Demonstra.add(jLabel_Justificar, null);
			jPanel_Demonstra.add(getJScrollPane_Justificar(), null);
		}
		return jPanel_Demonstra;
	}
	public JScrollPane getJScrollPane_Demonstra(){
		if(jScrollPane_Demonstra==null){
			jScrollPane_Demonstra=new JScrollPane();
			jScrollPane_Demonstra.setName("Demonstra_ScrollPane"); //$NON-NLS-1$
			jScrollPane_Demonstra.setBounds(new Rectangle(25, 50, 650, 422));
			jScrollPane_Demonstra.setBorder(null);
			// No vertical bar and a fixed row height of 18, while the table does not auto-resize
			// its columns, so extra columns scroll sideways.
			jScrollPane_Demonstra.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Demonstra.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Demonstra.setViewportView(getJTable_Demonstra());
			
			jScrollPane_Demonstra.getViewport().setBackground(Color.white);
			
		}
		return jScrollPane_Demonstra;
	}
	public JTable_Tip getJTable_Demonstra(){
		if(jTable_Demonstra==null){
			// DEMONSTRA
			this.jTable_Demonstra=new JTable_TipQ(48, jScrollPane_Demonstra.getWidth());
			jTable_Demonstra.setName("Demonstra_Tabela"); //$NON-NLS-1$
			jTable_Demonstra.setAutoResizeMode(JTable_Tip.AUTO_RESIZE_OFF);
			jTable_Demonstra.setRowHeight(18);
			jTable_Demonstra.setFont(ppiFrame.letra);
			this.getJButton_Demonstra_Xls();
		}
		return jTable_Demonstra;
	}
	public JButton getJButton_Demonstra_Xls(){
		if(jButton_Demonstra_Xls==null){
			jButton_Demonstra_Xls=jTable_Demonstra.addExcelButton(jPanel_Demonstra,665,7);
		}
		return jButton_Demonstra_Xls;
	}
	public JScrollPane getJScrollPane_Justificar() {
		if(jScrollPane_Justificar==null) {
			jScrollPane_Justificar=new JScrollPane();
			jScrollPane_Justificar.setBounds(new Rectangle(25, 507, 650, 148));
			jScrollPane_Justificar.setBorder(ppiFrame.tf_border);
			jScrollPane_Justificar.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Justificar.setViewportView(getJTextArea_Justificar());
			jScrollPane_Justificar.setPreferredSize(new Dimension(250,250));
		}
		return jScrollPane_Justificar;
	}
	public JTextArea getJTextArea_Justificar() {
		if(jTextArea_Justificar==null){
			jTextArea_Justificar=new JTextArea();
			jTextArea_Justificar.setFont(ppiFrame.letra);
			jTextArea_Justificar.setLineWrap(true);
			jTextArea_Justificar.setWrapStyleWord(true);
			jTextArea_Justificar.setMargin(new Insets(5,5,5,5));
		}
		return jTextArea_Justificar;
	}
		
	// PRINT
	@Override
	public void print_page() {
		String tit_pag=ppiApp.Paginas.getCaption("Medidas"); //$NON-NLS-1$
		// A new handler replaces the old one on each call, and print uses whichever is current, so
		// print must not run before print_page.
		print_handler=new CHPrint(this);
		print_handler.start();

		// The scale covers the part of the table hidden beyond the pane: a 950-wide table in a 650
		// pane gives dx_expand 300, w = 700 + 300 = 1000, and a target width of 1050.
		print_handler.dx_expand=jTable_Demonstra.getWidth()-jScrollPane_Demonstra.getWidth();
		int w=getJPanel_Demonstra().getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_y=50;

		print_handler.header=_lib.get_titulo(tit_pag);
		print_handler.footer_medida=ppiFrame.title;
		print_handler.footer_promotor=((CBRegisto_Resumo)FPR.pr.dpr.resumo.registo).getFooter();

		print_handler.print_page();
	}
	@Override
	public int print(Graphics g,PageFormat pf,int pageIndex) {
		return print_handler.print(g,pf,pageIndex);
	}

	@Override
	public void clear_page() {
		// Empties the demonstra table and calls apagar_medidas on the dados record.
		FPR.pr.dpr.demonstra.tabela.Clear();
		((CBRegisto_Dados)FPR.pr.dpr.dados.registo).apagar_medidas();
	}
	@Override
	public CHValid_Grp validar_pg() {
		// Both checks get null and their results are nested under one group titled with the page
		// caption, the same caption print_page uses for its header.
		CHValid_Grp grp=new CHValid_Grp(ppiApp.Paginas.getCaption("Medidas")); //$NON-NLS-1$
		grp.add_grp(((CBTabela_Demonstra)FPR.pr.dpr.demonstra.tabela).validar(null));
		grp.add_grp(((CBRegisto_Dados)FPR.pr.dpr.dados.registo).validar_medidas(null));
		return grp;
	}
	public void on_resize(int width, int height) {
		// Does nothing until the lazy getters have built both the section and its scroll pane.
		if(jPanel_Demonstra != null && jScrollPane_Demonstra != null) {
			int minWidth = 700;
			// Width 1000 gives 850; width 600 gives 450, raised to 700; width 1200 gives 1050,
			// capped at 903.
			int panelWidth = Math.max(minWidth, width - 150);
			panelWidth = Math.min(903, panelWidth);
			
			jPanel_Demonstra.setSize(panelWidth, jPanel_Demonstra.getHeight());
			// Keeps the pane 50 px narrower than its section, the same 25 px side margins as the
			// initial 650 in 700.
			jScrollPane_Demonstra.setSize(panelWidth - 50, jScrollPane_Demonstra.getHeight());
			
			revalidate();
			repaint();
		}
	}
}
