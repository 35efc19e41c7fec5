/*
 * Logs in to the server, then builds the summary of a project's requests. login_ok checks the
 * project number and password typed on the first page and posts them through trp. On an "OK"
 * status it calls ponto_situacao and then show_resumo. ponto_situacao points the shared trp at the
 * sit-pr operation, so trp no longer targets login afterwards. show_resumo rebuilds the Login
 * page: version messages, one row per delivered request with form and PDF buttons, the
 * start-request button label and the page height.
 */
package ppi;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class LOGIN extends fme {
	/**
	 * Set to 1 only after a successful login in login_ok; stays 0 otherwise.
	 */
	int status = 0;
	CXData_Empty empty;
	/**
	 * Filled by ponto_situacao; null until the first successful login.
	 */
	CXData_SitPR sit_pr;
	
	LOGIN(){
		// The transport starts on the login operation with an empty data handler; ponto_situacao
		// later replaces both.
		trp.uri_op="OP=login";
        empty = new CXData_Empty("");
        trp.dh = empty;
	}
	
	void login_ok(){
    	 P_Login p = (P_Login)ppiApp.Paginas.getPage(0);
    	 String nproj = p.getJTextField_NProj_Login().getText();
    	 String passwd = p.getJPasswordField_Passwd_Login().getText();
    	 // Empty fields are rejected with a dialog before anything is posted, and trp keeps its
    	 // previous user and password.
    	 if (nproj.length()==0)	{
	        JOptionPane.showMessageDialog(null, "Por favor, introduza o Nº do Projecto.", "Erro", JOptionPane.ERROR_MESSAGE);
	        return; 
    	 }
    	 if (passwd.length()==0)	{
	        JOptionPane.showMessageDialog(null, "Por favor, introduza a Password.", "Erro", JOptionPane.ERROR_MESSAGE);
	        return; 
    	 }
        trp.user = nproj;
        trp.passwd = passwd;
        trp.post();
        // Any status other than "OK" shows the server's message and leaves status at 0 without
        // loading the situation.
        if (!trp.status.equals("OK")) {
        	JOptionPane.showMessageDialog(null, trp.status_msg, "Erro", JOptionPane.ERROR_MESSAGE);
        	return;
        }
        status = 1;
        ponto_situacao();
        show_resumo(true);
	}

	void ponto_situacao(){
        // Both the operation and the data handler are replaced, so each call installs a fresh
        // CXData_SitPR as trp's handler and sit_pr refers to it.
        trp.uri_op="OP=sit-pr";
        sit_pr = new CXData_SitPR("/Sit-PR");
        trp.dh = sit_pr;
        trp.post();    		
	}

	void show_resumo(boolean up){
		P_Login PgLogin = (P_Login) ppiApp.Paginas.getPage("Login");
        
		// Mostrar resumo
        PgLogin.getContentPane().remove(PgLogin.getJPanel_Entregues());
        // init_entregues runs between taking the current entregues panel out of the content pane
        // and adding getJPanel_Entregues back, so repeated calls don't stack panels.
        PgLogin.init_entregues();
        PgLogin.getContentPane().add(PgLogin.getJPanel_Entregues(), null);
        PgLogin.getJPanel_IntLogin().setVisible(false);
        // With up true, n stays 0 and the version and beneficiary panels get an offset of 202,
        // like the entregues panel. With up false, n is 202, so those two get 0 while entregues
        // still gets 202.
        int n=0;
       	if (!up)  n=202;       	
        PgLogin.up_component(PgLogin.getJPanel_ErroVs(), 202-n); 
        PgLogin.up_component(PgLogin.getJPanel_Benef(), 202-n); 
        PgLogin.up_component(PgLogin.getJPanel_Entregues(), 202);
        
        // Mostrar eventuais erros da versão
        if (trp.server.vs_status.equals("OK")){
        	// Same pattern for an "OK" version status: the hidden version panel's 62 is applied to
        	// the beneficiary panel only when up is true, and always to entregues.
        	if (!up)  n=62;       	
            PgLogin.getJPanel_ErroVs().setVisible(false);
            PgLogin.up_component(PgLogin.getJPanel_Benef(), 62-n); 
            PgLogin.up_component(PgLogin.getJPanel_Entregues(), 62);
        } 
        // A warning gets a yellow panel with the warning icon and the ERRO case below uses red
        // colours; both show the server message with newlines turned into HTML line breaks.
        if (trp.server.vs_status.equals("AVISO")) {
            PgLogin.getJPanel_ErroVs().setVisible(true);
            PgLogin.getJPanel_ErroVs().setBackground(new Color(255, 255, 204));
            PgLogin.getJPanel_ErroVs().setBorder(BorderFactory.createLineBorder(new Color(252, 225, 78), 2));
            PgLogin.jLabel_ErroGifVs.setIcon(ppiFrame.aviso);
            PgLogin.jLabel_ErroVs.setText("<html>"+trp.server.vs_msg.replaceAll("\n", "<br>")+"</html>");
         }
        if (trp.server.vs_status.equals("ERRO")) {
            PgLogin.getJPanel_ErroVs().setVisible(true);
            PgLogin.getJPanel_ErroVs().setBackground(new Color(255, 217, 217));
            PgLogin.getJPanel_ErroVs().setBorder(BorderFactory.createLineBorder(new Color(204, 0, 0), 2));
            PgLogin.jLabel_ErroVs.setText("<html>"+trp.server.vs_msg.replaceAll("\n", "<br>")+"</html>");
        }
            
        PgLogin.getJPanel_Benef().setVisible(true);
        // Row data comes from FPR.login.sit_pr, not directly from this object's sit_pr field.
        int n_entregues = FPR.login.sit_pr.entregues.length();
        JLabel lbl_np[] = new JLabel[n_entregues];
        JLabel lbl_tipo[] = new JLabel[n_entregues];
        JLabel lbl_data[] = new JLabel[n_entregues];
        JLabel lbl_sit[] = new JLabel[n_entregues];
        JPanel pnl_docs[] = new JPanel[n_entregues];
        JButton bt_pdf[] = new JButton[n_entregues];
        JButton bt_form[] = new JButton[n_entregues];
        JButton bt_doc_roc[] = new JButton[n_entregues];
        JButton bt_doc_prom[] = new JButton[n_entregues];
 
        int y=0;
        String n_pr_entregue = "";
        String n_pr_recuperar = "";
        
        for (int i = 0; i < n_entregues; i++) {
	        // Rows start at y = 56 and are 19 pixels apart, each 18 high. Row 1 sits at y = 75 on
	        // white, and even rows are light green.
	        y=56+19*i;
	        Color cor;
	        if (i % 2 == 0)
	        	cor = new Color(242, 248, 220);
	        else
	        	cor = Color.white;
	        final String tipo = FPR.login.sit_pr.entregues.get_value(i, "tipo");
	        final String npr = FPR.login.sit_pr.entregues.get_value(i, "n_prn");
	        final String design = FPR.login.sit_pr.entregues.get_value(i, "design");
	        String situacao = FPR.login.sit_pr.entregues.get_value(i, "situacao");
	        String situacao_d = FPR.login.sit_pr.entregues.get_value(i, "situacao_d");
	        String data = FPR.login.sit_pr.entregues.get_value(i, "data_entrega");
	        
	        // Situations "10" and "15" record the request number for the start-request button; if
	        // several rows match, the last one wins.
	        if (situacao.equals("10"))
	       		n_pr_entregue = npr;
	        if (situacao.equals("15"))
	       		n_pr_recuperar = npr;
	        
	        lbl_np[i] = new JLabel();
	        lbl_np[i].setText(npr);
	        lbl_np[i].setFont(ppiFrame.letra);
	        lbl_np[i].setBounds(new Rectangle(18, y, 39, 18));
	        lbl_np[i].setFont(ppiFrame.letra);
	        lbl_np[i].setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_np[i].setForeground(ppiFrame.letra_cinza);
	        lbl_np[i].setBackground(cor);
	        lbl_np[i].setOpaque(true);

	        lbl_tipo[i] = new JLabel();
	        lbl_tipo[i].setText("  "+design);
	        lbl_tipo[i].setFont(ppiFrame.letra);
	        lbl_tipo[i].setBounds(new Rectangle(58, y, 301, 18));
	        lbl_tipo[i].setFont(ppiFrame.letra);
	        lbl_tipo[i].setForeground(ppiFrame.letra_cinza);
	        lbl_tipo[i].setBackground(cor);
	        lbl_tipo[i].setOpaque(true);
	        
	        lbl_data[i] = new JLabel();
	        lbl_data[i].setText(data);
	        lbl_data[i].setFont(ppiFrame.letra);
	        lbl_data[i].setBounds(new Rectangle(360, y, 80, 18));
	        lbl_data[i].setFont(ppiFrame.letra);
	        lbl_data[i].setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_data[i].setForeground(ppiFrame.letra_cinza);
	        lbl_data[i].setBackground(cor);
	        lbl_data[i].setOpaque(true);

	        lbl_sit[i] = new JLabel();
	        lbl_sit[i].setText(situacao_d);
	        lbl_sit[i].setFont(ppiFrame.letra);
	        lbl_sit[i].setBounds(new Rectangle(441, y, 80, 18));
	        lbl_sit[i].setFont(ppiFrame.letra);
	        lbl_sit[i].setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_sit[i].setForeground(ppiFrame.letra_cinza);
	        lbl_sit[i].setBackground(cor);
	        lbl_sit[i].setOpaque(true);
	        
	        pnl_docs[i] = new JPanel();
	        pnl_docs[i].setLayout(null);
	        pnl_docs[i].setBounds(new Rectangle(522, y, 164, 18));
	        pnl_docs[i].setBackground(cor);
	        pnl_docs[i].setOpaque(true);
	        
	        bt_form[i] = new JButton(ppiFrame.form); 
	        bt_form[i].setBorder(null);
	        bt_form[i].setOpaque(false);
	        bt_form[i].setBackground(new Color(230, 230, 230));
	        // The listeners use the final copies npr and tipo from this iteration, so each button
	        // acts on its own row.
	        bt_form[i].addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	FPR.view_pr(npr, tipo);
								ppiApp.apw.select_page("Resumo");
	            	}
	            });
	        bt_form[i].setToolTipText("Abrir o pedido nº "+npr);
	        bt_form[i].setBounds(new Rectangle(6, 0, 25, 18));

	        bt_pdf[i] = new JButton(ppiFrame.pdf); 
	        bt_pdf[i].setBorder(null);
	        bt_pdf[i].setOpaque(false);
	        bt_pdf[i].setBackground(new Color(230, 230, 230));
	        bt_pdf[i].addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	// npr must be numeric; otherwise parseInt throws NumberFormatException when
	            	// the button is pressed.
	            	FPR.do_pdf(Integer.parseInt(npr));
	            	}
	            });
	        bt_pdf[i].setToolTipText("Guardar PDF do pedido nº "+npr);
	        bt_pdf[i].setBounds(new Rectangle(34, 0, 25, 18));

	        bt_doc_roc[i] = new JButton("ROC/TOC",ppiFrame.word_doc); 
	        bt_doc_roc[i].setBorder(null);
	        bt_doc_roc[i].setOpaque(false);
	        bt_doc_roc[i].setFont(ppiFrame.letra);
	        bt_doc_roc[i].setForeground(ppiFrame.letra_cinza);
	        bt_doc_roc[i].setBackground(new Color(230, 230, 230));
	        bt_doc_roc[i].addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	}
	            });
	        bt_doc_roc[i].setToolTipText("Abrir a declaração do ROC/TOC do pedido nº "+npr);
	        bt_doc_roc[i].setBounds(new Rectangle(64, 0, 75, 18));

	        bt_doc_prom[i] = new JButton("Promotor",ppiFrame.word_doc); 
	        bt_doc_prom[i].setBorder(null);
	        bt_doc_prom[i].setOpaque(false);
	        bt_doc_prom[i].setBackground(new Color(230, 230, 230));
	        bt_doc_prom[i].setFont(ppiFrame.letra);
	        bt_doc_prom[i].setForeground(ppiFrame.letra_cinza);
	        bt_doc_prom[i].addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	}
	            });
	        bt_doc_prom[i].setToolTipText("Abrir a declaração do Promotor do pedido nº "+npr);
	        bt_doc_prom[i].setBounds(new Rectangle(144, 0, 75, 18));

	        PgLogin.getJPanel_Entregues().add(lbl_np[i], null);
	        PgLogin.getJPanel_Entregues().add(lbl_tipo[i], null);
	        PgLogin.getJPanel_Entregues().add(lbl_data[i], null);
	        PgLogin.getJPanel_Entregues().add(lbl_sit[i], null);
	        pnl_docs[i].add(bt_form[i], null);
	        pnl_docs[i].add(bt_pdf[i], null);
	        PgLogin.getJPanel_Entregues().add(pnl_docs[i], null);
	        
	    }
        
        // Iniciar Pedido?
        if (n_pr_entregue.length()>0) P_Login.txt="Alterar Pedido nº "+n_pr_entregue;
        else if (n_pr_recuperar.length()>0) P_Login.txt="Recuperar Pedido nº "+n_pr_recuperar;
        else P_Login.txt="Iniciar Pedido";
        // The label chosen above prefers a delivered request (situation "10") over one to recover
        // ("15") and otherwise offers to start a new request. It is also kept in the static
        // P_Login.txt.
        PgLogin.getJButton_IniciarPR().setText(P_Login.txt);

        // Ajustar altura das secções da página "Login"
        Rectangle r1 = PgLogin.getJPanel_Entregues().getBounds();
        // y holds the last row's top, so the panel ends 30 pixels below it; for example, 3 rows
        // give y = 94 and a height of 124. With no rows y stays 0, giving 30, and the panel is
        // hidden at the end.
        r1.height = y + 30;
        PgLogin.getJPanel_Entregues().setBounds(r1);
        Rectangle r2 = PgLogin.getJButton_IniciarPR().getBounds();
        // The start button sits 5 pixels under the panel, and the page height h is its bottom plus
        // 20.
        r2.y = r1.y+ r1.height + 5;
        PgLogin.getJButton_IniciarPR().setBounds(r2);
        PgLogin.h = r2.y + r2.height + 20;
        PgLogin.setSize(PgLogin.getSize());
        PgLogin.setPreferredSize(PgLogin.getSize());
        // PR.pode_iniciar decides the button's visibility, whatever label was chosen above.
        PgLogin.getJButton_IniciarPR().setVisible(PR.pode_iniciar());
        PgLogin.getJPanel_Entregues().revalidate();
		PgLogin.getJPanel_Entregues().repaint();
        PgLogin.getJPanel_Entregues().setVisible(n_entregues>0);
		}
}
