package ppi;

class CXData_Check extends CXData {
	CXData_Header header;

	/**
	 * Throwaway root that keeps only a file's header, to compare it with the login before loading.
	 */
	CXData_Check(String _path) {
		xpath = _path;

		set_debug("CHECK");
		dhlist.add(header = new CXData_Header(xpath + "/Header"));
	}
}
