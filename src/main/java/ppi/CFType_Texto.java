/*
 * Plain text type: both setters store the string unchanged and always succeed, and both getters
 * return it.
 */
package ppi;

class CFType_Texto extends CFType
{	CFType_Texto( ) {}
	boolean setText(String _t, boolean interact) { v=_t; return true; }
			boolean setString(String s)					 							{ v=s; return true; }
	String getText()                             { return v; }
	String getString()                           { return v; }
	String v;
}
