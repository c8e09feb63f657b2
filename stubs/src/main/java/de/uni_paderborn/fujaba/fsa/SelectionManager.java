// Stand-in for the host tool's class: the elements selected in the current diagram and the
// component under the last popup menu.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.fsa.listener.SelectionListenerHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public class SelectionManager
{
   private static SelectionManager manager;

   private final List selection = new ArrayList();
   private final List selectedComponents = new ArrayList();
   private Object popupSource;

   public static SelectionManager get()
   {
      if (manager == null)
      {
         manager = new SelectionManager();
      }
      return manager;
   }

   /** Selects the element and highlights all its figures; adding keeps the earlier selection. */
   public void select(ASGElement element, boolean add)
   {
      if (!add)
      {
         clear();
      }
      if (!selection.contains(element))
      {
         selection.add(element);
      }
      for (Iterator iter = element.iteratorOfFsaObjects(); iter.hasNext();)
      {
         JComponent component = ((FSAObject) iter.next()).getJComponent();
         selectedComponents.add(component);
         SelectionListenerHelper.setSelection(component, true);
      }
   }

   public void clear()
   {
      selection.clear();
      for (Iterator iter = new ArrayList(selectedComponents).iterator(); iter.hasNext();)
      {
         SelectionListenerHelper.setSelection((JComponent) iter.next(), false);
      }
      selectedComponents.clear();
   }

   /** The selected elements that are still shown. */
   public Iterator iteratorOfSelection()
   {
      List shown = new ArrayList();
      for (Iterator iter = selection.iterator(); iter.hasNext();)
      {
         ASGElement element = (ASGElement) iter.next();
         if (element.getFirstFromFSAObjects() != null)
         {
            shown.add(element);
         }
      }
      return shown.iterator();
   }

   public Object getPopupSource()
   {
      return popupSource;
   }

   public void setPopupSource(Object popupSource)
   {
      this.popupSource = popupSource;
   }
}
