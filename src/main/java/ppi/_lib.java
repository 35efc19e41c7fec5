package ppi;

// Funcoes de apoio
class _lib {

	// "" ou texto invalido valem 0
	static int to_int(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return (int) to_double(s);
		}
	}

	static double to_double(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	// arredondamento a 2 casas decimais
	static double round(double d) {
		return Math.round(d * 100) / 100.0;
	}

	// titulo de uma pagina para cabecalhos: a legenda sem marcacao HTML, numa so linha
	static String get_titulo(String caption) {
		if (caption == null) return "";
		return caption.replaceAll("<br>", " ").replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
	}
}
