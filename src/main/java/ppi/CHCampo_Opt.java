package ppi;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * A choice made with check boxes: the i-th box added stands for the i-th option, and v is the
 * option of the ticked box ("" when none). dummy is the hidden box that clears a button group.
 */
class CHCampo_Opt extends CHCampo implements ItemListener {
	Vector<JCheckBox> boxes = new Vector<JCheckBox>();
	String[] options = new String[0];
	JCheckBox dummy = null;
	CBRegisto reg;

	CHCampo_Opt(String _tag, CBRegisto _reg) {
		super(_tag);
		reg = _reg;
	}

	void addComponent(JCheckBox b) {
		boxes.add(b);
		b.addItemListener(this);
		if (comp == null) comp = b;
	}

	void setOption(String o) {
		setOptions(o);
	}

	void setOptions(String... o) {
		options = o;
	}

	void show() {
		boolean escolhido = false;
		for (int i = 0; i < boxes.size(); i++) {
			boolean b = v.length() > 0 && options[i].equals(v);
			boxes.get(i).setSelected(b);
			escolhido |= b;
		}
		if (!escolhido && dummy != null) dummy.setSelected(true);
	}

	void extract() {
		v = "";
		for (int i = 0; i < boxes.size(); i++)
			if (boxes.get(i).isSelected()) v = options[i];
	}

	public void itemStateChanged(ItemEvent e) {
		if (updating) return;
		extract();
		CBData.setDirty();
		reg.on_update(tag);
	}
}
