// Stand-in for the host tool's class: an unparse module builds the figure of one kind of element.
package de.uni_paderborn.fujaba.fsa.unparse;

import de.uni_paderborn.fujaba.fsa.FSAObject;

import java.util.Set;

public abstract class AbstractUnparseModule
{
   /** Builds the figure of incr inside parent. */
   public abstract FSAObject create(FSAObject parent, LogicUnparseInterface incr);

   /** Adds the names of the properties whose values are drawn as children of the figure. */
   public void getChildProperties(Set props)
   {
   }

   /** The name of the figure that holds the children of the property; null for the main figure. */
   public String getContainerForProperty(String property)
   {
      return null;
   }

   /** Takes the figure off the screen. */
   public void remove(FSAObject figure, LogicUnparseInterface incr)
   {
      figure.removeYou();
   }

   protected String getMainFsaName()
   {
      return "main";
   }
}
