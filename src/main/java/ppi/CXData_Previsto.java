/*
 * Table handler whose Reg rows fill a CBTabela_Previsto at the given xpath.
 */
package ppi;

class CXData_Previsto extends CXDataTabela {
	CXData_Previsto(String _path) {
	  xpath = _path;
	  tabela = new CBTabela_Previsto();

 		set_debug("PREVISTO");
	}
}
