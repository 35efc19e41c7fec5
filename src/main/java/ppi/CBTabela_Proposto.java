/*
 * Holds the proposed repayment plan of date, semester, repayment and repayment made, and keeps its
 * row count equal to the previsto table's. Edits write column sums and the earliest and latest
 * dates into the dados record, derive the semester from each date and keep a blank row at the end;
 * validar reports rows missing required cells.
 */
package ppi;

class CBTabela_Proposto extends CBTabela {
	public String  getPagina() { return "Plano"; }

	P_Plano  pag =(P_Plano) ppiApp.Paginas.getPage("Plano");
	boolean edit=FPR.pr.modo.equals("EDIT");

	CBTabela_Proposto()
	{	if(pag==null) return;
		tag="Proposto";
		started=true;
		cols = new CHTabColModel[4];
		cols[0] = new CHTabColModel("data"			,"Data<br>Proposta",true , edit, true , new CFType_Data());
		cols[1] = new CHTabColModel("semestre"	,"Semestre"  		 ,true , false, true , null);
		cols[2] = new CHTabColModel("valor"			,"Reembolso"		 ,true , edit, true , new CFType_Valor());
		cols[3] = new CHTabColModel("pago"			,"Reembolso<br>Efetuado",true , edit, true , new CFType_Valor());
		// One character per column, passed to isIncompletAll: data and valor carry "R".
		err_mask="R-R-";
		init_dados(8);
		init_handler(pag.getJTable_Proposto());
		pag.getJTable_Proposto().addKeyListener(new TableKeyListener(this));
		handler.width=pag.getJScrollPane_Proposto().getWidth()-1;
		handler.set_col_text(getColIndex("data"),0.23,"C");
		handler.set_col_text(getColIndex("semestre"),0.23,"C");
		handler.set_col_text(getColIndex("valor"),0.27,"R");
		handler.set_col_text(getColIndex("pago"),0.27,"R");
		ui = new GroupableTableHeaderUI();
		ui.setH(3,pag.getJTable_Proposto());
		ui.add_col(0, 0, 4, 1, "PLANO DE REEMBOLSO PROPOSTO");
		ui.add_col(0, 1, 1, 2, "Data<br>Proposta");
		ui.add_col(1, 1, 1, 2, "Semestre");
		ui.add_col(2, 1, 1, 2, "Reembolso");
		ui.add_col(3, 1, 1, 2, "Reembolso<br>Efetuado");
		pag.getJTable_Proposto().getTableHeader().setUI(ui);
	}

	/**
	 * Both tables grow to the longer one: with 5 rows here and 8 in previsto, three rows are added
	 * here and none there.
	 */
	void after_open()
	{	CBTabela that=FPR.pr.dpr.previsto.tabela;

		this.df_nlines=Math.max(this.df_nlines,that.dados.size());
		while(this.dados.size()<that.dados.size()) this.add_row();
		while(this.dados.size()>that.dados.size()) that.add_row();
		this.pag.setHeight(this.dados.size());
	}

	// keeps the "previsto" table the same length as this one
	void acerta_tamanhos()
	{	CBTabela that=FPR.pr.dpr.previsto.tabela;
		while(this.dados.size()>that.dados.size()) that.add_row();
		while(this.dados.size()<that.dados.size()) that.del_row_at(that.dados.size()-1);
		// Unlike after_open, this table sets the length: previsto grows, or loses rows from its
		// end.
		this.pag.setHeight(this.dados.size());
	}

	/**
	 * Tables are resynchronised only when the base operation reports success.
	 */
	boolean on_add_row() { if(super.on_add_row()) 	{ acerta_tamanhos(); return true;} else return false; }
	boolean  on_ins_row() { if( super.on_ins_row()) { acerta_tamanhos(); return true;} else return false; }
	boolean  on_del_row() { if( super.on_del_row()) { acerta_tamanhos(); return true;} else return false; }

	void on_update(String colname, int nRow, String v)
	{	if(!edit) return;
		if(colname.equals("valor")||colname.equals("pago"))
		{ CBRegisto_Dados dados = ((CBRegisto_Dados)FPR.pr.dpr.dados.registo);
			dados.getByName("proposto_"+colname).setValue(getSum(colname));
		}
		if(colname.equals("data"))
		{		if(v.equals("")) 
				setColValue("semestre", nRow, v);
			else 
			{
				// Rereads the stored value; characters 0-3 are the year and 5-6 the month, so
				// months below "07" give "1º S" and the rest "2º S".
				v=getColValue(colname, nRow);
				String ano=v.substring(0,4);
				String mes=v.substring(5,7);
				mes=mes.compareTo("07")<0 ? "1": "2";
				setColValue("semestre", nRow,mes+"º S "+ano);
			}
			// Plan start and end follow the smallest and largest date text after every date edit,
			// including a clear.
			CBRegisto_Dados dados = ((CBRegisto_Dados)FPR.pr.dpr.dados.registo);
			dados.getByName("proposto_inicio").setStringValue(getMinText(colname));
			dados.getByName("proposto_fim"   ).setStringValue(getMaxText(colname));
		}

		// A filled last row gets a new blank row after it, mirrored in previsto.
		if(edit && !isRowEmpty(nRow) && nRow==this.dados.size()-1 )
		{	this.add_row();
			acerta_tamanhos();
		}
		
		handler.j.invalidate();
		handler.j.repaint();		
	}

	String err_mask;
	CHValid_Grp validar(CHValid_Grp err_list)
	{	if(err_list==null) err_list=new CHValid_Grp(this,"Plano de Reembolso Proposto");
		if(!isEmpty())
			for(int i=0;i<dados.size();i++)
				{ 
					TabError[] e = isIncompletAll(i,err_mask);
					for(int ii =0;e!=null && ii<e.length;ii++)
						err_list.add_msg(new CHValid_Msg(null,e[ii].msg("Linha %L incompleta: %T - %o")));
				}
		else
			err_list.add_msg(new CHValid_Msg(null,"Tabela - %o"));
		return err_list;
	}
}
