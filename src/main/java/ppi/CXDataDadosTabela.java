/*
 * Collects repeated Reg elements as a list of tag-to-value maps, one map per Reg begin that no
 * child handler claims. xml returns an empty string, so this data never appears in the parent's
 * output.
 */
package ppi;

import java.util.HashMap;
import java.util.Vector;

class CXDataDadosTabela extends CXData {
	Vector     dados = new Vector();
	/**
	 * Index of the current row; it starts at -1, so length() is 0 and xml_value has no map until
	 * the first Reg begin.
	 */
	int        idx = -1;

	public XMLDataHandler1 xmlBegin(String path) {
    XMLDataHandler1 d = super.xmlBegin(path);
    if (d != this)
      return d;
		if (path.endsWith("/Reg")) {
		  idx ++;
			HashMap h = new HashMap();
			dados.addElement(h);
	 	}
		return this;
	}

	public XMLDataHandler1 xmlValue(String path, String tag, String v) {
		if (path.equals(xpath + "/Reg")) {
		  xml_value(tag, v);
		  return this;
		}
    return super.xmlValue(path, tag, v);
	}
	
	void xml_value(String tag, String v) {
		HashMap h = (HashMap)dados.get(idx);
		h.put(tag,v);
	}
	String get_value(int idx, Object tag) {
		HashMap h = (HashMap)dados.get(idx);
		return h.get(tag).toString();
	}
	int length() {
	 	return idx+1;
	}
	String xml() {
		return "";
	}
}
