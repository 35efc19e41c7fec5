/*
 * Reads the project number, request number and type from the summary record under FPR.pr.
 * mount_file lets the user pick an XML file and parses it once into a CXData_Check handler only to
 * read its header. Only when the header's nproj, nprn and tipo equal the loaded values does it
 * clear CBData, parse the same file again into FPR.pr.dh and refresh the title; otherwise it shows
 * a mismatch error. pode_iniciar scans the delivered requests' situacao codes.
 */
package ppi;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class PR extends fme {
	String status=""; //$NON-NLS-1$
	String modo=""; //$NON-NLS-1$
	String erro=""; //$NON-NLS-1$
	CXData_PR dpr;
	int npr;
	String tipo="";
	
	static String get_nproj() {
		return FPR.pr.dpr.resumo.registo.getByName("nproj").v; //$NON-NLS-1$
	}
	static String get_nprn() {
		return FPR.pr.dpr.resumo.registo.getByName("nprn").v; //$NON-NLS-1$
	}
	static String get_tipo() {
		return FPR.pr.dpr.resumo.registo.getByName("tipo").v; //$NON-NLS-1$
	}

	// false once any delivered request has situacao "20" or above
	static boolean pode_iniciar() {
		for(int i=0; i<FPR.login.sit_pr.entregues.dados.size(); i++) {
			String s=FPR.login.sit_pr.entregues.get_value(i,"situacao"); //$NON-NLS-1$
			// Comparison is on the strings, character by character: "15" sorts below "20" and is
			// skipped, while "20" or "31" ends the loop with false; an empty list gives true.
			if(s.compareTo("20")<0) continue; //$NON-NLS-1$
			return false;

		}
		return true;
	}

	void mount_file() {
		CXData_Check fc = new CXData_Check("/FPR"); //$NON-NLS-1$
        CXParse p = new CXParse();
        p.dh = fc;

		JFileChooser chooser=new JFileChooser();
		try {
			File wd = new File(new File(".").getCanonicalPath()); //$NON-NLS-1$
			chooser.setCurrentDirectory(wd);
			chooser.setDialogTitle("Abrir Candidatura"); //$NON-NLS-1$
			chooser.addChoosableFileFilter(new XmlFileFilter());
			int r=chooser.showOpenDialog(ppiFrame.jContentPane);

			if(r!=JFileChooser.APPROVE_OPTION) return;

			CBData.is_initializing=true;
			File fi=chooser.getSelectedFile();
	        p.parse_file(fi);


			// checks nproj + npr/nprn + tipo
	        String f_nproj=fc.header.dados.get("nproj").toString(); //$NON-NLS-1$
	        Object f_npr  =fc.header.dados.get("npr"); //$NON-NLS-1$
	        Object f_nprn =fc.header.dados.get("nprn"); //$NON-NLS-1$
	        Object f_tipo =fc.header.dados.get("tipo"); //$NON-NLS-1$
	        // A header with only npr, say "3", is then compared as if it were nprn "3".
	        if(f_nprn==null) f_nprn=f_npr;
	        if(f_nprn==null || f_tipo==null? false :
	        	get_nproj().equals(f_nproj) 
	        	&&
	        	get_nprn().equals(f_nprn)
	        	&&
	        	get_tipo().equals(f_tipo)
	        )
	        {
		        CBData.Clear();
		        p.dh = FPR.pr.dh;
		        p.parse_file(fi);
		        CBData.after_open();
	    		ppiApp.frame.updateTitle();
	    		CBData.is_initializing=false;
	    		return;
		    }
	        CBData.is_initializing=false;
	        JOptionPane.showMessageDialog(null,"O ficheiro n\u00e3o corresponde ao login.\nN\u00ba de Projecto, N\u00ba do Pedido e/ou Tipo do Pedido diferente!","Erro",JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
			return;
			
		} catch(java.lang.Exception ex) {
			ex.printStackTrace();
		}
		// Reached only after an exception, so the flag set before parsing is cleared here as well.
		CBData.is_initializing=false;
		JOptionPane.showMessageDialog(null,"Erro ao abrir o ficheiro!"); //$NON-NLS-1$
	}
}
