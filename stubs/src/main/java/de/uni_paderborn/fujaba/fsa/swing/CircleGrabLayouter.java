// Stand-in for the host tool's class: keeps the grabs on a registered circle at its centre, under
// the circle.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class CircleGrabLayouter
{
   private static CircleGrabLayouter layouter;

   public static CircleGrabLayouter get()
   {
      if (layouter == null)
      {
         layouter = new CircleGrabLayouter();
      }
      return layouter;
   }

   public void registerLayouterWithJComponent(JComponent component)
   {
      component.putClientProperty(CircleGrabLayouter.class, this);
   }

   /** The point of a grab on a circle with these bounds. */
   public Point getAnchor(Rectangle bounds)
   {
      return new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
   }
}
