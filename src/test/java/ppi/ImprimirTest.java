/*
 * Renders request pages into in-memory images through their print method and compares the pixels.
 * A page never shown, or one already left, has to print like a page on screen; the print dialog's
 * select-all and clear buttons have to work, and nothing is printed when no page is chosen; a long
 * page has to span sheets until print returns NO_SUCH_PAGE, with its scroll pane back at its own
 * width afterwards. One request is opened for viewing before the tests.
 */
package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ImprimirTest {

	@BeforeAll
	static void abrir() throws Exception {
		Programa.abrir();
		Programa.entrar("20002", "beta2026");
		Programa.edt(() -> Programa.login().show_bt(true));
		Programa.edt(() -> FPR.view_pr("1", "LC"));
	}

	/**
	 * Counts pixels whose blue channel is below 128 in columns x0 to x1 - 1 over the full height,
	 * as a measure of how much was drawn.
	 */
	static int escuros(BufferedImage img, int x0, int x1) {
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xFF) < 128) n++;
		return n;
	}

	// a folha i da pagina, ou null se nao ha
	static BufferedImage folha(Pagina_Base p, PageFormat pf, int i) throws Exception {
		BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		// A white background, so that only what the page draws counts as dark.
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		final int[] r = new int[1];
		Programa.edt(() -> {
			try {
				// print runs on the event thread; the one-element array carries its return code
				// out of the lambda, and PrinterException is rethrown unchecked.
				r[0] = p.print(g, pf, i);
			} catch (PrinterException e) {
				throw new RuntimeException(e);
			}
		});
		return r[0] == Printable.NO_SUCH_PAGE ? null : img;
	}

	// a primeira folha da pagina, impressa como pelo dialogo
	static BufferedImage imprimir(String tag) throws Exception {
		Pagina_Base p = (Pagina_Base) ppiApp.Paginas.getPage(tag);
		// print_page runs first, as the dialog does, then sheet 0 is drawn with the default page
		// format.
		Programa.edt(() -> p.print_page());
		return folha(p, new PageFormat(), 0);
	}

	static boolean iguais(BufferedImage a, BufferedImage b) {
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++)
				if (a.getRGB(x, y) != b.getRGB(x, y)) return false;
		return true;
	}

	@Test
	void umaPaginaAindaNaoMostradaOuJaDeixadaImprimeSeComoNoEcra() throws Exception {
		// A new view creates new page instances, so this Plano has never been shown.
		Programa.edt(() -> FPR.view_pr("1", "LC"));	// paginas novas, o Plano nunca mostrado
		BufferedImage nunca = imprimir("Plano");
		Programa.edt(() -> ppiApp.frame.select_page("Plano"));
		BufferedImage vista = imprimir("Plano");
		assertTrue(escuros(vista, 0, vista.getWidth()) > 5000);
		assertTrue(iguais(vista, nunca), "o Plano por mostrar imprime-se com as tabelas");
		imprimir("Projecoes");
		assertEquals("Revisão de Projeções", ((P_Projecoes) ppiApp.Paginas.getPage("Projecoes")).print_handler.header);
		Programa.edt(() -> ppiApp.frame.select_page("Meios"));
		BufferedImage meios = imprimir("Meios");
		Programa.edt(() -> ppiApp.frame.select_page("Medidas"));
		assertTrue(iguais(meios, imprimir("Meios")), "a pagina deixada imprime-se com os cabecalhos");
	}

	@Test
	void oDialogoMarcaEDesmarcaTodasEImprimeSoAsEscolhidas() throws Exception {
		boolean[] marcadas = new boolean[2];
		Programa.respostas.add(d -> {
			Dialog_Print p = (Dialog_Print) d;
			p.cmdMarcar.doClick();
			// After Marcar, all six page boxes have to be selected.
			marcadas[0] = java.util.Arrays.stream(p.paginas).allMatch(c -> c.isSelected()) && p.paginas.length == 6;
			p.cmdDesmarcar.doClick();
			marcadas[1] = java.util.Arrays.stream(p.paginas).anyMatch(c -> c.isSelected());
			p.jButton_Go.doClick();
		});
		Programa.mensagens.clear();
		Programa.edt(() -> ppiApp.frame.jMenuImprimir.doClick());
		assertTrue(marcadas[0]);
		assertTrue(!marcadas[1]);
		assertTrue(Programa.mensagens.isEmpty());
		// Resumo's print_handler still being null shows that no page was printed.
		assertEquals(null, ((P_Resumo) ppiApp.Paginas.getPage("Resumo")).print_handler, "nada se imprimiu");
	}

	@Test
	void aPaginaDesenhaSeEmFolhasAteNaoHaverMais() throws Exception {
		P_Medidas m = (P_Medidas) ppiApp.Paginas.getPage("Medidas");
		int largura = m.getJScrollPane_Demonstra().getWidth();
		Programa.edt(() -> m.print_page());
		PageFormat pf = new PageFormat();
		// Landscape sheets are short, so sheets 0 and 1 exist and sheet 2 returns NO_SUCH_PAGE.
		pf.setOrientation(PageFormat.LANDSCAPE);	// folhas baixas: a pagina ocupa duas
		int folhas = 0;
		BufferedImage primeira = folha(m, pf, 0);
		while (folha(m, pf, folhas) != null)
			folhas++;
		assertEquals(2, folhas);
		int x = (int) pf.getImageableX(), w = (int) pf.getImageableWidth();
		assertTrue(escuros(primeira, x, x + w / 2) > 1000);
		// as colunas da tabela para alem do seu painel tambem se imprimem
		assertTrue(escuros(primeira, x + 3 * w / 4, x + w) > 1000);
		assertEquals(largura, m.getJScrollPane_Demonstra().getWidth(), "o painel volta ao seu tamanho");
	}
}
