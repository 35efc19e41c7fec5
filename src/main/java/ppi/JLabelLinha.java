package ppi;

import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

// Linha separadora, desenhada pela borda de uma etiqueta com 1 pixel de altura
class JLabelLinha extends JLabel {
	private static final long serialVersionUID = 1L;

	JLabelLinha(Rectangle r) {
		setBounds(r);
		setBorder(BorderFactory.createLineBorder(ppiFrame.verde_claro));
	}
}
