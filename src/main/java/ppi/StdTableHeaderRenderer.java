/*
 * Header renderer that gives every column title a raised grey bevel, centred 10-pt Lucida Sans
 * text and a 22-px preferred height.
 */
package ppi;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

//Header Estandard para tabelas
class StdTableHeaderRenderer extends DefaultTableCellRenderer  {
	
	Color cinza = new Color(212, 208, 200);
	/**
	 * One bevel border, built from fixed highlight and shadow colours, is shared by every header
	 * cell this renderer paints.
	 */
	Border border = BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color(237, 236, 233),new Color(212, 208, 200),new Color(103, 101, 98),new Color(212, 208, 200));
  
	public Component getTableCellRendererComponent(
	                        JTable table, Object value, boolean isSelected,
	                        boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
	  	// DefaultTableCellRenderer returns itself, a JLabel, so this restyling applies to each
	  	// cell; the preferred width keeps the label's current width and only the height is set to
	  	// 22.
	  	if(c instanceof JLabel) {
		    ((JLabel)c).setBorder(border);
		    ((JLabel)c).setFont(new Font("Lucida Sans", Font.PLAIN, 10));
		    ((JLabel)c).setBackground(cinza);
		    ((JLabel)c).setHorizontalAlignment(SwingConstants.CENTER);
		    ((JLabel)c).setPreferredSize(new Dimension(((JLabel)c).getWidth(),22));
	  	}
	  	return c;
	}
	
}
