package de.dalremex.myplugin.metamodel.unparse;

import de.uni_paderborn.fujaba.fsa.swing.JCircle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * The mark at the centre of an assembly connection: the provided interface's ball held in the
 * required interface's socket.
 */
public class DrawConnection extends JCircle
{
	public DrawConnection(int diameter)
	{
		super(diameter);
	}

	public Dimension getPreferredSize()
	{
		// the socket is drawn around the ball, so the mark is twice the ball's size
		return new Dimension(2 * getDiameter() + 1, 2 * getDiameter() + 1);
	}

	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int d = getDiameter();
		int ball = d / 2;
		// The ball is filled white first so it covers whatever lies under it before its outline is
		// drawn.
		g2.setColor(Color.white);
		// With ball = d/2, the d-wide ball sits centred in the 2d socket. For example, d = 10 puts
		// the ball at 5..15 inside 0..20.
		g2.fillOval(ball, ball, d, d);
		g2.setColor(getForeground());
		g2.drawOval(ball, ball, d, d);
		// The left half of the 2d circle forms the socket, open to the right like JSemiCircle.
		g2.drawArc(0, 0, 2 * d, 2 * d, 90, 180);
	}
}
