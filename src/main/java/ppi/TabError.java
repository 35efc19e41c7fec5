/*
 * Holds one table validation error — cell position, kind and column title — and formats it into a
 * message from a template.
 */
package ppi;

import java.util.regex.Matcher;

// Erros de Tabela
class TabError {
	
	int row;
	int col;
	
	char tipo; // 'R' ou 'N'
	
	String tag;
	String title;
	
	TabError(int _row, int _col, char _tipo, String _tag, String _title) {
		row = _row;
		col = _col;
		
		tipo = _tipo;
		
		tag = _tag;
		title = _title;
	}
	
	String msg(String formatR, String formatN) {
		String m = "";
		// Any kind other than 'R' or 'N' produces an empty message.
		if(tipo=='R') m = formatR;
		if(tipo=='N') m = formatN;
		
		// %L becomes the 1-based row number: row 0 prints as 1.
		m = m.replaceAll("%L",Integer.toString(row+1));
		
		title = title.replaceAll("\n", " ");
		title = title.replaceAll("<br>", " ");
		title = title.replaceAll("<html>","");
		title = title.replaceAll("</html>","");
		title = title.replaceAll("<div align='center'>","");
		title = title.replaceAll("</div>","");
		  
		// quoteReplacement keeps any $ or \ in the title literal; the cleanup above also
		// overwrites the stored title, so later calls see the stripped text.
		m = m.replaceAll("%T",Matcher.quoteReplacement(title));
		
		return m;
	}
	
	String msg(String formatR) {
		return msg(formatR,"");
	}
}
