/*
 * Single-record handler at the given xpath, filling a CBRegisto_Resumo.
 */
package ppi;

class CXData_Resumo extends CXDataRegisto {
	CXData_Resumo(String _path) {
	  xpath = _path;
	  registo = new CBRegisto_Resumo();

 		set_debug("RESUMO");
	}
}
