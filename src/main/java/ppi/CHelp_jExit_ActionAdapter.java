/*
 * Forwards the close button's action event to the owning CHelp's jExit_actionPerformed, which
 * hides the help window.
 */
package ppi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CHelp_jExit_ActionAdapter implements ActionListener {
	CHelp adaptee;

	CHelp_jExit_ActionAdapter(CHelp adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jExit_actionPerformed(e);
	}
}
