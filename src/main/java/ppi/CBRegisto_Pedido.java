/*
 * Binds the request description on the Resumo page to one record: the carencia and prazo extension
 * choices, the flexibilizacao choice, and the approved, proposed and added terms. The constructor
 * registers the fields by tag and enables the inputs and the Validar and Submeter buttons only in
 * edit mode. While editing, on_update keeps each acrescimo_ field equal to proposta_ minus
 * aprovado_. validar runs extract() and then checks that the chosen options and the proposals
 * agree. ano_ref() supplies the year that CBData.after_open passes to three tables.
 */
package ppi;

import java.awt.Color;

// ----------------------
// Pedido
// ----------------------

class CBRegisto_Pedido  extends CBRegisto {

	P_Resumo pag=(P_Resumo)ppiApp.Paginas.getPage("Resumo");

    boolean edit;

    CBRegisto_Pedido() {

        //FIXME not sure about...  (this panel is edited only in this mode...)
        edit  = FPR.pr.modo.equals("EDIT");

        // Without the Resumo page no fields are registered, not even ano_ref.
        if (pag==null) return;

        // --- Ano
		Campos.add(new CHCampo ("ano_ref"));

        // --- CheckBox'es
		CHCampo_Opt opt_m=null;

        // Each single checkbox is given the option value "S"; validar later tests the field with
        // isEmpty.
        opt_m = new CHCampo_Opt("aumento_carencia",this); opt_m.addComponent(pag.getJCheckBox_AumentoCarencia());  opt_m.setOption("S"); Campos.add(opt_m);
        opt_m = new CHCampo_Opt("aumento_prazo",this);    opt_m.addComponent(pag.getJCheckBox_AumentoPrazo());    opt_m.setOption("S"); Campos.add(opt_m);

        // flexibilizacao groups the Sim and Nao checkboxes with options "S" and "N" in that order,
        // and its dummy is the page's clear checkbox.
        opt_m = new CHCampo_Opt("flexibilizacao",this);
        opt_m.addComponent(pag.getJCheckBox_AlterarInvest_Sim());
        opt_m.addComponent(pag.getJCheckBox_AlterarInvest_Nao());
        opt_m.dummy=pag.jCheckBox_AlterarInvest_Clear;
        opt_m.setOptions("S","N");
        Campos.add(opt_m);

        // --- Tempos

		Campos.add(new CHCampo_Text ("aprovado_carencia",pag.getJTextField_AprovadoCarencia(),CFLib.VLD_INT,this));
		Campos.add(new CHCampo_Text ("proposta_carencia",pag.getJTextField_PropostaCarencia(),CFLib.VLD_INT,this));
		Campos.add(new CHCampo_Text ("acrescimo_carencia",pag.getJTextField_AcrescimoCarencia(),CFLib.VLD_INT,this));

		Campos.add(new CHCampo_Text ("aprovado_prazo",pag.getJTextField_AprovadoPrazo(),CFLib.VLD_INT,this));
		Campos.add(new CHCampo_Text ("proposta_prazo",pag.getJTextField_PropostaPrazo(),CFLib.VLD_INT,this));
		Campos.add(new CHCampo_Text ("acrescimo_prazo",pag.getJTextField_AcrescimoPrazo(),CFLib.VLD_INT,this));

        // setbackground
        Color bg = edit?Color.WHITE:ppiFrame.verde_disable;

        // Only the checkboxes and the two proposta fields follow edit; each acrescimo value is set
        // by on_update instead.
        pag.getJCheckBox_AumentoCarencia().setEnabled(edit);
        pag.getJCheckBox_AumentoPrazo().setEnabled(edit);
        pag.getJCheckBox_AlterarInvest_Sim().setEnabled(edit);
        pag.getJCheckBox_AlterarInvest_Nao().setEnabled(edit);
        pag.getJTextField_PropostaCarencia().setFocusable(edit);
        pag.getJTextField_PropostaCarencia().setBackground(bg);
        pag.getJTextField_PropostaPrazo().setFocusable(edit);
        pag.getJTextField_PropostaPrazo().setBackground(bg);


        // --- Buttons

        pag.getJButton_Validar().setVisible(edit);
        pag.getJButton_Submeter().setVisible(edit);

        //FIXME set enabled buttons

    }

    /**
     * ano_ref is registered with no component, so nothing on the page shows or edits it; its
     * stored string is converted with _lib.to_int.
     */
    int ano_ref() {
        return _lib.to_int(getByName("ano_ref").v);
    }

    /**
     * *******************************************
     * Tratamento da acumulacao Prop - Apr
     * *******************************************
     */
    @Override
    void on_update(String tag) {
        if (!edit) return;

        // String.matches needs the whole tag to match, so only proposta_carencia and
        // proposta_prazo trigger the recalculation.
        if (tag.matches("proposta_(carencia|prazo)")) {

            // substring(9) drops the nine characters of "proposta_", so "proposta_prazo" gives
            // "prazo".
            String tipo = tag.substring(9);    // carencia ou prazo

            if (getByName(tag).v.equals("")) {
                // Limpar: se proposta limpa, acrescimo tambem a limpar...
                getByName("acrescimo_" + tipo).setStringValue("");
            }
            else {
                // Example: aprovado 12 and proposta 18 give an acrescimo of "6"; a proposta of 10
                // gives "-2", as the difference is not clamped.
                int aprov = _lib.to_int(getByName("aprovado_" + tipo).v);
                int prop  = _lib.to_int(getByName("proposta_" + tipo).v);
                getByName("acrescimo_" + tipo).setStringValue(Integer.toString(prop - aprov));
            }

        }

    }


    // ----------------
    // Validar (pedido)
    // ----------------

    CHValid_Grp validar(CHValid_Grp err_list) {

		// A null group starts one titled for this page; otherwise messages are appended to the
		// caller's group.
		if (err_list==null) err_list = new CHValid_Grp(this,"Descrição do Pedido");

        extract();

		// --- Obrigatorios

		String eo="Escolha Obrigatória";

		// When neither extension is chosen, one message is raised on aumento_carencia and the
		// pairing checks for each option are skipped.
		if (getByName("aumento_carencia").isEmpty() &&
			getByName("aumento_prazo").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("aumento_carencia","Aumento do Prazo de Carência ou do n.º das prestações - "  + eo));
		}
		else {
			// Proposta preenchida exige opcao escolhida, e opcao escolhida exige proposta
			if (getByName("aumento_carencia").isEmpty() &&
				!getByName("proposta_carencia").isEmpty())
				err_list.add_msg(new CHValid_Msg("aumento_carencia","Aumento do Prazo de Carência" + " - "  + eo));

			// A chosen option with an empty proposal flags the proposal field rather than the
			// option.
			if (!getByName("aumento_carencia").isEmpty() &&
				getByName("proposta_carencia").isEmpty())
				err_list.add_msg(new CHValid_Msg("proposta_carencia","Aumento do Prazo de Carência - Proposta - %o"));


			if (getByName("aumento_prazo").isEmpty() &&
				!getByName("proposta_prazo").isEmpty())
				err_list.add_msg(new CHValid_Msg("aumento_prazo","Aumento do n.º das prestações - "  + eo));

			if (!getByName("aumento_prazo").isEmpty() &&
				getByName("proposta_prazo").isEmpty())
				err_list.add_msg(new CHValid_Msg("proposta_prazo","Aumento do n.º das prestações - Proposta - %o"));

		}

		if (getByName("flexibilizacao").isEmpty())
			err_list.add_msg(new CHValid_Msg("flexibilizacao","Flexibilização dos montantes das prestações - "  + eo));


		// ---

		return err_list;
	}

}
