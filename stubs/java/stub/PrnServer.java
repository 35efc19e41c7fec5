// Stand-in for the client's request server (prn-server.php), written from the client's calls.
// State (projects, requests and their FPR documents) is a DOM copy of /stub/dados.xml kept in memory.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class PrnServer {

    static final String PATH = "/prn-server.php";
    static final Charset ISO = Charset.forName("ISO-8859-15");
    static final String DESIGN = "Pedido de Renegociação do Plano de Reembolso";

    static final String[] SIT_PROJ = {"benef_nome", "proj_numero", "proj_nup", "cont_numero", "cont_data",
        "organismo", "organismo_s", "organismo_d", "investimento", "elegivel", "incentivo", "sit_proj",
        "sit_proj_d", "sit_proc", "sit_proc_d", "medida", "medida_d", "sistema", "sistema_d", "aut_gestao_s",
        "aviso_d"};
    static final String[] ENTREGUE = {"tipo", "n_prn", "design", "situacao", "situacao_d", "data_entrega"};
    static final String[] RESUMO = {"nif", "promotor", "sistema", "sistema_d", "aviso", "aviso_d", "organismo",
        "organismo_s", "aut_gestao", "aut_gestao_s", "dec_invest", "dec_eleg", "dec_incent", "pag_incent"};
    static final String[] PEDIDO = {"ano_ref", "aumento_carencia", "aumento_prazo", "flexibilizacao",
        "aprovado_carencia", "proposta_carencia", "acrescimo_carencia", "aprovado_prazo", "proposta_prazo",
        "acrescimo_prazo"};
    static final String[] DADOS = {"previsto_inicio", "previsto_fim", "proposto_inicio", "proposto_fim",
        "previsto_valor", "previsto_pago", "proposto_valor", "proposto_pago", "plano_alteracoes",
        "plano_impossibilidade", "meios_observacoes", "projecoes_observacoes", "medidas_plano",
        "medidas_justificar"};

    /** An ERRO reply: the message goes to the client as is. */
    static final class Erro extends Exception {
        private static final long serialVersionUID = 1L;

        Erro(String msg) { super(msg); }
    }

    /** The parts of the client's request envelope. */
    record Envelope(String user, String passwd, String vs, String xml) {
        static Envelope parse(String body) {
            return new Envelope(URLDecoder.decode(part(body, "proj_numero"), StandardCharsets.UTF_8),
                    URLDecoder.decode(part(body, "passwd"), StandardCharsets.UTF_8),
                    part(body, "versao"),
                    URLDecoder.decode(part(body, "xml_data"), ISO));
        }

        private static String part(String body, String tag) {
            Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(body);
            return m.find() ? m.group(1).trim() : "";
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Document data;

    private PrnServer(HttpServer http, ExecutorService pool, Document data) {
        this.http = http;
        this.pool = pool;
        this.data = data;
    }

    public static PrnServer start(int port) throws IOException {
        Document data;
        try (InputStream in = PrnServer.class.getResourceAsStream("/stub/dados.xml")) {
            if (in == null) throw new IOException("/stub/dados.xml not found on the classpath");
            data = builder().parse(in);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot read /stub/dados.xml: " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool();
        PrnServer server = new PrnServer(http, pool, data);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + PATH;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        PrnServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!PATH.equals(ex.getRequestURI().getPath())) {
                send(ex, 404, "text/plain; charset=UTF-8", "Not found\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String op = query.getOrDefault("OP", "");
            if (op.equals("excel") && query.containsKey("HELP")) {
                send(ex, 200, "text/html; charset=UTF-8", HELP.getBytes(StandardCharsets.UTF_8));
            } else if (op.equals("excel")) {
                send(ex, 200, "application/vnd.ms-excel",
                        ExcelTable.make(new String(body, StandardCharsets.UTF_8)));
            } else {
                serve(ex, op, query.get("ID"), Envelope.parse(new String(body, StandardCharsets.ISO_8859_1)));
            }
        } catch (Exception e) {
            byte[] xml = reply("ERRO", "Erro interno do servidor: " + e, "", new String[] {"ERRO", "", "", ""});
            send(ex, 200, "text/xml; charset=ISO-8859-15", xml);
        } finally {
            ex.close();
        }
    }

    private void serve(HttpExchange ex, String op, String id, Envelope env) throws Exception {
        String status = "OK", msg = "", xml = "";
        byte[] pdf = null;
        String[] versao;
        synchronized (this) {
            versao = versao(env.vs());
            try {
                Element proj = login(env);
                String nproj = text(proj, "Sit-Proj", "proj_numero");
                switch (op) {
                    case "login" -> msg = "Login efectuado.";
                    case "sit-pr" -> xml = sitPr(proj, nproj);
                    case "init" -> xml = write(init(proj, nproj, env.vs()));
                    case "read" -> xml = write(child(request(nproj, id), "FPR"));
                    case "submit" -> msg = submit(nproj, id, env.xml());
                    case "PDF" -> pdf = PdfReport.make(request(nproj, id));
                    default -> throw new Erro("Operação desconhecida: " + op);
                }
            } catch (Erro e) {
                status = "ERRO";
                msg = e.getMessage();
                xml = "";
            }
        }
        if (pdf != null) send(ex, 200, "application/pdf", pdf);
        else send(ex, 200, "text/xml; charset=ISO-8859-15", reply(status, msg, xml, versao));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static byte[] reply(String status, String msg, String xml, String[] versao) {
        String s = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<pr-server>"
                + "<status>" + status + "</status><msg>" + esc(msg) + "</msg>\n"
                + "<versao><status>" + versao[0] + "</status><msg>" + esc(versao[1]) + "</msg>"
                + "<min>" + esc(versao[2]) + "</min><last>" + esc(versao[3]) + "</last></versao>\n"
                + "<xml-data>" + (xml.isEmpty() ? "" : "\n" + xml) + "</xml-data>\n</pr-server>\n";
        return s.getBytes(ISO);
    }

    // ---- checks ----

    /** Version status, msg, min and last for the client's version string (e.g. "1.00a de 2015-04-22"). */
    private String[] versao(String vs) {
        String v = vs.split(" ", 2)[0];
        String min = text(data.getDocumentElement(), "versao", "min");
        String last = text(data.getDocumentElement(), "versao", "last");
        if (v.compareTo(min) < 0) {
            return new String[] {"ERRO", "A versão " + v + " do programa já não é aceite. Instale a versão "
                    + last + ".", min, last};
        }
        if (v.compareTo(last) < 0) {
            return new String[] {"AVISO", "Existe uma versão mais recente do programa: " + last + ".", min, last};
        }
        return new String[] {"OK", "", min, last};
    }

    private Element login(Envelope env) throws Erro {
        for (Element p : children(data.getDocumentElement(), "projecto")) {
            if (text(p, "Sit-Proj", "proj_numero").equals(env.user())) {
                if (!p.getAttribute("passwd").equals(env.passwd())) throw new Erro("Password incorrecta.");
                return p;
            }
        }
        throw new Erro("O projecto nº " + env.user() + " não existe.");
    }

    /** Request n of project nproj, or Erro. */
    private Element request(String nproj, String id) throws Erro {
        String n = id == null ? "" : id.trim();
        for (Element r : children(data.getDocumentElement(), "pedido")) {
            if (text(r, "n_prn").equals(n)) {
                if (!text(r, "proj").equals(nproj)) {
                    throw new Erro("O pedido nº " + n + " não pertence ao projecto " + nproj + ".");
                }
                return r;
            }
        }
        throw new Erro("O pedido nº " + n + " não existe.");
    }

    /** The requests of a project, in number order. */
    private List<Element> requests(String nproj) {
        List<Element> list = new ArrayList<>();
        for (Element r : children(data.getDocumentElement(), "pedido")) {
            if (text(r, "proj").equals(nproj)) list.add(r);
        }
        list.sort(Comparator.comparingInt(r -> Integer.parseInt(text(r, "n_prn"))));
        return list;
    }

    // ---- ops ----

    private String sitPr(Element proj, String nproj) {
        StringBuilder sb = new StringBuilder("<Sit-PR>\n<Sit-Proj>\n");
        Element sit = child(proj, "Sit-Proj");
        for (String tag : SIT_PROJ) {
            leaf(sb, tag, text(sit, tag));
            sb.append('\n');
        }
        sb.append("</Sit-Proj>\n<Entregues>\n");
        for (Element r : requests(nproj)) {
            sb.append("<Reg>");
            for (String tag : ENTREGUE) leaf(sb, tag, text(r, tag));
            sb.append("</Reg>\n");
        }
        return sb.append("</Entregues>\n</Sit-PR>\n").toString();
    }

    /** The open request of the project (situação 10 or 15), or a new one. */
    private Element init(Element proj, String nproj, String vs) throws Erro {
        Element open = null;
        boolean busy = false;
        for (Element r : requests(nproj)) {
            int sit = Integer.parseInt(text(r, "situacao"));
            if (sit == 10 || sit == 15) open = r;
            else if (sit >= 20) busy = true;
        }
        if (open != null) return child(open, "FPR");
        if (busy) throw new Erro("Já existe um pedido em análise para este projecto.");

        int n = 0;
        for (Element r : children(data.getDocumentElement(), "pedido")) {
            n = Math.max(n, Integer.parseInt(text(r, "n_prn")));
        }
        n++;
        Element r = data.createElement("pedido");
        add(r, "n_prn", "" + n);
        add(r, "proj", nproj);
        add(r, "tipo", "LC");
        add(r, "design", DESIGN);
        add(r, "situacao", "15");
        add(r, "situacao_d", "Em preenchimento");
        add(r, "data_entrega", "");
        r.appendChild(newFpr(proj, nproj, "" + n, vs));
        data.getDocumentElement().appendChild(r);
        return child(r, "FPR");
    }

    /** A new FPR document built from the project's data. */
    private Element newFpr(Element proj, String nproj, String n, String vs) {
        Element fpr = data.createElement("FPR");
        Element header = add(fpr, "Header", null);
        add(header, "nproj", nproj);
        add(header, "nprn", n);
        add(header, "tipo", "LC");
        add(header, "vs", vs);
        Element sgo = add(fpr, "SGO", null);
        add(sgo, "prn_c", "PRN-" + nproj + "-" + n);
        add(sgo, "prn_sit", "15");

        Element resumo = add(fpr, "Resumo", null);
        add(resumo, "nproj", nproj);
        add(resumo, "nprn", n);
        add(resumo, "tipo", "LC");
        for (String tag : RESUMO) add(resumo, tag, text(proj, "Resumo", tag));

        Map<String, String> values = new HashMap<>();
        values.put("ano_ref", "" + LocalDate.now().getYear());
        values.put("aprovado_carencia", text(proj, "aprovado_carencia"));
        values.put("aprovado_prazo", text(proj, "aprovado_prazo"));
        Element pedido = add(fpr, "Pedido", null);
        for (String tag : PEDIDO) add(pedido, tag, values.getOrDefault(tag, ""));

        List<Element> plano = children(child(proj, "Plano"), "Reg");
        BigDecimal valor = BigDecimal.ZERO, pago = BigDecimal.ZERO;
        Element previsto = data.createElement("Previsto");
        for (Element reg : plano) {
            String date = text(reg, "data");
            Element row = add(previsto, "Reg", null);
            add(row, "data", date);
            add(row, "semestre", (Integer.parseInt(date.substring(5, 7)) <= 6 ? "1º S " : "2º S ")
                    + date.substring(0, 4));
            add(row, "valor", text(reg, "valor"));
            add(row, "pago", text(reg, "pago"));
            valor = valor.add(amount(text(reg, "valor")));
            pago = pago.add(amount(text(reg, "pago")));
        }
        values.clear();
        if (!plano.isEmpty()) {
            values.put("previsto_inicio", text(plano.get(0), "data"));
            values.put("previsto_fim", text(plano.get(plano.size() - 1), "data"));
        }
        values.put("previsto_valor", valor.setScale(2).toPlainString());
        values.put("previsto_pago", pago.setScale(2).toPlainString());
        Element dados = add(fpr, "Dados", null);
        for (String tag : DADOS) add(dados, tag, values.getOrDefault(tag, ""));

        fpr.appendChild(previsto);
        for (String tag : new String[] {"Proposto", "MeiosLib", "Projecoes", "Demonstra"}) add(fpr, tag, null);
        return fpr;
    }

    private String submit(String nproj, String id, String xml) throws Erro {
        Element r = request(nproj, id);
        String n = text(r, "n_prn");
        String sit = text(r, "situacao");
        if (!sit.equals("10") && !sit.equals("15")) throw new Erro("O pedido nº " + n + " já não pode ser alterado.");
        Element posted;
        try {
            posted = builder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            throw new Erro("Dados do pedido inválidos.");
        }
        if (!posted.getTagName().equals("FPR")) throw new Erro("Dados do pedido inválidos.");
        String pproj = text(posted, "Header", "nproj").trim();
        if (!pproj.equals(nproj)) {
            throw new Erro("Os dados enviados são do projecto " + pproj + " e não do projecto " + nproj + ".");
        }
        if (!text(posted, "Header", "nprn").trim().equals(n)) {
            throw new Erro("Os dados enviados não são do pedido nº " + n + ".");
        }
        Element fpr = (Element) data.importNode(posted, true);
        Element sgo = child(fpr, "SGO");
        if (sgo == null) sgo = (Element) fpr.insertBefore(data.createElement("SGO"), child(fpr, "Header").getNextSibling());
        set(sgo, "prn_sit", "10");
        r.replaceChild(fpr, child(r, "FPR"));
        LocalDate today = LocalDate.now();
        set(r, "situacao", "10");
        set(r, "situacao_d", "Entregue");
        set(r, "data_entrega", today.toString());
        return "Pedido nº " + n + " submetido com sucesso em "
                + today.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + ".";
    }

    // ---- DOM helpers (also used by PdfReport) ----

    static DocumentBuilder builder() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder b = f.newDocumentBuilder();
        b.setErrorHandler(new DefaultHandler()); // fatal errors throw, nothing is printed
        return b;
    }

    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        if (e == null) return list;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) list.add((Element) n);
        }
        return list;
    }

    static List<Element> children(Element e, String tag) {
        List<Element> list = children(e);
        list.removeIf(c -> !c.getTagName().equals(tag));
        return list;
    }

    static Element child(Element e, String tag) {
        List<Element> list = children(e, tag);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Text of the element found by following the path of child tags; "" if missing. */
    static String text(Element e, String... path) {
        for (String tag : path) e = child(e, tag);
        return e == null ? "" : e.getTextContent();
    }

    private Element add(Element parent, String tag, String text) {
        Element e = data.createElement(tag);
        if (text != null) e.setTextContent(text);
        parent.appendChild(e);
        return e;
    }

    private void set(Element parent, String tag, String text) {
        Element e = child(parent, tag);
        if (e == null) add(parent, tag, text);
        else e.setTextContent(text);
    }

    private static BigDecimal amount(String s) {
        return s.isBlank() ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    /** An element as reply text: leaves hold exactly their text, newlines only between elements. */
    static String write(Element e) {
        StringBuilder sb = new StringBuilder();
        write(e, sb);
        return sb.toString();
    }

    private static void write(Element e, StringBuilder sb) {
        List<Element> kids = children(e);
        if (kids.isEmpty()) {
            leaf(sb, e.getTagName(), e.getTextContent());
            sb.append('\n');
            return;
        }
        sb.append('<').append(e.getTagName()).append(">\n");
        for (Element k : kids) write(k, sb);
        sb.append("</").append(e.getTagName()).append(">\n");
    }

    private static void leaf(StringBuilder sb, String tag, String text) {
        sb.append('<').append(tag).append('>').append(esc(text)).append("</").append(tag).append('>');
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static final String HELP = """
            <!DOCTYPE html>
            <html lang="pt"><head><meta charset="UTF-8"><title>Exportar para Excel</title></head>
            <body>
            <h1>Exportar para Excel</h1>
            <p>O botão <b>Excel</b> envia ao servidor a tabela que está a ser mostrada no ecrã
            (títulos das colunas e linhas, tal como aparecem).</p>
            <p>O servidor devolve um ficheiro <b>.xls</b>, com uma folha <i>Tabela</i>, que o programa
            guarda no disco. Os valores numéricos ficam como números.</p>
            <p>O ficheiro abre-se em qualquer folha de cálculo (Excel, LibreOffice Calc, etc.).</p>
            </body></html>
            """;
}
