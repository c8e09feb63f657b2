// Stand-in for the host tool's class: a grab figure, a point kept on its target's border.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.fsa.swing.JGrab;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class FSAGrab extends FSAObject
{
   public FSAGrab(LogicUnparseInterface logic, String name, JComponent parent)
   {
      super(logic, name, parent, new JGrab(null));
   }

   public void setUI(ComponentUI ui)
   {
      ((JGrab) getJComponent()).setUI(ui);
   }

   public void setTarget(FSAObject target)
   {
      ((JGrab) getJComponent()).setTarget(target == null ? null : target.getJComponent());
   }
}
