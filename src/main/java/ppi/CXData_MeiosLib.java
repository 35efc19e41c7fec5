/*
 * Table handler whose Reg rows fill a CBTabela_MeiosLib at the given xpath.
 */
package ppi;

class CXData_MeiosLib extends CXDataTabela {
	CXData_MeiosLib(String _path) {
	  xpath = _path;
	  tabela = new CBTabela_MeiosLib();

 		set_debug("MEIOS_LIB");
	}
}
