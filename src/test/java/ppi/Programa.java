package ppi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import stub.PrnServer;

/**
 * Starts the stand-in server and the program as a user does, and answers the program's dialogs:
 * each dialog takes the next queued answer, or else is closed with its first option; the text of
 * every message shown is kept in mensagens.
 */
class Programa {
	static PrnServer servidor;
	static List<String> mensagens = Collections.synchronizedList(new ArrayList<String>());
	static Deque<Consumer<JDialog>> respostas = new ConcurrentLinkedDeque<Consumer<JDialog>>();
	static Set<Window> vistas = Collections.synchronizedSet(new java.util.HashSet<Window>());

	static void abrir(String... extra) throws Exception {
		servidor = PrnServer.start(0);
		String[] args = new String[1 + extra.length];
		args[0] = servidor.url();
		System.arraycopy(extra, 0, args, 1, extra.length);
		ppiApp.main(args);
		Thread vigia = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
					for (final Window w : Window.getWindows())
						if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing() && vistas.add(w))
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									responder((JDialog) w);
								}
							});
				}
			}
		});
		vigia.setDaemon(true);
		vigia.start();
	}

	static void responder(JDialog d) {
		JOptionPane p = procurar(d, JOptionPane.class);
		if (p != null) mensagens.add(String.valueOf(p.getMessage()));
		Consumer<JDialog> r = respostas.poll();
		if (r != null) r.accept(d);
		else if (p != null) p.setValue(p.getOptions() == null ? (Object) JOptionPane.OK_OPTION : p.getOptions()[0]);
		else d.dispose();
	}

	// resposta a um dialogo de ficheiros: escolher f (null: cancelar)
	static void ficheiro(final File f) {
		respostas.add(new Consumer<JDialog>() {
			public void accept(JDialog d) {
				JFileChooser fc = procurar(d, JFileChooser.class);
				if (f == null) fc.cancelSelection();
				else {
					fc.setSelectedFile(f);
					fc.approveSelection();
				}
			}
		});
	}

	// resposta a uma pergunta: a opcao i
	static void opcao(final int i) {
		respostas.add(new Consumer<JDialog>() {
			public void accept(JDialog d) {
				JOptionPane p = procurar(d, JOptionPane.class);
				p.setValue(p.getOptions()[i]);
			}
		});
	}

	static <T> T procurar(Component c, Class<T> tipo) {
		if (tipo.isInstance(c)) return tipo.cast(c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				T t = procurar(k, tipo);
				if (t != null) return t;
			}
		return null;
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static P_Login login() {
		return (P_Login) ppiApp.Paginas.getPage("Login");
	}

	// entrar como o utilizador: escrever o numero e a password e carregar em Entrar
	static void entrar(final String nproj, final String passwd) throws Exception {
		edt(new Runnable() {
			public void run() {
				login().getJTextField_NProj_Login().setText(nproj);
				login().getJPasswordField_Passwd_Login().setText(passwd);
				procurar(login().getJPanel_IntLogin(), javax.swing.JButton.class).doClick();
			}
		});
	}

	// o botao da pagina de login que inicia (ou recupera, ou altera) o pedido
	static void iniciarPedido() throws Exception {
		edt(() -> login().getJButton_IniciarPR().doClick());
	}
}
