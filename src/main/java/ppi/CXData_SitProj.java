/*
 * Single-record handler at the given xpath, filling a CBRegisto_Benef.
 */
package ppi;

class CXData_SitProj extends CXDataRegisto {
	CXData_SitProj(String _path) {
    xpath = _path;
    registo = new CBRegisto_Benef();

 		set_debug("CXDATA LOGIN-BENEF");
	}
}
