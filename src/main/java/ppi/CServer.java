/*
 * Sends request bodies to a configured address and collects the reply, either as text or into a
 * file. set_url must be called before post_string or post_file. Those two methods report their
 * outcome through status_ok, status_msg and ret_data instead of throwing. post_file wraps a file
 * in an XML-like envelope and sends it either as Base64 or as URL-encoded lines, depending on the
 * address. set_proxy and reset_proxy change system properties, so the whole process shares their
 * effect.
 */
package ppi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;

class CServer
{
  String url_string;
  URL url;

  /**
   * status_ok is cleared at the start of each post and set only after the full reply is read;
   * status_msg is written only on failure.
   */
  boolean status_ok;
  String status_msg;

  /**
   * Holds the reply text of the most recent successful post; a failed post leaves the previous
   * value.
   */
  String ret_data = "";

  void set_url(String _url)
  {
    url_string = _url;
  }

  void set_proxy(String _proxy, String _port)
  {
    // getProperties returns the live property set, so these puts take effect without a
    // setProperties call.
    Properties systemSettings = System.getProperties();
    systemSettings.put("proxySet", "true");
    systemSettings.put("proxyHost", _proxy);
    systemSettings.put("proxyPort", _port);
  }

  void reset_proxy()
  {
    Properties systemSettings = System.getProperties();
    systemSettings.put("proxySet", "false");
    systemSettings.put("proxyHost", "");
    systemSettings.put("proxyPort", "");
    System.setProperties(systemSettings);
  }

  void post_string(String post_data)
  {
    try
    {
      status_ok = false;

      // A new connection is opened from url_string on each call, so a set_url change applies to
      // the next post.
      url = new URL(url_string);
      URLConnection conn = url.openConnection();

      // Enabling output makes post_data the request body; for an HTTP address the request is then
      // sent as a POST.
      conn.setDoOutput(true);
      BufferedOutputStream out = new BufferedOutputStream(new DataOutputStream(conn.getOutputStream()));
      // getBytes uses the platform default charset, while the reply below is decoded as
      // ISO-8859-15.
      out.write(post_data.getBytes());
      // Closing the output completes the request body before the reply is read.
      out.close();

      // The reply goes into one fixed 15,000,000-byte buffer, and reading stops at end of stream
      // or when the buffer is full, so a longer reply is cut at that size.
      byte[] bytes = new byte[15000000];
      int read = 0, numRead = 0;

      try (DataInputStream r = new DataInputStream(conn.getInputStream()))
      {
        // Each read fills from offset read into the remaining space; a return of -1 ends the loop.
        while (read < bytes.length && (numRead = r.read(bytes, read, bytes.length - read)) >= 0)
        {
          read += numRead;
        }
      }

      ret_data = new String(bytes, 0, read, "ISO-8859-15");
      status_ok = true;
    }
    catch (MalformedURLException e)
    {
      // The number in the message shows the kind of failure: 1 for a malformed address, 2 for I/O,
      // 3 for anything else.
      status_msg = "Erro na ligação (1): " + get_error(e.getMessage());
    }
    catch (IOException e)
    {
      status_msg = "Erro na ligação (2): " + get_error(e.getMessage());
    }
    catch (Exception e)
    {
      status_msg = "Erro na ligação (3): " + get_error(e.getMessage());
    }
  }

  void post_file(String post_data, String filename)
  {
    try
    {
      status_ok = false;

      url = new URL(url_string);
      URLConnection conn = url.openConnection();

      conn.setDoOutput(true);
      BufferedOutputStream out = new BufferedOutputStream(new DataOutputStream(conn.getOutputStream()));

      // The body is <pr-server>, then post_data, then an <xml_data> element holding the file, with
      // both elements closed at the end.
      out.write("<pr-server>\n".getBytes());
      out.write(post_data.getBytes());
      out.write("<xml_data>\n".getBytes());
      // An address ending in import3 gets the file as Base64; every other address gets it as
      // URL-encoded text lines.
      if (url_string.endsWith("import3"))
      {
        // binary upload: file sent as Base64 in fixed-size chunks
        BufferedInputStream src = new BufferedInputStream(new FileInputStream(filename));
        CBase64 b64 = new CBase64();
        // 2280 is 760 × 3, so a full chunk is a whole number of 3-byte groups, which standard
        // Base64 encodes to 3040 characters with no padding; only a shorter chunk can end in
        // padding.
        int size = 2280;
        byte[] data = new byte[size];

        int count;
        while ((count = src.read(data, 0, size)) != -1)
        {
          if (count == size)
          {
            out.write(b64.encode(data).getBytes());
          }
          else if (count > 0)
          {
            // The short chunk is copied so that encode sees only the count bytes actually read,
            // not leftover bytes from the previous chunk.
            byte[] tmp = new byte[count];
            System.arraycopy(data, 0, tmp, 0, count);
            out.write(b64.encode(tmp).getBytes());
          }
        }
        out.write("\n".getBytes());
        src.close();
      }
      else
      {
        // The file is decoded as UTF-8 and read line by line, which replaces any CR LF endings
        // with a plain newline.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new BufferedInputStream(new DataInputStream(new FileInputStream(filename))), "UTF-8")))
        {
          String s1;
          while ((s1 = in.readLine()) != null)
          {
            // Each line plus its newline is URL-encoded separately, e.g. "a b" becomes "a+b%0A";
            // the one-argument encode uses the platform default charset.
            out.write(URLEncoder.encode(s1 + "\n").getBytes());
          }
        }
      }
      out.write("</xml_data>\n".getBytes());
      out.write("</pr-server>\n".getBytes());
      out.close();

      // The reply is handled exactly as in post_string.
      byte[] bytes = new byte[15000000];
      int read = 0, numRead = 0;

      try (DataInputStream r = new DataInputStream(conn.getInputStream()))
      {
        while (read < bytes.length && (numRead = r.read(bytes, read, bytes.length - read)) >= 0)
        {
          read += numRead;
        }
      }

      ret_data = new String(bytes, 0, read, "ISO-8859-15");
      status_ok = true;
    }
    catch (MalformedURLException e)
    {
      status_msg = "Erro na ligação (1): " + get_error(e.getMessage());
    }
    catch (IOException e)
    {
      status_msg = "Erro na ligação (2): " + get_error(e.getMessage());
    }
    catch (Exception e)
    {
      status_msg = "Erro na ligação (3): " + get_error(e.getMessage());
    }
  }

  /**
   * Shortens an exception message by dropping everything up to and including the first occurrence
   * of PR.trp.uri. For example, if that text is "srv", then "fail at srv/x" becomes "/x". A null
   * message gives a fixed text.
   */
  String get_error(String e1)
  {
    String atend = PR.trp.uri;
    if (e1 == null)
    {
      return "Erro não especificado.";
    }
    if (e1.contains(atend))
    {
      e1 = e1.substring(e1.indexOf(atend) + atend.length(), e1.length());
    }
    return e1;
  }

  /**
   * Posts post_data to uri and streams the reply into filename in 16 KB blocks, apart from
   * url_string and the status fields. It returns true only if the copy finished and both streams
   * closed without error; other failures print a stack trace and return false.
   */
  boolean download(String uri, String post_data, String filename)
  {
    boolean ok = false;
    URL url = null;
    InputStream in = null;
    OutputStream out = null;
    URLConnection conn = null;
    try
    {
      url = new URL(uri);
      conn = url.openConnection();
      conn.setDoOutput(true);
      BufferedOutputStream url_out = new BufferedOutputStream(new DataOutputStream(conn.getOutputStream()));
      url_out.write(post_data.getBytes());
      url_out.close();
      out = new BufferedOutputStream(new FileOutputStream(filename));
      in = conn.getInputStream();
      byte[] bytes = new byte[16384];
      int numRead = 0;
      while ((numRead = in.read(bytes)) >= 0)
      {
        out.write(bytes, 0, numRead);
      }
      ok = true;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    finally
    {
      try
      {
        if (in != null)
        {
          in.close();
        }
        if (out != null)
        {
          out.close();
        }
      }
      catch (IOException ioe)
      {
        // Closing the buffered file stream flushes it, so a failure here turns an otherwise
        // finished download into false.
        ok = false;
      }
    }
    return ok;
  }
}
