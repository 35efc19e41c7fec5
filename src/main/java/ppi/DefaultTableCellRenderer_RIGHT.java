/*
 * Table cell renderer that right-aligns cell content horizontally; everything else is default
 * behaviour.
 */
package ppi;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class DefaultTableCellRenderer_RIGHT extends DefaultTableCellRenderer {
	DefaultTableCellRenderer_RIGHT() {
		setHorizontalAlignment( SwingConstants.RIGHT);
	}
}
