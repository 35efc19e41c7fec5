/*
 * Listener that forwards each action event to Dialog_Print's cmdMarcar_actionPerformed, passing
 * the event on unchanged.
 */
package ppi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialog_Print_cmdMarcar_actionAdapter implements ActionListener
{
  Dialog_Print adaptee;
  Dialog_Print_cmdMarcar_actionAdapter(Dialog_Print adaptee) {
	this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
	adaptee.cmdMarcar_actionPerformed(e);
  }
}
