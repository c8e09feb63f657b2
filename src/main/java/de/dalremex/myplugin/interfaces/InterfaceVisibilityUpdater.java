package de.dalremex.myplugin.interfaces;

import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;
import de.uni_paderborn.fujaba.fsa.update.VisibilityUpdater;

/**
 * Shows an interface's figures while the interface has no connector and hides them while a
 * connection stands in for them.
 */
public class InterfaceVisibilityUpdater extends VisibilityUpdater
{
	public InterfaceVisibilityUpdater(LogicUnparseInterface incr, String property)
	{
		super(incr, property);
	}

	/**
	 * No connector means unconnected, so the figure shows. Any connector hides it.
	 */
	protected boolean isVisible(Object connector)
	{
		return connector == null;
	}
}
