/*
 * Registers the beneficiary and project identification fields shown on the Login page as named
 * fields of this record, pairing each tag with the Swing component that displays it. All the work
 * happens in the constructor, and later code reaches a field through its tag, as the sibling
 * records do with getByName. Only investimento, elegivel and incentivo pass CFLib.VLD_VALOR as the
 * third argument; the others pass null there, and benef_nome is the one text area.
 */
package ppi;

// ----------------------
// Beneficiario
// ----------------------

class CBRegisto_Benef  extends CBRegisto {

    CBRegisto_Benef() {

        // The Login page must already be registered in ppiApp.Paginas when this record is built,
        // since every field below reads its component from it.
        P_Login pgLogin = (P_Login)ppiApp.Paginas.getPage("Login");

        // --- Campos Login

		Campos.add(new CHCampo_TextArea("benef_nome"       ,pgLogin.getJTextArea_BenefNome(),this));

		Campos.add(new CHCampo_Text    ("proj_numero"      ,pgLogin.getJTextField_NProj(),null,this));
		Campos.add(new CHCampo_Text    ("proj_nup"         ,pgLogin.getJTextField_NUP(),null,this));
 		Campos.add(new CHCampo_Text    ("cont_numero"      ,pgLogin.getJTextField_NContrato(),null,this));
 		Campos.add(new CHCampo_Text    ("cont_data"        ,pgLogin.getJTextField_DataContrato(),null,this));
 		Campos.add(new CHCampo_Text    ("organismo"        ,pgLogin.getJTextField_OrgTecnico(),null,this));
 		Campos.add(new CHCampo_Text    ("organismo_s"      ,pgLogin.getJTextField_OrgTecnico_s(),null,this));
 		Campos.add(new CHCampo_Text    ("organismo_d"      ,pgLogin.getJTextField_OrgTecnico_d(),null,this));

		Campos.add(new CHCampo_Text    ("investimento"     ,pgLogin.getJTextField_Investimento(),CFLib.VLD_VALOR,this));
 		Campos.add(new CHCampo_Text    ("elegivel"         ,pgLogin.getJTextField_Elegivel(),CFLib.VLD_VALOR,this));
 		Campos.add(new CHCampo_Text    ("incentivo"        ,pgLogin.getJTextField_Incentivo(),CFLib.VLD_VALOR,this));

 		Campos.add(new CHCampo_Text    ("sit_proj"       ,pgLogin.getJTextField_SitProj(),null,this));
 		Campos.add(new CHCampo_Text    ("sit_proj_d"     ,pgLogin.getJTextField_SitProj_d(),null,this));
 		Campos.add(new CHCampo_Text    ("sit_proc"       ,pgLogin.getJTextField_SitProc(),null,this));
 		Campos.add(new CHCampo_Text    ("sit_proc_d"     ,pgLogin.getJTextField_SitProc_d(),null,this));

 		Campos.add(new CHCampo_Text    ("medida"       ,pgLogin.getJTextField_Medida(),null,this));
 		Campos.add(new CHCampo_Text    ("medida_d"     ,pgLogin.getJTextField_Medida_d(),null,this));
 		Campos.add(new CHCampo_Text    ("sistema"      ,pgLogin.getJTextField_SistInc(),null,this));
 		Campos.add(new CHCampo_Text    ("sistema_d"    ,pgLogin.getJTextField_SistInc_d(),null,this));
		Campos.add(new CHCampo_Text    ("aut_gestao_s" ,pgLogin.getJTextField_AutGestao(),null,this));
        Campos.add(new CHCampo_Text    ("aviso_d"      ,pgLogin.getJTextField_Aviso_d(),null,this));
    }

}
