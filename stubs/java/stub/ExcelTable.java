// Stand-in for the client's request server (prn-server.php), written from the client's calls.
// The .xls made from a table posted by the client's Excel button.
package stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

final class ExcelTable {

    /** A number as the client shows it: 1.234,56 or -30,00 or 120. */
    private static final Pattern NUMBER = Pattern.compile("-?\\d{1,3}(\\.\\d{3})*(,\\d+)?|-?\\d+(,\\d+)?");

    private ExcelTable() {
    }

    /** Lines separated by \n, cells by \t; line 0 holds the column titles. */
    static byte[] make(String table) throws IOException {
        try (HSSFWorkbook wb = new HSSFWorkbook()) {
            Sheet sheet = wb.createSheet("Tabela");
            Font boldFont = wb.createFont();
            boldFont.setBold(true);
            CellStyle bold = wb.createCellStyle();
            bold.setFont(boldFont);

            String[] lines = table.split("\n");
            int columns = 0;
            for (int i = 0; i < lines.length; i++) {
                String[] cells = lines[i].replace("\r", "").split("\t", -1);
                columns = Math.max(columns, cells.length);
                Row row = sheet.createRow(i);
                for (int j = 0; j < cells.length; j++) {
                    Cell cell = row.createCell(j);
                    String v = cells[j];
                    if (i == 0) {
                        cell.setCellValue(v);
                        cell.setCellStyle(bold);
                    } else if (NUMBER.matcher(v).matches()) {
                        cell.setCellValue(Double.parseDouble(v.replace(".", "").replace(',', '.')));
                    } else {
                        cell.setCellValue(v);
                    }
                }
            }
            for (int j = 0; j < columns; j++) sheet.autoSizeColumn(j);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            wb.write(out);
            return out.toByteArray();
        }
    }
}
