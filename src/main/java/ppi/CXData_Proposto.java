/*
 * Table handler whose Reg rows fill a CBTabela_Proposto at the given xpath.
 */
package ppi;

class CXData_Proposto extends CXDataTabela {
	CXData_Proposto(String _path) {
	  xpath = _path;
	  tabela = new CBTabela_Proposto();

 		set_debug("PROPOSTO");
	}
}
