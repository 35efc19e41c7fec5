/*
 * Table-header UI that paints column headings stacked in several levels. add_col stores each cell
 * as {col, row, colspan, rowspan} and stores its text in a second vector at the same index. paint
 * places each cell using the current column widths and splits the header height into niveis equal
 * levels. setH sets the level count, which also sets the preferred height at 16 pixels per level.
 */
package ppi;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Header drawn as a grid of levels: each cell added with add_col spans colspan visible columns
 * from col and rowspan levels from row.
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI {
	int niveis = 1;
	Vector<int[]> celulas = new Vector<int[]>();
	Vector<String> textos = new Vector<String>();

	void setH(int _niveis, JTable j) {
		niveis = _niveis;
	}

	void add_col(int col, int row, int colspan, int rowspan, String text) {
		celulas.add(new int[] { col, row, colspan, rowspan });
		textos.add(text);
	}

	public void paint(Graphics g, JComponent c) {
		JTableHeader h = (JTableHeader) c;
		TableColumnModel cm = h.getColumnModel();
		// For example, a 48-pixel header with 3 levels gives alt 16.
		int alt = h.getHeight() / niveis;
		for (int i = 0; i < celulas.size(); i++) {
			int[] k = celulas.get(i);
			int x = 0, w = 0;
			// x adds up the widths of the columns before col, and w adds up the colspan columns
			// that follow. Columns beyond the model's column count are skipped.
			for (int n = 0; n < k[0] + k[2] && n < cm.getColumnCount(); n++) {
				if (n < k[0]) x += cm.getColumn(n).getWidth();
				else w += cm.getColumn(n).getWidth();
			}
			int y = k[1] * alt;
			// A cell that reaches the last level takes all the remaining height, so the remainder
			// of the division is not left blank. For example, a 50-pixel header with 3 levels
			// gives alt 16, and a cell in row 2 gets 50 - 32 = 18.
			int hh = (k[1] + k[3] >= niveis) ? h.getHeight() - y : k[3] * alt;
			Component r = h.getDefaultRenderer().getTableCellRendererComponent(h.getTable(),
					"<html><div align='center'>" + textos.get(i) + "</div></html>", false, false, -1, k[0]);
			rendererPane.paintComponent(g, r, h, x, y, w, hh, true);
		}
		// Clears the renderer components that paintComponent left in rendererPane.
		rendererPane.removeAll();
	}

	public Dimension getPreferredSize(JComponent c) {
		return new Dimension(((JTableHeader) c).getColumnModel().getTotalColumnWidth(), 16 * niveis);
	}
}
