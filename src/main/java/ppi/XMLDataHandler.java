package ppi;

// Padrao dos dados (registos e tabelas) que se lêem e escrevem em XML
abstract class XMLDataHandler {

	public void xmlBegin(String path) {
	}

	public void xmlEnd(String path) {
	}

	public abstract void xmlValue(String path, String tag, String v);

	public abstract String xmlPrint();

	// texto seguro dentro de um elemento XML
	static String xmlText(String v) {
		if (v == null) return "";
		return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
