/*
 * Opens the program with backoffice "1", logs in, starts a request and fills the required fields,
 * then answers the first confirmation with Sim and presses Submit. The second recorded message has
 * to be the environment's refusal, and the request has to stay in EDIT mode.
 */
package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BackofficeTest {

	@Test
	void noBackofficeNaoSeSubmete() throws Exception {
		Programa.abrir("1");
		assertEquals("1", ppiApp.backoffice);
		Programa.entrar("10001", "alfa2026");
		Programa.iniciarPedido();
		P_Resumo r = (P_Resumo) ppiApp.Paginas.getPage("Resumo");
		Programa.edt(() -> {
			r.getJCheckBox_AumentoPrazo().doClick();
			r.getJTextField_PropostaPrazo().setText("14");
			r.getJCheckBox_AlterarInvest_Nao().doClick();
			((P_Plano) ppiApp.Paginas.getPage("Plano")).getJTable_Proposto().setValueAt("2027-01-31", 0, 0);
			((P_Plano) ppiApp.Paginas.getPage("Plano")).getJTable_Proposto().setValueAt("10", 0, 2);
		});
		Programa.mensagens.clear();
		Programa.opcao(0);	// Sim
		Programa.edt(() -> r.getJButton_Submeter().doClick());
		assertEquals("Este ambiente não permite Submeter.", Programa.mensagens.get(1));
		assertEquals("EDIT", FPR.pr.modo);
	}
}
