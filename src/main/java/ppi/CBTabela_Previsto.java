/*
 * Manages the planned repayment table on the Plano page, with date, semester, planned and paid
 * repayment per row under a three-row grouped header. Edits in EDIT mode push results into the
 * shared record: column totals into previsto_valor and previsto_pago, and the earliest and latest
 * dates into previsto_inicio and previsto_fim. A date edit also fills that row's semester label.
 */
package ppi;

class CBTabela_Previsto extends CBTabela {
    public String getPagina() { return "Plano"; }
    P_Plano pag = (P_Plano)ppiApp.Paginas.getPage( "Plano");
    boolean edit = FPR.pr.modo.equals( "EDIT");
    String     err_mask;
    CBTabela_Previsto() {
        if ( pag == null) return;
        tag = "Previsto";
        started = true;
        cols=new CHTabColModel[4];
        cols[0]=new CHTabColModel("data",     "Data<br>Prevista",true, false, true, new CFType_Data());
        cols[1]=new CHTabColModel("semestre", "Semestre",        true, false, true, null);
        cols[2]=new CHTabColModel("valor",    "Reembolso", true, false, true, new CFType_Valor());
        cols[3]=new CHTabColModel("pago",     "Reembolso<br>Efetuado", true, false, true, new CFType_Valor());
        err_mask = "R-R-";
        force_xml = true;
        // Starts with eight empty rows.
        init_dados(8);
        init_handler(pag.getJTable_Previsto());
        pag.getJTable_Previsto().addKeyListener( new TableKeyListener( this));
        handler.width = pag.getJScrollPane_Previsto().getWidth() - 1;
        handler.set_col_text(getColIndex("data"),  0.23, "C");
        handler.set_col_text(getColIndex("semestre"),  0.23, "C");
        handler.set_col_text(getColIndex("valor"),   0.27, "R");
        handler.set_col_text(getColIndex("pago"),     0.27, "R");
        ui = new GroupableTableHeaderUI();
        ui.setH(3, pag.getJTable_Previsto());
        // Title across all four columns on header row 0; each column heading starts at row 1 and
        // spans two rows.
        ui.add_col(0,0,4,1, "PLANO DE REEMBOLSO PREVISTO");
        ui.add_col(0,1,1,2, "Data<br>Prevista");
        ui.add_col(1,1,1,2, "Semestre");
        ui.add_col(2,1,1,2, "Reembolso");
        ui.add_col(3,1,1,2, "Reembolso<br>Efetuado");
        pag.getJTable_Previsto().getTableHeader().setUI(ui);
        if ( pag.getJButton_Proposto_Xls() != null)
            pag.getJButton_Proposto_Xls().setVisible(edit);
        pag.getJButton_Proposto_Add().setVisible(edit);
        pag.getJButton_Proposto_Del().setVisible(edit);
        pag.getJButton_Proposto_Ins().setVisible(edit);
    }
    void  on_update( String colname, int nRow, String v) {
        if ( !edit) return;
        if ( colname.equals("valor") || colname.equals("pago")){
            CBRegisto_Dados dados = (CBRegisto_Dados) FPR.pr.dpr.dados.registo;
            // Editing valor writes that column's total into previsto_valor, so the record field
            // follows every change.
            dados.getByName("previsto_"+colname).setValue( getSum(colname));
        }
        if ( colname.equals("data")) {
            // A cleared date clears the semester too.
            if ( v.equals("")) setColValue( "semestre", nRow, v);
            else {
              // semester label derived from the month of the date (yyyy-mm-...)
              v = getColValue( colname, nRow);
              String ano  = v.substring(0,4);
              String mes = v.substring(5,7);
              // Two-digit month text compares in order: "01" to "06" give semester 1, "07" to "12"
              // semester 2; month "09" yields "2º S " followed by the year.
              mes = mes.compareTo("07")<0 ? "1":"2";
              setColValue( "semestre", nRow, mes+"º S "+ano);
            }
            CBRegisto_Dados dados = (CBRegisto_Dados) FPR.pr.dpr.dados.registo;
            // Runs for cleared dates too, so the record's range tracks removal of the first or
            // last date.
            dados.getByName("previsto_inicio").setStringValue( getMinText(colname));
            dados.getByName("previsto_fim"   ).setStringValue( getMaxText(colname));
        }

        handler.j.invalidate();
        handler.j.repaint();
    }
    CHValid_Grp validar( CHValid_Grp err_list) {
        if ( err_list == null) err_list = new CHValid_Grp( this, "Plano de Reembolso Previsto");
        return err_list;
    }
}
