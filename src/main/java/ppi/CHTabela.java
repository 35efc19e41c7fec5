package ppi;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Table model over a CBTabela: the view shows the visible columns (cdx maps a view column to its
 * index in d.cols), each cell in its type's shown form; a typed value is stored in the type's
 * stored form, or refused when the type refuses it.
 */
class CHTabela extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	JTable j;
	CBTabela d;
	int width;
	int[] cdx;

	public int getRowCount() {
		return d.dados.size();
	}

	public int getColumnCount() {
		return cdx.length;
	}

	public String getColumnName(int c) {
		return d.cols[cdx[c]].col_name;
	}

	public Object getValueAt(int i, int j) {
		j = cdx[j];
		CFType vld = d.cols[j].vld;
		String s = d.dados.elementAt(i)[j];
		return vld == null ? s : vld.mostrar(s);
	}

	public void setValueAt(Object v, int i, int j) {
		String s = (String) v;
		j = cdx[j];
		CFType vld = d.cols[j].vld;
		String guardar = s;
		if (s.length() > 0 && vld != null) {
			if (!vld.setText(s)) return;
			guardar = vld.getString();
		}
		d.dados.elementAt(i)[j] = guardar;
		CBData.setDirty();
		d.on_update(d.cols[j].col_tag, i, s);
		fireTableRowsUpdated(i, i);
	}

	public boolean isCellEditable(int i, int j) {
		return d.cols[cdx[j]].editable;
	}

	public boolean valOnline(Object v, int i, int j) {
		String s = (String) v;
		CFType vld = d.cols[cdx[j]].vld;
		if (s.length() == 0 || vld == null) return true;
		return vld.setText(s);
	}

	/**
	 * Column col (index in d.cols) takes share of the table's width, aligned right ("R"), centred
	 * ("C") or left (null).
	 */
	void set_col_text(int col, double share, String align) {
		for (int k = 0; k < cdx.length; k++) {
			if (cdx[k] != col) continue;
			TableColumn tc = j.getColumnModel().getColumn(k);
			tc.setPreferredWidth((int) Math.round(share * width));
			if ("R".equals(align)) tc.setCellRenderer(new DefaultTableCellRenderer_RIGHT());
			else if ("C".equals(align)) tc.setCellRenderer(new DefaultTableCellRenderer_CENTER());
			else tc.setCellRenderer(new DefaultTableCellRenderer());
		}
	}

	void repaint_col_names() {
		for (int k = 0; k < cdx.length; k++)
			j.getColumnModel().getColumn(k).setHeaderValue(getColumnName(k));
		j.getTableHeader().repaint();
	}

	// termina a edicao em curso: guarda o valor, ou desiste dele se for recusado
	void __garbage_stop_editing() {
		if (j == null || !j.isEditing()) return;
		TableCellEditor e = j.getCellEditor();
		if (!e.stopCellEditing()) e.cancelCellEditing();
	}
}
