package ppi;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads XML (a server reply or a file) and hands its elements to dh: xmlBegin with the full path
 * at each start, xmlValue with the parent's path, the name and the text of each leaf element, and
 * xmlEnd with the full path at each end.
 */
class CXParse extends DefaultHandler {
	XMLDataHandler1 dh;
	String status_msg = "";

	String path = "";
	StringBuffer text = new StringBuffer();
	boolean leaf;

	CXParse() {
	}

	CXParse(XMLDataHandler1 _dh) {
		dh = _dh;
	}

	boolean read_uri(String uri, String post) {
		CServer s = new CServer();
		s.set_url(uri);
		s.post_string(post);
		return read_reply(s);
	}

	boolean read_uri2(String uri, String head, String filename) {
		CServer s = new CServer();
		s.set_url(uri);
		s.post_file(head, filename);
		return read_reply(s);
	}

	boolean read_reply(CServer s) {
		if (!s.status_ok) {
			status_msg = s.status_msg;
			return false;
		}
		try {
			parse(new InputSource(new StringReader(s.ret_data)));
		} catch (Exception e) {
			status_msg = "Resposta do servidor inválida: " + e.getMessage();
			return false;
		}
		return true;
	}

	void parse_file(File f) throws Exception {
		parse(new InputSource(f.toURI().toString()));
	}

	void parse(InputSource in) throws Exception {
		path = "";
		SAXParserFactory.newInstance().newSAXParser().parse(in, this);
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		path = path + "/" + qName;
		text.setLength(0);
		leaf = true;
		dh.xmlBegin(path);
	}

	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName) {
		String parent = path.substring(0, path.lastIndexOf("/"));
		if (leaf)
			dh.xmlValue(parent, qName, text.toString());
		dh.xmlEnd(path);
		path = parent;
		text.setLength(0);
		leaf = false;
	}
}
