package ppi;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * One field of a record: v holds its stored value. The subclasses show v in their component and
 * take back what the user types (changed), telling the record through on_update.
 */
class CHCampo implements DocumentListener {
	String tag;
	String v = "";
	JComponent comp = null;		// componente onde o campo se mostra
	boolean updating = false;	// true enquanto o valor e mostrado por codigo

	CHCampo(String _tag) {
		tag = _tag;
	}

	void clear() {
		setStringValue("");
	}

	void setStringValue(String s) {
		v = (s == null) ? "" : s;
		updating = true;
		show();
		updating = false;
	}

	void setValue(double d) {
		setStringValue(Double.toString(_lib.round(d)));
	}

	boolean isEmpty() {
		return v.trim().length() == 0;
	}

	// validacao do que esta escrito no componente
	boolean vldOnline() {
		return true;
	}

	// desiste do texto recusado e volta a mostrar o valor guardado
	void cancel_editing() {
		setStringValue(v);
		CHCampo_InputVerifier.editing = null;
	}

	// le o valor do componente
	void extract() {
	}

	void show() {
	}

	void changed() {
	}

	public void insertUpdate(DocumentEvent e) { if (!updating) changed(); }
	public void removeUpdate(DocumentEvent e) { if (!updating) changed(); }
	public void changedUpdate(DocumentEvent e) { if (!updating) changed(); }
}
