/*
 * Feeds each Reg row under xpath into tabela with the same begin, value and end calls used for
 * parsing. When tabela.in_vld is false, rows go straight into the table. When it is true, the
 * row's values are buffered in tabela_aux and replayed into the table at Reg end only if
 * xml_local_vld accepts them, which here it always does. Child handlers still get first pick of
 * every event through the superclass.
 */
package ppi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class CXDataTabela extends CXData {
	CBTabela tabela;
	
	HashMap tabela_aux;
	
	boolean b = false;

	public XMLDataHandler1 xmlBegin(String path) {
    XMLDataHandler1 d = super.xmlBegin(path);
    if (d != this)
      return d;

		if (path.endsWith("/Reg")) {
			if (! tabela.in_vld)
				tabela.xmlBegin(path);
			else  {
				tabela_aux = new HashMap();
			}
		}
		return this;
	}

	public XMLDataHandler1 xmlValue(String path, String tag, String v) {
    XMLDataHandler1 d = super.xmlValue(path, tag, v);
    if (d != this)
      return d;

		if (path.equals(xpath + "/Reg")) {
			if (! tabela.in_vld)
				tabela.xmlValue("",tag, v);
			else
				tabela_aux.put(tag, v);
		}
		return this;
	}

	public XMLDataHandler1 xmlEnd(String path) {
    XMLDataHandler1 d = super.xmlEnd(path);
    if (d != this)
      return d;

		if (path.endsWith("/Reg")) {
			if (! tabela.in_vld)
				tabela.xmlEnd(path);
			else {
				boolean b = xml_local_vld();
				if (b) {
					tabela.xmlBegin(path);
					// Replayed values arrive in HashMap iteration order, not the order the tags
					// were read.
					Iterator hi = tabela_aux.entrySet().iterator();
					while (hi.hasNext()) {
						Map.Entry me = (Map.Entry) hi.next();
						String key = me.getKey().toString();
						String value = me.getValue().toString();
						tabela.xmlValue("", key, value);
					}
					tabela.xmlEnd(path);
				}
			}
		}
		return this;
	}

	String xml() {
		// leitura do nome do elemento xml
		// a partir do xpath
		int n = xpath.lastIndexOf("/");
		String tag = xpath.substring(n + 1);

		String s = "";
		s = s + "<" + tag + ">" + "\n";
		// Output comes from the table itself, not from dhlist children.
		s = s + tabela.xmlPrint();
		s = s + "</" + tag + ">" + "\n";
		return s;
	}
	
	boolean xml_local_vld() {
		return true;
	}
}
