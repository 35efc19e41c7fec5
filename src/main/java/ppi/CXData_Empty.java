package ppi;

class CXData_Empty extends CXData {
	/**
	 * Takes every event under _path and keeps nothing; used where the reply carries no data.
	 */
	CXData_Empty(String _path) {
		xpath = _path;

		set_debug("CXDATA EMPTY");
	}
}
