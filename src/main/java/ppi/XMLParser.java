package ppi;

// Liga um XMLDataHandler ao parser
class XMLParser {

	XMLDataHandler handler;

	XMLParser(XMLDataHandler _handler) {
		handler = _handler;
	}
}
