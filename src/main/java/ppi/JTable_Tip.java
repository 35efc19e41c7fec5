package ppi;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Table of the pages: its header is altura pixels high, and it can carry a button that exports
 * it to Excel.
 */
class JTable_Tip extends JTable {
	private static final long serialVersionUID = 1L;

	Color disable = ppiFrame.verde_disable;
	int altura;

	JTable_Tip(int _altura, int largura) {
		altura = _altura;
		setSize(largura, getHeight());
		setGridColor(ppiFrame.verde_claro);
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}

	protected JTableHeader createDefaultTableHeader() {
		return new JTableHeader(columnModel) {
			private static final long serialVersionUID = 1L;

			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				d.height = altura;
				return d;
			}
		};
	}

	// cabecalho e moldura no painel da tabela, como ao entrar no ecra (tambem para imprimir)
	protected void configureEnclosingScrollPane() {
		super.configureEnclosingScrollPane();
	}

	// cada celula parte do fundo da tabela
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		if (renderer instanceof DefaultTableCellRenderer)
			((DefaultTableCellRenderer) renderer).setBackground(null);
		return super.prepareRenderer(renderer, row, column);
	}

	ExcelButton addExcelButton(JPanel p, int x, int y) {
		ExcelButton b = new ExcelButton();
		b.setBounds(x, y, 30, 22);
		p.add(b, null);
		return b;
	}

	/**
	 * The table as shown, as text: the column titles, then one line per row, cells separated by
	 * tabs.
	 */
	byte[] tabela_texto() {
		String s = "";
		for (int c = 0; c < getColumnCount(); c++)
			s += (c > 0 ? "\t" : "") + _lib.get_titulo(getColumnName(c));
		for (int r = 0; r < getRowCount(); r++) {
			s += "\n";
			for (int c = 0; c < getColumnCount(); c++)
				s += (c > 0 ? "\t" : "") + _lib.get_titulo(String.valueOf(getValueAt(r, c)));
		}
		return s.getBytes(StandardCharsets.UTF_8);
	}

	// Botao "Excel": envia a tabela ao servidor e guarda a folha devolvida; o botao direito abre a ajuda
	class ExcelButton extends JButton {
		private static final long serialVersionUID = 1L;

		ExcelButton() {
			super("xls");
			setFont(ppiFrame.letra);
			setMargin(new Insets(0, 0, 0, 0));
			setBorder(ppiFrame.tf_border);
			setToolTipText("Exportar a tabela para Excel (botão direito: ajuda)");
			addMouseListener(new MouseButton(this));
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (isEditing()) getCellEditor().stopCellEditing();
					new CTransporte.table_to_excel(tabela_texto(), ExcelButton.this).start();
				}
			});
			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					if (SwingUtilities.isRightMouseButton(e) && isEnabled())
						new CTransporte.excel_help(ExcelButton.this).start();
				}
			});
		}
	}
}
