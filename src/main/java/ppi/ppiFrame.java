/*
 * Builds the main window: a scroll pane around one null-layout panel that holds the page being
 * shown, a menu bar whose items hand off to FPR, CBData, PR and the dialogs, and the fonts,
 * colours, borders and icons that the pages share through static fields. Pages live in the shared
 * registry ppiApp.Paginas under tags. The constructor registers only Login and shows it, and
 * iniciar_pr replaces the five request pages. The Páginas menu is rebuilt from the registry only
 * by remake_menu, Save and Print follow updateMenu, and Open and Validate follow fix_menus, so a
 * change to the registry or to the mode reaches the menus only after these run.
 */
package ppi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * The main window: the menu and the page chosen from it (or from the pages' buttons). Also holds
 * the look shared by every page.
 */
public class ppiFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	// --- Aspecto comum das paginas
	static Font letra = new Font("Dialog", Font.PLAIN, 10);
	static Font letra_bold = new Font("Dialog", Font.BOLD, 10);
	static Font letra_titulo = new Font("Dialog", Font.BOLD, 14);
	static Color letra_cinza = new Color(77, 77, 77);
	static Color letra_branca = Color.WHITE;
	static Color verde_medio = new Color(112, 160, 50);
	static Color verde_claro = new Color(186, 225, 162);
	static Color verde_disable = new Color(238, 245, 226);
	static Border tf_border = BorderFactory.createLineBorder(new Color(170, 200, 140));
	static Border tf_border_2 = BorderFactory.createLineBorder(verde_medio);
	static Border panel_border = BorderFactory.createLineBorder(verde_claro);
	static String title = "Pedido de Renegociação Contratual do Plano de Reembolso";
	static JPanel jContentPane;

	/**
	 * Loaded through icone when the class is first used, by name relative to the ppi package, so
	 * each image has to sit beside this class on the classpath.
	 */
	static ImageIcon aviso = icone("aviso.gif");
	static ImageIcon form = icone("form.gif");
	static ImageIcon pdf = icone("pdf.gif");
	static ImageIcon word_doc = icone("word_doc.gif");
	static ImageIcon form_vld = icone("form_vld.gif");
	static ImageIcon form_submit = icone("form_submit.gif");
	static ImageIcon voltar = icone("voltar.gif");
	static ImageIcon novaLinha = icone("novaLinha.gif");
	static ImageIcon inserirLinha = icone("inserirLinha.gif");
	static ImageIcon apagarLinha = icone("apagarLinha.gif");

	static ImageIcon icone(String nome) {
		return new ImageIcon(ppiFrame.class.getResource(nome));
	}

	P_Login PgLogin;

	/**
	 * The page now inside jPanel_Pagina and its registry tag; iniciar_pr reads the tag to show the
	 * same page again after the rebuild.
	 */
	JInternalFrame pagina = null;	// pagina mostrada
	String pagina_tag = null;
	JPanel jPanel_Pagina;
	JScrollPane jScrollPane_Pagina;

	JMenu jMenuPaginas = new JMenu("Páginas");
	JMenuItem jMenuAbrir = new JMenuItem("Abrir...");
	JMenuItem jMenuGuardar = new JMenuItem("Guardar...");
	JMenuItem jMenuImprimir = new JMenuItem("Imprimir...");
	JMenuItem jMenuValidar = new JMenuItem("Validar");
	CHelp help = null;

	ppiFrame() {
		super(title);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jContentPane = (JPanel) getContentPane();

		// The page is the panel's only child: getPreferredSize reports the page's size so the
		// scroll pane can scroll over it, and doLayout stretches the page over the whole panel.
		jPanel_Pagina = new JPanel(null) {
			private static final long serialVersionUID = 1L;

			// o tamanho e o que a pagina indica; a pagina ocupa todo o painel
			public Dimension getPreferredSize() {
				return (pagina == null) ? super.getPreferredSize() : pagina.getSize();
			}

			public void doLayout() {
				if (pagina != null) pagina.setBounds(0, 0, getWidth(), getHeight());
			}
		};
		jPanel_Pagina.setBackground(Color.WHITE);
		jScrollPane_Pagina = new JScrollPane(jPanel_Pagina);
		jScrollPane_Pagina.getVerticalScrollBar().setUnitIncrement(18);
		jContentPane.add(jScrollPane_Pagina, BorderLayout.CENTER);
		setJMenuBar(menu());

		// Login is registered before the menus are built so the Páginas menu lists it; with no
		// Resumo yet, updateMenu disables Save and Print, and fix_menus(false) disables Open and
		// Validate until fix_menus(true) is called.
		PgLogin = new P_Login();
		ppiApp.Paginas.add("Login", "Login", PgLogin);
		updateMenu();
		fix_menus(false);
		remake_menu();
		select_page("Login");

		// Added before setSize, so the first sizing also reaches on_resize; it does nothing then,
		// since no request page is registered yet.
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				on_resize();
			}
		});
		setSize(900, 700);
		setLocationRelativeTo(null);
	}

	JMenuBar menu() {
		JMenu ficheiro = new JMenu("Ficheiro");
		ficheiro.add(jMenuAbrir);
		ficheiro.add(jMenuGuardar);
		ficheiro.addSeparator();
		ficheiro.add(jMenuImprimir);
		jMenuAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FPR.do_read_file();
			}
		});
		jMenuGuardar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				guardar();
			}
		});
		jMenuImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new Dialog_Print(ppiFrame.this).setVisible(true);
			}
		});

		JMenu accoes = new JMenu("Acções");
		accoes.add(jMenuValidar);
		jMenuValidar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the "-" result needs this message; for "G" and "V" the validation dialog
				// has already been shown.
				if (jMenuAccoes_Validar_actionPerformed(e).equals("-"))
					JOptionPane.showMessageDialog(null, "Não foram detectados erros.", "Validações Globais", JOptionPane.INFORMATION_MESSAGE);
			}
		});

		JMenu ajuda = new JMenu("Ajuda");
		JMenuItem ajuda_item = new JMenuItem("Ajuda no Preenchimento");
		ajuda.add(ajuda_item);
		ajuda_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The first click only constructs CHelp; later clicks reuse that instance and make
				// it visible again.
				if (help == null) help = new CHelp();
				else help.setVisible(true);
			}
		});

		JMenuBar bar = new JMenuBar();
		bar.add(ficheiro);
		bar.add(jMenuPaginas);
		bar.add(accoes);
		bar.add(ajuda);
		return bar;
	}

	// Guardar o pedido num ficheiro XML
	void guardar() {
		JFileChooser fc = new JFileChooser(new File("."));
		fc.setDialogTitle("Guardar Pedido");
		fc.addChoosableFileFilter(new XmlFileFilter());
		// Suggests a name from the request number, e.g. request 2 gives pedido_2.xml.
		fc.setSelectedFile(new File("pedido_" + PR.get_nprn() + ".xml"));
		if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
		File f = fc.getSelectedFile();
		// Adds the extension when it is missing, checked without case: "pedido" becomes
		// "pedido.xml", while "A.XML" stays as it is.
		if (!f.getName().toLowerCase().endsWith(".xml")) f = new File(f.getPath() + ".xml");
		if (f.exists()) {
			String[] opt = { "   Sim   ", "   Não   " };
			// Only index 0 (Sim) goes on; "Não" is the default button, and closing the dialog
			// returns -1, which also cancels.
			int d = JOptionPane.showOptionDialog(this, "Já existe um ficheiro com esse nome.\nDeseja sobrepor?", "Guardar Pedido", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opt, opt[1]);
			if (d != 0) return;
		}
		// Order matters: the open cell edit is committed first, then the screen is copied into the
		// data and saved, and the dirty state is cleared only after save_pr returns.
		CBData.__garbage_stop_editing();
		CBData.extract();
		FPR.save_pr(f);
		CBData.resetDirty();
	}

	/**
	 * Validates every page of the request and shows the messages found. Returns "-" when there are
	 * none, "G" when the user went to one of them, "V" when the list was closed.
	 */
	static String jMenuAccoes_Validar_actionPerformed(ActionEvent e) {
		// Commits the cell being edited so its value is validated too.
		CBData.__garbage_stop_editing();
		// Static counters shared with CHValid and reset on each run; each page's message count is
		// added to n_erros, and the sum with n_avisos decides whether the dialog opens.
		CHValid.n_erros = 0;
		CHValid.n_avisos = 0;
		Vector<CHValid_Grp> grupos = new Vector<CHValid_Grp>();
		for (int i = 0; i < ppiApp.Paginas.size(); i++) {
			// Login is not validated; every other registered page is cast to Pagina_Base.
			if (ppiApp.Paginas.getTag(i).equals("Login")) continue;
			CHValid_Grp g = ((Pagina_Base) ppiApp.Paginas.getPage(i)).validar_pg();
			CHValid.n_erros += g.n_msgs();
			grupos.add(g);
		}
		if (CHValid.n_erros + CHValid.n_avisos == 0) return "-";
		Dialog_Valid d = new Dialog_Valid(ppiApp.frame, grupos);
		d.setVisible(true);
		return d.go ? "G" : "V";
	}

	void updateTitle() {
		// E.g. project 10001 and request 2 give "… — Projecto nº 10001 — Pedido nº 2"; FPR.pr has
		// to be set, since pr.modo is read.
		String s = title + " — Projecto nº " + PR.get_nproj() + " — Pedido nº " + PR.get_nprn();
		if (FPR.pr.modo.equals("VIEW")) s += " (consulta)";
		setTitle(s);
	}

	// Cria e regista as paginas do pedido (as de um pedido anterior sao substituidas)
	void iniciar_pr() {
		// The tag shown before the rebuild: a request page is shown again from its new instance,
		// while Login stays on screen.
		String atual = pagina_tag;
		String[] tags = { "Resumo", "Plano", "Meios", "Projecoes", "Medidas" };
		for (int i = 0; i < tags.length; i++)
			ppiApp.Paginas.delete(tags[i]);
		ppiApp.Paginas.add("Resumo", "Resumo", new P_Resumo());
		ppiApp.Paginas.add("Plano", "Plano de Reembolso", new P_Plano());
		ppiApp.Paginas.add("Meios", "Meios Libertos", new P_Meios());
		ppiApp.Paginas.add("Projecoes", "Revisão de Projeções", new P_Projecoes());
		ppiApp.Paginas.add("Medidas", "Plano de Reestruturação", new P_Medidas());
		// Gives the new pages the current window size at once, without waiting for a resize.
		on_resize();
		if (atual != null && !atual.equals("Login")) select_page(atual);
	}

	// as opcoes (e o titulo) que dependem de um pedido aberto
	void updateMenu() {
		// A request counts as open when a Resumo page is registered.
		boolean pr = ppiApp.Paginas.getPage("Resumo") != null;
		jMenuGuardar.setEnabled(pr);
		jMenuImprimir.setEnabled(pr);
		if (pr) updateTitle();
	}

	void remake_menu() {
		jMenuPaginas.removeAll();
		for (int i = 0; i < ppiApp.Paginas.size(); i++) {
			// The tag is held in a final local so each item selects its own page.
			final String tag = ppiApp.Paginas.getTag(i);
			JMenuItem item = new JMenuItem(_lib.get_titulo(ppiApp.Paginas.getCaption(i)));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					select_page(tag);
				}
			});
			jMenuPaginas.add(item);
		}
	}

	// as opcoes que so servem um pedido em edicao
	void fix_menus(boolean edit) {
		jMenuAbrir.setEnabled(edit);
		jMenuValidar.setEnabled(edit);
	}

	void select_page(String tag) {
		JInternalFrame p = ppiApp.Paginas.getPage(tag);
		if (p == null) return;
		// Commits a pending edit on the page being left, but only when a request with data is
		// loaded.
		if (FPR.pr != null && FPR.pr.dpr != null) CBData.__garbage_stop_editing();
		// The previous page is removed first so the panel holds one page at a time.
		if (pagina != null) jPanel_Pagina.remove(pagina);
		pagina = p;
		pagina_tag = tag;
		// Drops the internal frame's title bar when its UI is the basic one, so the page shows
		// without frame decoration.
		if (p.getUI() instanceof BasicInternalFrameUI) ((BasicInternalFrameUI) p.getUI()).setNorthPane(null);
		jPanel_Pagina.add(p);
		p.setVisible(true);
		jPanel_Pagina.revalidate();
		jPanel_Pagina.repaint();
		// Each switch starts scrolled to the top-left.
		jScrollPane_Pagina.getViewport().setViewPosition(new Point(0, 0));
	}

	void on_resize() {
		// Only the three pages laid out by the window size get the frame's width and height, and
		// only when they are registered.
		if (ppiApp.Paginas.getPage("Meios") != null) ((P_Meios) ppiApp.Paginas.getPage("Meios")).on_resize(getWidth(), getHeight());
		if (ppiApp.Paginas.getPage("Projecoes") != null) ((P_Projecoes) ppiApp.Paginas.getPage("Projecoes")).on_resize(getWidth(), getHeight());
		if (ppiApp.Paginas.getPage("Medidas") != null) ((P_Medidas) ppiApp.Paginas.getPage("Medidas")).on_resize(getWidth(), getHeight());
	}
}
