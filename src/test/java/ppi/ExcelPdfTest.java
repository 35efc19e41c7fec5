/*
 * Exercises the export paths of an edited request: a table exported to .xls and read back with
 * Apache POI, the help window opened by right-clicking an Excel button, and the request PDF
 * fetched from the server and read with a PDF text extractor. Dialogs are answered ahead of time
 * through Programa.respostas and Programa.ficheiro, and messages are read from Programa.mensagens.
 * The PDF test also runs a local server that breaks off a chunked reply, to check that a partial
 * download leaves no file and is reported.
 */
package ppi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

class ExcelPdfTest {

	@TempDir
	static File dir;

	@BeforeAll
	static void abrir() throws Exception {
		Programa.abrir();
		Programa.entrar("10001", "alfa2026");
		Programa.iniciarPedido();
	}

	/**
	 * Polls every 100 ms, at most 100 times (about 10 s), then asserts once more so that a timeout
	 * fails the test.
	 */
	static void esperar(java.util.function.BooleanSupplier c) throws Exception {
		for (int i = 0; i < 100 && !c.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(c.getAsBoolean());
	}

	@Test
	void aTabelaVaiParaExcelComOsTitulosEOsNumeros() throws Exception {
		P_Meios m = (P_Meios) ppiApp.Paginas.getPage("Meios");
		JTable t = m.getJTable_MeiosLib();
		Programa.edt(() -> {
			// Values typed in the table's format, with "." for thousands and "," for decimals:
			// "1.250,5" has to reach the sheet as 1250.5.
			t.setValueAt("1.250,5", 0, 1);
			t.setValueAt("-30", 0, 2);
		});
		File xls = new File(dir, "meios.xls");
		// Set one second back so that a file system keeping modification times only to the second
		// still counts a file written during this test.
		long inicio = System.currentTimeMillis() - 1000;
		// sem ambiente de trabalho: escolhe-se o ficheiro; com ele: ficheiro temporario aberto pelo ambiente
		Programa.respostas.add(d -> {
			JFileChooser fc = Programa.procurar(d, JFileChooser.class);
			if (fc != null) {
				fc.setSelectedFile(new File(dir, "meios"));
				fc.approveSelection();
			} else
				Programa.procurar(d, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
		});
		Programa.edt(() -> m.getJButton_MeiosLib_Xls().doClick());
		// Waits until the button is enabled again and the queued answer has been used.
		esperar(() -> m.getJButton_MeiosLib_Xls().isEnabled() && Programa.respostas.isEmpty());
		if (!xls.exists()) {
			// Fallback when no file was chosen: the last tab*.xls in the temp directory modified
			// since inicio.
			File[] tmp = new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("tab") && n.endsWith(".xls"));
			for (File f : tmp)
				if (f.lastModified() >= inicio) xls = f;
		}
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls))) {
			Sheet s = wb.getSheet("Tabela");
			assertEquals("Indicadores", s.getRow(0).getCell(0).getStringCellValue());
			// The first year column is the current year minus 2; the sheet holds one header row
			// plus one row per table row.
			assertEquals(Integer.toString(java.time.LocalDate.now().getYear() - 2), s.getRow(0).getCell(1).getStringCellValue());
			assertEquals("Vendas e Prestação de Serviços", s.getRow(1).getCell(0).getStringCellValue());
			assertEquals(1250.5, s.getRow(1).getCell(1).getNumericCellValue());
			assertEquals(-30, s.getRow(1).getCell(2).getNumericCellValue());
			assertEquals(t.getRowCount() + 1, s.getPhysicalNumberOfRows());
		}
	}

	@Test
	void oBotaoDireitoMostraAAjudaDoExcel() throws Exception {
		P_Plano p = (P_Plano) ppiApp.Paginas.getPage("Plano");
		// A synthetic right-button press at (5,5) with click count 1.
		Programa.edt(() -> p.getJButton_Proposto_Xls().dispatchEvent(new MouseEvent(p.getJButton_Proposto_Xls(),
				MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON3)));
		CMsgInfo[] ajuda = new CMsgInfo[1];
		esperar(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof CMsgInfo && w.isShowing()) ajuda[0] = (CMsgInfo) w;
			return ajuda[0] != null;
		});
		assertTrue(Programa.procurar(ajuda[0], JEditorPane.class).getText().contains("Tabela como Excel"));
		Programa.edt(() -> ajuda[0].jButton1.doClick());
		assertFalse(ajuda[0].isShowing());
	}

	@Test
	void oPdfDoPedidoGuardaSeEORecusadoNaoDeixaFicheiro() throws Exception {
		File pdf = new File(dir, "pedido_2.pdf");
		Programa.ficheiro(new File(dir, "pedido_2"));
		Programa.mensagens.clear();
		Programa.edt(() -> FPR.do_pdf(2));
		String texto = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
		assertTrue(texto.contains("Pedido de Renegociação nº 2") && texto.contains("Cerâmicas do Vale Serrano"), texto);
		assertTrue(Programa.mensagens.get(0).startsWith("O PDF do pedido nº 2 foi guardado"));

		// Request 1 belongs to another project: no file is left, and the refusal is the second
		// message.
		File outro = new File(dir, "pedido_1.pdf");
		Programa.ficheiro(outro);
		Programa.edt(() -> FPR.do_pdf(1));
		assertFalse(outro.exists());
		assertEquals("O pedido nº 1 não pertence ao projecto 10001.", Programa.mensagens.get(1));

		// a ligacao cai a meio do PDF: nao fica o pedaco, e diz-se que nao foi possivel
		try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket s = ss.accept()) {
					InputStream in = s.getInputStream();
					String cab = "";
					while (!cab.endsWith("\r\n\r\n"))
						cab += (char) in.read();
					in.readNBytes(Integer.parseInt(cab.replaceAll("(?is).*content-length: *(\\d+).*", "$1")));
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n1000\r\n%PDF-1.4\n".getBytes());
				} catch (Exception e) {
				}
			}).start();
			String servidor = CTransporte.uri_serv;
			// Set directly, so main's https check does not apply; the real address is restored
			// before the asserts.
			CTransporte.uri_serv = "http://127.0.0.1:" + ss.getLocalPort() + "/prn-server.php";
			File partido = new File(dir, "pedido_3.pdf");
			Programa.ficheiro(partido);
			Programa.mensagens.clear();
			Programa.edt(() -> FPR.do_pdf(3));
			CTransporte.uri_serv = servidor;
			assertFalse(partido.exists());
			assertEquals("Não foi possível obter o PDF do pedido nº 3.", Programa.mensagens.get(0));
		}
	}
}
