package ppi;

/**
 * Section bound to one record: the values at its xpath go to registo, and xml() writes the record's
 * fields inside the section's tag.
 */
class CXDataRegisto extends CXData {
	CBRegisto registo;

	public XMLDataHandler1 xmlValue(String path, String tag, String v) {
		if (path.equals(xpath)) {
			registo.xmlValue(path, tag, v);
			return this;
		}
		return super.xmlValue(path, tag, v);
	}

	String xml() {
		String tag = xpath.substring(xpath.lastIndexOf("/") + 1);
		return "<" + tag + ">\n" + registo.xmlPrint() + "</" + tag + ">\n";
	}
}
