/*
 * Table cell renderer that centres cell content horizontally; everything else is default
 * behaviour.
 */
package ppi;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class DefaultTableCellRenderer_CENTER extends DefaultTableCellRenderer {
	DefaultTableCellRenderer_CENTER() {
		setHorizontalAlignment( SwingConstants.CENTER );
	}
}
