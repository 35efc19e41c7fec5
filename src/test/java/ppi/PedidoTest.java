/*
 * Follows one request from its start to its recovery. The test opens its own server and program,
 * logs in, starts the request, and checks the frame, the pages' data and the column titles that
 * depend on the current year. It then repeats the login page's refresh steps on the event-dispatch
 * thread, so the start button offers to recover the same request. Reopening it must build a new
 * Resumo page for request nº 2.
 */
package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class PedidoTest {

	@Test
	void iniciarAbreAsPaginasDoPedidoQueDepoisSeRecupera() throws Exception {
		Programa.abrir();
		Programa.entrar("10001", "alfa2026");
		assertEquals("Iniciar Pedido", Programa.login().getJButton_IniciarPR().getText());
		Programa.iniciarPedido();

		assertEquals("Resumo", ppiApp.frame.pagina_tag);
		assertEquals(6, ppiApp.Paginas.size());
		assertEquals("EDIT", FPR.pr.modo);
		assertFalse(Programa.login().getJButton_IniciarPR().isVisible());
		assertTrue(ppiApp.frame.getTitle().endsWith("Projecto nº 10001 — Pedido nº 2"));
		assertEquals(2, FPR.pr.npr);

		P_Resumo r = (P_Resumo) ppiApp.Paginas.getPage("Resumo");
		assertEquals("Cerâmicas do Vale Serrano, Lda.", r.getJTextField_Promotor().getText());
		assertEquals("4", r.getJTextField_AprovadoCarencia().getText());
		assertEquals("12", r.getJTextField_AprovadoPrazo().getText());
		assertTrue(r.getJButton_Submeter().isVisible());

		P_Plano p = (P_Plano) ppiApp.Paginas.getPage("Plano");
		// Previsto comes from the project's plan, with rows, semesters and totals summed by the
		// server. Proposto starts with the same 8 rows, empty and editable.
		assertEquals(8, p.getJTable_Previsto().getRowCount());
		assertEquals("2º S 2027", p.getJTable_Previsto().getValueAt(7, 1));
		assertEquals("200.000,00", p.getJTextField_Previsto_Valor().getText());
		assertEquals("110.000,00", p.getJTextField_Previsto_Pago().getText());
		assertEquals("2024-06-30", p.getJTextField_Previsto_Inicio().getText());
		assertEquals("2027-12-31", p.getJTextField_Previsto_Fim().getText());
		assertEquals(8, p.getJTable_Proposto().getRowCount());
		assertTrue(p.getJTable_Proposto().isCellEditable(0, 0));

		int ano = LocalDate.now().getYear();
		P_Meios m = (P_Meios) ppiApp.Paginas.getPage("Meios");
		// The column titles depend on the current year. Meios starts at two years back; Projecoes
		// and Medidas end five years ahead.
		assertEquals(Integer.toString(ano - 2), m.getJTable_MeiosLib().getColumnModel().getColumn(1).getHeaderValue());
		assertEquals(Integer.toString(ano + 5), ((P_Projecoes) ppiApp.Paginas.getPage("Projecoes")).getJTable_Projecoes().getColumnName(8));
		assertEquals(Integer.toString(ano + 5), ((P_Medidas) ppiApp.Paginas.getPage("Medidas")).getJTable_Demonstra().getColumnName(7));

		// o pedido iniciado fica em preenchimento: o login seguinte oferece recupera-lo
		Programa.edt(new Runnable() {
			public void run() {
				// These calls reload the login situation, hide the summary and show the button,
				// the same steps a new login would take.
				FPR.login.ponto_situacao();
				FPR.login.show_resumo(false);
				Programa.login().show_bt(true);
			}
		});
		// The request is still in situação 15, "Em preenchimento". Starting again therefore
		// reopens it instead of creating a new one.
		assertEquals("Recuperar Pedido nº 2", Programa.login().getJButton_IniciarPR().getText());
		assertTrue(Programa.login().getJButton_IniciarPR().isVisible());
		Programa.iniciarPedido();
		// Recovery builds a fresh Resumo page instance.
		assertNotSame(r, ppiApp.Paginas.getPage("Resumo"));
		assertEquals("2", ((P_Resumo) ppiApp.Paginas.getPage("Resumo")).getJTextField_nPRN().getText());
	}
}
