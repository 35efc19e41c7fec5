/*
 * Holds shared validator instances, including a signed integer type that stores its value in
 * canonical form.
 */
package ppi;

// Tipos partilhados pelos campos e tabelas
class CFLib {
	static final CFType VLD_INT = new CFType_Inteiro();
	static final CFType VLD_VALOR = new CFType_Valor();
	static final CFType VLD_VALOR_S0 = new CFType_ValorS0();

	// numero inteiro, com sinal
	static class CFType_Inteiro extends CFType {
		String v = "";

		boolean setText(String _t, boolean interact) {
			String t = _t.trim();
			// At most nine digits, so parseInt cannot overflow int.
			if (!t.matches("-?\\d{1,9}")) return false;
			// Reparsing normalises the text, e.g. "-007" becomes "-7".
			v = Integer.toString(Integer.parseInt(t));
			return true;
		}

		boolean setString(String s) {
			v = Integer.toString(Integer.parseInt(s.trim()));
			return true;
		}

		String getText() { return v; }
		String getString() { return v; }

		boolean acceptKey(char c) {
			return Character.isDigit(c) || c == '-';
		}
	}
}
