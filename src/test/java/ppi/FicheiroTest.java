/*
 * Round-trips a request through Save and Open. Text with accents, a line break and XML-special
 * characters, a Resumo field and Plano table cells are saved, changed on screen, then reopened
 * from the file and must come back, with the table's row count, number formatting and the taller
 * Meios row unchanged. It then opens a file of another project, a file that is not XML and a
 * cancelled choice, expecting exactly two messages, CBData.is_initializing back to false and the
 * reopened text kept.
 */
package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FicheiroTest {

	@TempDir
	static File dir;
	/**
	 * Holds "&" and "<", which the saved XML has to escape, plus accents and a newline.
	 */
	static String texto = "Ação já tomada: vendas -20% & custos < previstos.\nSegunda linha.";

	@BeforeAll
	static void abrir() throws Exception {
		Programa.abrir();
		Programa.entrar("10001", "alfa2026");
		Programa.iniciarPedido();
	}

	static JTextArea alteracoes() {
		return ((P_Plano) ppiApp.Paginas.getPage("Plano")).getJTextArea_Alteracoes();
	}

	static JTable proposto() {
		return ((P_Plano) ppiApp.Paginas.getPage("Plano")).getJTable_Proposto();
	}

	static void abrirFicheiro(File f) throws Exception {
		Programa.ficheiro(f);
		Programa.edt(() -> ppiApp.frame.jMenuAbrir.doClick());
	}

	@Test
	void guardarEAbrirDevolveOsValores() throws Exception {
		File f = new File(dir, "pedido.xml");
		JTable meios = ((P_Meios) ppiApp.Paginas.getPage("Meios")).getJTable_MeiosLib();
		int ebitda = meios.getRowHeight(8);	// linha de duas linhas de texto
		assertTrue(ebitda > meios.getRowHeight());
		Programa.edt(() -> {
			alteracoes().setText(texto);
			((P_Resumo) ppiApp.Paginas.getPage("Resumo")).getJTextField_PropostaCarencia().setText("10");
			for (int i = 0; i < 9; i++)
				proposto().setValueAt("2028-0" + (i % 9 + 1) + "-10", i, 0);
			// Typed as "1234,5", it has to come back formatted as "1.234,50".
			proposto().setValueAt("1234,5", 8, 2);
		});
		// Answered without an extension; Save appends ".xml", giving the file f.
		Programa.ficheiro(new File(dir, "pedido"));
		Programa.edt(() -> ppiApp.frame.jMenuGuardar.doClick());
		String xml = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml.contains("<nproj>10001</nproj>") && xml.contains("&amp; custos &lt; previstos"), xml);

		Programa.edt(() -> {
			alteracoes().setText("outro texto");
			((P_Resumo) ppiApp.Paginas.getPage("Resumo")).getJTextField_PropostaCarencia().setText("3");
			proposto().setValueAt("", 8, 2);
		});
		assertTrue(ppiApp.frame.jMenuAbrir.isEnabled());
		abrirFicheiro(f);
		assertEquals(texto, alteracoes().getText());
		assertEquals("10", ((P_Resumo) ppiApp.Paginas.getPage("Resumo")).getJTextField_PropostaCarencia().getText());
		assertEquals(10, proposto().getRowCount());
		assertEquals("2028-09-10", proposto().getValueAt(8, 0));
		assertEquals("1.234,50", proposto().getValueAt(8, 2));
		assertEquals(ebitda, meios.getRowHeight(8));
		assertEquals(10, ((P_Plano) ppiApp.Paginas.getPage("Plano")).getJTable_Previsto().getRowCount());
		assertEquals("200.000,00", ((P_Plano) ppiApp.Paginas.getPage("Plano")).getJTextField_Previsto_Valor().getText());

		// ficheiro de outro projecto, ficheiro que nao e XML, e cancelar
		File outro = new File(dir, "outro.xml");
		Files.write(outro.toPath(), xml.replace("<nproj>10001</nproj>", "<nproj>20002</nproj>").getBytes(StandardCharsets.UTF_8));
		File lixo = new File(dir, "lixo.xml");
		Files.write(lixo.toPath(), "isto não é XML".getBytes(StandardCharsets.UTF_8));
		Programa.mensagens.clear();
		abrirFicheiro(outro);
		assertFalse(CBData.is_initializing);
		abrirFicheiro(lixo);
		assertFalse(CBData.is_initializing);
		// A null answer stands for cancelling the chooser, which adds no message.
		abrirFicheiro(null);
		assertEquals(2, Programa.mensagens.size());
		assertTrue(Programa.mensagens.get(0).startsWith("O ficheiro não corresponde ao login."));
		assertEquals("Erro ao abrir o ficheiro!", Programa.mensagens.get(1));
		assertEquals(texto, alteracoes().getText());
	}
}
