/*
 * Single-record handler at the given xpath, filling a CBRegisto_Dados.
 */
package ppi;

class CXData_Dados extends CXDataRegisto {
	CXData_Dados(String _path) {
	  xpath = _path;
	  registo = new CBRegisto_Dados();

 		set_debug("DADOS");
	}
}
