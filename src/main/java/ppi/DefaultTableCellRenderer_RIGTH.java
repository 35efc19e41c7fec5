package ppi;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class DefaultTableCellRenderer_RIGTH extends DefaultTableCellRenderer {
	/**
	 * The only change from the default renderer is right-aligned cell text.
	 */
	DefaultTableCellRenderer_RIGTH() {
		setHorizontalAlignment( SwingConstants.RIGHT);
	}
}
