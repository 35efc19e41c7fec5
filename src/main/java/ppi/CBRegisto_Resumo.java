/*
 * Binds the project summary fields of the Resumo page to tagged fields of this record:
 * identifiers, promoter, incentive system, notice, organisms and amounts. It also builds a footer
 * line from two of them. The four amount fields pass CFLib.VLD_VALOR as the third argument; the
 * rest pass null.
 */
package ppi;

// ----------------------
// Candidatura
// ----------------------

class CBRegisto_Resumo  extends CBRegisto {

	P_Resumo pgResumo;

	CBRegisto_Resumo() {
		// This is assigned before any field is added and used without a check, so the Resumo page
		// must already be registered by then.
		pgResumo=(P_Resumo)ppiApp.Paginas.getPage("Resumo");

		// --- Campos Resumo

		Campos.add(new CHCampo_Text    ("nproj"            ,pgResumo.getJTextField_nProj(),null,this));
		Campos.add(new CHCampo_Text    ("nprn"             ,pgResumo.getJTextField_nPRN(),null,this));
		Campos.add(new CHCampo_Text    ("tipo"             ,pgResumo.getJTextField_tipo(),null,this));
		Campos.add(new CHCampo_Text    ("nif"              ,pgResumo.getJTextField_NIF(),null,this));
		Campos.add(new CHCampo_Text    ("promotor"         ,pgResumo.getJTextField_Promotor(),null,this));

 		Campos.add(new CHCampo_Text    ("sistema"      ,pgResumo.getJTextField_SistemaIncentivos(),null,this));
 		Campos.add(new CHCampo_Text    ("sistema_d"    ,pgResumo.getJTextField_SistemaIncentivosD(),null,this));
 		Campos.add(new CHCampo_Text    ("aviso"        ,pgResumo.getJTextField_Aviso(),null,this));
 		Campos.add(new CHCampo_Text    ("aviso_d"      ,pgResumo.getJTextField_AvisoD(),null,this));

 		Campos.add(new CHCampo_Text    ("organismo"    ,pgResumo.getJTextField_Organismo(),null,this));
 		Campos.add(new CHCampo_Text    ("organismo_s"  ,pgResumo.getJTextField_OrganismoS(),null,this));
 		Campos.add(new CHCampo_Text    ("aut_gestao"   ,pgResumo.getJTextField_AutGestao(),null,this));
 		Campos.add(new CHCampo_Text    ("aut_gestao_s" ,pgResumo.getJTextField_AutGestaoS(),null,this));

 		Campos.add(new CHCampo_Text    ("dec_invest"       ,pgResumo.getJTextField_Invest(),CFLib.VLD_VALOR,this));
 		Campos.add(new CHCampo_Text    ("dec_eleg"         ,pgResumo.getJTextField_Elegivel(),CFLib.VLD_VALOR,this));
 		Campos.add(new CHCampo_Text    ("dec_incent"       ,pgResumo.getJTextField_IncAprov(),CFLib.VLD_VALOR,this));
 		Campos.add(new CHCampo_Text    ("pag_incent"       ,pgResumo.getJTextField_IncReceb(),CFLib.VLD_VALOR,this));

	}

    /**
     * Joins the nproj and promotor values; for example, 1234 and Alfa give "Projecto: 1234 ::
     * Alfa".
     */
    String getFooter() {
        return "Projecto: " + getByName("nproj").v + " :: " + getByName("promotor").v;
    }

}
