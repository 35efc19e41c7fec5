package ppi;

import java.util.Vector;

/**
 * A record: its fields (Campos), found by tag, read from and written to XML as one element per
 * field.
 */
class CBRegisto extends XMLDataHandler {
	Vector<CHCampo> Campos = new Vector<CHCampo>();

	CHCampo getByName(String tag) {
		for (int i = 0; i < Campos.size(); i++)
			if (Campos.get(i).tag.equals(tag)) return Campos.get(i);
		return null;
	}

	void Clear() {
		for (int i = 0; i < Campos.size(); i++)
			Campos.get(i).clear();
	}

	// Extrair os valores dos formularios
	void extract() {
		for (int i = 0; i < Campos.size(); i++)
			Campos.get(i).extract();
	}

	// chamado quando o utilizador altera um campo
	void on_update(String tag) {
	}

	public void xmlValue(String path, String tag, String v) {
		CHCampo c = getByName(tag);
		if (c != null) c.setStringValue(v);
	}

	public String xmlPrint() {
		String s = "";
		for (int i = 0; i < Campos.size(); i++) {
			CHCampo c = Campos.get(i);
			s += "<" + c.tag + ">" + xmlText(c.v) + "</" + c.tag + ">\n";
		}
		return s;
	}
}
