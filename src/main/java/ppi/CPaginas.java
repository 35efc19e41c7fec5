/*
 * Keeps pages in registration order as three parallel lists (tag, caption, page) whose indexes
 * must stay aligned, so add and delete change all three together. Lookups by tag use the first
 * match.
 */
package ppi;

import java.util.Vector;

import javax.swing.JInternalFrame;

// Registo das paginas do programa: etiqueta (tag), legenda (caption) e pagina, pela ordem de registo
class CPaginas {
	Vector<String> tags = new Vector<String>();
	Vector<String> captions = new Vector<String>();
	Vector<JInternalFrame> paginas = new Vector<JInternalFrame>();

	void add(String tag, String caption, JInternalFrame p) {
		tags.add(tag);
		captions.add(caption);
		paginas.add(p);
	}

	int size() {
		return paginas.size();
	}

	JInternalFrame getPage(int i) {
		// Out-of-range indexes, including -1 from an unknown tag, give null.
		return (i >= 0 && i < size()) ? paginas.get(i) : null;
	}

	JInternalFrame getPage(String tag) {
		return getPage(tags.indexOf(tag));
	}

	String getCaption(int i) {
		return (i >= 0 && i < size()) ? captions.get(i) : null;
	}

	String getCaption(String tag) {
		return getCaption(tags.indexOf(tag));
	}

	String getTag(int i) {
		return (i >= 0 && i < size()) ? tags.get(i) : null;
	}

	void delete(String tag) {
		int i = tags.indexOf(tag);
		// Unknown tags are ignored.
		if (i < 0) return;
		tags.remove(i);
		captions.remove(i);
		paginas.remove(i);
	}
}
