/*
 * Table handler whose Reg rows fill a CBTabela_Demonstra at the given xpath.
 */
package ppi;

class CXData_Demonstra extends CXDataTabela {
	CXData_Demonstra(String _path) {
	  xpath = _path;
	  tabela = new CBTabela_Demonstra();

 		set_debug("DEMONSTRA");
	}
}
