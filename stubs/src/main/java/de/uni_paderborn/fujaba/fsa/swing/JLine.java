// Stand-in for the host tool's class: a line through points in its parent's coordinates; its
// bounds follow the points and its decorations, and only points near the line take the mouse.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public abstract class JLine extends JComponent
{
   private static final int MARGIN = 4;

   private Stroke stroke = new BasicStroke(1);
   private final Map decorations = new HashMap();
   private List points = java.util.Collections.EMPTY_LIST;

   public JLine()
   {
      setLayout(new DecoratorLayout());
      // lines and circles lie above the elements they connect
      javax.swing.JLayeredPane.putLayer(this, LayerManager.DEFAULT_ELEMENT_LAYER.intValue() + 10);
   }

   /** The line's points in the parent's coordinates. */
   protected abstract List getPoints();

   public void setStroke(Stroke stroke)
   {
      this.stroke = stroke;
      repaint();
   }

   public Dimension getPreferredSize()
   {
      return getSize();
   }

   /** The diagram pane, which draws the line whole, is repainted with it. */
   public void repaint(long tm, int x, int y, int width, int height)
   {
      super.repaint(tm, x, y, width, height);
      repaintDiagramPane();
   }

   public void removeNotify()
   {
      repaintDiagramPane();
      super.removeNotify();
   }

   private void repaintDiagramPane()
   {
      Component pane = SwingUtilities.getAncestorOfClass(JDiagramPane.class, this);
      if (pane != null && pane != getParent())
      {
         pane.repaint();
      }
   }

   /** Recomputes the points and the bounds. */
   public void updateGeometry()
   {
      points = getPoints();
      if (points.size() < 2)
      {
         setBounds(0, 0, 0, 0);
         return;
      }
      Rectangle r = null;
      for (Iterator iter = points.iterator(); iter.hasNext();)
      {
         Point p = (Point) iter.next();
         r = r == null ? new Rectangle(p) : r.union(new Rectangle(p));
      }
      r.grow(MARGIN, MARGIN);
      for (Iterator iter = decorations.entrySet().iterator(); iter.hasNext();)
      {
         Map.Entry entry = (Map.Entry) iter.next();
         r = r.union(new Rectangle(decorationPoint((LineDecoratorConstraints) entry.getValue()),
            ((Component) entry.getKey()).getPreferredSize()));
      }
      setBounds(r);
      revalidate();
      repaint();
   }

   /** Where a decoration's top left corner goes, in the parent's coordinates. */
   private Point decorationPoint(LineDecoratorConstraints c)
   {
      double total = 0;
      for (int i = 1; i < points.size(); i++)
      {
         total += ((Point) points.get(i - 1)).distance((Point) points.get(i));
      }
      double wanted = c.position * total;
      Point result = (Point) points.get(points.size() - 1);
      for (int i = 1; i < points.size(); i++)
      {
         Point a = (Point) points.get(i - 1);
         Point b = (Point) points.get(i);
         double length = a.distance(b);
         if (wanted <= length && length > 0)
         {
            result = new Point((int) (a.x + (b.x - a.x) * wanted / length), (int) (a.y + (b.y - a.y) * wanted / length));
            break;
         }
         wanted -= length;
      }
      return new Point(result.x + c.xOffset, result.y + c.yOffset);
   }

   public boolean contains(int x, int y)
   {
      for (int i = 1; i < points.size(); i++)
      {
         Point a = (Point) points.get(i - 1);
         Point b = (Point) points.get(i);
         if (Line2D.ptSegDist(a.x - getX(), a.y - getY(), b.x - getX(), b.y - getY(), x, y) <= MARGIN)
         {
            return true;
         }
      }
      for (int i = 0; i < getComponentCount(); i++)
      {
         Component c = getComponent(i);
         if (c.isVisible() && c.getBounds().contains(x, y))
         {
            return true;
         }
      }
      return false;
   }

   protected void paintComponent(Graphics g)
   {
      Graphics2D g2 = (Graphics2D) g.create();
      g2.setStroke(stroke);
      g2.setColor(getForeground());
      for (int i = 1; i < points.size(); i++)
      {
         Point a = (Point) points.get(i - 1);
         Point b = (Point) points.get(i);
         g2.drawLine(a.x - getX(), a.y - getY(), b.x - getX(), b.y - getY());
      }
      g2.dispose();
   }

   /** Places decorations at their constraints' points along the line. */
   private class DecoratorLayout implements LayoutManager2
   {
      public void addLayoutComponent(Component comp, Object constraints)
      {
         if (constraints instanceof LineDecoratorConstraints)
         {
            decorations.put(comp, constraints);
            updateGeometry();
         }
      }

      public void addLayoutComponent(String name, Component comp)
      {
      }

      public void removeLayoutComponent(Component comp)
      {
         decorations.remove(comp);
      }

      public void layoutContainer(Container parent)
      {
         for (Iterator iter = decorations.entrySet().iterator(); iter.hasNext() && points.size() > 1;)
         {
            Map.Entry entry = (Map.Entry) iter.next();
            Component c = (Component) entry.getKey();
            Point p = decorationPoint((LineDecoratorConstraints) entry.getValue());
            c.setBounds(p.x - getX(), p.y - getY(), c.getPreferredSize().width, c.getPreferredSize().height);
         }
      }

      public Dimension preferredLayoutSize(Container parent)
      {
         return getSize();
      }

      public Dimension minimumLayoutSize(Container parent)
      {
         return getSize();
      }

      public Dimension maximumLayoutSize(Container target)
      {
         return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
      }

      public float getLayoutAlignmentX(Container target)
      {
         return 0;
      }

      public float getLayoutAlignmentY(Container target)
      {
         return 0;
      }

      public void invalidateLayout(Container target)
      {
      }
   }
}
