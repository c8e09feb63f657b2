// Stand-in for the host tool's class: the selection state of components and their listeners.
package de.uni_paderborn.fujaba.fsa.listener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;

public class SelectionListenerHelper
{
   private static final String SELECTED = "fsa.selected";
   private static final Map listeners = new WeakHashMap();

   public static void addSelectionListener(JComponent component, SelectionListener listener)
   {
      List list = (List) listeners.get(component);
      if (list == null)
      {
         list = new ArrayList();
         listeners.put(component, list);
      }
      list.add(listener);
   }

   public static boolean isSelected(JComponent component)
   {
      return Boolean.TRUE.equals(component.getClientProperty(SELECTED));
   }

   /** Sets the state and tells the component's listeners, when it changes. */
   public static void setSelection(JComponent component, boolean selected)
   {
      if (component == null || isSelected(component) == selected)
      {
         return;
      }
      component.putClientProperty(SELECTED, Boolean.valueOf(selected));
      List list = (List) listeners.get(component);
      if (list != null)
      {
         SelectionEvent event = new SelectionEvent(component, selected, true);
         for (Iterator iter = new ArrayList(list).iterator(); iter.hasNext();)
         {
            ((SelectionListener) iter.next()).selectionChanged(event);
         }
      }
      component.repaint();
   }
}
