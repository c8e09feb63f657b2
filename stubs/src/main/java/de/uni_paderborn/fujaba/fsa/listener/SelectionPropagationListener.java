// Stand-in for the host tool's class: passes a selection change on to the ancestor that many
// levels up.
package de.uni_paderborn.fujaba.fsa.listener;

import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

public class SelectionPropagationListener implements SelectionListener
{
   private static final Map listeners = new HashMap();
   private final int levels;

   private SelectionPropagationListener(int levels)
   {
      this.levels = levels;
   }

   public static SelectionPropagationListener get(int levels)
   {
      Integer key = Integer.valueOf(levels);
      if (!listeners.containsKey(key))
      {
         listeners.put(key, new SelectionPropagationListener(levels));
      }
      return (SelectionPropagationListener) listeners.get(key);
   }

   public void selectionChanged(SelectionEvent e)
   {
      Container target = e.getComponent();
      for (int i = 0; i < levels && target != null; i++)
      {
         target = target.getParent();
      }
      if (target instanceof JComponent)
      {
         SelectionListenerHelper.setSelection((JComponent) target, e.getSelection());
      }
   }
}
