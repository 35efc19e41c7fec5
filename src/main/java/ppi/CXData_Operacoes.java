/*
 * Row-list handler that collects the Reg rows found under the given xpath.
 */
package ppi;

class CXData_Operacoes extends CXDataDadosTabela {
	CXData_Operacoes(String _path) {
    xpath = _path;

 		set_debug("CXDATA LOGIN-OPERACOES");
	}
}
