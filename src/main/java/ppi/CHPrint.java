package ppi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Prints one page: its contents scaled so that largura fits the sheet's width, over as many sheets
 * as its height needs, with the header at the top and the footers at the bottom (margem_y points
 * each). Tables wider than their panes are printed whole (dx_expand is the widest overflow).
 */
class CHPrint {
	Pagina_Base page;
	int dx_expand = 0;
	int largura;
	int margem_y = 0;
	String header = "";
	String footer_medida = "";
	String footer_promotor = "";

	Vector<Object[]> alargados = new Vector<Object[]>();

	CHPrint(Pagina_Base _page) {
		page = _page;
	}

	void start() {
		if (!((JInternalFrame) page).isShowing()) ((JInternalFrame) page).setSize(page.getSize());	// o tamanho em que se imprime
		arrumar((JInternalFrame) page);
		dx_expand = 0;
		margem_y = 0;
		largura = page.getSize().width;
	}

	void scaleToWidth(int w) {
		largura = w;
	}

	void print_page() {
		PrinterJob pj = CHPrintPage.pj;
		pj.setPrintable(page);
		pj.setJobName(header);
		try {
			pj.print();
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(ppiApp.frame, "Não foi possível imprimir.\n" + e.getMessage(), "Imprimir", JOptionPane.ERROR_MESSAGE);
		}
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		double escala = pf.getImageableWidth() / largura;
		double folha = (pf.getImageableHeight() - 2 * margem_y) / escala;	// altura da pagina por folha
		int n = (int) Math.ceil(page.getSize().height / folha);
		if (pageIndex >= n) return Printable.NO_SUCH_PAGE;

		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor(java.awt.Color.BLACK);
		g2.setFont(ppiFrame.letra_bold);
		g2.drawString(header, 0, margem_y / 2);
		g2.setFont(ppiFrame.letra);
		int y = (int) pf.getImageableHeight() - margem_y / 2;
		g2.drawString(footer_medida, 0, y);
		String pag = (pageIndex + 1) + "/" + n;
		g2.drawString(pag, (int) pf.getImageableWidth() - g2.getFontMetrics().stringWidth(pag), y);
		g2.drawString(footer_promotor, 0, y + g2.getFontMetrics().getHeight());

		Container c = ((JInternalFrame) page).getContentPane();
		int x0 = Integer.MAX_VALUE, x1 = 0;
		for (int i = 0; i < c.getComponentCount(); i++) {
			x0 = Math.min(x0, c.getComponent(i).getX());
			x1 = Math.max(x1, c.getComponent(i).getX() + c.getComponent(i).getWidth());
		}
		if (x0 == Integer.MAX_VALUE) x0 = 0;
		g2.translate(0, margem_y);
		g2.scale(escala, escala);
		g2.translate((largura - (x1 - x0 + Math.max(0, dx_expand))) / 2.0 - x0, -pageIndex * folha);
		g2.clip(new Rectangle2D.Double(x0 - largura, pageIndex * folha, 3 * largura, folha));
		alargar(c);
		try {
			c.printAll(g2);
		} finally {
			repor();
			g2.dispose();
		}
		return Printable.PAGE_EXISTS;
	}

	// alarga os paineis das tabelas mais largas do que o seu painel, e o painel que os contem
	void alargar(Container c) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component k = c.getComponent(i);
			if (k instanceof JScrollPane && ((JScrollPane) k).getViewport().getView() instanceof JTable) {
				JScrollPane sp = (JScrollPane) k;
				int dx = sp.getViewport().getView().getWidth() - sp.getViewport().getWidth();
				if (dx > 0) {
					mudar(sp, dx);
					mudar(sp.getParent(), dx);
				}
			} else if (k instanceof Container)
				alargar((Container) k);
		}
	}

	void mudar(Component k, int dx) {
		k.setSize(k.getWidth() + dx, k.getHeight());
		alargados.add(new Object[] { k, dx });
		arrumar(k);
	}

	void repor() {
		for (int i = alargados.size() - 1; i >= 0; i--) {
			Component k = (Component) alargados.get(i)[0];
			k.setSize(k.getWidth() - (Integer) alargados.get(i)[1], k.getHeight());
			arrumar(k);
		}
		alargados.clear();
	}

	// dispoe os componentes, tambem os de uma pagina que ainda nao foi mostrada ou que se deixou (cabecalhos das tabelas incluidos)
	static void arrumar(Component k) {
		if (!(k instanceof Container)) return;
		if (k instanceof JScrollPane && ((JScrollPane) k).getViewport().getView() instanceof JTable_Tip
				&& (((JScrollPane) k).getColumnHeader() == null || ((JScrollPane) k).getColumnHeader().getView() == null))
			((JTable_Tip) ((JScrollPane) k).getViewport().getView()).configureEnclosingScrollPane();
		((Container) k).doLayout();
		for (int i = 0; i < ((Container) k).getComponentCount(); i++)
			arrumar(((Container) k).getComponent(i));
	}
}
