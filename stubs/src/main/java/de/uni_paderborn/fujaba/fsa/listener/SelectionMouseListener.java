// Stand-in for the host tool's class: a press on a figure selects its element (Ctrl adds to the
// selection).
package de.uni_paderborn.fujaba.fsa.listener;

import de.uni_paderborn.fujaba.asg.ASGDiagram;
import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.SelectionManager;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

public class SelectionMouseListener extends MouseInputAdapter
{
   private static SelectionMouseListener listener;

   public static SelectionMouseListener get()
   {
      if (listener == null)
      {
         listener = new SelectionMouseListener();
      }
      return listener;
   }

   public void mousePressed(MouseEvent e)
   {
      ASGElement element = elementAt(e.getComponent());
      if (element != null && !e.isConsumed())
      {
         SelectionManager.get().select(element, e.isControlDown());
      }
   }

   /** The model element of the nearest figure that holds the component. */
   public static ASGElement elementAt(Component component)
   {
      for (Component c = component; c != null; c = c.getParent())
      {
         FSAObject fsa = c instanceof JComponent ? FSAObject.findFSAObjectFromJComponent((JComponent) c) : null;
         if (fsa != null && fsa.getLogic() instanceof ASGElement && !(fsa.getLogic() instanceof ASGDiagram))
         {
            return (ASGElement) fsa.getLogic();
         }
      }
      return null;
   }
}
