package de.dalremex.myplugin.ports;

import de.uni_paderborn.fujaba.fsa.swing.border.LineBorder;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * The box border of a port role, drawn with a stroke such as a dashed line.
 */
public class PortRoleBorder extends LineBorder
{
	private Stroke stroke = new BasicStroke(1);

	public PortRoleBorder(Color color)
	{
		super(color);
	}

	public void setStroke(Stroke stroke)
	{
		this.stroke = stroke;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		// Drawing on a copy keeps the stroke and colour from carrying over to whatever the caller
		// paints next.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setStroke(stroke);
		g2.setColor(getLineColor());
		// Using width - 1 and height - 1 keeps the right and bottom edges inside the border area.
		g2.drawRect(x, y, width - 1, height - 1);
		g2.dispose();
	}
}
