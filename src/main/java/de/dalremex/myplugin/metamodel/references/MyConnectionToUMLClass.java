/*
 * Keeps a lazily created set of MyConnection objects on a UMLDiagram subclass, with add, contains,
 * size, iterator and remove methods. A set that was never created counts as empty, and a null
 * argument changes nothing and returns false. removeYou clears the set entry by entry through
 * removeFromConnections.
 */
package de.dalremex.myplugin.metamodel.references;

import de.uni_paderborn.fujaba.uml.UMLDiagram;
import de.dalremex.myplugin.metamodel.MyConnection;
import de.dalremex.tools.fca.FEmptyIterator;
import de.dalremex.tools.fca.FHashSet;

import java.util.Iterator;

public class MyConnectionToUMLClass extends UMLDiagram
{
  /**
   * Null until the first non-null add, so every method guards against null.
   */
  private FHashSet Connections;

  public boolean addToConnections(final MyConnection value)
  {
    boolean changed=false;   
    if (value != null)
    {
      if (Connections == null)
      {
        Connections = new FHashSet();
      }
      
      changed = Connections.add (value);
    }
    return changed;
  }

  public Iterator iteratorOfConnections()
  {
    return Connections==null ? FEmptyIterator.get() : Connections.iterator();
  }

  public boolean hasInConnections(final MyConnection value)
  {
    return Connections != null && value != null && Connections.contains (value);
  }

  public int sizeOfConnections()
  {
    return Connections==null ? 0 : Connections.size();
  }

  public boolean removeFromConnections(final MyConnection value)
  {
    boolean changed=false;  
    // Both checks are needed: with no set there is nothing to remove, and null is never stored.
    if ((Connections != null) && (value != null))
    {
      changed = Connections.remove(value);
    }
    return changed;
  }

  public void removeAllFromConnections()
  {
    Iterator iter = iteratorOfConnections();
    MyConnection tmpValue;
    while (iter.hasNext()) {
      tmpValue = (MyConnection) iter.next();
      removeFromConnections(tmpValue);
    }
  }

  public void removeYou()
  {
    removeAllFromConnections();
  }

}
