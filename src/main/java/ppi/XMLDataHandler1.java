package ppi;

// Receptor dos eventos do CXParse: inicio e fim de cada elemento (caminho completo) e o valor de cada
// elemento folha (caminho do pai, nome do elemento, texto)
interface XMLDataHandler1 {

	public XMLDataHandler1 xmlBegin(String path);
	public XMLDataHandler1 xmlEnd(String path);
	public XMLDataHandler1 xmlValue(String path, String tag, String v);
	public String xpath();

}
