package ppi;

class CHTabelaPrint extends CHTabela
{
	public int print_rows;
	public int row_offset=0;
	/**
	 * Shares the table, data and column map with the original, so it reflects later data changes.
	 */
	CHTabelaPrint(CHTabela org)
	{	j=org.j;
		width=org.width;
		d=org.d;
		cdx=org.cdx;
		print_rows = org.getRowCount();
	}
	public int getRowCount() { return print_rows; }
	// rows past the end of the data print as blank
	public Object getValueAt( int i, int j) { 
		// row_offset shifts the window: with offset 20, printed row 0 reads data row 20.
		i+=row_offset;
		if(i>=d.dados.size()) return "";
		return super.getValueAt( i, j); 
}
}
