package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ArranqueTest {

	@Test
	void oArranqueAbreAJanelaComAPaginaDeLogin() throws Exception {
		Programa.abrir();
		assertEquals(Programa.servidor.url(), CTransporte.uri_serv);
		assertEquals("frame", ppiApp.ambiente);
		assertTrue(ppiApp.frame.isShowing());
		assertSame(ppiApp.frame, ppiApp.apw);
		assertEquals("Login", ppiApp.Paginas.getTag(0));
		assertEquals("Login", ppiApp.Paginas.getCaption(0));
		P_Login p = (P_Login) ppiApp.Paginas.getPage(0);
		assertSame(p, ppiApp.frame.PgLogin);
		assertTrue(p.isShowing());
		assertTrue(p.getJTextField_NProj_Login().isShowing());
		assertTrue(p.getJPasswordField_Passwd_Login().isShowing());
		assertTrue(!p.getJPanel_Benef().isVisible() && !p.getJButton_IniciarPR().isVisible());
	}

	@Test
	void umServidorNoutraMaquinaSoPorHttps() throws Exception {
		// A separate JVM is needed because the refusal ends in System.exit, which would also stop
		// the test run.
		Process programa = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"ppi.ppiApp", "http://192.0.2.1/prn-server.php").start();
		boolean saiu = programa.waitFor(30, TimeUnit.SECONDS);
		String erro = saiu ? new String(programa.getErrorStream().readAllBytes()) : "";
		programa.destroyForcibly();
		assertTrue(saiu && programa.exitValue() == 1, "o programa recusa-se a enviar a password sem cifra");
		assertTrue(erro.contains("https://"), erro);
	}
}
