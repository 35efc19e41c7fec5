/*
 * Builds and recalculates the viability table on the Medidas page: thirteen equity entry rows, a
 * summed Capital Próprio row, and four derived rows that flag capital loss for each year column.
 * The constructor lays out ten columns and nineteen rows, binds them to the page's table and sizes
 * the columns. update_ano relabels the year columns with real years and installs a grouped header.
 * After each edit in EDIT mode, on_update runs autocalc and then rewrites the derived rows column
 * by column, so the row order in the constructor and the end-relative indices in on_update must
 * stay in step.
 */
package ppi;

import java.util.ArrayList;

class CBTabela_Demonstra extends CBTabela {
    public String getPagina() { return "Medidas"; }
    /**
     * Looked up once per instance; when the page is absent the constructor returns before building
     * anything, leaving the columns, rows and handler unset.
     */
    P_Medidas pag = (P_Medidas)ppiApp.Paginas.getPage( "Medidas");
    /**
     * Read at construction: the year columns are editable only in EDIT mode, and on_update returns
     * at once otherwise.
     */
    boolean    edit = FPR.pr.modo.equals( "EDIT");
    /**
     * Column indices of the first and last year columns, the inclusive range that on_update walks.
     */
    int        primeiro, ultimo;
    String     err_mask;

    CBTabela_Demonstra() {
        if ( pag == null) return;
        tag = "Demonstra";
        started = true;
        cols=new CHTabColModel[10];
        cols[0]=new CHTabColModel("tipo",          null,         false, false, false, null);
        cols[1]=new CHTabColModel("indicador",     null,         true,  false, false, null);
        cols[2]=new CHTabColModel("indicador_d",   "Indicadores",false, false, true,  null);
        cols[3]=new CHTabColModel("ano_pre",       "ano n-1",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[4]=new CHTabColModel("ano_0",         "ano n",      true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[5]=new CHTabColModel("ano_1",         "ano n+1",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[6]=new CHTabColModel("ano_2",         "ano n+2",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[7]=new CHTabColModel("ano_3",         "ano n+3",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[8]=new CHTabColModel("ano_4",         "ano n+4",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        cols[9]=new CHTabColModel("ano_5",         "ano n+5",    true,  edit,  true, CFLib.VLD_VALOR_S0);
        keyCol = getColIndex("indicador");
        primeiro = getColIndex("ano_pre"); ultimo = getColIndex("ano_5");
        ArrayList<String[]> t = new ArrayList<String[]>();
        t.add( new String[] { "v" , "11" , "Capital Realizado"});
        t.add( new String[] { "v" , "12" , "Ações (quotas) próprias"});
        t.add( new String[] { "v" , "13" , "Outros instrumentos de capital próprio"});
        t.add( new String[] { "v" , "14" , "Prémios de emissão"});
        t.add( new String[] { "v" , "15" , "Reservas legais"});
        t.add( new String[] { "v" , "16" , "Outras reservas"});
        t.add( new String[] { "v" , "17" , "Resultados transitados"});
        t.add( new String[] { "v" , "18" , "Ajustamentos em ativos financeiros"});
        t.add( new String[] { "v" , "19" , "Excedentes de revalorização"});
        t.add( new String[] { "v" , "20" , "Outras variações no capital próprio"});
        t.add( new String[] { "v" , "21" , "Resultados Líquidos"});
        t.add( new String[] { "v" , "22" , "Interesses minoritários"});
        t.add( new String[] { "v" , "23" , "Dividendos antecipados"});
        // The $soma numbers match zero-based positions in t: this row sits at position 13 and adds
        // rows 0 to 12, so inserting or removing an entry row above it shifts those numbers.
        t.add( new String[] { "s" , "24" , "<html><b>Capital Próprio</b></html>","$soma(+0,+1,+2,+3,+4,+5,+6,+7,+8,+9,+10,+11,+12)"});
        t.add( new String[] { "-" , "--" , ""});
        // These last four rows take no typed values; on_update fills them from capital social and
        // capital próprio.
        t.add( new String[] { "f" , "51" , "50% do Capital Social"});
        t.add( new String[] { "f" , "52" , "25% do Capital Social"});
        t.add( new String[] { "t" , "53" , "Redução do capital social superior a 50%?"});
        t.add( new String[] { "t2" , "54", "<html>Perda de capital social superior 25%<br>(últimos 12 meses)?</html>"});
        
        init_dados(t.size());
        init_handler( new CHTabQuadro(), pag.getJTable_Demonstra());
        pag.getJTable_Demonstra().addKeyListener( new TableKeyListener(this));
        handler.width = pag.getJScrollPane_Demonstra().getWidth() - 1;
        cols[0].disable_row_calc = true;
        cols[1].disable_row_calc = true;
        cols[2].disable_row_calc = true;
        JTable_TipQ.start_rows( (CHTabQuadro)handler,t);
        // Width fractions are scaled by 649/width, so a 649-pixel table keeps them as written; a
        // zero width falls back to factor 1 instead of dividing by zero.
        double f = (handler.width==0) ? 1 : 649.0/handler.width;
        handler.set_col_text(getColIndex("indicador_d"), .34*f, null);
        handler.set_col_text(getColIndex("ano_pre"),  .14*f, "R");
        handler.set_col_text(getColIndex("ano_0"),    .14*f, "R");
        handler.set_col_text(getColIndex("ano_1"),    .14*f, "R");
        handler.set_col_text(getColIndex("ano_2"),    .14*f, "R");
        handler.set_col_text(getColIndex("ano_3"),    .14*f, "R");
        handler.set_col_text(getColIndex("ano_4"),    .14*f, "R");
        handler.set_col_text(getColIndex("ano_5"),    .14*f, "R");
        // The spreadsheet button is optional on the page; when present it shows only in EDIT mode.
        if ( pag.getJButton_Demonstra_Xls() != null) {
            pag.getJButton_Demonstra_Xls().setVisible( edit);
        }
    }
    void update_ano( int ano) {
        // Replaces the generic "ano n" headings with actual years, ano-1 through ano+5.
        cols[getColIndex("ano_pre")].col_name = Integer.toString( ano-1);
        cols[getColIndex("ano_0")  ].col_name = Integer.toString( ano);
        cols[getColIndex("ano_1")  ].col_name = Integer.toString( ano+1);
        cols[getColIndex("ano_2")  ].col_name = Integer.toString( ano+2);
        cols[getColIndex("ano_3")  ].col_name = Integer.toString( ano+3);
        cols[getColIndex("ano_4")  ].col_name = Integer.toString( ano+4);
        cols[getColIndex("ano_5")  ].col_name = Integer.toString( ano+5);
        handler.repaint_col_names();
        // A two-row grouped header replaces the plain one: "Rubricas" spans both rows over the
        // first column, and "Anos" spans the seven year cells placed beneath it.
        ui = new GroupableTableHeaderUI();
        ui.setH(2, pag.getJTable_Demonstra());
        ui.add_col(0,0,1,2, "Rubricas");
        ui.add_col(1,0,7,1, "Anos");
        ui.add_col(1,1,1,1, Integer.toString( ano-1));
        ui.add_col(2,1,1,1, Integer.toString( ano));
        ui.add_col(3,1,1,1, Integer.toString( ano+1));
        ui.add_col(4,1,1,1, Integer.toString( ano+2));
        ui.add_col(5,1,1,1, Integer.toString( ano+3));
        ui.add_col(6,1,1,1, Integer.toString( ano+4));
        ui.add_col(7,1,1,1, Integer.toString( ano+5));
        pag.getJTable_Demonstra().getTableHeader().setUI(ui);
    }
    void on_update( String colname, int nRow, String v) {
        if ( !edit) return;
        // autocalc runs before the derived rows are read, so they use the sums it has just
        // recomputed.
        autocalc();
        // computed rows are counted from the end of the table
        int perda_25an = dados.size()-1;
        int reducao_50 = dados.size()-2;
        int cap_soc_25 = dados.size()-3;
        int cap_soc_50 = dados.size()-4;
        // Six back from the end, skipping the separator row, is the Capital Próprio sum row.
        int proprio = dados.size()-6;
        int realizado = 0, accoes=1;
        double cap_social;
        double anterior=0, cap_proprio;
        for (int c=primeiro; c<=ultimo; c++) {
            // Capital social for a year is Capital Realizado plus Ações próprias, rows 0 and 1.
            cap_social = _lib.to_double( getColValue( c, realizado)) + _lib.to_double( getColValue( c, accoes));
            cap_proprio = _lib.to_double( getColValue( c, proprio));
            // Capital social 100000 gives 50000 and 25000 in the 50% and 25% rows; zero leaves
            // both blank.
            setColValue( c, cap_soc_50, (cap_social==0)?"": Double.toString( _lib.round(cap_social*0.50)));
            setColValue( c, cap_soc_25, (cap_social==0)?"": Double.toString( _lib.round(cap_social*0.25)));
            // "Sim" when capital próprio falls below half the capital social, e.g. 40000 against
            // 50000.
            setColValue( c, reducao_50, cap_social*0.50 > cap_proprio ? "Sim" : "Não");
            // The first year has no previous column and shows "-"; later years compare the drop in
            // capital próprio since the previous column with a quarter of capital social, e.g.
            // 80000 down to 40000 is a 40000 drop, above 25000, so "Sim".
            setColValue( c, perda_25an, c==primeiro ? "-"
                                                    : ( cap_social*0.25 < (anterior-cap_proprio)) ? "Sim" : "Não");
            // Carries this column's capital próprio into the next column's comparison.
            anterior = cap_proprio;
        }
        handler.j.invalidate();
        handler.j.repaint();
    }
    CHValid_Grp validar( CHValid_Grp err_list) {
        // Creates the group titled for this table when the caller passes none; no checks of its
        // own are added.
        if ( err_list == null) err_list = new CHValid_Grp( this, "Demonstração de Viabilidade");

        return err_list;
    }
}
