/*
 * Routes XML parse events down a tree of handlers by path and rebuilds XML from that tree.
 * xmlBegin, xmlEnd and xmlValue each pass the event to the first child in dhlist whose xpath is a
 * prefix of the path, and return that child. If no child matches, CXData does nothing and returns
 * this, and subclasses check for that return to handle the event themselves.
 */
package ppi;

import java.util.Vector;

class CXData implements XMLDataHandler1 {
	boolean  debug = false;
	String   debug_tag = ":";
	String   xpath = "?";
	Vector  dhlist = new Vector();

	public CXData() {
	}

	public XMLDataHandler1 xmlBegin(String path) {
		for (int i = 0; i < dhlist.size(); i++) {
			XMLDataHandler1 dh = (XMLDataHandler1) (dhlist.elementAt(i));
			// This is a plain prefix test, so a child at /a/Dados also matches /a/DadosX; children
			// are tried in the order they were added.
			if (path.startsWith(dh.xpath())) {
				dh.xmlBegin(path);
				return dh;
			}
		}
		return this;
	}

	public XMLDataHandler1 xmlEnd(String path) {
		for (int i = 0; i < dhlist.size(); i++) {
			XMLDataHandler1 dh = (XMLDataHandler1) (dhlist.elementAt(i));
			if (path.startsWith(dh.xpath())) {
				dh.xmlEnd(path);
				return dh;
			}
		}
		return this;
	}

	public XMLDataHandler1 xmlValue(String path, String tag, String v) {
		for (int i = 0; i < dhlist.size(); i++) {
			XMLDataHandler1 dh = (XMLDataHandler1) (dhlist.elementAt(i));
			if (path.startsWith(dh.xpath())) {
				dh.xmlValue(path, tag, v);
				return dh;
			}
		}
		return this;
	}

	public String xpath() { return xpath;	}

	void set_debug(String s) {
		debug_tag = s;
	}

	String xml() {
		// leitura do nome do elemento xml
		// a partir do xpath
		int n = xpath.lastIndexOf("/");
		// For xpath "/FPR/Resumo", n is 4 and tag is "Resumo"; with no slash, n is -1 and the
		// whole xpath is used.
		String tag = xpath.substring(n + 1);

		String s = "";
		s = s + "<" + tag + ">" + "\n";
		for (int i = 0; i < dhlist.size(); i++) {
			// Every entry in dhlist must be a CXData here, or the cast fails.
			CXData dh = (CXData)dhlist.elementAt(i);
			s = s + dh.xml();
		}
		s = s + "</" + tag + ">" + "\n";
		return s;
	}
}
