/*
 * Builds the Mapa de Meios Libertos table on the Meios page: entry rows for income, costs, taxes,
 * investment and debt, formula rows that combine them, and a last row holding cumulative cashflow
 * over nine year columns from n-2 to n+6. The constructor lays out twelve columns and twenty-three
 * rows and sizes them, and update_ano relabels the year columns with real years. In EDIT mode each
 * edit reaches on_update, which runs autocalc and then rebuilds the running total from left to
 * right.
 */
package ppi;

import java.util.ArrayList;

class CBTabela_MeiosLib extends CBTabela {
    public String getPagina() { return "Meios"; }
    /**
     * When the Meios page is missing, the constructor returns early and the table is never built.
     */
    P_Meios pag = (P_Meios)ppiApp.Paginas.getPage("Meios");
    boolean    edit = FPR.pr.modo.equals( "EDIT");
    int        primeiro, ultimo;
    String     err_mask;
    
    CBTabela_MeiosLib() {
        if ( pag == null) return;
        tag = "MeiosLib";
        started = true;
        cols=new CHTabColModel[12];
        cols[0]=new CHTabColModel("tipo",          null,         false, false, false, null);
        cols[1]=new CHTabColModel("indicador",     null,         true,  false, false, null);
        cols[2]=new CHTabColModel("indicador_d",   "Indicadores",false, false, true,  null);
        cols[3]=new CHTabColModel("ano_p2",        "ano n-2",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[4]=new CHTabColModel("ano_p1",        "ano n-1",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[5]=new CHTabColModel("ano_0",         "ano n",      true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[6]=new CHTabColModel("ano_1",         "ano n+1",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[7]=new CHTabColModel("ano_2",         "ano n+2",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[8]=new CHTabColModel("ano_3",         "ano n+3",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[9]=new CHTabColModel("ano_4",         "ano n+4",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[10]=new CHTabColModel("ano_5",        "ano n+5",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[11]=new CHTabColModel("ano_6",        "ano n+6",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        keyCol = getColIndex("indicador");
        // Inclusive range of year columns that on_update accumulates over.
        primeiro = getColIndex("ano_p2"); ultimo = getColIndex("ano_6");
        ArrayList<String[]> t = new ArrayList<String[]>();
        t.add( new String[] { "v" , "11" , "Vendas e Prestação de Serviços"});
        t.add( new String[] { "v" , "12" , "CMVMC"});
        t.add( new String[] { "v" , "13" , "Variação de Produção"});
        // Formula numbers are zero-based positions in t with a sign: Margem Bruta at position 3 is
        // row 0 minus rows 1 and 2, and EBITDA at 8 is rows 3-4-5-6+7.
        t.add( new String[] { "s" , "19" , "Margem Bruta","$soma(+0,-1,-2)"});
        t.add( new String[] { "v" , "21" , "FSE"});
        t.add( new String[] { "v" , "22" , "Gastos com Pessoal"});
        t.add( new String[] { "v" , "23" , "Outros gastos operacionais"});
        t.add( new String[] { "v" , "24" , "Outros ganhos operacionais"});
        t.add( new String[] { "s2", "29" , "<html>EBITDA (Resultados antes de Depreciação,<br>Gastos de financiamento e impostos)</html>","$soma(+3,-4,-5,-6,+7)"});
        t.add( new String[] { "v" , "31" , "Imposto do rendimento"});
        t.add( new String[] { "v" , "32" , "Investimento Líquido"});
        // Cashflow for debt service, at position 11, is EBITDA minus tax and net investment.
        t.add( new String[] { "s" , "39" , "Cashflow da Atividade para serviço de dívida","$soma(+8,-9,-10)"});
        t.add( new String[] { "-" , "--" , ""});
        t.add( new String[] { "t" , "--" , "Dívida Financeira"});
        t.add( new String[] { "v" , "41" , "Plano de Reembolso do IR (Projeto)"});
        t.add( new String[] { "v2", "42" , "<html>Outras dívidas (Amortizações de capital +<br>Juros e encargos)</html>"});
        t.add( new String[] { "t" , "--" , "Dívida Comercial "});
        t.add( new String[] { "v" , "43" , "Juros de dívida comercial "});
        t.add( new String[] { "v" , "44" , "Outros custos financeiros"});
        // Debt service adds rows 14, 15, 17 and 18, skipping the title rows at 13 and 16;
        // inserting a row anywhere above shifts every later position.
        t.add( new String[] { "s" , "49" , "Serviço de dívida","$soma(+14,+15,+17,+18)"});
        t.add( new String[] { "-" , "--" , ""});
        // Period cashflow at 21 is row 11 minus row 19; it must stay directly above the last row,
        // which on_update reads as acumulado-1.
        t.add( new String[] { "s" , "51" , "Cashflow período ","$soma(+11,-19)"});
        t.add( new String[] { "f" , "59" , "Cashflow acumulados"});

        init_dados(t.size());
        init_handler( new CHTabQuadro(), pag.getJTable_MeiosLib());
        pag.getJTable_MeiosLib().addKeyListener( new TableKeyListener(this));
        handler.width = pag.getJScrollPane_MeiosLib().getWidth() - 1;
        cols[0].disable_row_calc = true;
        cols[1].disable_row_calc = true;
        cols[2].disable_row_calc = true;
        JTable_TipQ.start_rows( (CHTabQuadro)handler,t);
        // Width fractions are scaled by 649/width so a 649-pixel table keeps them as written; a
        // zero width uses factor 1 instead of dividing by zero.
        double f = (handler.width==0) ? 1 : 649.0/handler.width;
        handler.set_col_text(getColIndex("indicador_d"), .34*f, null);
        handler.set_col_text(getColIndex("ano_p2"),  .14*f, "R");
        handler.set_col_text(getColIndex("ano_p1"),  .14*f, "R");
        handler.set_col_text(getColIndex("ano_0"),    .14*f, "R");
        handler.set_col_text(getColIndex("ano_1"),    .14*f, "R");
        handler.set_col_text(getColIndex("ano_2"),    .14*f, "R");
        handler.set_col_text(getColIndex("ano_3"),    .14*f, "R");
        handler.set_col_text(getColIndex("ano_4"),    .14*f, "R");
        handler.set_col_text(getColIndex("ano_5"),    .14*f, "R");
        handler.set_col_text(getColIndex("ano_6"),    .14*f, "R");
        if ( pag.getJButton_MeiosLib_Xls() != null) {
            pag.getJButton_MeiosLib_Xls().setVisible( edit);
        }
    }
    void update_ano( int ano) {
        // Headings become the real years ano-2 through ano+6, one per year column.
        cols[getColIndex("ano_p2") ].col_name = Integer.toString( ano-2);
        cols[getColIndex("ano_p1") ].col_name = Integer.toString( ano-1);
        cols[getColIndex("ano_0")  ].col_name = Integer.toString( ano);
        cols[getColIndex("ano_1")  ].col_name = Integer.toString( ano+1);
        cols[getColIndex("ano_2")  ].col_name = Integer.toString( ano+2);
        cols[getColIndex("ano_3")  ].col_name = Integer.toString( ano+3);
        cols[getColIndex("ano_4")  ].col_name = Integer.toString( ano+4);
        cols[getColIndex("ano_5")  ].col_name = Integer.toString( ano+5);
        cols[getColIndex("ano_6")  ].col_name = Integer.toString( ano+6);
        handler.repaint_col_names();
    }
    void on_update( String colname, int nRow, String v) {
        if ( !edit) return;
        // autocalc runs first so the period cashflow row read below reflects this edit.
        autocalc();
        // last row accumulates the period cashflow of the row above it
        int acumulado = dados.size()-1;
        double soma=0;
        int parcela = acumulado-1;
        for (int c=primeiro; c<=ultimo; c++) {
            // soma is a running total, e.g. period cashflows -100, 50, 80 give -100, -50, 30 in
            // the first three year columns.
            soma+=_lib.to_double( getColValue( c, parcela));
            // A total of exactly zero, including one where earlier years cancel out, is shown
            // blank.
            setColValue( c, acumulado, (soma==0)?"": Double.toString( _lib.round(soma)));
        }
        // Cells were changed directly, so the table is invalidated and repainted to show them.
        handler.j.invalidate();
        handler.j.repaint();
    }
    CHValid_Grp validar( CHValid_Grp err_list) {
        // Creates the group titled for this table when the caller passes none; no checks of its
        // own are added.
        if ( err_list == null) err_list = new CHValid_Grp( this, "Mapa de Meios Libertos");

        return err_list;
    }
}
