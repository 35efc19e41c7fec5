package ppi;

/**
 * A typed value: setText takes what the user typed or sees (false when the type refuses it),
 * setString the stored form; getText gives the shown form and getString the stored one.
 */
abstract class CFType {
	abstract boolean setText(String _t, boolean interact);
	abstract boolean setString(String s);
	abstract String getText();
	abstract String getString();

	boolean setText(String _t) {
		return setText(_t, false);
	}

	// forma mostrada de um valor guardado; o proprio valor quando vazio ou quando o tipo nao o le
	String mostrar(String s) {
		if (s.length() == 0) return s;
		try {
			setString(s);
			return getText();
		} catch (Exception e) {
			return s;
		}
	}

	// teclas aceites durante a edicao
	boolean acceptKey(char c) {
		return true;
	}
}
