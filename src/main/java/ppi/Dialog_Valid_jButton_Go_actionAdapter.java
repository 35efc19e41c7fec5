/*
 * Listener that forwards each action event to Dialog_Valid's jButton_Go_actionPerformed, passing
 * the event on unchanged.
 */
package ppi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialog_Valid_jButton_Go_actionAdapter implements ActionListener
{
  Dialog_Valid adaptee;
  Dialog_Valid_jButton_Go_actionAdapter(Dialog_Valid adaptee) {
	this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
	adaptee.jButton_Go_actionPerformed(e);
  }
}
