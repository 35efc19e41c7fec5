/*
 * Binds a record field to a multi-line text area, storing its text untrimmed and reporting each
 * edit to the record.
 */
package ppi;

import javax.swing.JTextArea;

class CHCampo_TextArea extends CHCampo {
	JTextArea j;
	CBRegisto reg;

	CHCampo_TextArea(String _tag, JTextArea _j, CBRegisto _reg) {
		super(_tag);
		j = _j;
		comp = j;
		reg = _reg;
		j.getDocument().addDocumentListener(this);
	}

	void show() {
		j.setText(v);
		j.setCaretPosition(0);
	}

	void extract() {
		v = j.getText();
	}

	void changed() {
		extract();
		CBData.setDirty();
		reg.on_update(tag);
	}
}
