// Stand-in for the host tool's class: a UML diagram; removing it leaves the project.
package de.uni_paderborn.fujaba.uml;

import de.uni_paderborn.fujaba.asg.ASGDiagram;

public class UMLDiagram extends ASGDiagram implements UMLIncrement
{
   public UMLDiagram()
   {
      super();
   }

   public void removeYou()
   {
      UMLProject.get().removeFromDiags(this);
      super.removeYou();
   }
}
