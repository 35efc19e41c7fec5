/*
 * Section-title label: placed at the given bounds, in the bold font and medium green.
 */
package ppi;

import java.awt.Rectangle;

import javax.swing.JLabel;

// Titulo de uma seccao de pagina
class JLabel_Titulo extends JLabel {
	private static final long serialVersionUID = 1L;

	JLabel_Titulo(String text, Rectangle r) {
		super(text);
		setBounds(r);
		setFont(ppiFrame.letra_bold);
		setForeground(ppiFrame.verde_medio);
	}
}
