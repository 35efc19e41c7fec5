/*
 * Modal dialog that shows validation messages as a tree and can take the user to the page and
 * field of a chosen message. The constructor hangs one branch under a hidden root for each group
 * with messages, using the recursive no, and then expands every row. Go acts only on a message
 * leaf. It sets go, closes the dialog, selects the page whose caption equals the title of the
 * first-level group, and focuses the field named by the message tag when the owner of the
 * message's group is a CBRegisto.
 */
package ppi;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Lists the validation messages by page and group; Go shows the page (and the field) of the chosen
 * message, Close closes.
 */
class Dialog_Valid extends JDialog {
	private static final long serialVersionUID = 1L;

	JTree jTree_Msgs;
	JButton jButton_Go = new JButton("Ir para");
	JButton jButton_Close = new JButton("Fechar");
	/**
	 * Set to true only when Go acts on a message. It stays false when the dialog is closed by
	 * Close or by a Go click with no message selected.
	 */
	boolean go = false;

	Dialog_Valid(Frame owner, Vector<CHValid_Grp> paginas) {
		super(owner, "Validações Globais", true);
		DefaultMutableTreeNode raiz = new DefaultMutableTreeNode();
		for (int i = 0; i < paginas.size(); i++)
			if (paginas.get(i).n_msgs() > 0) raiz.add(no(paginas.get(i)));
		jTree_Msgs = new JTree(raiz);
		jTree_Msgs.setRootVisible(false);
		jTree_Msgs.setFont(ppiFrame.letra);
		// getRowCount grows as rows expand, so the loop also reaches the rows that earlier
		// expansions revealed, and every branch ends up open.
		for (int i = 0; i < jTree_Msgs.getRowCount(); i++)
			jTree_Msgs.expandRow(i);
		jButton_Go.addActionListener(new Dialog_Valid_jButton_Go_actionAdapter(this));
		jButton_Close.addActionListener(new Dialog_Valid_jButton_Close_actionAdapter(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(jButton_Go);
		botoes.add(jButton_Close);
		getContentPane().add(new JScrollPane(jTree_Msgs), BorderLayout.CENTER);
		getContentPane().add(botoes, BorderLayout.SOUTH);
		setSize(600, 400);
		setLocationRelativeTo(owner);
	}

	/**
	 * Builds the node for g. Its sub-groups come first, built recursively, and any sub-group whose
	 * n_msgs is zero is left out. Then g's own messages are added as leaves, in the order of
	 * g.msgs.
	 */
	static DefaultMutableTreeNode no(CHValid_Grp g) {
		DefaultMutableTreeNode n = new DefaultMutableTreeNode(g);
		for (int i = 0; i < g.grps.size(); i++)
			if (g.grps.get(i).n_msgs() > 0) n.add(no(g.grps.get(i)));
		for (int i = 0; i < g.msgs.size(); i++)
			n.add(new DefaultMutableTreeNode(g.msgs.get(i)));
		return n;
	}

	void jButton_Go_actionPerformed(ActionEvent e) {
		TreePath p = jTree_Msgs.getSelectionPath();
		// Only a message leaf is accepted. With nothing selected, or with a group node selected,
		// the dialog stays open and nothing changes.
		if (p == null || !(((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject() instanceof CHValid_Msg))
			return;
		go = true;
		dispose();
		CHValid_Msg m = (CHValid_Msg) ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
		// a pagina e o grupo do primeiro nivel; o campo pertence ao dono do grupo da mensagem
		String caption = ((CHValid_Grp) ((DefaultMutableTreeNode) p.getPathComponent(1)).getUserObject()).title;
		// Every page whose caption equals the group title is selected. If no caption matches, the
		// current page stays as it is.
		for (int i = 0; i < ppiApp.Paginas.size(); i++)
			if (ppiApp.Paginas.getCaption(i).equals(caption)) ppiApp.apw.select_page(ppiApp.Paginas.getTag(i));
		// The leaf's parent is the group that no added the message under. That group's owner
		// decides which record the field is looked up in.
		TreeNode grupo = ((DefaultMutableTreeNode) p.getLastPathComponent()).getParent();
		Object owner = ((CHValid_Grp) ((DefaultMutableTreeNode) grupo).getUserObject()).owner;
		// Focus is requested only when all of these hold: the message has a tag, the owner is a
		// CBRegisto, and that record has a field of that name with a component.
		if (m.tag != null && owner instanceof CBRegisto) {
			CHCampo c = ((CBRegisto) owner).getByName(m.tag);
			JComponent comp = (c == null) ? null : c.comp;
			if (comp != null) comp.requestFocusInWindow();
		}
	}

	void jButton_Close_actionPerformed(ActionEvent e) {
		dispose();
	}
}
