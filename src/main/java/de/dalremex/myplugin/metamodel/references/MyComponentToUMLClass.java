/*
 * Keeps a lazily created set of MyComponent objects on a UMLDiagram subclass. It offers add,
 * membership, size, iteration and removal methods that treat a missing set as empty and ignore
 * null arguments. removeYou empties the set by walking its iterator and removing each entry
 * through removeFromComponents.
 */
package de.dalremex.myplugin.metamodel.references;

import de.uni_paderborn.fujaba.uml.UMLDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.tools.fca.FEmptyIterator;
import de.dalremex.tools.fca.FHashSet;

import java.util.Iterator;

public class MyComponentToUMLClass extends UMLDiagram
{
  /**
   * Stays null until the first non-null add, and every reader checks for null instead of creating
   * it.
   */
  private FHashSet Components;

  public boolean addToComponents(final MyComponent value)
  {
    boolean changed=false;   
    if (value != null)
    {
      if (Components == null)
      {
        Components = new FHashSet();
      }
      
      // The result is whatever the set's add reports; for a null value it stays false.
      changed = Components.add (value);
    }
    return changed;
  }

  public Iterator iteratorOfComponents()
  {
    return Components==null ? FEmptyIterator.get() : Components.iterator();
  }

  public boolean hasInComponents(final MyComponent value)
  {
    return Components != null && value != null && Components.contains (value);
  }

  public int sizeOfComponents()
  {
    return Components==null ? 0 : Components.size();
  }

  public boolean removeFromComponents(final MyComponent value)
  {
    boolean changed=false;  
    if ((Components != null) && (value != null))
    {
      changed = Components.remove(value);
    }
    return changed;
  }

  public void removeAllFromComponents()
  {
    Iterator iter = iteratorOfComponents();
    MyComponent tmpValue;
    while (iter.hasNext()) {
      tmpValue = (MyComponent) iter.next();
      removeFromComponents(tmpValue);
    }
  }

  public void removeYou()
  {
    removeAllFromComponents();
  }

}
