/*
 * Validates a component through the CHCampo in its "handler" client property, detached meanwhile,
 * and remembers the last failing field in editing.
 */
package ppi;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class CHCampo_InputVerifier extends InputVerifier
{	public CHCampo_InputVerifier() {}
	static CHCampo editing=null;
  @Override
  public boolean verify( JComponent jcomp )
  {	jcomp.setInputVerifier(null);
  	CHCampo c = (CHCampo)jcomp.getClientProperty("handler");
		boolean ok=c.vldOnline();
		jcomp.setInputVerifier(this);
		if(!ok) editing=c;
		if(ok)  editing=null;
		return ok;
	}
}
