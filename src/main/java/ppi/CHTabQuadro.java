/*
 * Table model that maps view columns to data columns through cdx and lets a per-row validator and
 * edit flag take precedence over the column's own. start_rows sizes the per-row arrays to the row
 * count at that moment, with no row validator and every row editable.
 */
package ppi;

class CHTabQuadro extends CHTabela
{ CFType[] row_vld;
	boolean[] row_editable;
	String[]  row_autocalc;
	void start_rows()
	{ int n=d.dados.size();
		row_vld=new CFType[n]; row_editable= new boolean[n]; row_autocalc=new String[n];
		for(int i=0;i<n;i++) { row_vld[i]=null; row_editable[i]=true; row_autocalc[i]=null; }
	}
  /**
   * Empty text is stored as is; rejected text keeps the old cell value, yet the data is still
   * marked dirty and on_update gets the raw text.
   */
  public void setValueAt( Object v, int i, int j )	
	{	String s=(String)v;
		j = cdx[j];
		CFType col_vld=d.cols[j].vld;
		boolean ok=true;
		if(s.length()==0) {
			d.dados.elementAt(i)[j]=s;
		}
		else if(row_vld[i]!=null) {
			ok = row_vld[i].setText(s);
			if(ok) d.dados.elementAt(i)[j]=row_vld[i].getString();
		}
		else if(col_vld!=null)
		{ ok=col_vld.setText(s);
			if(ok) d.dados.elementAt(i)[j]=col_vld.getString();
		}
		else
			d.dados.elementAt(i)[j]=s;
		CBData.setDirty();
		d.on_update(d.cols[j].col_tag,i,s);
	}
	
  /**
   * Row validators only format editable columns; any exception leaves the stored string.
   */
  public Object getValueAt( int i, int j ) { 
		j = cdx[j];
		CFType col_vld=d.cols[j].vld;
		String s=d.dados.elementAt(i)[j];
		try
		{ if(d.cols[j].editable && row_vld[i]!=null) { row_vld[i].setString(s); s=row_vld[i].getText(); } 
			else if(col_vld!=null)	{ col_vld.setString(s); s=col_vld.getText(); }
		}
		catch(Exception e) {}
		return s;
	}
  public boolean isCellEditable( int i, int j ) {
		j = cdx[j];
  	if(row_editable[i] && d.cols[j].editable) return true;
		return false;
	}
	public boolean isRowEditable(int i)
	{ return row_editable[i];
	}
	public boolean isColEditable(int j)
	{ j = cdx[j];
		return d.cols[j].editable;
	}
	public boolean valOnline( Object v,int i,int j)
	{	boolean ok=true;
		j = cdx[j];
		CFType vld=d.cols[j].vld;
		String s=(String)v;
		if(s.length()==0) return true;
		else if(row_vld[i]!=null)
			ok = row_vld[i].setText(s);
		else if(vld!=null)			
			ok = vld.setText(s);		
		else return true;
		return ok;
	}
}
