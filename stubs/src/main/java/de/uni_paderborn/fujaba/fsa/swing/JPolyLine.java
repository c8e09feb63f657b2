// Stand-in for the host tool's class: a line from a start bend through middle bends to an end
// bend, made of one segment between each two bends.
package de.uni_paderborn.fujaba.fsa.swing;

import de.uni_paderborn.fujaba.fsa.listener.AscendDescendMouseHandler;
import de.uni_paderborn.fujaba.fsa.listener.DragMouseListener;

import java.awt.Point;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

public class JPolyLine extends JLine
{
   private JBend startBend;
   private JBend endBend;
   private final List middleBends = new ArrayList();
   private final List segments = new ArrayList();

   public void setStartBend(JBend bend)
   {
      startBend = bend;
      rebuild();
   }

   public void setEndBend(JBend bend)
   {
      endBend = bend;
      rebuild();
   }

   public JBend getStartBend()
   {
      return startBend;
   }

   public JBend getEndBend()
   {
      return endBend;
   }

   public Iterator iteratorOfBends()
   {
      return bends().iterator();
   }

   /** Drops a middle bend and takes it off the screen. */
   public void removeFromBends(JBend bend)
   {
      if (middleBends.remove(bend))
      {
         if (bend.getParent() != null)
         {
            bend.getParent().repaint();
            bend.getParent().remove(bend);
         }
         rebuild();
      }
   }

   /** Puts a new middle bend at p (parent's coordinates) into the segment nearest to it. */
   public JBend addBendAt(Point p)
   {
      List points = getPoints();
      int index = 0;
      double best = Double.MAX_VALUE;
      for (int i = 1; i < points.size(); i++)
      {
         Point a = (Point) points.get(i - 1);
         Point b = (Point) points.get(i);
         double d = Line2D.ptSegDist(a.x, a.y, b.x, b.y, p.x, p.y);
         if (d < best)
         {
            best = d;
            index = i - (startBend != null ? 1 : 0);
         }
      }
      JBend bend = new JBend();
      bend.setLocation(p.x - JBend.SIZE / 2, p.y - JBend.SIZE / 2);
      JLayeredPane.putLayer(bend, JLayeredPane.PALETTE_LAYER.intValue());
      getParent().add(bend);
      AscendDescendMouseHandler.addMouseInputListener(bend, DragMouseListener.get());
      middleBends.add(Math.max(0, Math.min(index, middleBends.size())), bend);
      rebuild();
      return bend;
   }

   private List bends()
   {
      List bends = new ArrayList();
      if (startBend != null)
      {
         bends.add(startBend);
      }
      bends.addAll(middleBends);
      if (endBend != null)
      {
         bends.add(endBend);
      }
      return bends;
   }

   private void rebuild()
   {
      for (Iterator iter = segments.iterator(); iter.hasNext();)
      {
         LineSegment segment = (LineSegment) iter.next();
         segment.setStartBend(null);
         segment.setEndBend(null);
      }
      segments.clear();
      List bends = bends();
      for (int i = 1; i < bends.size(); i++)
      {
         LineSegment segment = new LineSegment(this);
         segment.setStartBend((JBend) bends.get(i - 1));
         segment.setEndBend((JBend) bends.get(i));
         segments.add(segment);
      }
      updateGeometry();
   }

   protected List getPoints()
   {
      List points = new ArrayList();
      for (Iterator iter = bends().iterator(); iter.hasNext();)
      {
         JBend bend = (JBend) iter.next();
         Point p = bend.getAnchor();
         if (bend.getParent() != null && getParent() != null)
         {
            p = SwingUtilities.convertPoint(bend.getParent(), p, getParent());
         }
         points.add(p);
      }
      return points;
   }

   public void addNotify()
   {
      super.addNotify();
      updateGeometry();
   }

   /** The part of a line between two bends. */
   public static class LineSegment implements JBendLine
   {
      private final JPolyLine polyLine;
      private JBend startBend;
      private JBend endBend;

      public LineSegment(JPolyLine polyLine)
      {
         this.polyLine = polyLine;
      }

      public JPolyLine getPolyLine()
      {
         return polyLine;
      }

      public void setStartBend(JBend bend)
      {
         if (startBend != null)
         {
            startBend.removeFromOutgoingLines(this);
         }
         startBend = bend;
         if (bend != null)
         {
            bend.addToOutgoingLines(this);
         }
      }

      public void setEndBend(JBend bend)
      {
         if (endBend != null)
         {
            endBend.removeFromIncomingLines(this);
         }
         endBend = bend;
         if (bend != null)
         {
            bend.addToIncomingLines(this);
         }
      }
   }
}
