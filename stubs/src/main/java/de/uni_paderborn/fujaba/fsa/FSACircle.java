// Stand-in for the host tool's class: a figure drawn by a circle-like shape component.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import javax.swing.JComponent;

public class FSACircle extends FSAObject
{
   public FSACircle(LogicUnparseInterface logic, String name, JComponent parent, JComponent shape)
   {
      super(logic, name, parent, shape);
      shape.setSize(shape.getPreferredSize());
   }
}
