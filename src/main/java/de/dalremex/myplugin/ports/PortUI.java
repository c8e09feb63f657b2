/*
 * Grab-panel UI whose pad offset is a fixed value given at construction; createUI ignores the
 * component, and the no-argument constructor leaves the offset at zero.
 */
package de.dalremex.myplugin.ports;

import de.uni_paderborn.fujaba.fsa.swing.JGrab;
import de.uni_paderborn.fujaba.fsa.swing.PanelGrabUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class PortUI extends PanelGrabUI
{
	private int offset;

	public PortUI(){}

	public PortUI(int offset)
	{
		this.offset = offset;
	}

	public static ComponentUI createUI(JComponent c, int offset)
	{
		return new PortUI(offset);
	}

	protected int getPadOffset(JGrab g)
	{
		return offset;
	}
}
