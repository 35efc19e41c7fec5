package ppi;

/**
 * Holds the file header data and the modified flag. All of this state is static and shared by the
 * whole application.
 */
class CBData extends XMLDataHandler {

    static String vs = ""; // versao software
    static String vs_old = ""; // versao do software que gerou o ficheiro aberto

    static String nProj = ""; // numero do projecto

    // --- Estado da aplicacao a dados

    static boolean dirty = false;

    /**
     * Sinalizar que houve alteracoes
     */
    public static void setDirty() {
        dirty = true;
    }

    /**
     * * Reset da flag "modificado"
     */
    public static void resetDirty() {
        dirty = false;
    }

    static XMLParser xml_parser = null;


    static boolean is_cleaning = false;
    static boolean is_initializing = false;

    public CBData() { // Parte Construccao
        // xml_parser is static, so every new CBData replaces the shared parser with one bound to
        // itself.
        xml_parser = new XMLParser(this);
    }

    static void Clear() {

        // --- Terminar edicao pendente

        __garbage_stop_editing();

        // --- Limpar Dados

        is_cleaning = true;

        // is_cleaning is true only while the pages are being cleared.
        for (int i = 0; i < ppiApp.Paginas.size(); i++)  {
            Pagina_Base p = (Pagina_Base) ppiApp.Paginas.getPage(i);
            p.clear_page();
        }

        is_cleaning = false;

        // --- Reset flags

        resetDirty();

        // --- Remover info das paginas respectivas (este SO existe apos se ter aberto ou comecado um novo PR)

        if (FPR.pr != null) {
            FPR.pr.dpr.clear();
        }

    }

    // --------------------------------------------------
    // * Before open, after open
    // * Destinam-se a preparar/afinar o display (p.ex., tabelas) apos abrir um ficheiro XML de dados
    // --------------------------------------------------

    static void before_open() {
    }

    static void after_open() {

        // Must run after parsing, because vs_old is only filled by xmlValue while the file is
        // read.
        compara_vs();

        ( (CBTabela_Proposto) FPR.pr.dpr.proposto.tabela).after_open();

        // The reference year lives in the Pedido record. It is read once here and pushed into the
        // three tables that depend on it. FPR.pr must be set at this point.
        int ano = ( (CBRegisto_Pedido) FPR.pr.dpr.pedido.registo).ano_ref();
        ( (CBTabela_MeiosLib) FPR.pr.dpr.meios_lib.tabela).update_ano(ano);
        ( (CBTabela_Projecoes) FPR.pr.dpr.projecoes.tabela).update_ano(ano);
        ( (CBTabela_Demonstra) FPR.pr.dpr.demonstra.tabela).update_ano(ano);
    }

    static void compara_vs() {
        // Plain String.compareTo compares versions character by character, so "1.10" sorts before
        // "1.9" and "2.0" sorts after "10.0".
        if (vs_old.compareTo(vs) > 0) {
            String msg =
                "O ficheiro de candidatura que abriu " +
                "é de uma versão posterior (" + vs_old + ") " +
                "à do formulário (" + vs + ").\n" +
                "Poderão ocorrer alguns problemas!";
            javax.swing.JOptionPane.showMessageDialog(ppiApp.frame, msg, "Aviso", javax.swing.JOptionPane.WARNING_MESSAGE);
        }
    }

    // ////////////////////////////////////
    // XML read/write
    // ////////////////////////////////////

    @Override
    public String xmlPrint() {

        // Only the running version is written to the header; nProj and the dirty flag are not.
        String xml_str = "\n<Header>\n";

        xml_str += "<vs>" + vs + "</vs>\n"; // versao do software que gerou o ficheiro

        xml_str += "</Header>\n";

        return xml_str;
    }

    @Override
    public void xmlValue(String path,String tag,String v) {

        // The "vs" read from a file goes to vs_old, never to vs. Loading a file therefore leaves
        // the running version intact, and compara_vs can compare the two.
        if (tag.equals("vs")) vs_old = v;

        if (tag.equals("num_projecto")) nProj = v;
    }

    // ------------
    // Extrair dados dos formularios para as tabelas
    // ------------

    static void extract() {

        // --- Pagina Pedido

        FPR.pr.dpr.pedido.registo.extract();

        // --- Pagina Dados

        FPR.pr.dpr.dados.registo.extract();

    }

    // ----------------------
    // Terminar edicao nas tabelas, para forcar transmissao e actualizacao dos dados nas tabelas (a partir dos formulario e/ou TableModel dos popups)
    // Este metodo pode ser invocado p.ex. sempre que, por algum motivo, se mudam de paginas, ou mesmo algo dentro de uma pagina (p.ex., a data para simular)
    // ----------------------

    static void __garbage_stop_editing() {

        // --- Terminar edicao no Global InputVerifier (campos tipo currencyEditor)

        if (CHCampo_InputVerifier.editing != null)
            CHCampo_InputVerifier.editing.cancel_editing();

        // Before a request is opened or started there are no tables to stop.
        if (FPR.pr == null)
            return;

        // --- Page Previsto

        CBTabela_Previsto previsto = ((CBTabela_Previsto)FPR.pr.dpr.previsto.tabela);
        // A table is stopped only once it has started; before that its handler is not used.
        if (previsto != null && previsto.started)
            previsto.handler.__garbage_stop_editing();

        // --- Page Proposto

        CBTabela_Proposto proposto = ((CBTabela_Proposto)FPR.pr.dpr.proposto.tabela);
        if (proposto != null && proposto.started)
            proposto.handler.__garbage_stop_editing();

        // --- Meios Libertos

        CBTabela_MeiosLib meios_lib = (CBTabela_MeiosLib)FPR.pr.dpr.meios_lib.tabela;
        if (meios_lib != null && meios_lib.started)
            meios_lib.handler.__garbage_stop_editing();

        // --- Revisao de Projecoes

        CBTabela_Projecoes projecoes = (CBTabela_Projecoes)FPR.pr.dpr.projecoes.tabela;
        if (projecoes != null && projecoes.started)
            projecoes.handler.__garbage_stop_editing();

        // --- Mapa Demonstrativo do Plano de Regularizacao e dos Pagamentos em falta

        CBTabela_Demonstra demonstra =  (CBTabela_Demonstra)FPR.pr.dpr.demonstra.tabela;
        if (demonstra != null && demonstra.started)
            demonstra.handler.__garbage_stop_editing();

    }

}
