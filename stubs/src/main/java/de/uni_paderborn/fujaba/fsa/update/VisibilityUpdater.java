// Stand-in for the host tool's class: shows a figure while its element's property has a value.
package de.uni_paderborn.fujaba.fsa.update;

import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

public class VisibilityUpdater extends AbstractUpdater
{
   public VisibilityUpdater(LogicUnparseInterface incr, String property)
   {
      super(incr, property);
   }

   protected void update(Object value)
   {
      getFsaObject().setVisible(isVisible(value));
   }

   protected boolean isVisible(Object value)
   {
      return value != null && !"".equals(value);
   }
}
