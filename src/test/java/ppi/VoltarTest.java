/*
 * Checks that the Resumo page's Voltar button returns the frame to the Login page, with the
 * beneficiary panel and the start button showing. Starting again then reopens the same request nº
 * 2.
 */
package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VoltarTest {

	@Test
	void voltarMostraOLoginEOInicioReabreOPedido() throws Exception {
		Programa.abrir();
		Programa.entrar("10001", "alfa2026");
		Programa.iniciarPedido();
		P_Resumo r = (P_Resumo) ppiApp.Paginas.getPage("Resumo");
		Programa.edt(() -> r.getJButton_Voltar().doClick());
		assertEquals("Login", ppiApp.frame.pagina_tag);
		assertTrue(Programa.login().isShowing() && Programa.login().getJPanel_Benef().isShowing());
		assertTrue(Programa.login().getJButton_IniciarPR().isShowing());

		Programa.iniciarPedido();
		assertEquals("Resumo", ppiApp.frame.pagina_tag);
		assertEquals("2", ((P_Resumo) ppiApp.Paginas.getPage("Resumo")).getJTextField_nPRN().getText());
	}
}
