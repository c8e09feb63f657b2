// Stand-in for the host tool's class: a text label bound to one property of its element.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class FSATextFieldLabel extends FSALabel
{
   public FSATextFieldLabel(LogicUnparseInterface logic, String property, JComponent parent)
   {
      super(logic, property, parent, new JLabel());
   }

   public void setHorizontalAlignment(int alignment)
   {
      ((JLabel) getJComponent()).setHorizontalAlignment(alignment);
   }
}
