/*
 * Root handler for a PR document. The constructor builds ten section handlers under xpath and adds
 * them to dhlist in a fixed order, Header first and Demonstra last, and xml() writes the sections
 * in that same order. clear() empties the record or table of seven sections and leaves header, sgo
 * and resumo as they are. remove and add do nothing.
 */
package ppi;

class CXData_PR extends CXData {
	CXData_Header     header;
	CXData_SGO        sgo;
	CXData_Resumo     resumo;
	CXData_Pedido     pedido;
	CXData_Dados      dados;
	CXData_Previsto   previsto;
	CXData_Proposto   proposto;
	CXData_MeiosLib   meios_lib;
	CXData_Projecoes  projecoes;
	CXData_Demonstra  demonstra;

	CXData_PR(String _path) {
	  xpath = _path;

	  // Each child's path extends the root's, so for a root at /FPR, an event at "/FPR/Resumo/..."
	  // is routed to resumo.
	  dhlist.add(header = new CXData_Header(xpath + "/Header"));
	  dhlist.add(sgo = new CXData_SGO(xpath + "/SGO"));
	  dhlist.add(resumo = new CXData_Resumo(xpath + "/Resumo"));
	  dhlist.add(pedido = new CXData_Pedido(xpath + "/Pedido"));
	  dhlist.add(dados = new CXData_Dados(xpath + "/Dados"));
	  dhlist.add(previsto = new CXData_Previsto(xpath + "/Previsto"));
	  dhlist.add(proposto = new CXData_Proposto(xpath + "/Proposto"));
	  dhlist.add(meios_lib = new CXData_MeiosLib(xpath + "/MeiosLib"));
	  dhlist.add(projecoes = new CXData_Projecoes(xpath + "/Projecoes"));
	  dhlist.add(demonstra = new CXData_Demonstra(xpath + "/Demonstra"));
	}

	void clear() {
	  if (pedido != null)
	    pedido.registo.Clear();
	  if (dados != null)
	    dados.registo.Clear();
	  if (previsto != null)
	    previsto.tabela.Clear();
	  if (proposto != null)
	    proposto.tabela.Clear();
	  if (meios_lib != null)
	    meios_lib.tabela.Clear();
	  if (projecoes != null)
	    projecoes.tabela.Clear();
	  if (demonstra != null)
	    demonstra.tabela.Clear();
	}

	void remove() {
	}
	void add() {
	}
}
