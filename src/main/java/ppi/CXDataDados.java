package ppi;

import java.util.HashMap;

/**
 * Keeps the values found at its own xpath in dados; every other event goes to its children.
 */
class CXDataDados extends CXData {
	HashMap dados = new HashMap();

	public XMLDataHandler1 xmlValue(String path, String tag, String v) {
		if (path.equals(xpath)) {
			xml_value(tag, v);
			return this;
		}
		return super.xmlValue(path, tag, v);
	}

	void xml_value(String tag, String v) {
		dados.put(tag, v);
	}
}
