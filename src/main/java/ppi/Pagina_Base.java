/*
 * Contract pages implement: start a print, clear data, validate, and report size, in addition to
 * Printable.
 */
package ppi;

import java.awt.Dimension;
import java.awt.print.Printable;

// padrao das paginas
interface Pagina_Base extends Printable {
	
	public void print_page();
	public void clear_page();
	public CHValid_Grp validar_pg();
	public Dimension getSize();
	
}
