package de.dalremex.myplugin.interfaces;

import de.uni_paderborn.fujaba.fsa.swing.CircleGrabLayouter;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Keeps the grabs of a half circle at the back of its arc, where the line from the port meets it,
 * as CircleGrabLayouter does for a full circle.
 */
public class SemiCircleGrabLayouter extends CircleGrabLayouter
{
	/**
	 * One shared instance, created on first use by get().
	 */
	private static SemiCircleGrabLayouter layouter;

	public static SemiCircleGrabLayouter get()
	{
		if (layouter == null)
		{
			layouter = new SemiCircleGrabLayouter();
		}
		return layouter;
	}

	public Point getAnchor(Rectangle bounds)
	{
		// The arc's back is its leftmost point at mid height. For example, bounds (10, 20, 8, 8)
		// give (10, 24).
		return new Point(bounds.x, (int) bounds.getCenterY());
	}
}
