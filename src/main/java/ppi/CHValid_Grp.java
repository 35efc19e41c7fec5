package ppi;

import java.util.Vector;

/**
 * Validation messages under a title: a page's group (titled with its caption) holds the groups of
 * its records and tables (owner), which hold the messages.
 */
class CHValid_Grp {
	String title;
	Object owner = null;	// CBRegisto ou CBTabela validado
	Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
	Vector<CHValid_Grp> grps = new Vector<CHValid_Grp>();

	CHValid_Grp(String caption) {
		title = caption;
	}

	CHValid_Grp(Object _owner, String _title) {
		owner = _owner;
		title = _title;
	}

	void add_msg(CHValid_Msg m) {
		msgs.add(m);
	}

	void add_grp(CHValid_Grp g) {
		grps.add(g);
	}

	int n_msgs() {
		int n = msgs.size();
		for (int i = 0; i < grps.size(); i++)
			n += grps.get(i).n_msgs();
		return n;
	}

	public String toString() {
		return title;
	}
}
