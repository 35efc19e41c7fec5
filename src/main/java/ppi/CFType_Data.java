package ppi;

import java.text.SimpleDateFormat;

/**
 * A date, shown and stored as yyyy-mm-dd; setText refuses anything that is not a real date.
 */
class CFType_Data extends CFType {
	String v = "";

	boolean setText(String _t, boolean interact) {
		String t = _t.trim();
		if (!t.matches("\\d{4}-\\d{2}-\\d{2}")) return false;
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.setLenient(false);
		try {
			f.parse(t);
		} catch (Exception e) {
			return false;
		}
		v = t;
		return true;
	}

	boolean setString(String s) {
		v = s;
		return true;
	}

	String getText() { return v; }
	String getString() { return v; }

	boolean acceptKey(char c) {
		return Character.isDigit(c) || c == '-';
	}
}
