/*
 * Sets up and draws a table of typed rows. start_rows copies rows from a list of string arrays
 * into the CHTabQuadro model and sets each row's editability, auto-calculation, validator and
 * height from a type code. prepareRenderer later gives the disable background to rows whose stored
 * type is "-".
 */
package ppi;

import java.awt.Component;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

class JTable_TipQ extends JTable_Tip {
	private static final long serialVersionUID = 1L;

	public JTable_TipQ(int altura, int largura){
		super(altura, largura);
	}

	// Sobrepor prepareRenderer de modo a formatar de acordo com tipo
	public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
	    Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
	    if ((c instanceof JComponent) && (this.getModel() instanceof CHTabQuadro)) {
            JComponent jc = (JComponent)c;    	
	    	CHTabQuadro q = (CHTabQuadro) this.getModel();
	    	String tipo = q.d.dados.get(rowIndex)[0];
	    	// start_rows stores only the first character of the type code in column 0, so this
	    	// check matches any code that begins with a dash.
	    	if ("-".equals(tipo)) jc.setBackground(disable);  	    		
	    }
	    return c;
	}

	static void  start_rows(CHTabQuadro q, List<String[]> t){
 		q.start_rows();
		for (int i=0;i<t.size(); i++){
			q.d.dados.get(i)[0] = t.get(i)[0].substring(0, 1);
			q.d.dados.get(i)[1] = t.get(i)[1];
			q.d.dados.get(i)[2] = t.get(i)[2];
			String tipo = t.get(i)[0];
			if (!tipo.startsWith("v")) q.row_editable[i]=false;
			if (tipo.startsWith("s")) q.row_autocalc[i]=t.get(i)[3];
			if (tipo.matches("[vsf].*")) q.row_vld[i] = new CFType_ValorS0();
			else q.row_vld[i] = new CFType_Texto();	// Incluir todos os outros
			if (tipo.length()>1){
				 // O segundo carácter do tipo indica o número de linhas de texto
				 int h = Integer.parseInt(t.get(i)[0].substring(1, 2));
	    		q.j.setRowHeight(i, 4+14*h);
			}
		}
	}
}
