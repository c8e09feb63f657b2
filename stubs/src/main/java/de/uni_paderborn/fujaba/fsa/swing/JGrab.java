// Stand-in for the host tool's class: a grab, a bend kept on its target (on the border, at the
// centre of a circle, or at another grab's point); it follows the target when that moves.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;

public class JGrab extends JBend
{
   private static final int[][] NORMALS = { { 0, -1 }, { 1, 0 }, { 0, 1 }, { -1, 0 } };

   private JComponent target;
   /** Border side of the target: 0 top, 1 right, 2 bottom, 3 left. */
   private int side = 0;
   private double fraction = 0.5;

   private final ComponentListener follower = new ComponentAdapter()
   {
      public void componentMoved(ComponentEvent e)
      {
         updateBounds();
      }

      public void componentResized(ComponentEvent e)
      {
         updateBounds();
      }
   };

   public JGrab(JComponent target)
   {
      setTarget(target);
   }

   public JComponent getTarget()
   {
      return target;
   }

   /** Attaches the grab to the target; grabs on one target take its sides in turn. */
   public void setTarget(JComponent target)
   {
      if (this.target != null)
      {
         this.target.removeComponentListener(follower);
      }
      this.target = target;
      if (target != null)
      {
         target.addComponentListener(follower);
         int others = 0;
         if (getParent() != null)
         {
            for (Component c : getParent().getComponents())
            {
               if (c != this && c instanceof JGrab && ((JGrab) c).getTarget() == target)
               {
                  others++;
               }
            }
         }
         side = others % 4;
      }
      updateBounds();
   }

   public void setUI(ComponentUI ui)
   {
      super.setUI(ui);
      updateBounds();
   }

   public void setLayout(LayoutManager layout)
   {
      super.setLayout(layout);
      updateBounds();
   }

   public void doLayout()
   {
      updateBounds();
      super.doLayout();
   }

   private Rectangle targetBounds()
   {
      Rectangle r = target.getBounds();
      if (target.getParent() != null && getParent() != null)
      {
         r = SwingUtilities.convertRectangle(target.getParent(), r, getParent());
      }
      return r;
   }

   private boolean onBorder()
   {
      return target != null && !(target instanceof JGrab) && !(target instanceof JCircle)
         && target.getClientProperty(CircleGrabLayouter.class) == null;
   }

   public Point getAnchor()
   {
      if (target == null)
      {
         return super.getAnchor();
      }
      if (target instanceof JGrab)
      {
         Point p = ((JGrab) target).getAnchor();
         return target.getParent() != null && getParent() != null
            ? SwingUtilities.convertPoint(target.getParent(), p, getParent()) : p;
      }
      Rectangle r = targetBounds();
      Object layouter = target.getClientProperty(CircleGrabLayouter.class);
      if (layouter instanceof CircleGrabLayouter)
      {
         return ((CircleGrabLayouter) layouter).getAnchor(r);
      }
      if (!onBorder())
      {
         return new Point((int) r.getCenterX(), (int) r.getCenterY());
      }
      switch (side)
      {
         case 1: return new Point(r.x + r.width, r.y + (int) (fraction * r.height));
         case 2: return new Point(r.x + (int) (fraction * r.width), r.y + r.height);
         case 3: return new Point(r.x, r.y + (int) (fraction * r.height));
         default: return new Point(r.x + (int) (fraction * r.width), r.y);
      }
   }

   /** Moves the grab to the point of the target's border nearest to p. */
   public void moveTo(Point p)
   {
      if (!onBorder())
      {
         return;
      }
      Rectangle r = targetBounds();
      double[] distances = { Math.abs(p.y - r.y), Math.abs(p.x - r.x - r.width), Math.abs(p.y - r.y - r.height),
         Math.abs(p.x - r.x) };
      side = 0;
      for (int i = 1; i < 4; i++)
      {
         if (distances[i] < distances[side])
         {
            side = i;
         }
      }
      double f = side % 2 == 0 ? (p.x - r.x) / (double) Math.max(1, r.width) : (p.y - r.y) / (double) Math.max(1, r.height);
      fraction = Math.max(0, Math.min(1, f));
      updateBounds();
   }

   /** Places the grab around its anchor as its UI and layout ask; without a target it stays where it is. */
   public void updateBounds()
   {
      Point a = getAnchor();
      if (target == null && getLayout() instanceof RoleLayout)
      {
         setSize(getLayout().preferredLayoutSize(this));
      }
      else if (ui instanceof ResizeableGrabUI)
      {
         Dimension d = ((ResizeableGrabUI) ui).getSize();
         setBounds(a.x - d.width / 2, a.y - d.height / 2, d.width, d.height);
      }
      else if (ui instanceof PanelGrabUI && getLayout() instanceof RoleLayout)
      {
         Dimension size = getLayout().preferredLayoutSize(this);
         Dimension box = ((RoleLayout) getLayout()).getBoxSize();
         int distance = ((PanelGrabUI) ui).getPadOffset(this) + box.width / 2;
         int[] normal = onBorder() ? NORMALS[side] : new int[] { 0, 0 };
         int cx = a.x + normal[0] * distance;
         int cy = a.y + normal[1] * distance;
         setBounds(cx - box.width / 2, cy - box.height / 2, size.width, size.height);
      }
      else
      {
         setBounds(a.x - SIZE / 2, a.y - SIZE / 2, SIZE, SIZE);
      }
   }

   public void addNotify()
   {
      super.addNotify();
      updateBounds();
   }

   protected void paintComponent(Graphics g)
   {
      if (ui == null)
      {
         super.paintComponent(g);
      }
   }
}
