// Stand-in for the client's request server (prn-server.php), written from the client's calls.
// The PDF of a stored request, made with OpenPDF from its FPR document.
package stub;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.w3c.dom.Element;

final class PdfReport {

    private static final Font TITLE = new Font(Font.HELVETICA, 16, Font.BOLD);
    private static final Font SECTION = new Font(Font.HELVETICA, 12, Font.BOLD);
    private static final Font HEAD = new Font(Font.HELVETICA, 8, Font.BOLD);
    private static final Font CELL = new Font(Font.HELVETICA, 8);
    private static final Font TEXT = new Font(Font.HELVETICA, 10);

    private PdfReport() {
    }

    /** The PDF of a request (a "pedido" element of the data, holding its FPR). */
    static byte[] make(Element pedido) throws DocumentException {
        Element fpr = PrnServer.child(pedido, "FPR");
        String entrega = PrnServer.text(pedido, "data_entrega");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document doc = new Document(PageSize.A4.rotate(), 36, 36, 36, 36);
        PdfWriter.getInstance(doc, out);
        doc.open();
        doc.add(new Paragraph("Pedido de Renegociação nº " + PrnServer.text(pedido, "n_prn"), TITLE));
        doc.add(new Paragraph("Projecto nº: " + PrnServer.text(pedido, "proj"), TEXT));
        doc.add(new Paragraph("Promotor: " + PrnServer.text(fpr, "Resumo", "promotor"), TEXT));
        doc.add(new Paragraph("Situação: " + PrnServer.text(pedido, "situacao_d"), TEXT));
        doc.add(new Paragraph("Data de entrega: " + (entrega.isEmpty() ? "não entregue" : entrega), TEXT));
        for (Element section : PrnServer.children(fpr)) {
            Paragraph title = new Paragraph(section.getTagName(), SECTION);
            title.setSpacingBefore(12);
            title.setSpacingAfter(4);
            doc.add(title);
            List<Element> rows = PrnServer.children(section, "Reg");
            if (!rows.isEmpty()) doc.add(table(rows));
            else if (!PrnServer.children(section).isEmpty()) doc.add(record(section));
            else doc.add(new Paragraph("sem linhas", TEXT));
        }
        doc.close();
        return out.toByteArray();
    }

    /** A record section: one line per field, tag and value. */
    private static PdfPTable record(Element section) {
        PdfPTable t = new PdfPTable(new float[] {1, 3});
        t.setWidthPercentage(100);
        for (Element field : PrnServer.children(section)) {
            t.addCell(cell(field.getTagName(), HEAD, null));
            t.addCell(cell(field.getTextContent(), CELL, null));
        }
        return t;
    }

    /** A table section: the columns are all the tags seen in its rows, in first-seen order. */
    private static PdfPTable table(List<Element> rows) {
        Set<String> tags = new LinkedHashSet<>();
        for (Element row : rows) {
            for (Element field : PrnServer.children(row)) tags.add(field.getTagName());
        }
        List<String> columns = new ArrayList<>(tags);
        PdfPTable t = new PdfPTable(columns.size());
        t.setWidthPercentage(100);
        t.setHeaderRows(1);
        for (String c : columns) t.addCell(cell(c, HEAD, Color.LIGHT_GRAY));
        for (Element row : rows) {
            for (String c : columns) t.addCell(cell(PrnServer.text(row, c), CELL, null));
        }
        return t;
    }

    private static PdfPCell cell(String text, Font font, Color background) {
        PdfPCell c = new PdfPCell(new Phrase(text, font));
        if (background != null) c.setBackgroundColor(background);
        return c;
    }
}
