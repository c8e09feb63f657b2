// Stand-in for the host tool's class: the white layered drawing surface of a diagram; it draws
// the lines of inner panes whole over its figures, so that no pane cuts a line off at its edge.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

public class JDiagramPane extends JLayeredPane
{
   public JDiagramPane()
   {
      setOpaque(true);
      setBackground(Color.white);
   }

   protected void paintChildren(Graphics g)
   {
      super.paintChildren(g);
      paintLines(this, g);
   }

   private void paintLines(Container container, Graphics g)
   {
      for (Component c : container.getComponents())
      {
         if (c instanceof JLine && container != this && c.isShowing())
         {
            Point p = SwingUtilities.convertPoint(container, c.getLocation(), this);
            Graphics lineGraphics = g.create();
            lineGraphics.translate(p.x, p.y);
            ((JLine) c).paintComponent(lineGraphics);
            lineGraphics.dispose();
         }
         else if (c instanceof Container && !(c instanceof JLine) && c.isVisible())
         {
            paintLines((Container) c, g);
         }
      }
   }
}
