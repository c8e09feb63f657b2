// Stand-in for the host tool's class: a panel figure the user may resize.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import javax.swing.JComponent;

public class FSAResizeable extends FSAPanel
{
   public FSAResizeable(LogicUnparseInterface logic, String name, JComponent parent)
   {
      super(logic, name, parent);
   }
}
