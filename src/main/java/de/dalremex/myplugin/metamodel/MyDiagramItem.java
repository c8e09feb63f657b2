package de.dalremex.myplugin.metamodel;

import de.uni_paderborn.fujaba.asg.ASGDiagram;
import de.uni_paderborn.fujaba.asg.ASGElement;

/**
 * The common base class for <code>ASGElement</code>s that are added to
 * <code>ASGDiagram</code>s. If you need a common base class for your own diagram
 * elemens, or you need other objects of the base class type to have a reference
 * to <code>ArchitecturalDiagram</code>, derive them from this class.
 * <p>
 * If you derive new diagram items from this class you have manually derive all
 * further subclasses from the new base class. The easiest way to do that is to
 * copy the new class with all subclasses and add you diagram in the copied
 * "diagram". Don't forget to not only copy this class, but all its subclasses.
 */
public abstract class MyDiagramItem extends ASGElement
{
   /*************************************************************************************
    * Association ArchitecturalDiagram
    */
   public void addToDiagrams(ASGDiagram asgDiagram)
   {
      if (!(asgDiagram instanceof ArchitecturalDiagram))
      {
         throw new IllegalArgumentException();
      }
      super.addToDiagrams(asgDiagram);
   } // addToDiagrams

   public boolean hasInDiagrams(ASGDiagram asgDiagram)
   {
      if (!(asgDiagram instanceof ArchitecturalDiagram))
      {
         throw new IllegalArgumentException();
      }
      return super.hasInDiagrams(asgDiagram);
   } // hasInDiagrams

   public void removeFromDiagrams(ASGDiagram asgDiagram)
   {
      if (!(asgDiagram instanceof ArchitecturalDiagram))
      {
         throw new IllegalArgumentException();
      }
      super.removeFromDiagrams(asgDiagram);
   } // removeFromDiagrams

} // MyDiagramItem
