// Stand-in for the host tool's class: the base of model elements, with property-change support,
// its figures (FSA objects) in the order they were made, and the diagrams that hold it.
package de.uni_paderborn.fujaba.asg;

import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ASGElement implements LogicUnparseInterface
{
   private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
   private final List fsaObjects = new ArrayList();
   private final List diagrams = new ArrayList();

   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
      changes.addPropertyChangeListener(listener);
   }

   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
      changes.removePropertyChangeListener(listener);
   }

   public void firePropertyChange(String property, Object oldValue, Object newValue)
   {
      changes.firePropertyChange(property, oldValue, newValue);
   }

   public void addToFsaObjects(FSAObject fsa)
   {
      if (!fsaObjects.contains(fsa))
      {
         fsaObjects.add(fsa);
      }
   }

   public void removeFromFsaObjects(FSAObject fsa)
   {
      fsaObjects.remove(fsa);
   }

   public Iterator iteratorOfFsaObjects()
   {
      return new ArrayList(fsaObjects).iterator();
   }

   /** The first figure made for this element that is still shown, or null. */
   public FSAObject getFirstFromFSAObjects()
   {
      return fsaObjects.isEmpty() ? null : (FSAObject) fsaObjects.get(0);
   }

   /** The figure whose ID is the key, or null. */
   public FSAObject getFromFsaObjects(String key)
   {
      for (Iterator iter = iteratorOfFsaObjects(); iter.hasNext();)
      {
         FSAObject fsa = (FSAObject) iter.next();
         if (fsa.getID().equals(key))
         {
            return fsa;
         }
      }
      return null;
   }

   public void addToDiagrams(ASGDiagram diagram)
   {
      if (diagram != null && !diagrams.contains(diagram))
      {
         diagrams.add(diagram);
         diagram.addToElements(this);
      }
   }

   public boolean hasInDiagrams(ASGDiagram diagram)
   {
      return diagrams.contains(diagram);
   }

   public void removeFromDiagrams(ASGDiagram diagram)
   {
      if (diagrams.remove(diagram))
      {
         diagram.removeFromElements(this);
      }
   }

   /** Takes the element's figures off the screen and removes it from its diagrams. */
   public void removeYou()
   {
      for (Iterator iter = iteratorOfFsaObjects(); iter.hasNext();)
      {
         ((FSAObject) iter.next()).removeYou();
      }
      for (Iterator iter = new ArrayList(diagrams).iterator(); iter.hasNext();)
      {
         removeFromDiagrams((ASGDiagram) iter.next());
      }
   }
}
