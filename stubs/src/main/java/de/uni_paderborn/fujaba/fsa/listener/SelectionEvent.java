// Stand-in for the host tool's class: a change of a component's selection state.
package de.uni_paderborn.fujaba.fsa.listener;

import java.util.EventObject;

import javax.swing.JComponent;

public class SelectionEvent extends EventObject
{
   private final boolean selection;
   private final boolean selectionChanged;

   public SelectionEvent(JComponent source, boolean selection, boolean selectionChanged)
   {
      super(source);
      this.selection = selection;
      this.selectionChanged = selectionChanged;
   }

   public JComponent getComponent()
   {
      return (JComponent) getSource();
   }

   public boolean getSelection()
   {
      return selection;
   }

   public boolean isSelectionChanged()
   {
      return selectionChanged;
   }
}
