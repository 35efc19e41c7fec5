/*
 * Login page laid out by absolute positions on a white content pane. It holds a title bar, the
 * login panel and four parts that start hidden: the version notice, the beneficiary panel, the
 * delivered-requests panel and the start button. Each part is built lazily by its getter, which
 * creates the component on the first call and returns the same one afterwards. Entrar, or Enter in
 * the password field, calls FPR.login.login_ok. The start button mounts a request and opens
 * Resumo. As a Pagina_Base, it prints through a CHPrint built in print_page and validates to a
 * group with no messages.
 */
package ppi;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Login page: the login panel, then (after the login, moved up by LOGIN.show_resumo) the version
 * notice, the beneficiary's data, the delivered requests and the button that starts a request.
 * Panels are stacked at fixed places: login 65 (202 px with its gap), version 267 (62 px), the
 * beneficiary 329 and the requests 644.
 */
public class P_Login extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	/**
	 * Set by print_page and used by print, so print must only run after print_page.
	 */
	CHPrint print_handler;

	/**
	 * show_bt restores the button text from this value each time it runs.
	 */
	static String txt = "Iniciar Pedido";	// texto do botao que inicia o pedido
	/**
	 * Static, so every instance shares it, and getSize reports it as the page height instead of
	 * the frame's real height.
	 */
	static int h = 280;						// altura da pagina

	private JPanel jContentPane = null;
	private JPanel jPanel_Titulo = null;
	public JLabel jLabel_Titulo = null;

	private JPanel jPanel_IntLogin = null;
	private JTextField jTextField_NProj_Login = null;
	private JPasswordField jPasswordField_Passwd_Login = null;
	private JButton jButton_Entrar = null;

	private JPanel jPanel_ErroVs = null;
	public JLabel jLabel_ErroGifVs = null;
	public JLabel jLabel_ErroVs = null;

	private JPanel jPanel_Benef = null;
	private JTextArea jTextArea_BenefNome = null;
	private JTextField jTextField_NProj = null;
	private JTextField jTextField_NUP = null;
	private JTextField jTextField_NContrato = null;
	private JTextField jTextField_DataContrato = null;
	private JTextField jTextField_OrgTecnico = null;
	private JTextField jTextField_OrgTecnico_s = null;
	private JTextField jTextField_OrgTecnico_d = null;
	private JTextField jTextField_Investimento = null;
	private JTextField jTextField_Elegivel = null;
	private JTextField jTextField_Incentivo = null;
	private JTextField jTextField_SitProj = null;
	private JTextField jTextField_SitProj_d = null;
	private JTextField jTextField_SitProc = null;
	private JTextField jTextField_SitProc_d = null;
	private JTextField jTextField_Medida = null;
	private JTextField jTextField_Medida_d = null;
	private JTextField jTextField_SistInc = null;
	private JTextField jTextField_SistInc_d = null;
	private JTextField jTextField_AutGestao = null;
	private JTextField jTextField_Aviso_d = null;

	private JPanel jPanel_Entregues = null;
	private JButton jButton_IniciarPR = null;

	public P_Login() {
		super();
		initialize();
	}

	/**
	 * Always reports 760 wide by h high, whatever size was set in initialize.
	 */
	public Dimension getSize() {
		return new Dimension(760, h);
	}

	private void initialize() {
		// The frame itself is 800 by 1200, so the requests panel at y 644 still lies inside it.
		this.setSize(800, 1200);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout, every child keeps exactly the bounds its getter gave it.
		this.getContentPane().setLayout(null);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBackground(Color.WHITE);
			// Every getter is called once here, so all parts exist and are attached before the
			// page is shown.
			jContentPane.add(getJPanel_Titulo(), null);
			jContentPane.add(getJPanel_IntLogin(), null);
			jContentPane.add(getJPanel_ErroVs(), null);
			jContentPane.add(getJPanel_Benef(), null);
			jContentPane.add(getJPanel_Entregues(), null);
			jContentPane.add(getJButton_IniciarPR(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Titulo() {
		if (jPanel_Titulo == null) {
			jLabel_Titulo = new JLabel();
			jLabel_Titulo.setForeground(ppiFrame.letra_branca);
			jLabel_Titulo.setText("Pedido de Renegociação Contratual do Plano de Reembolso");
			jLabel_Titulo.setFont(ppiFrame.letra_titulo);
			jLabel_Titulo.setBounds(new Rectangle(11, 3, 606, 24));
			jPanel_Titulo = new JPanel();
			jPanel_Titulo.setLayout(null);
			jPanel_Titulo.setBackground(ppiFrame.verde_medio);
			// The title bar uses x 45 and width 700, the same as every section panel built by
			// painel.
			jPanel_Titulo.setBounds(new Rectangle(45, 25, 700, 30));
			jPanel_Titulo.add(jLabel_Titulo, null);
		}
		return jPanel_Titulo;
	}

	// --- Painel do login

	public JPanel getJPanel_IntLogin() {
		if (jPanel_IntLogin == null) {
			// A panel at y 65, 187 high. Its fields start at y 50, below the section title and
			// line that painel draws.
			jPanel_IntLogin = painel(65, 187, "Autenticação");
			jPanel_IntLogin.add(legenda("Nº do Projecto", 200, 50, 125), null);
			jPanel_IntLogin.add(getJTextField_NProj_Login(), null);
			jPanel_IntLogin.add(legenda("Password", 200, 80, 125), null);
			jPanel_IntLogin.add(getJPasswordField_Passwd_Login(), null);
			jButton_Entrar = new JButton("Entrar");
			// The labels sit at x 200 and the two fields at x 330. The button below lines up with
			// the fields.
			jButton_Entrar.setBounds(new Rectangle(330, 115, 80, 24));
			jButton_Entrar.setFont(ppiFrame.letra);
			jButton_Entrar.setBorder(ppiFrame.tf_border);
			jButton_Entrar.setBackground(new Color(228, 228, 228));
			jButton_Entrar.addMouseListener(new MouseButton(jButton_Entrar));
			jButton_Entrar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Clicking Entrar and pressing Enter in the password field both run the same
					// login_ok.
					FPR.login.login_ok();
				}
			});
			jPanel_IntLogin.add(jButton_Entrar, null);
			JLabel info = legenda("Introduza o número do projecto e a sua password.", 30, 155, 640);
			info.setFont(ppiFrame.letra);
			info.setHorizontalAlignment(SwingConstants.CENTER);
			jPanel_IntLogin.add(info, null);
		}
		return jPanel_IntLogin;
	}

	public JTextField getJTextField_NProj_Login() {
		if (jTextField_NProj_Login == null) {
			jTextField_NProj_Login = new JTextField();
			jTextField_NProj_Login.setBounds(new Rectangle(330, 50, 150, 20));
			jTextField_NProj_Login.setFont(ppiFrame.letra);
			jTextField_NProj_Login.setBorder(ppiFrame.tf_border);
			jTextField_NProj_Login.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Enter in the project-number field moves focus to the password field instead
					// of logging in.
					getJPasswordField_Passwd_Login().requestFocusInWindow();
				}
			});
		}
		return jTextField_NProj_Login;
	}

	public JPasswordField getJPasswordField_Passwd_Login() {
		if (jPasswordField_Passwd_Login == null) {
			jPasswordField_Passwd_Login = new JPasswordField();
			jPasswordField_Passwd_Login.setBounds(new Rectangle(330, 80, 150, 20));
			jPasswordField_Passwd_Login.setFont(ppiFrame.letra);
			jPasswordField_Passwd_Login.setBorder(ppiFrame.tf_border);
			jPasswordField_Passwd_Login.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					FPR.login.login_ok();
				}
			});
		}
		return jPasswordField_Passwd_Login;
	}

	// --- Aviso ou erro da versao

	public JPanel getJPanel_ErroVs() {
		if (jPanel_ErroVs == null) {
			jLabel_ErroGifVs = new JLabel();
			jLabel_ErroGifVs.setBounds(new Rectangle(10, 8, 32, 32));
			jLabel_ErroVs = new JLabel();
			jLabel_ErroVs.setBounds(new Rectangle(50, 4, 640, 39));
			jLabel_ErroVs.setFont(ppiFrame.letra_bold);
			jLabel_ErroVs.setForeground(ppiFrame.letra_cinza);
			jPanel_ErroVs = new JPanel();
			jPanel_ErroVs.setLayout(null);
			jPanel_ErroVs.setBounds(new Rectangle(45, 267, 700, 47));
			jPanel_ErroVs.add(jLabel_ErroGifVs, null);
			jPanel_ErroVs.add(jLabel_ErroVs, null);
			// The panel starts hidden. Its icon and text labels are public fields, and nothing
			// sets them here.
			jPanel_ErroVs.setVisible(false);
		}
		return jPanel_ErroVs;
	}

	// --- Dados do beneficiario

	public JPanel getJPanel_Benef() {
		if (jPanel_Benef == null) {
			// A panel at y 329, 300 high, that starts hidden like the other result parts.
			jPanel_Benef = painel(329, 300, "Beneficiário");
			// Components are added in this order, at positions inside the panel. The
			// identification rows step 27 pixels, from y 80 to 215. A line at y 243 separates them
			// from the amount rows at 253 and the status rows at 275, which are 22 pixels apart.
			JComponent[] c = {
				legenda("Beneficiário", 20, 40, 110), getJTextArea_BenefNome(),
				legenda("Nº Projecto", 20, 80, 110), getJTextField_NProj(), legenda("NUP", 235, 80, 40), getJTextField_NUP(),
				legenda("Contrato", 420, 80, 60), getJTextField_NContrato(), getJTextField_DataContrato(),
				legenda("Org. Técnico", 20, 107, 110), getJTextField_OrgTecnico(), getJTextField_OrgTecnico_s(), getJTextField_OrgTecnico_d(),
				legenda("Medida", 20, 134, 110), getJTextField_Medida(), getJTextField_Medida_d(),
				legenda("Sist. Incentivos", 20, 161, 110), getJTextField_SistInc(), getJTextField_SistInc_d(),
				legenda("Aut. de Gestão", 20, 188, 110), getJTextField_AutGestao(),
				legenda("Aviso", 20, 215, 110), getJTextField_Aviso_d(),
				new JLabelLinha(new Rectangle(10, 243, 680, 1)),
				legenda("Investimento", 20, 253, 110), getJTextField_Investimento(), legenda("Elegível", 260, 253, 65), getJTextField_Elegivel(),
				legenda("Incentivo", 460, 253, 100), getJTextField_Incentivo(),
				legenda("Sit. Projecto", 20, 275, 110), getJTextField_SitProj(), getJTextField_SitProj_d(),
				legenda("Sit. Processo", 385, 275, 85), getJTextField_SitProc(), getJTextField_SitProc_d() };
			for (int i = 0; i < c.length; i++)
				jPanel_Benef.add(c[i], null);
			jPanel_Benef.setVisible(false);
		}
		return jPanel_Benef;
	}

	public JTextArea getJTextArea_BenefNome() {
		if (jTextArea_BenefNome == null) {
			jTextArea_BenefNome = new JTextArea();
			jTextArea_BenefNome.setBounds(new Rectangle(135, 40, 540, 32));
			jTextArea_BenefNome.setFont(ppiFrame.letra);
			jTextArea_BenefNome.setLineWrap(true);
			jTextArea_BenefNome.setWrapStyleWord(true);
			// It cannot take focus, so it is not typed into. Word wrap lets a long name fill the
			// two lines that fit in the 32-pixel height.
			jTextArea_BenefNome.setFocusable(false);
			jTextArea_BenefNome.setBorder(ppiFrame.tf_border);
			jTextArea_BenefNome.setMargin(new Insets(2, 2, 2, 2));
			jTextArea_BenefNome.setBackground(new Color(247, 250, 231));
			jTextArea_BenefNome.setForeground(ppiFrame.letra_cinza);
		}
		return jTextArea_BenefNome;
	}

	/**
	 * Each getter builds its field once through campo, from x, y, width and alignment. Amounts are
	 * right aligned, codes centred and descriptions left aligned.
	 */
	public JTextField getJTextField_NProj() { if (jTextField_NProj == null) jTextField_NProj = campo(135, 80, 90, SwingConstants.CENTER); return jTextField_NProj; }
	public JTextField getJTextField_NUP() { if (jTextField_NUP == null) jTextField_NUP = campo(280, 80, 125, SwingConstants.CENTER); return jTextField_NUP; }
	public JTextField getJTextField_NContrato() { if (jTextField_NContrato == null) jTextField_NContrato = campo(485, 80, 95, SwingConstants.CENTER); return jTextField_NContrato; }
	public JTextField getJTextField_DataContrato() { if (jTextField_DataContrato == null) jTextField_DataContrato = campo(585, 80, 90, SwingConstants.CENTER); return jTextField_DataContrato; }
	public JTextField getJTextField_OrgTecnico() { if (jTextField_OrgTecnico == null) jTextField_OrgTecnico = campo(135, 107, 60, SwingConstants.CENTER); return jTextField_OrgTecnico; }
	public JTextField getJTextField_OrgTecnico_s() { if (jTextField_OrgTecnico_s == null) jTextField_OrgTecnico_s = campo(200, 107, 100, SwingConstants.CENTER); return jTextField_OrgTecnico_s; }
	public JTextField getJTextField_OrgTecnico_d() { if (jTextField_OrgTecnico_d == null) jTextField_OrgTecnico_d = campo(305, 107, 370, SwingConstants.LEFT); return jTextField_OrgTecnico_d; }
	public JTextField getJTextField_Medida() { if (jTextField_Medida == null) jTextField_Medida = campo(135, 134, 60, SwingConstants.CENTER); return jTextField_Medida; }
	public JTextField getJTextField_Medida_d() { if (jTextField_Medida_d == null) jTextField_Medida_d = campo(200, 134, 475, SwingConstants.LEFT); return jTextField_Medida_d; }
	public JTextField getJTextField_SistInc() { if (jTextField_SistInc == null) jTextField_SistInc = campo(135, 161, 60, SwingConstants.CENTER); return jTextField_SistInc; }
	public JTextField getJTextField_SistInc_d() { if (jTextField_SistInc_d == null) jTextField_SistInc_d = campo(200, 161, 475, SwingConstants.LEFT); return jTextField_SistInc_d; }
	public JTextField getJTextField_AutGestao() { if (jTextField_AutGestao == null) jTextField_AutGestao = campo(135, 188, 540, SwingConstants.LEFT); return jTextField_AutGestao; }
	public JTextField getJTextField_Aviso_d() { if (jTextField_Aviso_d == null) jTextField_Aviso_d = campo(135, 215, 540, SwingConstants.LEFT); return jTextField_Aviso_d; }
	public JTextField getJTextField_Investimento() { if (jTextField_Investimento == null) jTextField_Investimento = campo(135, 253, 110, SwingConstants.RIGHT); return jTextField_Investimento; }
	public JTextField getJTextField_Elegivel() { if (jTextField_Elegivel == null) jTextField_Elegivel = campo(330, 253, 110, SwingConstants.RIGHT); return jTextField_Elegivel; }
	public JTextField getJTextField_Incentivo() { if (jTextField_Incentivo == null) jTextField_Incentivo = campo(565, 253, 110, SwingConstants.RIGHT); return jTextField_Incentivo; }
	public JTextField getJTextField_SitProj() { if (jTextField_SitProj == null) jTextField_SitProj = campo(135, 275, 40, SwingConstants.CENTER); return jTextField_SitProj; }
	public JTextField getJTextField_SitProj_d() { if (jTextField_SitProj_d == null) jTextField_SitProj_d = campo(180, 275, 170, SwingConstants.LEFT); return jTextField_SitProj_d; }
	public JTextField getJTextField_SitProc() { if (jTextField_SitProc == null) jTextField_SitProc = campo(475, 275, 40, SwingConstants.CENTER); return jTextField_SitProc; }
	public JTextField getJTextField_SitProc_d() { if (jTextField_SitProc_d == null) jTextField_SitProc_d = campo(520, 275, 155, SwingConstants.LEFT); return jTextField_SitProc_d; }

	// --- Pedidos entregues: cabecalho; as linhas sao acrescentadas por LOGIN.show_resumo

	public JPanel getJPanel_Entregues() {
		if (jPanel_Entregues == null) {
			// A panel at y 644, 100 high, that holds only the column headings when first built.
			jPanel_Entregues = painel(644, 100, "Pedidos");
			String[] cab = { "Nº", "Designação", "Data Entrega", "Situação", "Documentos" };
			// x and w give each heading's left edge and width, and each heading starts one pixel
			// after the previous one ends. For example, 18 + 39 = 57, so the next starts at 58.
			// The last one ends at 522 + 164 = 686.
			int[] x = { 18, 58, 360, 441, 522 };
			int[] w = { 39, 301, 80, 80, 164 };
			for (int i = 0; i < cab.length; i++) {
				JLabel l = legenda(cab[i], x[i], 37, w[i]);
				l.setHorizontalAlignment(SwingConstants.CENTER);
				// The labels are made opaque so their light-green background is painted behind the
				// heading text.
				l.setOpaque(true);
				l.setBackground(ppiFrame.verde_claro);
				jPanel_Entregues.add(l, null);
			}
			jPanel_Entregues.setVisible(false);
		}
		return jPanel_Entregues;
	}

	// um painel novo, que show_resumo volta a preencher
	void init_entregues() {
		// This only clears the field. The old panel stays in jContentPane, and the next
		// getJPanel_Entregues call builds a new panel that has only the headings.
		jPanel_Entregues = null;
	}

	public JButton getJButton_IniciarPR() {
		if (jButton_IniciarPR == null) {
			jButton_IniciarPR = new JButton(txt, ppiFrame.form);
			// Placed at y 0 of the content pane, above the title bar at y 25, and hidden until
			// show_bt shows it.
			jButton_IniciarPR.setBounds(new Rectangle(525, 0, 220, 24));
			jButton_IniciarPR.setFont(ppiFrame.letra_bold);
			jButton_IniciarPR.setBorder(ppiFrame.tf_border);
			jButton_IniciarPR.setBackground(new Color(228, 228, 228));
			jButton_IniciarPR.addMouseListener(new MouseButton(jButton_IniciarPR));
			jButton_IniciarPR.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The request is mounted before the Resumo page is selected, so that page
					// opens on the new request.
					FPR.mount_pr();
					ppiApp.apw.select_page("Resumo");
				}
			});
			jButton_IniciarPR.setVisible(false);
		}
		return jButton_IniciarPR;
	}

	// sobe um componente dy pixeis
	static void up_component(JComponent c, int dy) {
		// Keeps x and moves c up by dy; a negative dy moves it down. For example, the version
		// panel at y 267 moved up by 202 lands at 65, where the login panel starts, because 65 +
		// 187 + 15 = 267.
		c.setLocation(c.getX(), c.getY() - dy);
	}

	// pedido aberto: o botao de inicio deixa de se mostrar
	void hide_bt() {
		getJButton_IniciarPR().setVisible(false);
	}

	// volta a pagina do login, com o botao de inicio quando pode haver um pedido
	void show_bt(boolean b) {
		// The button is visible only when b is true and PR.pode_iniciar() is true. The Login page
		// is selected in either case.
		getJButton_IniciarPR().setText(txt);
		getJButton_IniciarPR().setVisible(b && PR.pode_iniciar());
		ppiApp.apw.select_page("Login");
	}

	/**
	 * Shared frame for each section: a transparent, bordered panel 700 wide at x 45, with the
	 * section title at y 10 and a line at y 30. Contents are placed below y 30.
	 */
	private static JPanel painel(int y, int altura, String titulo) {
		JPanel p = new JPanel();
		p.setLayout(null);
		p.setBounds(new Rectangle(45, y, 700, altura));
		p.setOpaque(false);
		p.setBorder(ppiFrame.panel_border);
		p.add(new JLabel_Titulo(titulo, new Rectangle(11, 10, 680, 17)), null);
		p.add(new JLabelLinha(new Rectangle(10, 30, 680, 1)), null);
		return p;
	}

	/**
	 * A bold grey label, always 18 pixels high, at the given x, y and width.
	 */
	private static JLabel legenda(String s, int x, int y, int w) {
		JLabel l = new JLabel(s);
		l.setBounds(new Rectangle(x, y, w, 18));
		l.setFont(ppiFrame.letra_bold);
		l.setForeground(ppiFrame.letra_cinza);
		return l;
	}

	/**
	 * A display field that cannot take focus, 18 pixels high, with a light background and grey
	 * text, aligned as given.
	 */
	private static JTextField campo(int x, int y, int w, int align) {
		JTextField t = new JTextField();
		t.setBounds(new Rectangle(x, y, w, 18));
		t.setBorder(ppiFrame.tf_border);
		t.setFocusable(false);
		t.setFont(ppiFrame.letra);
		t.setBackground(new Color(247, 250, 231));
		t.setForeground(ppiFrame.letra_cinza);
		t.setHorizontalAlignment(align);
		return t;
	}

	// =============== Pagina_Base =================

	public void print_page() {
		// A new CHPrint bound to this page is made on each call. start runs before the scale,
		// margin, header and footers are set, and print_page runs last.
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the page to 5% wider than the beneficiary panel: 1.05 × 700 gives 735.
		print_handler.scaleToWidth((int) (1.05 * getJPanel_Benef().getWidth()));
		print_handler.margem_y = 50;
		// The header is the Login page caption with its HTML and line breaks removed.
		print_handler.header = _lib.get_titulo(ppiApp.Paginas.getCaption("Login"));
		print_handler.footer_medida = ppiFrame.title;
		// The footer comes from the resumo record of the current request.
		// FPR.pr.dpr.resumo.registo must exist and be a CBRegisto_Resumo, or this line fails.
		print_handler.footer_promotor = ((CBRegisto_Resumo) FPR.pr.dpr.resumo.registo).getFooter();
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Hands every page request to the handler that print_page created.
		return print_handler.print(g, pf, pageIndex);
	}

	// os dados do login nao fazem parte do pedido: nada a limpar
	public void clear_page() {
	}

	// nada a validar: o login nao faz parte do pedido
	public CHValid_Grp validar_pg() {
		// A group titled with the Login caption, to which no messages are added here.
		return new CHValid_Grp(ppiApp.Paginas.getCaption("Login"));
	}
}
