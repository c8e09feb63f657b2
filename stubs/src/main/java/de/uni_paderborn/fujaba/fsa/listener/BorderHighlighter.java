// Stand-in for the host tool's class: draws a selected component with a thick blue border.
package de.uni_paderborn.fujaba.fsa.listener;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

public class BorderHighlighter implements SelectionListener
{
   private static final String SAVED = "fsa.savedBorder";
   private static BorderHighlighter highlighter;

   public static BorderHighlighter get()
   {
      if (highlighter == null)
      {
         highlighter = new BorderHighlighter();
      }
      return highlighter;
   }

   public void selectionChanged(SelectionEvent e)
   {
      JComponent component = e.getComponent();
      if (e.getSelection())
      {
         component.putClientProperty(SAVED, component.getBorder());
         component.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
      }
      else
      {
         component.setBorder((Border) component.getClientProperty(SAVED));
      }
   }
}
