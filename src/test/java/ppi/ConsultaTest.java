/*
 * Logs in to a project that already has a delivered request and checks two paths. The form button
 * of that request opens it read-only: VIEW mode, Resumo shown, the title suffix, fields and tables
 * not editable, and Validate and Submit hidden. Starting a new request through FPR.mount_pr is
 * refused with a message and leaves only Login registered.
 */
package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConsultaTest {

	@BeforeAll
	static void abrir() throws Exception {
		Programa.abrir();
		Programa.entrar("20002", "beta2026");
	}

	@Test
	void oBotaoDoFormularioAbreOPedidoSoParaConsulta() throws Exception {
		JPanel docs = null;
		// The documents panel is the last JPanel inside the delivered-requests panel, since the
		// loop keeps overwriting docs; its first component is the form button.
		for (Component c : Programa.login().getJPanel_Entregues().getComponents())
			if (c instanceof JPanel) docs = (JPanel) c;
		final JButton form = (JButton) docs.getComponent(0);
		Programa.edt(new Runnable() {
			public void run() {
				form.doClick();
			}
		});
		assertEquals("VIEW", FPR.pr.modo);
		assertEquals("Resumo", ppiApp.frame.pagina_tag);
		assertTrue(ppiApp.frame.getTitle().endsWith("(consulta)"));

		P_Resumo r = (P_Resumo) ppiApp.Paginas.getPage("Resumo");
		assertEquals("6", r.getJTextField_PropostaCarencia().getText());
		assertTrue(r.getJCheckBox_AumentoCarencia().isSelected());
		assertFalse(r.getJCheckBox_AumentoCarencia().isEnabled());
		assertFalse(r.getJTextField_PropostaCarencia().isFocusable());
		assertFalse(r.getJButton_Validar().isVisible() || r.getJButton_Submeter().isVisible());

		P_Plano p = (P_Plano) ppiApp.Paginas.getPage("Plano");
		assertEquals("320.000,00", p.getJTextField_Proposto_Valor().getText());
		assertFalse(p.getJTable_Proposto().isCellEditable(0, 0));
		assertFalse(p.getJTextArea_Alteracoes().isFocusable());
		assertFalse(((P_Meios) ppiApp.Paginas.getPage("Meios")).getJTable_MeiosLib().isCellEditable(0, 1));
		assertTrue(((P_Medidas) ppiApp.Paginas.getPage("Medidas")).getJTextArea_Justificar().getText().length() > 0);
	}

	@Test
	void umInicioRecusadoRetiraAsPaginasDoPedido() throws Exception {
		// If the view test ran first, its request pages are registered, so a size of 1 shows that
		// the refused start removed them.
		Programa.mensagens.clear();
		Programa.edt(new Runnable() {
			public void run() {
				FPR.mount_pr();
			}
		});
		assertEquals("Já existe um pedido em análise para este projecto.", Programa.mensagens.get(0));
		assertEquals(1, ppiApp.Paginas.size());
		assertNull(ppiApp.Paginas.getPage("Resumo"));
	}
}
