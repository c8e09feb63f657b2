// Stand-in for the host library's class: a set that fires its property on the owner when an
// element is added (null -> element) or removed (element -> null).
package de.dalremex.tools.fca;

import de.uni_paderborn.fujaba.asg.ASGElement;

public class FPropHashSet extends FHashSet
{
   private final ASGElement owner;
   private final String propertyName;

   public FPropHashSet(ASGElement owner, String propertyName)
   {
      this.owner = owner;
      this.propertyName = propertyName;
   }

   public boolean add(Object o)
   {
      boolean changed = super.add(o);
      if (changed)
      {
         owner.firePropertyChange(propertyName, null, o);
      }
      return changed;
   }

   public boolean remove(Object o)
   {
      boolean changed = super.remove(o);
      if (changed)
      {
         owner.firePropertyChange(propertyName, o, null);
      }
      return changed;
   }
}
