package ppi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JOptionPane;

// Base do LOGIN e do PR: um so transporte (as credenciais do login servem os pedidos) e os dados
class fme {
	static CTransporte trp = new CTransporte();
	CXData dh;

	void save_in_file(File f) {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8")) {
			w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			w.write(dh.xml());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(ppiApp.frame, "Erro ao guardar o ficheiro!\n" + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}
}
