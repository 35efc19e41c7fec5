/*
 * Saves one document of a request from the server into a file the user picks. It then checks
 * whether the file starts with "%" followed by what. On a match it reports the saved path.
 * Otherwise it reads the file as the server's XML reply to get a message, deletes the file and
 * shows an error.
 */
package ppi;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.xml.sax.InputSource;

// Descarga de um documento de um pedido (p.ex. "PDF") para um ficheiro escolhido pelo utilizador
class download {

	void do_it(String what, int n) {
		JFileChooser fc = new JFileChooser(CTransporte.lastDir);
		fc.setDialogTitle("Guardar " + what + " do pedido nº " + n);
		fc.setSelectedFile(new File(CTransporte.lastDir, "pedido_" + n + "." + what.toLowerCase()));
		if (fc.showSaveDialog(ppiApp.frame) != JFileChooser.APPROVE_OPTION) return;
		File f = fc.getSelectedFile();
		// Appends the extension when the chosen name does not already end with it.
		if (!f.getName().toLowerCase().endsWith("." + what.toLowerCase()))
			f = new File(f.getPath() + "." + what.toLowerCase());
		CTransporte.lastDir = f.getParentFile();

		CTransporte t = new CTransporte();
		t.user = fme.trp.user;
		t.passwd = fme.trp.passwd;
		// The same user and password as fme.trp are posted with the request. The result ok is
		// checked only together with the file header below.
		boolean ok = new CServer().download(CTransporte.uri_serv + "?OP=" + what + "&ID=" + n, t.make_post_data(), f.getPath());

		// o servidor responde com a sua mensagem quando recusa o pedido
		String msg = "Não foi possível obter o " + what + " do pedido nº " + n + ".";
		// A failed read or parse falls through to the default message, and the file is still
		// deleted.
		try {
			byte[] b = Files.readAllBytes(f.toPath());
			// A file is accepted when its first four bytes equal "%" plus what, for example "%PDF"
			// for "PDF". This compares four bytes, so it can match only when what has three
			// characters.
			if (ok && b.length > 4 && new String(b, 0, 4, "ISO-8859-15").equals("%" + what)) {
				JOptionPane.showMessageDialog(ppiApp.frame, "O " + what + " do pedido nº " + n + " foi guardado em\n" + f.getPath(), what, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			CXData_server s = new CXData_server();
			s.set_xml_data_handler(new CXData_Empty(""));
			// The static message is cleared before parsing, so text left from an earlier reply is
			// not reported.
			CXData_server.msg = "";
			new CXParse(s).parse(new InputSource(new StringReader(new String(b, "ISO-8859-15"))));
			if (CXData_server.msg.length() > 0) msg = CXData_server.msg;
		} catch (Exception e) {
		}
		f.delete();
		JOptionPane.showMessageDialog(ppiApp.frame, msg, "Erro", JOptionPane.ERROR_MESSAGE);
	}
}
