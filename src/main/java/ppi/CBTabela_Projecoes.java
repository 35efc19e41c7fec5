/*
 * Builds the fixed-row Projecoes table: eleven columns hold an indicator code, its label, pre- and
 * post-project values and six yearly values, and its twelve rows come from a literal list of type,
 * code, label and optional formula. The constructor wires these to the page's JTable through a
 * CHTabQuadro handler and sizes the columns; update_ano relabels the yearly columns and rebuilds a
 * grouped header.
 */
package ppi;

import java.util.ArrayList;

class CBTabela_Projecoes extends CBTabela {
	public String  getPagina() { return "Projecoes"; }

	P_Projecoes  pag =(P_Projecoes) ppiApp.Paginas.getPage("Projecoes");
	/**
	 * Fixed when the object is built: it sets the editable flag of the value columns and the
	 * export button's visibility, so a later mode change does not reach an existing table.
	 */
	boolean edit=FPR.pr.modo.equals("EDIT");
	String err_mask;

	CBTabela_Projecoes()
	{	if(pag==null) return;
		tag="Projecoes";
		started=true;
		cols = new CHTabColModel[11];
		// Arguments are tag, header label, XML flag, editable, visible and validator: tipo and
		// indicador are hidden, and indicador_d is shown but left out of XML.
		cols[ 0] = new CHTabColModel("tipo"        , null       , false   , false , false, null);
		cols[ 1] = new CHTabColModel("indicador"   , null       , true    , false , false, null);
		cols[ 2] = new CHTabColModel("indicador_d" , "Indicadores",  false   , false , true, null);
		cols[ 3] = new CHTabColModel("ano_pre"     , "Ano Pré-projeto" , true, edit, true, CFLib.VLD_VALOR_S0);
		cols[ 4] = new CHTabColModel("ano_pos"     , "Ano Pós-projeto" , true, edit, true, CFLib.VLD_VALOR_S0);
		cols[ 5] = new CHTabColModel("ano_0"       , "ano n"     , true, edit, true, CFLib.VLD_VALOR_S0);
		cols[ 6] = new CHTabColModel("ano_1"       , "ano n+1"   , true, edit, true, CFLib.VLD_VALOR_S0);
		cols[ 7] = new CHTabColModel("ano_2"       , "ano n+2"   , true, edit, true, CFLib.VLD_VALOR_S0);
		cols[ 8] = new CHTabColModel("ano_3"       , "ano n+3"   , true, edit, true, CFLib.VLD_VALOR_S0);
		cols[ 9] = new CHTabColModel("ano_4"       , "ano n+4"   , true, edit, true, CFLib.VLD_VALOR_S0);
		cols[10] = new CHTabColModel("ano_5"       , "ano n+5"   , true, edit, true, CFLib.VLD_VALOR_S0);
		keyCol=getColIndex("indicador");
		ArrayList<String[]> t=new ArrayList<String[]>();
		t.add(new String[] { "v2" , "11" , "<html>EBITDA (Resultado antes de Depreciações,<br>gastos de financiamento e impostos)</html>" } );
		t.add(new String[] { "v"	, "21", "Resultados Líquidos" } );
		t.add(new String[] { "v"	, "22", "Depreciações/ Amortizações " } );
		t.add(new String[] { "v2"	, "23", "<html>Imparidade de Investimentos, Inventários,<br>Dívidas a receber</html>" } );
		t.add(new String[] { "v"	, "24", "Provisões" } );
		t.add(new String[] { "v"	, "25", "Aumentos/ Reduções justo valor" } );
		t.add(new String[] { "s"	, "29", "Meios Libertos Líquidos", "$soma(+1,+2,+3,+4,+5)" } );
		t.add(new String[] { "-"	, "--", "" } );
		t.add(new String[] { "t"	, "--", "Rendibilidade do negócio" } );
		t.add(new String[] { "v2"	, "31", "<html>RL/ (Vendas e Prestação de Serviços) <b>%</b></html>" } );
		t.add(new String[] { "v2"	, "32", "<html>Margem Bruta / (Vendas e Prestação<br>de Serviços) <b>%</b></html>" } );
		t.add(new String[] { "v2"	, "33", "<html>EBITDA/ (Vendas e Prestações<br>de Serviços) <b>%</b></html>" } );
		init_dados(t.size());
		init_handler(new CHTabQuadro(),pag.getJTable_Projecoes());
		pag.getJTable_Projecoes().addKeyListener(new TableKeyListener(this));
		handler.width=pag.getJScrollPane_Projecoes().getWidth()-1;
		cols[0].disable_row_calc=true;
    cols[1].disable_row_calc=true;
    cols[2].disable_row_calc=true;
		// Runs after init_handler because it receives that handler cast to CHTabQuadro together
		// with the row list.
		JTable_TipQ.start_rows((CHTabQuadro)handler,t);
		// Fractions below add to 1.46 and are rescaled against a 649-pixel reference: a handler
		// width of 649 gives f = 1, 1298 gives f = 0.5, and a width of 0 falls back to 1 instead
		// of dividing by zero.
		double f	=	handler.width == 0 ? 1.0 : (179+470) / (double)handler.width;
		handler.set_col_text(getColIndex("indicador_d") ,0.34*f , null);
		handler.set_col_text(getColIndex("ano_pre") 		,0.14*f , "R");
		handler.set_col_text(getColIndex("ano_pos") 		,0.14*f , "R");
		handler.set_col_text(getColIndex("ano_0")   		,0.14*f , "R");
		handler.set_col_text(getColIndex("ano_1")   		,0.14*f , "R");
		handler.set_col_text(getColIndex("ano_2")   		,0.14*f , "R");
		handler.set_col_text(getColIndex("ano_3")   		,0.14*f , "R");
		handler.set_col_text(getColIndex("ano_4")    	,0.14*f , "R");
		handler.set_col_text(getColIndex("ano_5")    	,0.14*f , "R");
		if(pag.getJButton_Projecoes_Xls()!=null) 
			pag.getJButton_Projecoes_Xls().setVisible( edit );
	}

	void update_ano(int ano)
	{
		
		cols[getColIndex("ano_0")].col_name = Integer.toString(ano  );
		cols[getColIndex("ano_1")].col_name = Integer.toString(ano+1);
		cols[getColIndex("ano_2")].col_name = Integer.toString(ano+2);
		cols[getColIndex("ano_3")].col_name = Integer.toString(ano+3);
		cols[getColIndex("ano_4")].col_name = Integer.toString(ano+4);
		cols[getColIndex("ano_5")].col_name = Integer.toString(ano+5);
		
		handler.repaint_col_names();

		// The grouped header counts visible columns only, so index 0 is indicador_d, 1 and 2 are
		// the pre- and post-project columns and 3 to 8 the yearly ones; each add_col gives column,
		// row, column span, row span and text.
		ui = new GroupableTableHeaderUI();
		ui.setH(3,pag.getJTable_Projecoes());

		ui.add_col(0, 0, 1, 3, "Indicadores"																	);

		ui.add_col(1, 0, 2, 1, "Contratado"												 );
		ui.add_col(1, 1, 1, 2,   "Ano Pré-<br>projeto" );
			ui.add_col(2, 1, 1, 2, "Ano Pós-<br>projeto" 	 );

		ui.add_col(3, 0, 6, 1, "Renegociação");
			ui.add_col(3, 1, 1, 2, Integer.toString(ano)  );
			ui.add_col(4, 1, 1, 2, Integer.toString(ano+1));
			ui.add_col(5, 1, 1, 2, Integer.toString(ano+2));
			ui.add_col(6, 1, 1, 2, Integer.toString(ano+3));
			ui.add_col(7, 1, 1, 2, Integer.toString(ano+4));
			ui.add_col(8, 1, 1, 2, Integer.toString(ano+5));

		pag.getJTable_Projecoes().getTableHeader().setUI(ui);
	}

	/**
	 * Ignores edits outside edit mode; otherwise autocalc recomputes derived cells before the
	 * table is redrawn.
	 */
	void on_update(String colname, int nRow, String v)
	{	if(!edit)
			return;
		autocalc();

		handler.j.invalidate();
		handler.j.repaint();
	}

	/**
	 * Adds no messages: it only creates the group when the caller passes null and returns it.
	 */
	CHValid_Grp validar(CHValid_Grp err_list)
	{	if(err_list==null) err_list=new CHValid_Grp(this,"Revisão de Projeções");

		return err_list;
	}
}
