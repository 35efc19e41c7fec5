/*
 * Text-field cell editor that starts on a single click, selects the current text, and declines to
 * commit a value the table model's online check rejects.
 */
package ppi;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

//Editor estandard para a modificacao em celulas de Tabela
class StdCellEditor extends DefaultCellEditor {

	CHTabela handler;
	int eRow,eCol;
	
	StdCellEditor(JTextField jc) {
		super(jc);
		setClickCountToStart(1);
	}
	
	/**
	 * Commits through the base editor without running valOnline.
	 */
	void force_stopCellEditing() {
		super.stopCellEditing();
	}
	
	public boolean stopCellEditing() {
		// validacao online
		if(handler!=null) {
			// eRow and eCol were recorded by the last getTableCellEditorComponent call; returning
			// false keeps the editor open on the rejected value.
			boolean ok = handler.valOnline(getCellEditorValue(),eRow,eCol); // this is done for every cell type
			if(!ok) return false;
		}
		return super.stopCellEditing();
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
	        int row, int column) {
		    // The table's model must be a CHTabela, or this cast throws.
		    handler = (CHTabela)table.getModel();
		    eRow = row;
		    eCol = column;
		    Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		    if (c instanceof JTextComponent) {
		        ((JTextComponent)c).selectAll();
		    }
		    return c;
		}
}
