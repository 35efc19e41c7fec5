/*
 * Row-list handler that collects the Reg rows found under the given xpath.
 */
package ppi;

class CXData_Tramites extends  CXDataDadosTabela {
	CXData_Tramites(String _path) {
    xpath = _path;

 		set_debug("CXDATA LOGIN-TRAMITES");
	}
}
