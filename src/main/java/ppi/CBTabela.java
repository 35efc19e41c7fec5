package ppi;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * A table of the request: the column models (cols), one String[] per row in dados (stored forms),
 * and its table model (handler). Rows are read from and written to XML as <Reg> elements of the
 * xml-enabled columns; tables with a key column (keyCol) put each <Reg> on the row with the same
 * key, the others fill their rows in order.
 */
class CBTabela extends XMLDataHandler {
	String tag = "";
	boolean started = false;
	CHTabColModel[] cols;
	Vector<String[]> dados = new Vector<String[]>();
	int keyCol = -1;
	boolean force_xml = false;	// escreve tambem as linhas vazias
	int df_nlines = 0;			// numero de linhas por omissao
	boolean in_vld = false;
	CHTabela handler;
	GroupableTableHeaderUI ui;

	String[] reg = null;		// linha a ser lida do XML
	int n_lidas = 0;			// linhas ja lidas do XML

	public String getPagina() {
		return "";
	}

	int getColIndex(String tag) {
		for (int i = 0; i < cols.length; i++)
			if (cols[i].col_tag.equals(tag)) return i;
		return -1;
	}

	String[] new_row() {
		String[] r = new String[cols.length];
		Arrays.fill(r, "");
		return r;
	}

	void init_dados(int n) {
		df_nlines = n;
		dados.clear();
		for (int i = 0; i < n; i++)
			dados.add(new_row());
		n_lidas = 0;
	}

	void init_handler(JTable j) {
		init_handler(new CHTabela(), j);
	}

	void init_handler(CHTabela h, JTable j) {
		handler = h;
		h.d = this;
		h.j = j;
		int n = 0;
		for (int i = 0; i < cols.length; i++)
			if (cols[i].visible) n++;
		h.cdx = new int[n];
		n = 0;
		for (int i = 0; i < cols.length; i++)
			if (cols[i].visible) h.cdx[n++] = i;
		j.setModel(h);
		j.setDefaultEditor(Object.class, new StdCellEditor(new JTextField()));
		j.getTableHeader().setDefaultRenderer(new StdTableHeaderRenderer());
		j.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Back to the default number of rows, with the data columns empty; the columns excluded from
	 * the row sums (a quadro's type, code and label) keep their text.
	 */
	void Clear() {
		int n = dados.size();
		while (dados.size() > df_nlines) dados.remove(dados.size() - 1);
		while (dados.size() < df_nlines) dados.add(new_row());
		for (int i = 0; i < dados.size(); i++)
			for (int c = 0; c < cols.length; c++)
				if (!cols[c].disable_row_calc) dados.get(i)[c] = "";
		n_lidas = 0;
		if (handler != null) changed(n);
	}

	// with as many rows as before (n) only their data changed: a whole-table change would drop
	// the per-row heights a quadro's rows got in JTable_TipQ.start_rows
	void changed(int n) {
		if (n == dados.size()) handler.fireTableRowsUpdated(0, n - 1);
		else handler.fireTableDataChanged();
	}

	String getColValue(int col, int row) {
		return dados.get(row)[col];
	}

	String getColValue(String col, int row) {
		return getColValue(getColIndex(col), row);
	}

	void setColValue(int col, int row, String v) {
		dados.get(row)[col] = v;
	}

	void setColValue(String col, int row, String v) {
		setColValue(getColIndex(col), row, v);
	}

	double getSum(String col) {
		int c = getColIndex(col);
		double s = 0;
		for (int i = 0; i < dados.size(); i++)
			s += _lib.to_double(getColValue(c, i));
		return s;
	}

	// menor e maior texto nao vazio da coluna
	String getMinText(String col) {
		return extremo(col, -1);
	}

	String getMaxText(String col) {
		return extremo(col, 1);
	}

	String extremo(String col, int sinal) {
		int c = getColIndex(col);
		String m = "";
		for (int i = 0; i < dados.size(); i++) {
			String s = getColValue(c, i);
			if (s.length() > 0 && (m.length() == 0 || sinal * s.compareTo(m) > 0)) m = s;
		}
		return m;
	}

	boolean isRowEmpty(int row) {
		for (int c = 0; c < cols.length; c++)
			if (!cols[c].disable_row_calc && getColValue(c, row).trim().length() > 0) return false;
		return true;
	}

	boolean isEmpty() {
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i)) return false;
		return true;
	}

	/**
	 * For a row that is not empty, one TabError per column marked 'R' in mask (one character per
	 * column) that is empty; null when there is none.
	 */
	TabError[] isIncompletAll(int row, String mask) {
		if (isRowEmpty(row)) return null;
		Vector<TabError> e = new Vector<TabError>();
		for (int c = 0; c < cols.length && c < mask.length(); c++)
			if (mask.charAt(c) == 'R' && getColValue(c, row).trim().length() == 0)
				e.add(new TabError(row, c, 'R', cols[c].col_tag, cols[c].col_name));
		return e.isEmpty() ? null : e.toArray(new TabError[0]);
	}

	void add_row() {
		dados.add(new_row());
		handler.fireTableRowsInserted(dados.size() - 1, dados.size() - 1);
	}

	void del_row_at(int i) {
		dados.remove(i);
		handler.fireTableRowsDeleted(i, i);
	}

	boolean on_add_row() {
		handler.__garbage_stop_editing();
		add_row();
		return true;
	}

	// linha vazia antes da linha escolhida
	boolean on_ins_row() {
		handler.__garbage_stop_editing();
		int i = handler.j.getSelectedRow();
		if (i < 0) return false;
		dados.insertElementAt(new_row(), i);
		handler.fireTableRowsInserted(i, i);
		return true;
	}

	// apaga a linha escolhida, sem ficar abaixo do numero de linhas por omissao
	boolean on_del_row() {
		handler.__garbage_stop_editing();
		int i = handler.j.getSelectedRow();
		if (i < 0) return false;
		del_row_at(i);
		if (dados.size() < df_nlines) add_row();
		// recalcular o que depende das linhas (totais, datas)
		i = Math.min(i, dados.size() - 1);
		for (int c = 0; c < cols.length; c++)
			if (cols[c].editable) on_update(cols[c].col_tag, i, getColValue(c, i));
		return true;
	}

	// chamado quando o utilizador altera uma celula
	void on_update(String colname, int nRow, String v) {
	}

	/**
	 * Fills each row that has a formula "$soma(+i,-j,...)" with, in every data column, the sum of
	 * the rows at those (zero-based) positions with those signs; blank when they are all blank.
	 */
	void autocalc() {
		if (!(handler instanceof CHTabQuadro)) return;
		String[] f = ((CHTabQuadro) handler).row_autocalc;
		for (int r = 0; r < dados.size(); r++) {
			if (f[r] == null) continue;
			String[] termos = f[r].substring(f[r].indexOf('(') + 1, f[r].lastIndexOf(')')).split(",");
			for (int c = 0; c < cols.length; c++) {
				if (cols[c].disable_row_calc) continue;
				double soma = 0;
				boolean vazio = true;
				for (int t = 0; t < termos.length; t++) {
					String termo = termos[t].trim();
					String s = getColValue(c, Integer.parseInt(termo.substring(1)));
					if (s.length() > 0) vazio = false;
					soma += (termo.charAt(0) == '-' ? -1 : 1) * _lib.to_double(s);
				}
				setColValue(c, r, vazio ? "" : Double.toString(_lib.round(soma)));
			}
		}
	}

	// ---------------- XML

	public void xmlBegin(String path) {
		reg = new String[cols.length];
	}

	public void xmlValue(String path, String tag, String v) {
		int c = getColIndex(tag);
		if (reg != null && c >= 0) reg[c] = v;
	}

	public void xmlEnd(String path) {
		if (reg == null) return;
		int n = dados.size();
		int row = -1;
		if (keyCol >= 0) {
			for (int i = 0; i < dados.size() && row < 0; i++)
				if (getColValue(keyCol, i).equals(reg[keyCol])) row = i;
		} else {
			row = n_lidas++;
			while (dados.size() <= row) dados.add(new_row());
		}
		if (row >= 0)
			for (int c = 0; c < cols.length; c++)
				if (reg[c] != null && cols[c].xml_enabled) dados.get(row)[c] = reg[c];
		reg = null;
		if (handler != null) changed(n);
	}

	public String xmlPrint() {
		String s = "";
		for (int i = 0; i < dados.size(); i++) {
			if (!force_xml && isRowEmpty(i)) continue;
			s += "<Reg>\n";
			for (int c = 0; c < cols.length; c++)
				if (cols[c].xml_enabled)
					s += "<" + cols[c].col_tag + ">" + xmlText(getColValue(c, i)) + "</" + cols[c].col_tag + ">\n";
			s += "</Reg>\n";
		}
		return s;
	}
}
