// Stand-in for the host tool's class: the base of items shown in UML diagrams.
package de.uni_paderborn.fujaba.uml;

import de.uni_paderborn.fujaba.asg.ASGElement;

public class UMLDiagramItem extends ASGElement implements UMLIncrement
{
   public UMLDiagramItem()
   {
      super();
   }
}
