/*
 * Two ordered tests share one session. The first validates an incomplete request and checks the
 * list of messages and the jump to the selected one. The second fills in what was missing,
 * validates with no errors, refuses and then confirms the submission, and checks the request the
 * server sends back. The order matters because the second test relies on the date already written
 * into row 0. Answers must be queued in Programa.respostas before the click that opens the dialog,
 * because each modal dialog takes the next answer in the queue.
 */
package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SubmeterTest {

	/**
	 * Holds the message texts collected by the validation answer.
	 */
	static List<String> lista = new ArrayList<String>();

	@BeforeAll
	static void abrir() throws Exception {
		Programa.abrir();
		Programa.entrar("10001", "alfa2026");
		Programa.iniciarPedido();
	}

	static P_Resumo resumo() {
		return (P_Resumo) ppiApp.Paginas.getPage("Resumo");
	}

	static JTable proposto() {
		return ((P_Plano) ppiApp.Paginas.getPage("Plano")).getJTable_Proposto();
	}

	// resposta a lista de validacao: guarda as mensagens e vai para a que comeca por irPara
	static void validacao(String irPara) {
		// Runs on the event-dispatch thread when Dialog_Valid opens. It walks every node
		// depth-first, records each message node and selects the one starting with irPara; if
		// several match, the last one stays selected. Go then jumps to that message.
		Programa.respostas.add(d -> {
			Dialog_Valid v = (Dialog_Valid) d;
			DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) v.jTree_Msgs.getModel().getRoot();
			for (Enumeration<?> e = raiz.depthFirstEnumeration(); e.hasMoreElements();) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
				if (n.getUserObject() instanceof CHValid_Msg) {
					lista.add(n.getUserObject().toString());
					if (n.getUserObject().toString().startsWith(irPara))
						v.jTree_Msgs.setSelectionPath(new TreePath(n.getPath()));
				}
			}
			v.jButton_Go.doClick();
		});
	}

	@Test
	@Order(1)
	void validarListaAsMensagensEVaiParaUma() throws Exception {
		Programa.edt(() -> proposto().setValueAt("2027-08-15", 0, 0));
		validacao("Linha 1");
		Programa.edt(() -> resumo().getJButton_Validar().doClick());
		assertEquals(List.of("Aumento do Prazo de Carência ou do n.º das prestações - Escolha Obrigatória",
				"Flexibilização dos montantes das prestações - Escolha Obrigatória",
				"Linha 1 incompleta: Reembolso - Preenchimento obrigatório"), lista);
		// One error per listed message.
		assertEquals(3, CHValid.n_erros);
		// Jumping to "Linha 1" opened the Plano page.
		assertEquals("Plano", ppiApp.frame.pagina_tag);
	}

	@Test
	@Order(2)
	void semErrosSubmeteEReabreOPedidoEntregue() throws Exception {
		Programa.edt(() -> {
			resumo().getJCheckBox_AumentoCarencia().doClick();
			resumo().getJTextField_PropostaCarencia().setText("10");
			resumo().getJCheckBox_AlterarInvest_Sim().doClick();
			proposto().setValueAt("1000", 0, 2);
			((P_Meios) ppiApp.Paginas.getPage("Meios")).getJTable_MeiosLib().setValueAt("100", 0, 1);
			((P_Medidas) ppiApp.Paginas.getPage("Medidas")).getJTextArea_Medidas().setText("Reduzir custos.\nVender activos.");
		});
		// Emptied so that only the messages from this point on are checked.
		Programa.mensagens.clear();
		Programa.edt(() -> resumo().getJButton_Validar().doClick());
		assertEquals(List.of("Não foram detectados erros."), Programa.mensagens);

		// The submit question is answered with option 1, "Não", so the request stays in EDIT.
		Programa.opcao(1);	// Nao
		Programa.edt(() -> resumo().getJButton_Submeter().doClick());
		assertEquals("EDIT", FPR.pr.modo);
		// The "no errors" line is still in the list, so a size of 2 means the refused submission
		// showed only its question.
		assertEquals(1, Programa.mensagens.size() - 1, "só a pergunta");

		Programa.opcao(0);	// Sim
		Programa.edt(() -> resumo().getJButton_Submeter().doClick());
		// The dd-MM-yyyy format matches the date in the server's success message.
		String hoje = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
		assertTrue(Programa.mensagens.contains("Pedido nº 2 submetido com sucesso em " + hoje + "."), Programa.mensagens.toString());
		assertEquals("VIEW", FPR.pr.modo);
		// A delivered request can only be reopened to change it.
		assertEquals("Alterar Pedido nº 2", Programa.login().getJButton_IniciarPR().getText());

		// o que se le do servidor e o que foi escrito
		assertEquals("10", resumo().getJTextField_PropostaCarencia().getText());
		// The increase is recomputed from the reloaded fields: 10 - 4 = 6.
		assertEquals("6", resumo().getJTextField_AcrescimoCarencia().getText());
		assertTrue(resumo().getJCheckBox_AlterarInvest_Sim().isSelected());
		assertEquals("2º S 2027", proposto().getValueAt(0, 1));
		assertEquals("1.000,00", proposto().getValueAt(0, 2));
		// With no costs entered, the gross margin in row 3 equals the 100 of sales.
		assertEquals("100,00", ((P_Meios) ppiApp.Paginas.getPage("Meios")).getJTable_MeiosLib().getValueAt(3, 1));
		assertEquals("Reduzir custos.\nVender activos.", ((P_Medidas) ppiApp.Paginas.getPage("Medidas")).getJTextArea_Medidas().getText());
		// In VIEW mode the Submeter button is hidden.
		assertFalse(resumo().getJButton_Submeter().isVisible());
	}
}
