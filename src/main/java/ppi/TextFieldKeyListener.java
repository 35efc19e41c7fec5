/*
 * Blocks typed characters that the field's validator refuses, consuming them before they reach the
 * field.
 */
package ppi;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

// KEY Listener para uso nos campos de texto
class TextFieldKeyListener extends KeyAdapter {
	
	JTextField j;
	
	TextFieldKeyListener(JTextField _j) {
		j = _j;
	}
	
	public void keyTyped(KeyEvent e) {
		// The field must carry a CHCampo_Text with a non-null vld under the "handler" client
		// property, or this throws.
		CHCampo_Text h = (CHCampo_Text)j.getClientProperty("handler");
		CFType vld = h.vld;
		
		char c = e.getKeyChar();
		if(c==KeyEvent.VK_BACK_SPACE) return;
		if(c==KeyEvent.VK_DELETE) return;
		if(!vld.acceptKey(c)) e.consume();
	}
}
