package ppi;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Swaps the button border on hover: tf_border_2 while the pointer is over it, tf_border after.
 */
class MouseButton extends MouseAdapter {
	JButton bt;
    public MouseButton(JButton bt) {
        this.bt = bt;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Adicionar borda quando o mouse entra
        bt.setBorder(ppiFrame.tf_border_2);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Restaurar borda padrão quando o mouse sai
        bt.setBorder(ppiFrame.tf_border);
    }
}
