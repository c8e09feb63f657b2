// Stand-in for the host tool's class: the unparse module of diagrams; their elements are drawn
// on a layered pane.
package de.uni_paderborn.fujaba.uml.unparse;

import de.uni_paderborn.fujaba.fsa.FSALayeredPane;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.swing.NoLayout;
import de.uni_paderborn.fujaba.fsa.unparse.AbstractUnparseModule;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;
import de.uni_paderborn.fujaba.uml.UMLIncrement;

import java.util.Set;

public class UMDiagram extends AbstractUnparseModule
{
   public void getChildProperties(Set props)
   {
      super.getChildProperties(props);
      props.add("elements");
   }

   public FSAObject create(FSAObject parent, LogicUnparseInterface incr)
   {
      return create(parent, (UMLIncrement) incr);
   }

   public FSAObject create(FSAObject parent, UMLIncrement incr)
   {
      FSALayeredPane pane = new FSALayeredPane(incr, getMainFsaName(), parent == null ? null : parent.getJComponent());
      pane.setLayout(new NoLayout(false));
      return pane;
   }
}
