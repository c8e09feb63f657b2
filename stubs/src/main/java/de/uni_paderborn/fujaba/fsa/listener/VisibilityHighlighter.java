// Stand-in for the host tool's class: shows a component only while it is selected.
package de.uni_paderborn.fujaba.fsa.listener;

public class VisibilityHighlighter implements SelectionListener
{
   private static VisibilityHighlighter highlighter;

   public static VisibilityHighlighter get()
   {
      if (highlighter == null)
      {
         highlighter = new VisibilityHighlighter();
      }
      return highlighter;
   }

   public void selectionChanged(SelectionEvent e)
   {
      e.getComponent().setVisible(e.getSelection());
   }
}
