/*
 * Runs in a fixed order on one program instance. First come the rejected logins: an empty field, a
 * wrong password and an unknown project each leave one message, empty fields send no request, and
 * the login status stays 0 with the login panel shown. Then a valid login has to hide the login
 * panel and show the beneficiary panel with the project, its delivered request and its two
 * document buttons, without offering to start a new request.
 */
package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The order matters: once the second test logs in, the first test's checks on status 0 and the
 * hidden beneficiary panel no longer hold.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoginTest {

	@BeforeAll
	static void abrir() throws Exception {
		Programa.abrir();
	}

	@Test
	@Order(1)
	void camposVaziosEPasswordErradaNaoEntram() throws Exception {
		Programa.entrar("", "beta2026");
		Programa.entrar("20002", "");
		// The shared static transport still has no user, so neither empty field led to a request.
		assertNull(fme.trp.user, "nenhum pedido enviado com um campo vazio");
		Programa.entrar("20002", "errada");
		Programa.entrar("99999", "beta2026");
		assertEquals(List.of("Por favor, introduza o Nº do Projecto.", "Por favor, introduza a Password.",
				"Password incorrecta.", "O projecto nº 99999 não existe."), Programa.mensagens);
		assertEquals(0, FPR.login.status);
		assertTrue(Programa.login().getJPanel_IntLogin().isVisible());
		assertFalse(Programa.login().getJPanel_Benef().isVisible());
	}

	@Test
	@Order(2)
	void entrarMostraOProjectoEOsSeusPedidos() throws Exception {
		Programa.mensagens.clear();
		Programa.entrar("20002", "beta2026");
		P_Login p = Programa.login();
		assertEquals(1, FPR.login.status);
		assertTrue(Programa.mensagens.isEmpty());
		assertFalse(p.getJPanel_IntLogin().isVisible());
		assertFalse(p.getJPanel_ErroVs().isVisible(), "versão OK: sem aviso");
		assertTrue(p.getJPanel_Benef().isVisible());
		assertEquals(65, p.getJPanel_Benef().getY());
		assertEquals("20002", p.getJTextField_NProj().getText());
		assertEquals("Têxteis Ribamar Norte, S.A.", p.getJTextArea_BenefNome().getText());
		// The amount has to use the "1.250.000,00" pattern: dot thousands groups and two decimals
		// after a comma.
		assertTrue(p.getJTextField_Investimento().getText().matches("\\d{1,3}(\\.\\d{3})*,\\d\\d"));

		JPanel entregues = p.getJPanel_Entregues();
		assertTrue(entregues.isVisible());
		List<String> textos = new ArrayList<String>();
		JPanel docs = null;
		for (Component c : entregues.getComponents()) {
			if (c instanceof JLabel) textos.add(((JLabel) c).getText().trim());
			if (c instanceof JPanel) docs = (JPanel) c;
		}
		assertTrue(textos.containsAll(List.of("1", "Pedido de Renegociação do Plano de Reembolso", "2026-03-12", "Em análise")), textos.toString());
		assertEquals(2, docs.getComponentCount(), "botões do formulário e do PDF");
		assertEquals("Guardar PDF do pedido nº 1", ((JButton) docs.getComponent(1)).getToolTipText());

		// um pedido em análise (situação 30): não pode iniciar outro
		assertFalse(PR.pode_iniciar());
		assertFalse(p.getJButton_IniciarPR().isVisible());
	}
}
