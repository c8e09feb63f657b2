// Stand-in for the host tool's class: dragging moves a figure; a grab (or a figure inside one)
// moves along its target's border instead, or freely when it has no target.
package de.uni_paderborn.fujaba.fsa.listener;

import de.uni_paderborn.fujaba.fsa.swing.JGrab;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

public class DragMouseListener extends MouseInputAdapter
{
   private static DragMouseListener listener;
   private Point offset = new Point();

   public static DragMouseListener get()
   {
      if (listener == null)
      {
         listener = new DragMouseListener();
      }
      return listener;
   }

   public void mousePressed(MouseEvent e)
   {
      offset = e.getPoint();
   }

   public void mouseDragged(MouseEvent e)
   {
      Component component = e.getComponent();
      JGrab grab = (JGrab) (component instanceof JGrab ? component
         : SwingUtilities.getAncestorOfClass(JGrab.class, component));
      if (grab != null && grab.getTarget() != null)
      {
         grab.moveTo(SwingUtilities.convertPoint(component, e.getPoint(), grab.getParent()));
         return;
      }
      Point p = SwingUtilities.convertPoint(component, e.getPoint(), grab != null ? grab : component);
      if (grab != null)
      {
         component = grab;
      }
      Container parent = component.getParent();
      p = SwingUtilities.convertPoint(component, p, parent);
      component.setLocation(Math.max(0, p.x - offset.x), Math.max(0, p.y - offset.y));
      parent.revalidate();
      parent.repaint();
   }
}
