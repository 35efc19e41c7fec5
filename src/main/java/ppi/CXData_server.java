/*
 * Top-level handler for a server reply rooted at /pr-server. Status and version values go into
 * static fields, so the last reply read overwrites them for every instance. Events under
 * /pr-server/xml-data have that prefix removed and are passed to the handlers added through
 * set_xml_data_handler, matched by prefix as in CXData. Events on any other path are ignored.
 */
package ppi;

import javax.swing.JOptionPane;

class CXData_server extends CXData {
	static      String status="", msg="";
	static      String vs_status="", vs_msg="", vs_min="", vs_last="";

	static      String xml_data_path = "/pr-server/xml-data/";

	CXData_server() {
	  xpath = "/pr-server";
	}

	void set_xml_data_handler(CXData dh) {
	  if (dh == null)
	    JOptionPane.showMessageDialog(null,"NULO");
		dhlist.add(dh);
	}

	public XMLDataHandler1 xmlBegin(String path) {
		if (path.startsWith("/pr-server/xml-data")) {
		  // For example, "/pr-server/xml-data/FPR/Resumo" becomes "/FPR/Resumo", which matches a
		  // CXData_PR rooted at /FPR.
		  path = path.substring("/pr-server/xml-data".length(), path.length());
		  return super.xmlBegin(path);
		}
		return this;
	}

	public XMLDataHandler1 xmlEnd(String path) {
		if (path.startsWith("/pr-server/xml-data")) {
		  path = path.substring("/pr-server/xml-data".length(), path.length());
		  return super.xmlEnd(path);
		}
		return this;
	}

	public XMLDataHandler1 xmlValue(String path, String tag, String v) {
		if (path.equals("/pr-server")) {
	    if (tag.equals("status")) status = v;
	    if (tag.equals("msg")) msg = v;
	    // A root-level status is copied into vs_status as well as status.
	    if (tag.equals("status")) vs_status = v;
		  return this;
		}
		else
		if (path.equals("/pr-server/versao")) {
		  if (tag.equals("status")) vs_status = v;
		  if (tag.equals("msg")) vs_msg = v;
		  if (tag.equals("min")) vs_min = v;
		  if (tag.equals("last")) vs_last = v;
		  return this;
		}
		else
		if (path.startsWith("/pr-server/xml-data")) {
		  path = path.substring("/pr-server/xml-data".length(), path.length());
		  super.xmlValue(path, tag, v);
		}
		return this;
	}
}
