/*
 * Paints the socket as an antialiased, unfilled arc in the foreground colour.
 */
package de.dalremex.myplugin.interfaces;

import de.uni_paderborn.fujaba.fsa.swing.JCircle;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * The half-circle socket of a required interface, open to the right.
 */
public class JSemiCircle extends JCircle
{
	public JSemiCircle(int diameter)
	{
		super(diameter);
	}

	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getForeground());
		// Angles run counter-clockwise from three o'clock, so a start of 90 with an extent of 180
		// sweeps the top, left and bottom; the minus ones keep the stroke inside the bounds.
		g2.drawArc(0, 0, getWidth() - 1, getHeight() - 1, 90, 180);
	}
}
