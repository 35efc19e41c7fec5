/*
 * Modal dialog for choosing which pages to print and then printing them. It shows one checkbox for
 * each page in ppiApp.Paginas, labelled with the page caption after _lib.get_titulo strips it.
 * Marcar ticks every box, Desmarcar clears every box, and Impressora opens the printer setup
 * through CHPrintPage.setup. Imprimir stops any open editing, closes the dialog and calls
 * print_page on each ticked page.
 */
package ppi;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

// Escolha das paginas a imprimir
class Dialog_Print extends JDialog {
	private static final long serialVersionUID = 1L;

	JCheckBox[] paginas;
	JButton cmdMarcar = new JButton("Marcar");
	JButton cmdDesmarcar = new JButton("Desmarcar");
	JButton cmdPrinter = new JButton("Impressora");
	JButton jButton_Go = new JButton("Imprimir");
	JButton jButton_Close = new JButton("Fechar");

	Dialog_Print(Frame owner) {
		super(owner, "Imprimir", true);
		// A GridLayout with zero rows and one column puts each checkbox on its own row, with as
		// many rows as there are boxes.
		JPanel lista = new JPanel(new GridLayout(0, 1));
		lista.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Box i stands for page i, so the array takes its size from the page list at construction.
		// A page added after the dialog is built gets no box.
		paginas = new JCheckBox[ppiApp.Paginas.size()];
		for (int i = 0; i < paginas.length; i++) {
			paginas[i] = new JCheckBox(_lib.get_titulo(ppiApp.Paginas.getCaption(i)));
			paginas[i].setFont(ppiFrame.letra);
			lista.add(paginas[i]);
		}
		cmdMarcar.addActionListener(new Dialog_Print_cmdMarcar_actionAdapter(this));
		cmdDesmarcar.addActionListener(new Dialog_Print_cmdDesmarcar_actionAdapter(this));
		cmdPrinter.addActionListener(new Dialog_Print_cmdPrinter_actionAdapter(this));
		jButton_Go.addActionListener(new Dialog_Print_jButton_Go_actionAdapter(this));
		jButton_Close.addActionListener(new Dialog_Print_jButton_Close_actionAdapter(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(cmdMarcar);
		botoes.add(cmdDesmarcar);
		botoes.add(cmdPrinter);
		botoes.add(jButton_Go);
		botoes.add(jButton_Close);
		getContentPane().add(lista, BorderLayout.CENTER);
		getContentPane().add(botoes, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	void marcar(boolean b) {
		for (int i = 0; i < paginas.length; i++)
			paginas[i].setSelected(b);
	}

	void cmdMarcar_actionPerformed(ActionEvent e) {
		marcar(true);
	}

	void cmdDesmarcar_actionPerformed(ActionEvent e) {
		marcar(false);
	}

	void cmdPrinter_actionPerformed(ActionEvent e) {
		CHPrintPage.setup();
	}

	void jButton_Go_actionPerformed(ActionEvent e) {
		// Editing is stopped first so that a value still open in an editor is in the data before
		// any page prints. The modal dialog is then disposed before the print jobs start.
		CBData.__garbage_stop_editing();
		dispose();
		// Ticked pages print one after another in list order. Each page object is cast to
		// Pagina_Base, so every page in the list must implement it.
		for (int i = 0; i < paginas.length; i++)
			if (paginas[i].isSelected()) ((Pagina_Base) ppiApp.Paginas.getPage(i)).print_page();
	}

	void jButton_Close_actionPerformed(ActionEvent e) {
		dispose();
	}
}
