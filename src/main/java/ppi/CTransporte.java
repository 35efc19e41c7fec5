/*
 * Builds requests for the application server and turns its replies into a status. Callers set
 * user, passwd, uri_op, optionally uri_id, and the data handler dh, then call post or post_file.
 * Both build the address, hand the request to a new CXParse over a new CXData_server, and copy the
 * outcome into status and status_msg. Two nested threads handle the Excel export: one posts a
 * table's bytes and saves or opens the returned file, the other opens an Excel help page in the
 * browser.
 */
package ppi;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class CTransporte
{
  /**
   * Base address of the server; each operation appends its own query string to it.
   */
  static String uri_serv = "https://203.0.113.10/e-app/prn-server/prn-server.php";

  String uri_op = "";
  String uri_id = ""; // optional extra query parameters
  String uri;

  String user, passwd;
  /**
   * Version text sent in every request as <versao>.
   */
  static String vs = "1.00a de 2015-04-22";
  String xml_post_data = "";
  String xml_data = "";

  CXData_server server;
  CXData dh;

  String status, status_msg;

  String make_post_data()
  {
    // The envelope holds the URL-encoded user and password, the version, and xml_post_data
    // URL-encoded as ISO-8859-15 inside <xml_data>. If any encoding throws, the partly built
    // string is returned as it stands.
    String xml = "<pr-server>\n";
    try
    {
      xml += "<proj_numero>" + URLEncoder.encode(user) + "</proj_numero>\n";
      xml += "<passwd>" + URLEncoder.encode(passwd) + "</passwd>\n";
      xml += "<versao>" + vs + "</versao>\n";

      xml += "<xml_data>\n" + URLEncoder.encode(xml_post_data, "ISO-8859-15") + "\n</xml_data>\n";
      xml += "</pr-server>\n";
    }
    catch (Exception e)
    {
    }
    return xml;
  }

  String make_post_head()
  {
    // Carries the same fields as make_post_data but without the outer element or the data, for
    // requests whose file part is added while sending.
    String xml = "<proj_numero>" + URLEncoder.encode(user) + "</proj_numero>\n";
    xml += "<passwd>" + URLEncoder.encode(passwd) + "</passwd>\n";
    xml += "<versao>" + vs + "</versao>\n";
    return xml;
  }

  boolean post(String s)
  {
    // Stores the data so that this post, and any later no-argument post, sends it.
    xml_post_data = s;
    return post();
  }

  boolean post()
  {
    // For example, uri_op "OP=a" and uri_id "ID=7" give uri_serv + "?OP=a&ID=7"; an empty uri_id
    // adds nothing.
    uri = uri_serv + "?" + uri_op;
    if (!uri_id.equals(""))
    {
      uri += "&" + uri_id;
    }

    // Each request gets a new CXData_server, given the same dh, to receive the parsed reply.
    server = new CXData_server();
    server.set_xml_data_handler(dh);
    CXParse p = new CXParse(server);

    if (!p.read_uri(uri, make_post_data()))
    {
      // When read_uri returns false, the parser's message is kept and status is forced to ERRO.
      status_msg = p.status_msg;
      status = "ERRO";
      return false;
    }

    // msg and status are read through the class, so they are static and hold whatever the last
    // parsed reply set; success means status is exactly OK.
    status_msg = CXData_server.msg;
    status = CXData_server.status;

    return (CXData_server.status.equals("OK"));
  }

  boolean post_file(String filename)
  {
    uri = uri_serv + "?" + uri_op;
    if (!uri_id.equals(""))
    {
      uri += "&" + uri_id;
    }

    server = new CXData_server();
    server.set_xml_data_handler(dh);
    CXParse p = new CXParse(server);
    
    // read_uri2 takes the header fields and the file name separately rather than a finished
    // envelope.
    if (!p.read_uri2(uri, make_post_head(), filename))
    {
      status_msg = p.status_msg;
      status = "ERRO";
      return false;
    }

    status_msg = CXData_server.msg;
    status = CXData_server.status;

    return (CXData_server.status.equals("OK"));
  }

  /**
   * Folder where the save dialog opens. It starts at the working directory and then follows the
   * folder of the last chosen file, shared by every export.
   */
  static File lastDir = new File(".");

  // sends the table to the server and saves (and if possible opens) the returned Excel file
  static class table_to_excel extends Thread
  {
    byte[] table;
    JButton face;

    table_to_excel(byte[] table, JButton face)
    {
      this.table = table;
      this.face = face;
    }

    public void run()
    {
      try
      {
        Desktop desktop = null;
        File xls = null;

        // If the desktop can open files, the reply goes to a temporary .xls that is removed at JVM
        // exit and opened afterwards; otherwise desktop is null and the user picks where to save.
        if (Desktop.isDesktopSupported())
        {
          desktop = Desktop.getDesktop();
          if (desktop.isSupported(Desktop.Action.OPEN))
          {
            xls = File.createTempFile("tab", ".xls");
            xls.deleteOnExit();
          }
          else
          {
            desktop = null;
          }
        }

        if (xls == null)
        {
          JFileChooser jfc = new JFileChooser(lastDir);
          jfc.setDialogTitle("Guardar Tabela como Excel");
          int returnVal = jfc.showSaveDialog(ppiApp.frame);
          if (returnVal != JFileChooser.APPROVE_OPTION)
            return;

          xls = jfc.getSelectedFile();
          lastDir = xls.getParentFile();
          // The extension check ignores case, so "Tab.XLS" is kept as it is while "tab" becomes
          // "tab.xls".
          if (!xls.getName().toLowerCase().endsWith(".xls"))
          {
            xls = new File(xls.getPath() + ".xls");
          }

          if (xls.exists())
          {
            String[] opt = {"   Sim   ", "   Não   "};
            // Index 0 is Sim. Choosing Não, or closing the dialog (which returns -1), cancels
            // before anything is sent.
            int d = JOptionPane.showOptionDialog(ppiApp.frame, "Já existe um ficheiro com esse nome.\nDeseja sobrepor?", "Guardar Tabela", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opt, opt[1]);
            if (d != 0)
              return;
          }
        }

        if (xls != null)
        {
          if (face != null)
          {
            // The button is disabled only after a target file is settled, so the early returns
            // above leave it enabled.
            face.setEnabled(false);
          }

          // The table bytes are the request body for the excel operation, and the reply is the
          // file content.
          URLConnection conn = (new URL(uri_serv + "?OP=excel")).openConnection();

          conn.setDoOutput(true);
          conn.getOutputStream().write(table);
          
          byte[] buffer = new byte[16384];
          try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(xls))
          {
            int len;
            while ((len = in.read(buffer)) != -1)
            {
              out.write(buffer,0,len);
            }
          }

          // Only the temporary-file path opens the result; a file the user chose is only saved.
          if (desktop != null)
          {
            desktop.open(xls);
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // Falls back to a fixed text when the exception carries no message.
        String msg = (e.getLocalizedMessage() == null ? "Erro não especificado." : e.getLocalizedMessage());
        JOptionPane.showMessageDialog(ppiApp.frame, msg, "Tabela como Excel", JOptionPane.ERROR_MESSAGE);
      }

      // Runs after both success and failure, since the catch does not return.
      if (face != null)
      {
        face.setEnabled(true);
      }
    }
  }

  static class excel_help extends Thread
  {
    JButton face;

    excel_help(JButton face)
    {
      this.face = face;
    }

    public void run()
    {
      try
      {
        if (face != null)
        {
          face.setEnabled(false);
        }

        // Any failure here, including a desktop without browse support, leads to the local help
        // below.
        Desktop.getDesktop().browse(new URI(uri_serv + "?OP=excel&HELP="));
      }
      catch (Exception e)
      {
        // Shows the help through a CMsgInfo built with the bundled page ajuda_xls.html.
        new CMsgInfo("ajuda_xls.html", 550, 450);
      }

      if (face != null)
      {
        face.setEnabled(true);
      }
    }
  }
}
