/*
 * Table handler whose Reg rows fill a CBTabela_Projecoes at the given xpath.
 */
package ppi;

class CXData_Projecoes extends CXDataTabela {
	CXData_Projecoes(String _path) {
	  xpath = _path;
	  tabela = new CBTabela_Projecoes();

 		set_debug("PROJECOES");
	}
}
