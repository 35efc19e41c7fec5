/*
 * Shares one PrinterJob; setup shows its print dialog and returns the choice.
 */
package ppi;

import java.awt.print.PrinterJob;

class CHPrintPage
{ static PrinterJob pj =PrinterJob.getPrinterJob();
	CHPrintPage() { pj= PrinterJob.getPrinterJob(); }
	static boolean  setup() { return pj.printDialog(); }
}
