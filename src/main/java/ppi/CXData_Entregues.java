package ppi;

class CXData_Entregues extends CXDataDadosTabela {
	/**
	 * Each "/Reg" element under _path is one delivered request in the inherited dados list.
	 */
	CXData_Entregues(String _path) {
		xpath = _path;

		set_debug("CXDATA LOGIN-ENTREGUES");
	}
}
