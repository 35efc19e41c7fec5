/*
 * Its xml() reads prn_c and prn_sit from the global FPR.pr.dpr.sgo.dados, not from this instance,
 * and needs both keys to be present.
 */
package ppi;

class CXData_SGO extends CXDataDados {
	CXData_SGO(String _path) {
	  xpath = _path;

 		set_debug("SGO");
	}

	String xml() {
		String s = "<SGO>" + "\n";
		s = s + "<prn_c>" + FPR.pr.dpr.sgo.dados.get("prn_c").toString() + "</prn_c>\n";
		s = s + "<prn_sit>" + FPR.pr.dpr.sgo.dados.get("prn_sit").toString() + "</prn_sit>\n";
		s = s + "</SGO>" + "\n";
		return s;
	}

}
