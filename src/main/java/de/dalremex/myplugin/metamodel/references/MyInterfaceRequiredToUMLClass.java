/*
 * Maintains a two-sided link between this diagram and MyInterfaceRequired objects. It stores them
 * in a lazily created set and keeps each element's connection in step. A successful add points the
 * element's connection at this diagram. A successful removal sets it to null. Readers treat a
 * missing set as empty. removeYou detaches every element through removeFromInterfaceRequireds, so
 * each one also has its connection cleared.
 */
package de.dalremex.myplugin.metamodel.references;

import de.uni_paderborn.fujaba.uml.UMLDiagram;
import de.dalremex.myplugin.metamodel.MyInterfaceRequired;
import de.dalremex.tools.fca.FEmptyIterator;
import de.dalremex.tools.fca.FHashSet;

import java.util.Iterator;

public class MyInterfaceRequiredToUMLClass extends UMLDiagram
{
  /**
   * Null until the first non-null add; every reader checks for that.
   */
  private FHashSet InterfaceRequireds;

  public boolean addToInterfaceRequireds(final MyInterfaceRequired value)
  {
    boolean changed=false;   
    if (value != null)
    {
      if (InterfaceRequireds == null)
      {
        InterfaceRequireds = new FHashSet();
      }
      
      changed = InterfaceRequireds.add (value);
      
      // Only a value that was newly added gets its back reference set, so adding an existing
      // member again does not call setConnection.
      if (changed)
      {
        value.setConnection(this);
      }
    }
    return changed;
  }

  public Iterator iteratorOfInterfaceRequireds()
  {
    return InterfaceRequireds==null ? FEmptyIterator.get() : InterfaceRequireds.iterator();
  }

  public boolean hasInInterfaceRequireds(final MyInterfaceRequired value)
  {
    return InterfaceRequireds != null && value != null && InterfaceRequireds.contains (value);
  }

  public int sizeOfInterfaceRequireds()
  {
    return InterfaceRequireds==null ? 0 : InterfaceRequireds.size();
  }

  public boolean removeFromInterfaceRequireds(final MyInterfaceRequired value)
  {
    boolean changed=false;  
    if ((InterfaceRequireds != null) && (value != null))
    {
      changed = InterfaceRequireds.remove(value);
      
      // The connection is cleared only when the value was really in the set, so removing a
      // non-member leaves its connection untouched.
      if (changed)
      {
        value.setConnection(null);
      }
    }
    return changed;
  }

  public void removeAllFromInterfaceRequireds()
  {
    Iterator iter = iteratorOfInterfaceRequireds();
    MyInterfaceRequired tmpValue;
    while (iter.hasNext()) {
      tmpValue = (MyInterfaceRequired) iter.next();
      // Going through removeFromInterfaceRequireds rather than clearing the set means each
      // element's connection is reset to null.
      removeFromInterfaceRequireds(tmpValue);
    }
  }

  public void removeYou()
  {
    removeAllFromInterfaceRequireds();
  }

}
