/*
 * Opens a non-modal help dialog over the main frame showing an HTML resource, with a close button
 * that disposes it.
 */
package ppi;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// Janela com uma pagina HTML dos recursos do programa
class CMsgInfo extends JDialog {
	private static final long serialVersionUID = 1L;

	JButton jButton1 = new JButton("Fechar");

	CMsgInfo(String resource, int w, int h) {
		super(ppiApp.frame, "Ajuda", false);
		JEditorPane html = new JEditorPane();
		html.setEditable(false);
		try {
			// The path resolves against ppiFrame's classpath location; a missing resource makes
			// setPage throw, so the message replaces the page.
			html.setPage(ppiFrame.class.getResource(resource));
		} catch (Exception e) {
			html.setText("Não foi possível abrir " + resource);
		}
		jButton1.addActionListener(new CMsgInfo_jButton1_actionAdapter(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(jButton1);
		getContentPane().add(new JScrollPane(html), BorderLayout.CENTER);
		getContentPane().add(botoes, BorderLayout.SOUTH);
		setSize(w, h);
		setLocationRelativeTo(ppiApp.frame);
		// Constructing the dialog already shows it, so callers need no further call.
		setVisible(true);
	}

	void jButton1_actionPerformed(ActionEvent e) {
		dispose();
	}
}
