// Stand-in for the host library's class: forwards the event to the action mapped to the class of the
// first selected element (its own class or the nearest superclass that is mapped).
package de.dalremex.lib.userinterface.action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class MultiplexAction extends AbstractAction
{
   private final Map forwards = new HashMap();

   public MultiplexAction()
   {
      super();
   }

   public void addToForwards(String className, Action action)
   {
      forwards.put(className, action);
   }

   public void actionPerformed(ActionEvent e)
   {
      List elements = new ArrayList();
      if (e.getSource() instanceof Iterator)
      {
         for (Iterator iter = (Iterator) e.getSource(); iter.hasNext();)
         {
            elements.add(iter.next());
         }
      }
      Action target = null;
      for (Class c = elements.isEmpty() ? null : elements.get(0).getClass(); c != null && target == null; c = c.getSuperclass())
      {
         target = (Action) forwards.get(c.getName());
      }
      if (target != null)
      {
         target.actionPerformed(new ActionEvent(elements.iterator(), e.getID(), e.getActionCommand()));
      }
   }
}
