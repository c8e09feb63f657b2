// Stand-in for the host tool's class: a circle of a given diameter.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class JCircle extends JComponent
{
   private final int diameter;

   public JCircle(int diameter)
   {
      this.diameter = diameter;
      setForeground(Color.black);
      setSize(getPreferredSize());
      // circles lie above the lines that end in them
      javax.swing.JLayeredPane.putLayer(this, LayerManager.DEFAULT_ELEMENT_LAYER.intValue() + 15);
   }

   public int getDiameter()
   {
      return diameter;
   }

   public Dimension getPreferredSize()
   {
      return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(diameter + 1, diameter + 1);
   }

   protected void paintComponent(Graphics g)
   {
      Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setColor(Color.white);
      g2.fillOval(0, 0, getWidth() - 1, getHeight() - 1);
      g2.setColor(getForeground());
      g2.drawOval(0, 0, getWidth() - 1, getHeight() - 1);
   }
}
