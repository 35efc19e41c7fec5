package ppi;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * An amount with two decimals: stored as "1234.5", shown as "1.234,50". setText takes either form
 * ("1.234,50", "1234,5", "1234.5"); negatives only where negativo is set.
 */
class CFType_Valor extends CFType {
	double v;
	boolean negativo = false;

	static DecimalFormat fmt = new DecimalFormat("#,##0.00", simbolos());

	static DecimalFormatSymbols simbolos() {
		DecimalFormatSymbols s = new DecimalFormatSymbols(Locale.ROOT);
		s.setGroupingSeparator('.');
		s.setDecimalSeparator(',');
		return s;
	}

	boolean setText(String _t, boolean interact) {
		String t = _t.trim().replace(" ", "");
		if (t.indexOf(',') >= 0 || t.matches("-?\\d{1,3}(\\.\\d{3})+"))
			t = t.replace(".", "").replace(',', '.');
		if (!t.matches(negativo ? "-?\\d+(\\.\\d*)?" : "\\d+(\\.\\d*)?")) return false;
		v = Double.parseDouble(t);
		return true;
	}

	// a stored value that is not a number throws NumberFormatException
	boolean setString(String s) {
		v = Double.parseDouble(s);
		return true;
	}

	String getText() { return fmt.format(v); }
	String getString() { return Double.toString(_lib.round(v)); }

	boolean acceptKey(char c) {
		return Character.isDigit(c) || c == ',' || c == '.' || (negativo && c == '-');
	}
}
