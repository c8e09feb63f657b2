// Stand-in for the host tool's class: a fixed text in a figure.
package de.uni_paderborn.fujaba.fsa.swing;

import javax.swing.JLabel;

public class JText extends JLabel
{
   public JText(String text)
   {
      super(text);
   }
}
