// Stand-in for the host tool's class: a label showing one property of its element.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class FSALabel extends FSAObject
{
   public FSALabel(LogicUnparseInterface logic, String property, JComponent parent)
   {
      this(logic, property, parent, new JLabel());
   }

   protected FSALabel(LogicUnparseInterface logic, String property, JComponent parent, JLabel label)
   {
      super(logic, property, parent, label);
   }

   public void setValue(Object value)
   {
      ((JLabel) getJComponent()).setText(value == null ? "" : value.toString());
      getJComponent().setSize(getJComponent().getPreferredSize());
      refresh();
   }
}
