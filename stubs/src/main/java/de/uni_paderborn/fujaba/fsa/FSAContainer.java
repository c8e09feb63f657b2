// Stand-in for the host tool's class: a figure that holds other figures.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import java.awt.LayoutManager;

import javax.swing.JComponent;

public class FSAContainer extends FSAObject
{
   protected FSAContainer(LogicUnparseInterface logic, String name, JComponent parent, JComponent component)
   {
      super(logic, name, parent, component);
   }

   public void setLayout(LayoutManager layout)
   {
      getJComponent().setLayout(layout);
   }
}
