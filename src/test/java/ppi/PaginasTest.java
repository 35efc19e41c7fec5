package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PaginasTest {

	/**
	 * Fetched once after the request is started; every test edits these same page instances.
	 */
	static P_Resumo resumo;
	static P_Plano plano;

	@BeforeAll
	static void abrir() throws Exception {
		// The server starts inside abrir, before the program, so its URL can be passed in. Login
		// must come before iniciarPedido, because the pages are looked up only once the request
		// exists.
		Programa.abrir();
		Programa.entrar("10001", "alfa2026");
		Programa.iniciarPedido();
		resumo = (P_Resumo) ppiApp.Paginas.getPage("Resumo");
		plano = (P_Plano) ppiApp.Paginas.getPage("Plano");
	}

	static void teclar(JTextField f, char c) {
		// A KEY_TYPED event carries the character and VK_UNDEFINED as its key code. Dispatching it
		// makes the field's key filtering run as it would for a real keystroke, which setText
		// bypasses. It must be called on the event-dispatch thread.
		f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
	}

	static void premir(JButton b) {
		// Sends only a left-button press at (5,5) and no release. Only handlers that react to the
		// press itself run; a button's action event needs the release as well, so it does not
		// fire.
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
	}

	static String celula(JTable t, int r, int c) {
		// String.valueOf turns a null cell into "null" instead of throwing, so every assertion
		// compares text.
		return String.valueOf(t.getValueAt(r, c));
	}

	@Test
	void resumoCalculaOAcrescimoERecusaLetras() throws Exception {
		JTextField prop = resumo.getJTextField_PropostaCarencia();
		Programa.edt(() -> {
			prop.setText("");
			teclar(prop, '1');
			// The key filter drops the 'a', which leaves "10".
			teclar(prop, 'a');
			teclar(prop, '0');
		});
		assertEquals("10", prop.getText());
		// The increase is the proposed value minus the approved one: 10 - 4 = 6. For the term, 8 -
		// 12 gives -4, so a negative result is kept.
		assertEquals("6", resumo.getJTextField_AcrescimoCarencia().getText(), "10 - 4 aprovados");
		Programa.edt(() -> resumo.getJTextField_PropostaPrazo().setText("8"));
		assertEquals("-4", resumo.getJTextField_AcrescimoPrazo().getText());
		Programa.edt(() -> prop.setText(""));
		// An empty proposal empties the increase; it does not become 0 - 4.
		assertEquals("", resumo.getJTextField_AcrescimoCarencia().getText());

		// The request record itself, used to check what the check boxes write.
		CBRegisto pedido = FPR.pr.dpr.pedido.registo;
		Programa.edt(() -> resumo.getJCheckBox_AlterarInvest_Sim().doClick());
		assertEquals("S", pedido.getByName("flexibilizacao").v);
		// Sim and Não behave as a pair: clicking Não clears Sim and writes "N".
		Programa.edt(() -> resumo.getJCheckBox_AlterarInvest_Nao().doClick());
		assertFalse(resumo.getJCheckBox_AlterarInvest_Sim().isSelected());
		assertEquals("N", pedido.getByName("flexibilizacao").v);
		// Clearing the record field unticks Não, so the binding also runs from the record back to
		// the check box.
		Programa.edt(() -> pedido.getByName("flexibilizacao").clear());
		assertFalse(resumo.getJCheckBox_AlterarInvest_Nao().isSelected());
		Programa.edt(() -> resumo.getJCheckBox_AumentoPrazo().doClick());
		assertEquals("S", pedido.getByName("aumento_prazo").v);
	}

	@Test
	void planoPropostoDaSemestresTotaisELinhas() throws Exception {
		JTable t = plano.getJTable_Proposto();
		Programa.edt(() -> {
			// August falls in the second half, giving "2º S 2027"; February gives "1º S 2026".
			t.setValueAt("2027-08-15", 0, 0);
			t.setValueAt("1.000,50", 0, 2);
			t.setValueAt("2026-02-01", 1, 0);
			t.setValueAt("500", 1, 2);
			// The impossible date and the text "abc" are both refused, so row 1 keeps "2026-02-01"
			// and 500, and 500 is shown as "500,00".
			t.setValueAt("2027-02-30", 1, 0);	// recusada: fica a anterior
			t.setValueAt("abc", 1, 2);
		});
		assertEquals("2º S 2027", celula(t, 0, 1));
		assertEquals("1º S 2026", celula(t, 1, 1));
		assertEquals("2026-02-01", celula(t, 1, 0));
		assertEquals("500,00", celula(t, 1, 2));
		// The total is 1.000,50 + 500 = 1.500,50. The start and end are the earliest and the
		// latest dates, not the first and last rows: row 1 holds the start and row 0 the end.
		assertEquals("1.500,50", plano.getJTextField_Proposto_Valor().getText());
		assertEquals("2026-02-01", plano.getJTextField_Proposto_Inicio().getText());
		assertEquals("2027-08-15", plano.getJTextField_Proposto_Fim().getText());

		// preencher a ultima linha acrescenta uma linha vazia, e o previsto acompanha
		Programa.edt(() -> t.setValueAt("2028-01-15", 7, 0));
		// Filling row 7, the last of 8, appends an empty row, giving 9. Previsto grows with it.
		assertEquals(9, t.getRowCount());
		assertEquals(9, plano.getJTable_Previsto().getRowCount());
		// inserir antes da linha 1, apagar a linha 0
		Programa.edt(() -> {
			t.setRowSelectionInterval(1, 1);
			premir(plano.getJButton_Proposto_Ins());
		});
		assertEquals(10, t.getRowCount());
		// Ins inserts the empty row above the selected row 1.
		assertEquals("", celula(t, 1, 0));
		assertEquals(10, plano.getJTable_Previsto().getRowCount());
		Programa.edt(() -> {
			t.setRowSelectionInterval(0, 0);
			premir(plano.getJButton_Proposto_Del());
		});
		assertEquals(9, t.getRowCount());
		assertEquals(9, plano.getJTable_Previsto().getRowCount());
		// Deleting row 0 removes 1.000,50, which leaves 500,00. The end date becomes 2028-01-15,
		// the row filled earlier.
		assertEquals("500,00", plano.getJTextField_Proposto_Valor().getText());
		assertEquals("2028-01-15", plano.getJTextField_Proposto_Fim().getText());
		// Add also grows Previsto, from 9 rows to 10.
		Programa.edt(() -> premir(plano.getJButton_Proposto_Add()));
		assertEquals(10, plano.getJTable_Previsto().getRowCount());
	}

	@Test
	void meiosSomasEAcumulado() throws Exception {
		JTable t = ((P_Meios) ppiApp.Paginas.getPage("Meios")).getJTable_MeiosLib();
		Programa.edt(() -> {
			t.setValueAt("100", 0, 1);	// Vendas
			t.setValueAt("-30", 0, 2);
			t.setValueAt("50", 0, 3);
			t.setValueAt("30", 1, 1);	// CMVMC
			t.setValueAt("10", 2, 1);	// Variacao
			t.setValueAt("5", 4, 1);	// FSE
			t.setValueAt("2", 7, 1);	// outros ganhos
			t.setValueAt("7", 14, 1);	// divida financeira
			((P_Meios) ppiApp.Paginas.getPage("Meios")).getJTextArea_Observacoes().setText("Notas: 1 & 2 < 3");
		});
		// The accumulated row 22 adds up the period cash flows column by column: 50, then 50 +
		// (-30) = 20, then 20 + 50 = 70.
		assertEquals("60,00", celula(t, 3, 1), "Margem Bruta = 100 - 30 - 10");
		assertEquals("57,00", celula(t, 8, 1), "EBITDA = 60 - 5 + 2");
		assertEquals("7,00", celula(t, 19, 1), "Serviço de dívida");
		assertEquals("50,00", celula(t, 21, 1), "Cashflow período = 57 - 7");
		assertEquals("50,00", celula(t, 22, 1));
		assertEquals("20,00", celula(t, 22, 2));
		assertEquals("70,00", celula(t, 22, 3));
		// Computed rows, such as margin row 3, are locked; input rows stay editable.
		assertFalse(t.isCellEditable(3, 1));
		assertTrue(t.isCellEditable(0, 1));
		// The record keeps the text as typed, with & and < not escaped.
		assertEquals("Notas: 1 & 2 < 3", FPR.pr.dpr.dados.registo.getByName("meios_observacoes").v);
	}

	@Test
	void projecoesSomaOsMeiosLibertos() throws Exception {
		JTable t = ((P_Projecoes) ppiApp.Paginas.getPage("Projecoes")).getJTable_Projecoes();
		Programa.edt(() -> {
			// Rows 1 to 5 get 10, 20, 30, 40 and 50. Their sum is 150, and the 999 in row 0 is not
			// included.
			t.setValueAt("999", 0, 3);	// EBITDA fica fora da soma
			for (int r = 1; r <= 5; r++)
				t.setValueAt(Integer.toString(r * 10), r, 3);
		});
		assertEquals("150,00", celula(t, 6, 3));
	}

	@Test
	void medidasCapitalProprioEPerdas() throws Exception {
		JTable t = ((P_Medidas) ppiApp.Paginas.getPage("Medidas")).getJTable_Demonstra();
		Programa.edt(() -> {
			t.setValueAt("100000", 0, 1);	// capital realizado, 1.º ano
			t.setValueAt("100000", 0, 2);
			t.setValueAt("-20000", 10, 1);	// resultados: capital proprio 80000
			t.setValueAt("-50000", 10, 2);	// capital proprio 50000
		});
		// Row 13 holds equity: 100000 - 20000 = 80000 in the first year and 50000 in the second.
		// Row 15 shows 50000 and row 16 shows 25000.
		assertEquals("80.000,00", celula(t, 13, 1));
		assertEquals("50.000,00", celula(t, 15, 1));
		assertEquals("25.000,00", celula(t, 16, 1));
		// The comparison is strict: an equity of 50000 against 50000 gives "Não".
		assertEquals("Não", celula(t, 17, 1));
		assertEquals("Não", celula(t, 17, 2), "50000 não é menos de 50%");
		// The first year shows "-". The second year's fall from 80000 to 50000 is 30000, which is
		// above row 16's 25000, giving "Sim".
		assertEquals("-", celula(t, 18, 1));
		assertEquals("Sim", celula(t, 18, 2), "perda de 30000 > 25000");
	}

	@Test
	void tiposRecusamOQueNaoSao() {
		// Impossible dates and the dd-MM-yyyy order are refused. The unsigned value type refuses a
		// sign or letters.
		assertFalse(new CFType_Data().setText("2027-02-30"));
		assertFalse(new CFType_Data().setText("15-08-2027"));
		assertFalse(new CFType_Valor().setText("-5"));
		assertFalse(new CFType_Valor().setText("12a"));
		// The signed value type accepts the displayed form, and getString gives the plain decimal:
		// "-1.234,5" becomes "-1234.5".
		assertTrue(CFLib.VLD_VALOR_S0.setText("-1.234,5"));
		assertEquals("-1234.5", CFLib.VLD_VALOR_S0.getString());
		assertFalse(CFLib.VLD_INT.setText("1.5"));
		assertFalse(CFLib.VLD_INT.acceptKey('x'));
	}
}
