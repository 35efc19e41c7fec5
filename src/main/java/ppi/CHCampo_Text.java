package ppi;

import javax.swing.JTextField;

/**
 * Text field with an optional type: the field shows vld's text, v keeps vld's stored form, and
 * text that the type refuses leaves v as it was (the input verifier keeps the focus there).
 */
class CHCampo_Text extends CHCampo {
	JTextField j;
	CFType vld;
	CBRegisto reg;

	CHCampo_Text(String _tag, JTextField _j, CFType _vld, CBRegisto _reg) {
		super(_tag);
		j = _j;
		comp = j;
		vld = _vld;
		reg = _reg;
		j.putClientProperty("handler", this);
		if (vld != null) {
			j.setInputVerifier(new CHCampo_InputVerifier());
			j.addKeyListener(new TextFieldKeyListener(j));
		}
		j.getDocument().addDocumentListener(this);
	}

	void show() {
		j.setText(vld == null ? v : vld.mostrar(v));
		j.setCaretPosition(0);
	}

	// le o texto escrito; false quando o tipo o recusa
	boolean ler(boolean interact) {
		String t = j.getText();
		if (t.trim().length() == 0 || vld == null) {
			v = t.trim().length() == 0 ? "" : t;
			return true;
		}
		if (!vld.setText(t, interact)) return false;
		v = vld.getString();
		return true;
	}

	boolean vldOnline() {
		boolean ok = ler(true);
		if (ok) setStringValue(v);
		return ok;
	}

	void extract() {
		ler(false);
	}

	void changed() {
		if (!ler(false)) return;
		CBData.setDirty();
		reg.on_update(tag);
	}
}
