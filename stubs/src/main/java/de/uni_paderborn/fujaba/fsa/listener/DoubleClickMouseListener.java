// Stand-in for the host tool's class: a double-click on a line puts a bend there.
package de.uni_paderborn.fujaba.fsa.listener;

import de.uni_paderborn.fujaba.fsa.swing.JPolyLine;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

public class DoubleClickMouseListener extends MouseInputAdapter
{
   private static DoubleClickMouseListener listener;

   public static DoubleClickMouseListener get()
   {
      if (listener == null)
      {
         listener = new DoubleClickMouseListener();
      }
      return listener;
   }

   public void mouseClicked(MouseEvent e)
   {
      Component component = e.getComponent();
      JPolyLine line = (JPolyLine) (component instanceof JPolyLine ? component
         : SwingUtilities.getAncestorOfClass(JPolyLine.class, component));
      if (e.getClickCount() == 2 && line != null && line.getParent() != null)
      {
         line.addBendAt(SwingUtilities.convertPoint(component, e.getPoint(), line.getParent()));
      }
   }
}
