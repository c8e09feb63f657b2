/*
 * Holds a lazily created set of MyInterfaceProvided objects for a UMLDiagram subclass. Adding
 * creates the set on first use. Lookups, size and iteration treat a null set as empty. Removal
 * returns false for a null value or a missing set. Unlike the required-interface and port holders,
 * adding or removing here sets no back reference on the element. removeYou removes every entry one
 * by one.
 */
package de.dalremex.myplugin.metamodel.references;

import de.uni_paderborn.fujaba.uml.UMLDiagram;
import de.dalremex.myplugin.metamodel.MyInterfaceProvided;
import de.dalremex.tools.fca.FEmptyIterator;
import de.dalremex.tools.fca.FHashSet;

import java.util.Iterator;

public class MyInterfaceProvidedToUMLClass extends UMLDiagram
{
  /**
   * Created on the first non-null add and never reset to null afterwards.
   */
  private FHashSet InterfaceProvideds;

  public boolean addToInterfaceProvideds(final MyInterfaceProvided value)
  {
    boolean changed=false;   
    if (value != null)
    {
      if (InterfaceProvideds == null)
      {
        InterfaceProvideds = new FHashSet();
      }
      
      changed = InterfaceProvideds.add (value);
    }
    return changed;
  }

  public Iterator iteratorOfInterfaceProvideds()
  {
    // Callers get an empty iterator before the first add, so loops need no null check.
    return InterfaceProvideds==null ? FEmptyIterator.get() : InterfaceProvideds.iterator();
  }

  public boolean hasInInterfaceProvideds(final MyInterfaceProvided value)
  {
    return InterfaceProvideds != null && value != null && InterfaceProvideds.contains (value);
  }

  public int sizeOfInterfaceProvideds()
  {
    // Reports 0 before any add rather than failing on the null set.
    return InterfaceProvideds==null ? 0 : InterfaceProvideds.size();
  }

  public boolean removeFromInterfaceProvideds(final MyInterfaceProvided value)
  {
    boolean changed=false;  
    if ((InterfaceProvideds != null) && (value != null))
    {
      changed = InterfaceProvideds.remove(value);
    }
    return changed;
  }

  public void removeAllFromInterfaceProvideds()
  {
    Iterator iter = iteratorOfInterfaceProvideds();
    MyInterfaceProvided tmpValue;
    while (iter.hasNext()) {
      tmpValue = (MyInterfaceProvided) iter.next();
      removeFromInterfaceProvideds(tmpValue);
    }
  }

  public void removeYou()
  {
    removeAllFromInterfaceProvideds();
  }

}
