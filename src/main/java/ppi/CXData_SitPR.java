/*
 * Handler with two children, Sit-Proj and Entregues, under its xpath; xpath is set before their
 * paths are built from it.
 */
package ppi;

class CXData_SitPR extends CXDataDados {
	CXData_SitProj sit_proj;
	CXData_Entregues entregues;
	CXData_SitPR(String _path) {
    xpath = _path;

 		set_debug("CXDATA LOGIN");
		dhlist.add(sit_proj = new CXData_SitProj(xpath + "/Sit-Proj"));
		dhlist.add(entregues = new CXData_Entregues(xpath + "/Entregues"));
	}
}
