/*
 * Links this diagram to MyPort objects held in a lazily created set named nodes, and keeps each
 * port's connection pointing back at it. A successful add sets the port's connection to this
 * diagram. A successful removal sets it to null. A null set reads as empty. removeYou detaches all
 * ports through removeFromNodes.
 */
package de.dalremex.myplugin.metamodel.references;

import de.uni_paderborn.fujaba.uml.UMLDiagram;
import de.dalremex.myplugin.metamodel.MyPort;
import de.dalremex.tools.fca.FEmptyIterator;
import de.dalremex.tools.fca.FHashSet;

import java.util.Iterator;

public class MyPortToUMLClass extends UMLDiagram
{
  /**
   * Null until the first non-null port is added.
   */
  private FHashSet nodes;

  public boolean addToNodes(final MyPort value)
  {
    boolean changed=false;   
    if (value != null)
    {
      if (nodes == null)
      {
        nodes = new FHashSet();
      }
      
      changed = nodes.add (value);
      
      // setConnection runs only when the set changed, so re-adding a member does not repeat it.
      if (changed)
      {
        value.setConnection(this);
      }
    }
    return changed;
  }

  public Iterator iteratorOfNodes()
  {
    return nodes==null ? FEmptyIterator.get() : nodes.iterator();
  }

  public boolean hasInNodes(final MyPort value)
  {
    return nodes != null && value != null && nodes.contains (value);
  }

  public int sizeOfNodes()
  {
    return nodes==null ? 0 : nodes.size();
  }

  public boolean removeFromNodes(final MyPort value)
  {
    boolean changed=false;  
    if ((nodes != null) && (value != null))
    {
      changed = nodes.remove(value);
      
      // Clears the back reference only for a port that was actually removed.
      if (changed)
      {
        value.setConnection(null);
      }
    }
    return changed;
  }

  public void removeAllFromNodes()
  {
    Iterator iter = iteratorOfNodes();
    MyPort tmpValue;
    while (iter.hasNext()) {
      tmpValue = (MyPort) iter.next();
      // Removal per element clears each port's connection as well.
      removeFromNodes(tmpValue);
    }
  }

  public void removeYou()
  {
    removeAllFromNodes();
  }

}
