// Stand-in for the host tool's class: a diagram, holding its elements in the property "elements".
package de.uni_paderborn.fujaba.asg;

import de.dalremex.tools.fca.FPropHashSet;

import java.util.Iterator;

public class ASGDiagram extends ASGElement
{
   private final FPropHashSet elements = new FPropHashSet(this, "elements");

   public boolean addToElements(ASGElement element)
   {
      boolean changed = element != null && elements.add(element);
      if (changed)
      {
         element.addToDiagrams(this);
      }
      return changed;
   }

   public boolean hasInElements(ASGElement element)
   {
      return elements.contains(element);
   }

   public boolean removeFromElements(ASGElement element)
   {
      boolean changed = elements.remove(element);
      if (changed)
      {
         element.removeFromDiagrams(this);
      }
      return changed;
   }

   public Iterator iteratorOfElements()
   {
      return elements.iterator();
   }
}
