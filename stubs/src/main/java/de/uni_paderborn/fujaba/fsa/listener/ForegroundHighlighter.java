// Stand-in for the host tool's class: draws a selected component in blue.
package de.uni_paderborn.fujaba.fsa.listener;

import java.awt.Color;

import javax.swing.JComponent;

public class ForegroundHighlighter implements SelectionListener
{
   private static final String SAVED = "fsa.savedForeground";
   private static ForegroundHighlighter highlighter;

   public static ForegroundHighlighter get()
   {
      if (highlighter == null)
      {
         highlighter = new ForegroundHighlighter();
      }
      return highlighter;
   }

   public void selectionChanged(SelectionEvent e)
   {
      JComponent component = e.getComponent();
      if (e.getSelection())
      {
         component.putClientProperty(SAVED, component.getForeground());
         component.setForeground(Color.blue);
      }
      else
      {
         component.setForeground((Color) component.getClientProperty(SAVED));
      }
   }
}
