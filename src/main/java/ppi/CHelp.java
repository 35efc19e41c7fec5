/*
 * Shows a help window with a fully expanded tree of help topics on the left and an HTML viewer on
 * the right, opening on the cover page. Each tree node carries a BookInfo holding a caption and a
 * resource URL resolved against ppiFrame's package. Selecting a node passes that URL to
 * displayURL, which loads it into the editor pane. MyRenderer picks icons and page tooltips by row
 * position, so it depends on the fixed node order that createNodes builds. Both the close button
 * and the window's close box hide the frame rather than dispose of it.
 */
package ppi;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class CHelp extends JFrame implements TreeSelectionListener {
  private JEditorPane htmlPane;
  private JTree tree;
  private URL helpURL;
  /**
   * When true, selection and page loading print diagnostics to standard output; nothing here
   * assigns it after initialisation.
   */
  private static boolean DEBUG = false;

  public CHelp()
  {
    //Create the nodes.
    DefaultMutableTreeNode top = new DefaultMutableTreeNode("Ajuda no Preenchimento");
    // The node structure is complete before the JTree is made from it, so the model starts with
    // every topic in place.
    createNodes(top);
    //Create a tree that allows one selection at a time.
    tree = new JTree(top);
    // Expanding everything keeps the page nodes visible at rows 3 onwards, which MyRenderer's
    // tooltip lookup relies on.
    expandAll(top);
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    //Enable tool tips.
    ToolTipManager.sharedInstance().registerComponent(tree);
    tree.setShowsRootHandles(true);
    tree.setRowHeight(22);
    tree.setCellRenderer(new MyRenderer());
    tree.addTreeSelectionListener(this);
    // With the root hidden, the three top-level topics become rows 0, 1 and 2, the numbering
    // MyRenderer uses.
    tree.setRootVisible(false);

    //Create the scroll pane and add the tree to it.
    JScrollPane treeView = new JScrollPane(tree);
    // criar painel e adicionar os botôes
    JPanel panel = new JPanel();
    JButton reset = new JButton("Fechar");
    // The adapter forwards the button's action to jExit_actionPerformed, which hides this frame.
    reset.addActionListener (new CHelp_jExit_ActionAdapter (this));
    panel.add(reset);
    this.setTitle("Ajuda no Preenchimento do Formulário INOV JOVEM");
    //Create the HTML viewing pane.
    htmlPane = new JEditorPane();
    htmlPane.setEditable(false);
    // initHelp writes into htmlPane, so it must run after the pane exists; it shows Capa.html as
    // the starting page.
    initHelp();
    JScrollPane htmlView = new JScrollPane(htmlPane);
    //Add the scroll panes to a split pane.
    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    splitPane.add(treeView, "left");
    splitPane.add(htmlView, "right");
    splitPane.setBounds(new Rectangle(11, 12, 550, 265));
    this.getContentPane().add(splitPane, "Center");
    // "Last" is the BorderLayout constraint for the bottom edge, so the close button sits below
    // the split pane.
    this.getContentPane().add(panel, "Last");
    htmlView.setMinimumSize(new Dimension(100, 50));
    treeView.setMinimumSize(new Dimension(100, 50));
    splitPane.setDividerLocation(185);
    splitPane.setPreferredSize(new Dimension(650, 450));
    // This static setting applies only to frames created afterwards, not to this one.
    JFrame.setDefaultLookAndFeelDecorated(true);
    //Set up the window.
    Image icon = Toolkit.getDefaultToolkit().getImage(ppiFrame.class.getResource("help.png"));
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    this.setIconImage(icon);
    this.setSize(new Dimension(650, 450));
    // Centering uses the 650×450 size set just above; pack then resizes the frame to its preferred
    // size but keeps this location.
    this.setLocation(Toolkit.getDefaultToolkit().getScreenSize().width / 2 - this.getSize().width / 2, Toolkit.getDefaultToolkit().getScreenSize().height / 2 - this.getSize().height / 2);
    this.pack();
    this.setVisible(true);
  }

  @Override
  protected void processWindowEvent(WindowEvent e) {
    // Only WINDOW_CLOSING is acted on, by hiding the frame; the event is not passed on to JFrame's
    // own handling, so the EXIT_ON_CLOSE setting is never applied here.
    switch (e.getID()) {
      case WindowEvent.WINDOW_CLOSING:
        this.hide();  // hide the Frame
    }
  }

  public void jExit_actionPerformed(ActionEvent e) {
    this.hide();
  }

  /*
   * Expand all tree nodes starting with the specified TreeNode.
   */
  private void expandAll(TreeNode tNode) {
    // getPath gives the nodes from the root down to this one, which is the TreePath expandPath
    // needs; leaves are visited too, where expanding has no visible effect.
    TreePath tPath = new TreePath(((DefaultMutableTreeNode)tNode).getPath());
    tree.expandPath(tPath);
    for (int i = 0; i < tNode.getChildCount(); i++) {
      expandAll(tNode.getChildAt(i));
    }
  }

  //Required by TreeSelectionListener interface.
  @Override
  public void valueChanged(TreeSelectionEvent e)
  {
    // Single selection mode means at most one path is selected, so its last component is the
    // selected node.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)
            tree.getLastSelectedPathComponent();
    // Null occurs when the selection is cleared.
    if (node == null)
    {
      return;
    }
    Object nodeInfo = node.getUserObject();
    // Every node that createNodes adds holds a BookInfo, so the cast holds for those nodes.
    BookInfo book = (BookInfo)nodeInfo;
    displayURL(book.bookURL);
    if (DEBUG)
    {
      System.out.print(book.bookURL + ":  \n    ");
      System.out.println(nodeInfo.toString());
    }
  }
  /**
   * Pairs a tree caption with a help page URL; toString supplies the caption the tree displays.
   */
  private class BookInfo
  {
    public String bookName;
    public URL bookURL;

    public BookInfo(String book, String filename)
    {
      bookName = book;
          // Resolved against ppiFrame's class, so a bare file name is looked up in the ppi package
          // on the classpath. A missing file leaves bookURL null, which displayURL shows as "File
          // Not Found".
          bookURL = ppiFrame.class.getResource(filename);
      if (bookURL == null)
      {
        System.err.println("Couldn't find file: "
                + filename);
      }
    }

    @Override
    public String toString()
    {
      return bookName;
    }
  }

  private void initHelp()
  {
    String s = "Capa.html";
      // Looked up the same way as BookInfo pages.
      helpURL = ppiFrame.class.getResource(s);
    if (helpURL == null)
    {
      System.err.println("Couldn't open help file: " + s);
    } else if (DEBUG)
    {
      System.out.println("Help URL is " + helpURL);
    }
    // Called even when the lookup failed, so a missing cover page shows the "File Not Found" text
    // instead of an empty pane.
    displayURL(helpURL);
  }
  private void displayURL(URL url)
  {
    try
    {
      if (url != null)
      {
        // On IOException the pane keeps whatever it showed before, and only a message is printed.
        htmlPane.setPage(url);
      } else
      { //null url
        htmlPane.setText("File Not Found");
        if (DEBUG)
        {
          System.out.println("Attempted to display a null URL.");
        }
      }
    } catch (IOException e)
    {
      System.err.println("Attempted to read a bad URL: " + url);
    }
  }
  /**
   * Adds three top-level nodes in a fixed order (cover, general information, then the Páginas
   * branch) and fills the branch with one leaf per row of paginas.
   */
  private void createNodes(DefaultMutableTreeNode top)
  {
    DefaultMutableTreeNode category = null;
    DefaultMutableTreeNode book = null;
    // primeiro Nivel
    String paginas[][] = {
      {"Página 1", "Pag1.html"},
      {"Página 2", "Pag2.html"},
      {"Página 3", "Pag3.html"},
      {"Página 4", "Pag4.html"},
      {"Página 5", "Pag5.html"},
      {"Página 6", "Pag6.html"},
      {"Página 7", "Pag7.html"},
      {"Página 8", "Pag8.html"},
      {"Página 9.1", "Pag9_1.html"},
      {"Página 9.2", "Pag9_2.html"},
      {"Página 10", "Pag10.html"},
      {"Página 11", "Pag11.html"},
      {"Página 12", "Pag12.html"},
      {"Página 13", "Pag13.html"},};
    category = new DefaultMutableTreeNode(new BookInfo("Ajuda no Preenchimento",
            "Capa.html"));
    top.add(category);
    category = new DefaultMutableTreeNode(new BookInfo("Informação Geral", "InfEsp.html"));
    top.add(category);    
    category = new DefaultMutableTreeNode(new BookInfo("Páginas", "Paginas.html"));
    top.add(category);
    // category now refers to the Páginas node, the last one assigned, so every page becomes its
    // child.
    for (int i = 0; i < paginas.length; ++i)
    { // criar objectos de pagina
      book = new DefaultMutableTreeNode(new BookInfo(paginas[i][0], paginas[i][1]));
      category.add(book);
    }
  }
  /** Returns an ImageIcon, or null if the path was invalid. */
  protected static ImageIcon createImageIcon(String path)
  {
      java.net.URL imgURL = ppiFrame.class.getResource(path);
    // A null return makes setIcon(null) draw the row without an icon.
    if (imgURL != null)
    {
      return new ImageIcon(imgURL);
    } else
    {
      System.err.println("Couldn't find file: " + path);
      return null;
    }
  }
  /**
   * Chooses icons by row number and leaf state rather than by node content, and sets page tooltips
   * from ppiApp.Paginas.
   */
  private class MyRenderer extends DefaultTreeCellRenderer
  {
    ImageIcon paginaIcon;
    ImageIcon aberto;
    ImageIcon fechado;
    ImageIcon help;
    ImageIcon info;

    public MyRenderer()
    {
      paginaIcon = createImageIcon("Single-Page.gif");
      aberto = createImageIcon("Opened-Book.gif");
      fechado = createImageIcon("Closed-Book.gif");      
      help = createImageIcon("help_m.gif");
      info =  createImageIcon("help_i.gif");
    }

    @Override
    public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean sel,
            boolean expanded,
            boolean leaf, int row,
            boolean hasFocus)
    {

      // The superclass call sets the text, colours and default icon first; the icon and tooltip
      // set below override them.
      super.getTreeCellRendererComponent(tree, value, sel,
              expanded, leaf, row, hasFocus);
      if (leaf)
      {
        // Given the hidden root and createNodes' order, row 0 is the cover leaf and row 1 the
        // general information leaf.
        if (row == 0)
          setIcon(help);
        else if (row == 1)
          setIcon(info);
        else
        {
          // For example, the first page at row 3 asks getCaption for index 0, and Página 9.2 at
          // row 12 asks for index 9.
          setIcon(paginaIcon);
          // page rows start after the three top-level nodes
          this.setToolTipText(ppiApp.Paginas.getCaption(row-3));
        }
      } else
      {
        // Branch rows (here only Páginas) show an open or closed book according to expansion and
        // clear any tooltip.
        if (expanded)
        {
          setIcon(aberto);
        } else
          setIcon(fechado);
        this.setToolTipText(null);   
      }
      return this;
    }

    /**
     * Reports whether the node's caption contains "Tutorial"; it expects a DefaultMutableTreeNode
     * whose user object is a BookInfo.
     */
    protected boolean isTutorialBook(Object value)
    {
      DefaultMutableTreeNode node =
              (DefaultMutableTreeNode)value;
      BookInfo nodeInfo =
              (BookInfo)(node.getUserObject());
      String title = nodeInfo.bookName;
      if (title.indexOf("Tutorial") >= 0)
      {
        return true;
      }
      return false;
    }
  }
}
