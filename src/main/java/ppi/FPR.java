/*
 * Static entry points that open, view, submit and save the current PR. mount_pr and view_pr follow
 * one sequence: create pr if needed, set modo, raise CBData.is_initializing, reset the window,
 * build a fresh CXData_PR at /FPR as both pr.dpr and the transport's handler, post the request,
 * and refresh the menus on success. do_submit turns pr.dh into XML and posts it. In frame mode it
 * then reopens the same PR through view_pr, which sets modo to VIEW.
 */
package ppi;

import java.io.File;
import java.util.Date;

import javax.swing.JOptionPane;

class FPR {
	static LOGIN              login = new LOGIN();
	static PR                 pr;
	static CXData_PR         dppi;
	static String             msg_import="";
	
	static void do_read_file() {
		if (pr == null)
			pr = new PR();
		pr.mount_file();
	}
	
	static void save_pr(File f) {
		pr.save_in_file(f);
	}
	
	static void mount_pr() {
		if (pr == null)
			pr = new PR();
		pr.modo = "EDIT";
	
		CBData.is_initializing = true;
		ppiApp.apw.iniciar_pr();
		
		pr.dpr = new CXData_PR("/FPR");
		
		pr.dh = pr.dpr;
		PR.trp.uri_op = "OP=init";
		PR.trp.dh = pr.dpr;
		PR.trp.post();
		if (!PR.trp.status.equals("OK")) {
			// o init nao conseguiu, limpa as paginas existentes
			// exceto a do login
			for (int i = ppiApp.Paginas.size()-1; i >= 0; i--) {
				if (ppiApp.Paginas.getCaption(i).equals("Login"))
					continue;
				else
					ppiApp.Paginas.delete(ppiApp.Paginas.getTag(i));
			}
			JOptionPane.showMessageDialog(null,PR.trp.status_msg,"Erro",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		pr.tipo = "LC";
		ppiApp.apw.updateMenu();
		ppiApp.apw.remake_menu();
		
		upd_fields();
		if (ppiApp.ambiente.equals("frame")) {
			P_Login p = (P_Login)ppiApp.Paginas.getPage(0);
			p.hide_bt();
		}
		CBData.after_open();
		
		// The nprn value read from resumo after the init post becomes pr.npr, the ID that
		// do_submit later sends; parseInt throws NumberFormatException if the value is not a plain
		// integer.
		String s = pr.dpr.resumo.registo.getByName("nprn").v;
		pr.npr = Integer.parseInt(s);
		
		CBData.is_initializing = false;
	}
	
	static void view_pr(String i, String tipo) {
		if (pr == null) {
			pr = new PR();
		}
		pr.modo = "VIEW";
	
		pr.tipo = tipo;
		
		CBData.is_initializing = true;
		ppiApp.apw.iniciar_pr();
	  
		pr.dpr = new CXData_PR("/FPR");
		
		pr.dh = pr.dpr;
		PR.trp.uri_op = "OP=read";
		PR.trp.uri_id = "ID=" + i;
		PR.trp.dh = pr.dpr;
		PR.trp.post();
		
		if (!PR.trp.status.equals("OK")) {
			JOptionPane.showMessageDialog(null,PR.trp.status_msg,"Erro",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		ppiApp.apw.updateMenu();
		ppiApp.apw.remake_menu();
		upd_fields();
		
		if (ppiApp.ambiente.equals("frame")) {
			P_Login p = (P_Login)ppiApp.Paginas.getPage(0);
			p.hide_bt();
		}
		
		CBData.after_open();
		CBData.is_initializing = false;
  }

	static void upd_fields() {
		// Any modo other than "EDIT", such as "VIEW", passes false to fix_menus.
		boolean edit = pr.modo.equals("EDIT");
		ppiApp.apw.fix_menus(edit);
	}
	
	static void do_submit() {
		if (pr.dh == null)
    		JOptionPane.showMessageDialog(null,"fpr.do_submit: é nulo");

		// A backoffice value of "1" stops the submit before any XML is built.
		if (ppiApp.backoffice.equals("1")) {
			JOptionPane.showMessageDialog(null,"Este ambiente não permite Submeter.","Erro",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		Date d1 = new Date();
		System.out.println("xml em preparação: " +  d1.getHours() + ":" + d1.getMinutes() + ":" + d1.getSeconds());
		// This serialises the whole handler tree; for the CXData_PR at /FPR, the root element is
		// <FPR>.
		PR.trp.xml_post_data = pr.dh.xml();
		PR.trp.uri_op = "OP=submit";
		// view_pr does not change npr, so this sends the number set by the last mount_pr.
		PR.trp.uri_id = "ID=" + pr.npr;
		PR.trp.post();

		if (!PR.trp.status.equals("OK")) {
			JOptionPane.showMessageDialog(null,PR.trp.status_msg,"Erro",JOptionPane.ERROR_MESSAGE);
			return;
		}
		JOptionPane.showMessageDialog(null,PR.trp.status_msg,"Submetido",JOptionPane.INFORMATION_MESSAGE);
		
		if (ppiApp.ambiente.equals("frame")) {
			login.ponto_situacao();
			login.show_resumo(false);
			view_pr(pr.npr+"", pr.tipo);
		}
	}
	
	static void  do_pdf(int n) {
		download d = new download();
		d.do_it("PDF",n);
	}
}
