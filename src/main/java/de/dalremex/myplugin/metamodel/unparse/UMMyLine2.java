/*
 * Creates a fixed vertical divider: a panel 2 pixels wide and 300 tall with a black line border,
 * placed at x 400, y 10 in the parent's component.
 */
package de.dalremex.myplugin.metamodel.unparse;

import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.FSAPanel;
import de.uni_paderborn.fujaba.fsa.swing.border.LineBorder;
import de.uni_paderborn.fujaba.fsa.unparse.AbstractUnparseModule;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import java.awt.Color;
import java.awt.Dimension;

public class UMMyLine2 extends AbstractUnparseModule {

	public FSAObject create(FSAObject parent, LogicUnparseInterface incr)	{
		FSAPanel panel = new FSAPanel(incr, getMainFsaName(), parent.getJComponent());
		panel.setPreferredSize(new Dimension( 2, 300 ));
		panel.getJComponent().setBorder(new LineBorder(Color.black));
		// The position is absolute, and UMMyLine1 draws its twin at x 200.
		panel.setLocation(400,10);
		return panel;
	}

}
