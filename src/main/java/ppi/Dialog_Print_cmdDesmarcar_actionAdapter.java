/*
 * Listener that forwards each action event to Dialog_Print's cmdDesmarcar_actionPerformed, passing
 * the event on unchanged.
 */
package ppi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialog_Print_cmdDesmarcar_actionAdapter implements ActionListener
{
  Dialog_Print adaptee;
  Dialog_Print_cmdDesmarcar_actionAdapter(Dialog_Print adaptee) {
	this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
	adaptee.cmdDesmarcar_actionPerformed(e);
  }
}
