/*
 * Filters keys typed into a table cell that is being edited, using the column's validator, or a
 * row validator when the handler is a CHTabQuadro that defines one for that row.
 */
package ppi;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

// KEY Listener para uso nas celulas de tabela editaveis
class TableKeyListener extends KeyAdapter {
	
	CBTabela t;
	
	TableKeyListener(CBTabela _t) {
		t = _t;
	}
	
	public void keyTyped(KeyEvent e) {
		JTable j = t.handler.j;
		if(!j.isEditing()) return;
		
		int col = j.getEditingColumn();
		// cdx maps the editing column to the index used in t.cols.
		col = t.handler.cdx[col]; // descodificar
		
		CFType vld = t.cols[col].vld;
		
		if(t.handler instanceof CHTabQuadro) {
			int row = j.getEditingRow();
			if(((CHTabQuadro)t.handler).row_vld[row]!=null) vld = ((CHTabQuadro)t.handler).row_vld[row];
		}
		if(vld==null) return;
		
		char c = e.getKeyChar();
		// Backspace and Delete always pass; any other character the validator refuses is consumed,
		// so it never reaches the cell.
		if(c==KeyEvent.VK_BACK_SPACE) return;
		if(c==KeyEvent.VK_DELETE) return;
		if(!vld.acceptKey(c)) e.consume();
	}
}
