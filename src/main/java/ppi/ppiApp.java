package ppi;

import javax.swing.SwingUtilities;

/**
 * The program's start: java -jar ppi.jar <server address> [backoffice]. The address is where the
 * requests are posted (CTransporte.uri_serv); backoffice "1" is an environment that cannot submit.
 */
public class ppiApp {
	static CPaginas Paginas = new CPaginas();
	static ppiFrame frame;
	static ppiFrame apw;
	static String ambiente = "";
	static String backoffice = "0";

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("Uso: java -jar ppi.jar <endereço do servidor> [backoffice]");
			System.exit(1);
		}
		// the password goes in every post: in clear (http) only to this machine
		java.net.URI uri = new java.net.URI(args[0]);
		if (!"https".equalsIgnoreCase(uri.getScheme()) && !java.net.InetAddress.getByName(uri.getHost()).isLoopbackAddress()) {
			System.err.println("O endereço do servidor tem de ser https:// (http:// só nesta máquina).");
			System.exit(1);
		}
		CTransporte.uri_serv = args[0];
		if (args.length > 1) backoffice = args[1];
		ambiente = "frame";
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				apw = frame = new ppiFrame();
				frame.setVisible(true);
			}
		});
	}
}
