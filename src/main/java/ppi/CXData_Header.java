/*
 * Header handler that stores each parsed value in dados by tag. Its XML output, however, is built
 * from PR and CTransporte values, not from what was parsed.
 */
package ppi;

class CXData_Header extends CXDataDados {
	CXData_Header(String _path) {
	  xpath = _path;

 		set_debug("HEADER");
	}

	/**
	 * Stores every value by tag, whatever the path, so a repeated tag keeps its last value.
	 */
	void xml_value(String tag, String v) {
		dados.put(tag, v);
	}

	String xml() {
		String s = "<Header>" + "\n";
		s = s + "<nproj>" + PR.get_nproj() + "</nproj>\n";
		s = s + "<nprn>" + PR.get_nprn() + "</nprn>\n";
		s = s + "<tipo>" + PR.get_tipo() + "</tipo>\n";
		s = s + "<vs>" + CTransporte.vs + "</vs>\n";
		s = s + "</Header>" + "\n";
		return s;
	}

}
