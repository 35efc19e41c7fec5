/*
 * Ties the free-text, date and amount fields of the Plano, Meios, Projecoes and Medidas pages to
 * one record, and greys out the text areas when the open request is not in edit mode. The
 * constructor registers each field under a tag. The apagar_ methods clear one page's text areas by
 * tag. The validar_ methods pull the form values into the record through extract() and return an
 * error group that callers can share across pages.
 */
package ppi;

import java.awt.Color;

// ----------------------
// Dados
// ----------------------

class CBRegisto_Dados  extends CBRegisto {

	/**
	 * These lookups run when the instance is created, before the constructor body, so all four
	 * pages must already be registered in ppiApp.Paginas by then.
	 */
	P_Plano      plano=(P_Plano)ppiApp.Paginas.getPage("Plano");
	P_Meios      meios=(P_Meios)ppiApp.Paginas.getPage("Meios");
	P_Projecoes  proj =(P_Projecoes)ppiApp.Paginas.getPage("Projecoes");
	P_Medidas    med  =(P_Medidas)ppiApp.Paginas.getPage("Medidas");

    boolean edit;

    /**
     * Needs FPR.pr to be set, since edit mode is read from its modo; any value other than "EDIT"
     * leaves edit false.
     */
    CBRegisto_Dados() {

        //FIXME not sure about...  (this panel is edited only in this mode...)
        edit  = FPR.pr.modo.equals("EDIT");

        // If any of the four pages is missing, the record keeps no fields and no component is
        // restyled.
        if (plano==null || meios==null || proj==null || med==null ) return;

		// Dates are typed with CFType_Data and amounts with CFType_Valor, with a fresh instance
		// for each field.
		Campos.add(new CHCampo_Text    ("previsto_inicio"     ,plano.getJTextField_Previsto_Inicio()  ,new CFType_Data(),this));
		Campos.add(new CHCampo_Text    ("previsto_fim"        ,plano.getJTextField_Previsto_Fim()     ,new CFType_Data(),this));
        Campos.add(new CHCampo_Text    ("proposto_inicio"     ,plano.getJTextField_Proposto_Inicio()  ,new CFType_Data(),this));
		Campos.add(new CHCampo_Text    ("proposto_fim"        ,plano.getJTextField_Proposto_Fim()     ,new CFType_Data(),this));
		Campos.add(new CHCampo_Text    ("previsto_valor"      ,plano.getJTextField_Previsto_Valor()   ,new CFType_Valor(),this));
        Campos.add(new CHCampo_Text    ("previsto_pago"       ,plano.getJTextField_Previsto_Pago()    ,new CFType_Valor(),this));
		Campos.add(new CHCampo_Text    ("proposto_valor"      ,plano.getJTextField_Proposto_Valor()   ,new CFType_Valor(),this));
        Campos.add(new CHCampo_Text    ("proposto_pago"       ,plano.getJTextField_Proposto_Pago()    ,new CFType_Valor(),this));
        Campos.add(new CHCampo_TextArea("plano_alteracoes"    ,plano.getJTextArea_Alteracoes()        ,this));
        Campos.add(new CHCampo_TextArea("plano_impossibilidade",plano.getJTextArea_Impossibilidade()  ,this));

		Campos.add(new CHCampo_TextArea("meios_observacoes"   ,meios.getJTextArea_Observacoes()       ,this));

		Campos.add(new CHCampo_TextArea("projecoes_observacoes" ,proj.getJTextArea_Observacoes()      ,this));

        Campos.add(new CHCampo_TextArea("medidas_plano"       ,med.getJTextArea_Medidas()             ,this));
        Campos.add(new CHCampo_TextArea("medidas_justificar"  ,med.getJTextArea_Justificar()          ,this));

        // setbackground
        Color bg = edit?Color.WHITE:ppiFrame.verde_disable;

        // Only the text areas follow edit; the date and amount fields keep their focus and colour.
        // When edit is false, each area becomes unfocusable and takes ppiFrame.verde_disable as
        // its background.
        plano.getJTextArea_Alteracoes().setFocusable(edit);
        plano.getJTextArea_Alteracoes().setBackground(bg);

        plano.getJTextArea_Impossibilidade().setFocusable(edit);
        plano.getJTextArea_Impossibilidade().setBackground(bg);

        meios.getJTextArea_Observacoes().setFocusable(edit);
        meios.getJTextArea_Observacoes().setBackground(bg);

        proj.getJTextArea_Observacoes().setFocusable(edit);
        proj.getJTextArea_Observacoes().setBackground(bg);

        med.getJTextArea_Medidas().setFocusable(edit);
        med.getJTextArea_Medidas().setBackground(bg);
        med.getJTextArea_Justificar().setFocusable(edit);
        med.getJTextArea_Justificar().setBackground(bg);
    }

    // ---------------------------------
    // Plano de Reembolso
    // ---------------------------------

    void apagar_plano() {
        // Clears only the two text areas; the dates and amounts on the Plano page are left as they
        // are.
        getByName("plano_alteracoes").clear();
        getByName("plano_impossibilidade").clear();
    }

    CHValid_Grp validar_plano(CHValid_Grp err_list) {
		// A null group starts a new one titled for this page, so a caller can either pass a shared
		// group to collect messages from several pages or get a fresh one back.
		if (err_list==null) err_list = new CHValid_Grp(this,"Plano de Reembolso");
        extract();
        return err_list;  //FIXME - plano... (validations)
	}

    // ---------------------------------
    // Meios Libertos
    // ---------------------------------

    void apagar_meios() {
        getByName("meios_observacoes").clear();
    }


    CHValid_Grp validar_meios(CHValid_Grp err_list) {
		if (err_list==null) err_list = new CHValid_Grp(this,"Mapa de Meios Libertos");
        extract();
        return err_list;  //FIXME - meios (validations)
	}

    // ---------------------------------
    // Revisao Projecoes
    // ---------------------------------

    void apagar_projecoes() {
        getByName("projecoes_observacoes").clear();
    }


    CHValid_Grp validar_projecoes(CHValid_Grp err_list) {
		if (err_list==null) err_list = new CHValid_Grp(this,"Revisão de Projeções");
        extract();
        return err_list;  //FIXME - proj... (validations)
	}


    // ---------------------------------
    // Plano de Reestruturacao
    // ---------------------------------

    void apagar_medidas() {
        getByName("medidas_plano").clear();
        getByName("medidas_justificar").clear();
    }


    CHValid_Grp validar_medidas(CHValid_Grp err_list) {
		if (err_list==null) err_list = new CHValid_Grp(this,"Plano de Reestruturação");
        extract();
        return err_list;  //FIXME - medidas (validations)
	}

}
