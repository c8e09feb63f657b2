// Stand-in for the host tool's class: a layered pane figure, the drawing surface of a diagram.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

public class FSALayeredPane extends FSAContainer
{
   public FSALayeredPane(LogicUnparseInterface logic, String name, JComponent parent)
   {
      this(logic, name, parent, new JLayeredPane());
   }

   public FSALayeredPane(LogicUnparseInterface logic, String name, JComponent parent, JLayeredPane pane)
   {
      super(logic, name, parent, pane);
   }
}
