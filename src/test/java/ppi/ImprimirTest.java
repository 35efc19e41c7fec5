package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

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

	static int escuros(BufferedImage img, int x0, int x1) {
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xFF) < 128) n++;
		return n;
	}

	@Test
	void oDialogoMarcaEDesmarcaTodasEImprimeSoAsEscolhidas() throws Exception {
		boolean[] marcadas = new boolean[2];
		Programa.respostas.add(d -> {
			Dialog_Print p = (Dialog_Print) d;
			p.cmdMarcar.doClick();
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
		assertEquals(null, ((P_Resumo) ppiApp.Paginas.getPage("Resumo")).print_handler, "nada se imprimiu");
	}

	@Test
	void aPaginaDesenhaSeEmFolhasAteNaoHaverMais() throws Exception {
		P_Medidas m = (P_Medidas) ppiApp.Paginas.getPage("Medidas");
		int largura = m.getJScrollPane_Demonstra().getWidth();
		Programa.edt(() -> m.print_page());
		PageFormat pf = new PageFormat();
		pf.setOrientation(PageFormat.LANDSCAPE);	// folhas baixas: a pagina ocupa duas
		int folhas = 0;
		BufferedImage primeira = null;
		for (int i = 0; i < 10; i++) {
			BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, img.getWidth(), img.getHeight());
			final int k = i;
			final int[] r = new int[1];
			Programa.edt(() -> r[0] = m.print(g, pf, k));
			if (r[0] == Printable.NO_SUCH_PAGE) break;
			folhas++;
			if (i == 0) primeira = img;
		}
		assertEquals(2, folhas);
		int x = (int) pf.getImageableX(), w = (int) pf.getImageableWidth();
		assertTrue(escuros(primeira, x, x + w / 2) > 1000);
		// as colunas da tabela para alem do seu painel tambem se imprimem
		assertTrue(escuros(primeira, x + 3 * w / 4, x + w) > 1000);
		assertEquals(largura, m.getJScrollPane_Demonstra().getWidth(), "o painel volta ao seu tamanho");
	}
}
