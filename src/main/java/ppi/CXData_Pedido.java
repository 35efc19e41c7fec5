/*
 * Single-record handler at the given xpath, filling a CBRegisto_Pedido.
 */
package ppi;

class CXData_Pedido extends CXDataRegisto {
	CXData_Pedido(String _path) {
	  xpath = _path;
	  registo = new CBRegisto_Pedido();

 		set_debug("PEDIDO");
	}
}
