/*
 * Models one component diagram: a name, a Vector of names used to reject duplicate components, and
 * lazily created property-aware sets of components, edges, connectors, ports, port roles and
 * provided and required interfaces. Each addTo method creates its set on first use and, for a new
 * element, points that element back at this diagram; each removeFrom method clears the
 * back-reference only on an actual removal. Generic element membership is limited to MyDiagramItem
 * instances. Two int flags decide whether TestName shortens dotted names, and testExist looks up
 * reconfiguration diagrams by label in the main frame's selected tree.
 */
package de.dalremex.myplugin.metamodel;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.uml.UMLClassDiagram;
import de.uni_paderborn.fujaba.uml.UMLDiagram;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.ports.PortRole;
import de.dalremex.tools.fca.FEmptyIterator;
import de.dalremex.tools.fca.FHashSet;
import de.dalremex.tools.fca.FPropHashSet;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ArchitecturalDiagram extends UMLDiagram
{
  
  //------------------------
  // MEMBER VARIABLES
  //------------------------

private FPropHashSet pattern;
/**
 * Shared by every instance: only the no-argument constructor increments it and only setCount
 * decrements it, so it is not a count of live diagrams.
 */
private static int counter=0;
/**
 * Registry checked by addNewComponent, compared by toString and equals; entries leave it through
 * removeFromElements, removeFromVector_Compo and removeFromEdge.
 */
Vector names= new Vector();
  
  //Architecturaldiagram Attributes
  private String name;
  
  //Architecturaldiagram Associations
  private FPropHashSet component;
  /**
   * Each association set stays null until its first addTo call, which is why every size, iterator
   * and hasIn method treats null as empty.
   */
  private FPropHashSet edge;
  private FPropHashSet connector;
  private FPropHashSet ports;
  private FPropHashSet portRole;
  private FPropHashSet providedInterface;
  private FPropHashSet requiredInterface;
  private FHashSet subcomponents;
  private UMLClassDiagram classes;
  public static final String TITLE = "Component diagram";

/**
 * Plain int flags; only the value 1 changes behaviour, in TestName.
 */
int exist_archi;
int exist_op;
String path;

public int getCounter()
{
return counter;
}
  //------------------------
  // CONSTRUCTOR
  //------------------------
  
  public ArchitecturalDiagram(String name,UMLProject project)
  {
  
  }

  /**
   * Unlike the no-argument constructor, this one leaves the static counter unchanged; a non-null
   * name makes setName fire a name event from null.
   */
  public ArchitecturalDiagram (String name)
  {
	  setName(name);
	 
  }
  public String toString()
  {
	// Returns null for a diagram built with the project constructor and not yet named, since that
	// constructor sets no name.
	return getName();
  }
  
  public void setPath(String val)
  {
  	path =val;
  }
  
  public String getPath()
  {
  	return path;
  }

  /**
   * Increments the shared counter and sets the default name, trailing space included.
   */
  public ArchitecturalDiagram() 
  {
    super();
  counter++;
  setName("Simple Diagram ");
 }
  
  /**
   * Decrements the shared counter with no lower bound, so more calls than increments make it
   * negative.
   */
  public void setCount()
  {
  	counter--;
  }
  
  //------------------------
  // INTERFACE
  //------------------------

  public String getName()
  {
    return name;
  }
  
  public ArchitecturalDiagram getDiag()
  {
	  return this;
  }
  
  /**
   * Fires only on a real change: null to "A" fires with old value null, while "A" to "A" and null
   * to null do nothing.
   */
  public void setName(String newName)
  {
    if ((name == null && newName != null) ||
        (name != null && !name.equals(newName)))
    {
      String oldName = name;
      name = newName;
      firePropertyChange("name", oldName, newName);
    }
  }
  
  public boolean hasInElements(ASGElement asgElement)
  {
	  // Each generic element method throws IllegalArgumentException for anything that is not a
	  // MyDiagramItem before the superclass sees it.
	  if(!(asgElement instanceof MyDiagramItem)) throw new IllegalArgumentException();
      return super.hasInElements( asgElement );
  }
  
  public boolean addToElements(ASGElement asgElement)
  {
	  if(!(asgElement instanceof MyDiagramItem)) throw new IllegalArgumentException();
      return super.addToElements( asgElement );
  }
  
  public boolean removeFromElements(ASGElement asgElement)
  {
	  if(!(asgElement instanceof MyDiagramItem)) throw new IllegalArgumentException();
      	// Only a component's name is kept in the name registry.
      	if (asgElement instanceof MyComponent) names.remove( ((MyComponent)asgElement).getName() );
      // The name has already left the registry even when the superclass then reports that the
      // element was not in the diagram.
      return super.removeFromElements( asgElement );
  }
  
  /** Registers the name unless it is already used; returns true if it was a duplicate. */
  public boolean addNewComponent(String ComponentName)
  {
  	boolean trouve =false;
  	// Case-sensitive scan over all entries with no early exit; with names ["A"], "A" sets trouve,
  	// shows the error dialog and leaves the registry unchanged, while "B" is appended and false is
  	// returned.
  	for (int i=0; i<names.size(); i++)
  	{
  		if (names.elementAt(i).toString().equals(ComponentName))
  		{
  			trouve =true;
  			
  		}
  	}
  	if (trouve == false)
	{
	names.add(ComponentName);
	}
	else JOptionPane.showMessageDialog(null," This name is allready exist !!!!", "Erreur", JOptionPane.ERROR_MESSAGE);

  	return trouve;
  
  }
 
  public boolean removeFromVector_Compo(MyComponent value)
  {
  	boolean realise = false;
    
    // Only a component found among the diagram's generic elements loses its name; Vector.remove
    // drops the first equal entry and reports whether one was found.
    if (hasInElements(value)){
    	realise = names.remove(value.getName());
    }
    return realise;
  }



  
  
  
  public int sizeOfComponent()
  {
    return component != null ? component.size() : 0;
  }
  
  public int sizeOfEdge()
  {
    return edge != null ? edge.size() : 0;
  }
  
  public int sizeOfConnector()
  {
    return connector != null ? connector.size() : 0;
  }
  
  public int sizeOfPorts()
  {
    return ports != null ? ports.size() : 0;
  }
  
  public int sizeOfPortRole()
  {
    return portRole != null ? portRole.size() : 0;
  }
  
  public int sizeOfProvidedInterface()
  {
    return providedInterface != null ? providedInterface.size() : 0;
  }
  
  public int sizeOfRequiredInterface()
  {
    return requiredInterface != null ? requiredInterface.size() : 0;
  }
  
  public void removeYou()
  {
    // The superclass cleanup runs first; the calls after it detach components, ports, port roles,
    // connectors and both interface kinds, each element losing its back-reference to this diagram.
    super.removeYou();
    removeAllFromComponent();
    removeAllFromPorts();
    removeAllFromPortRole();
    removeAllFromConnector();
    removeAllFromProvidedInterface();
    removeAllFromRequiredInterface();
  }
  
  public boolean removeFromComponent(MyComponent value)
  {
    boolean changed = false;
    // The contains check makes an absent value return false without touching the set; the name
    // registry is not changed here.
    if (component != null && value != null && component.contains(value))
    {
      changed = component.remove(value);
      if (changed)
      {
        value.setComponentDiagram(null);
      }
    }
    return changed;
  }
  
  public boolean removeFromEdge(MyEdge value)
  {
    boolean changed = false;
    if (edge != null && value != null)
    {
      changed = edge.remove(value);
      // The edge's name leaves the registry whether or not the edge was in the set, but the
      // back-reference is cleared only on an actual removal.
      names.remove(value.getName());
      if (changed)
      {
        value.setEdgeDiagram(null);
      }
      
    }
    return changed;
  }
  
  public boolean removeFromConnector(MyConnection value)
  {
    boolean changed = false;
    if (connector != null && value != null)
    {
      changed = connector.remove(value);
      if (changed)
      {
        value.setComponentDiagram(null);
      }
    }
    return changed;
  }
  
  public boolean removeFromPorts(MyPort value)
  {
    boolean changed = false;
    if (ports != null && value != null)
    {
      changed = ports.remove(value);
      if (changed)
      {
        value.setComponentDiagram(null);
      }
    }
    return changed;
  }
  
  public boolean removeFromPortRole(PortRole value)
  {
    boolean changed = false;
    if (portRole != null && value != null)
    {
      changed = portRole.remove(value);
      if (changed)
      {
        value.setComponentDiagram(null);
      }
    }
    return changed;
  }
  
  public boolean removeFromProvidedInterface(MyInterfaceProvided value)
  {
    boolean changed = false;
    if (providedInterface != null && value != null)
    {
      changed = providedInterface.remove(value);
      if (changed)
      {
        value.setComponentDiagram(null);
      }
    }
    return changed;
  }
  
  public boolean removeFromRequiredInterface(MyInterfaceRequired value)
  {
    boolean changed = false;
    if (requiredInterface != null && value != null)
    {
      changed = requiredInterface.remove(value);
      if (changed)
      {
        value.setComponentDiagram(null);
      }
    }
    return changed;
  }
  
  public void removeAllFromComponent()
  {
    Iterator iter = iteratorOfComponent();
    MyComponent tmpValue;

    // Each removeAllFrom loop goes through the single-element method, so every removed element
    // also has its back-reference cleared.
    while (iter.hasNext())
    {
      tmpValue = (MyComponent) iter.next();
      removeFromComponent(tmpValue);
    }
  }
  
  public void removeAllFromEdge()
  {
    Iterator iter = iteratorOfEdge();
    MyEdge tmpValue;

    while (iter.hasNext())
    {
      tmpValue = (MyEdge) iter.next();
      removeFromEdge(tmpValue);
    }
  }
  
  public void removeAllFromConnector()
  {
    Iterator iter = iteratorOfConnector();
    MyConnection tmpValue;

    while (iter.hasNext())
    {
      tmpValue = (MyConnection) iter.next();
      removeFromConnector(tmpValue);
    }
  }
  
  public void removeAllFromPorts()
  {
    Iterator iter = iteratorOfPorts();
    MyPort tmpValue;

    while (iter.hasNext())
    {
      tmpValue = (MyPort) iter.next();
      removeFromPorts(tmpValue);
    }
  }
  
  public void removeAllFromPortRole()
  {
    Iterator iter = iteratorOfPortRole();
    PortRole tmpValue;

    while (iter.hasNext())
    {
      tmpValue = (PortRole) iter.next();
      removeFromPortRole(tmpValue);
    }
  }
  
  public void removeAllFromProvidedInterface()
  {
    Iterator iter = iteratorOfProvidedInterface();
    MyInterfaceProvided tmpValue;

    while (iter.hasNext())
    {
      tmpValue = (MyInterfaceProvided) iter.next();
      removeFromProvidedInterface(tmpValue);
    }
  }
  
  public void removeAllFromRequiredInterface()
  {
    Iterator iter = iteratorOfRequiredInterface();
    MyInterfaceRequired tmpValue;

    while (iter.hasNext())
    {
      tmpValue = (MyInterfaceRequired) iter.next();
      removeFromRequiredInterface(tmpValue);
    }
  }
  
  public Iterator iteratorOfComponent()
  {
    // A never-created set yields FEmptyIterator.get() instead of null, so callers can loop without
    // a null check.
    return component != null ? component.iterator() : FEmptyIterator.get();
  }
  
  public Iterator iteratorOfEdge()
  {
    return edge != null ? edge.iterator() : FEmptyIterator.get();
  }
  
  
  public Iterator iteratorOfPattern()
  {
    return pattern != null ? pattern.iterator() : FEmptyIterator.get();
  }
  
  public Iterator iteratorOfConnector()
  {
    return connector != null ? connector.iterator() : FEmptyIterator.get();
  }
  
  public Iterator iteratorOfPorts()
  {
    return ports != null ? ports.iterator() : FEmptyIterator.get();
  }
  
  public Iterator iteratorOfPortRole()
  {
    return portRole != null ? portRole.iterator() : FEmptyIterator.get();
  }
  
  public Iterator iteratorOfProvidedInterface()
  {
    return providedInterface != null ? providedInterface.iterator() : FEmptyIterator.get();
  }
  
  public Iterator iteratorOfRequiredInterface()
  {
    return requiredInterface != null ? requiredInterface.iterator() : FEmptyIterator.get();
  }
  
  public boolean hasInComponent(MyComponent value)
  {
    return (component != null && value != null && component.contains(value));
  }
  
  public boolean hasInEdge(MyEdge value)
  {
    return (edge != null && value != null && edge.contains(value));
  }
  
  public boolean hasInConnector(MyConnection value)
  {
    return (connector != null && value != null && connector.contains(value));
  }
  
  public boolean hasInPorts(MyPort value)
  {
    return (ports != null && value != null && ports.contains(value));
  }
  
  public boolean hasInPortRole(PortRole value)
  {
    return (portRole != null && value != null && portRole.contains(value));
  }
  
  public boolean hasInProvidedInterface(MyInterfaceProvided value)
  {
    return (providedInterface != null && value != null && providedInterface.contains(value));
  }
  
  public boolean hasInRequiredInterface(MyInterfaceRequired value)
  {
    return (requiredInterface != null && value != null && requiredInterface.contains(value));
  }
  
  public boolean addToComponent(MyComponent value)
  {
    boolean changed = false;
    if (value != null)
    {
      if (component == null)
      {
        // The set is created with this diagram as owner and the property name "component"; the
        // back-reference is set only when add reports a new element, so re-adding an existing
        // component returns false and calls nothing.
        component = new FPropHashSet (this, "component");
      }
      changed = component.add(value);
      if (changed)
      {
        // Property-Change-Support
        value.setComponentDiagram(this);
      }
    }
    return changed;
  }
  
  public boolean addToEdge(MyEdge value)
  {
    boolean changed = false;
    if (value != null)
    {
      if (edge == null)
      {
        edge = new FPropHashSet (this, "component");
      }
      changed = edge.add(value);
      if (changed)
      {
        // Property-Change-Support
        value.setEdgeDiagram(this);
      }
    }
    return changed;
  }
  
  public boolean addToConnector(MyConnection value)
  {
    // Same lazy creation and back-reference rule as addToComponent, under the property name
    // "connector".
    boolean changed = false;
    if (value != null)
    {
      if (connector == null)
      {
        connector = new FPropHashSet (this, "connector");
      }
      changed = connector.add(value);
      if (changed)
      {
        // Property-Change-Support
        value.setComponentDiagram(this);
      }
    }
    return changed;
  }
  
  public boolean addToPorts(MyPort value)
  {
    boolean changed = false;
    if (value != null)
    {
      if (ports == null)
      {
        ports = new FPropHashSet (this, "ports");
      }
      changed = ports.add(value);
      if (changed)
      {
        // Property-Change-Support
        value.setComponentDiagram(this);
      }
    }
    return changed;
  }
  
  public boolean addToPortRole(PortRole value)
  {
    boolean changed = false;
    if (value != null)
    {
      if (portRole == null)
      {
        portRole = new FPropHashSet (this, "portRole");
      }
      changed = portRole.add(value);
      if (changed)
      {
        // Property-Change-Support
        value.setComponentDiagram(this);
      }
    }
    return changed;
  }
  
  public boolean addToProvidedInterface(MyInterfaceProvided value)
  {
    boolean changed = false;
    if (value != null)
    {
      if (providedInterface == null)
      {
        providedInterface = new FPropHashSet (this, "providedInterface");
      }
      changed = providedInterface.add(value);
      if (changed)
      {
        // Property-Change-Support
        value.setComponentDiagram(this);
      }
    }
    return changed;
  }
  
  public boolean addToRequiredInterface(MyInterfaceRequired value)
  {
    boolean changed = false;
    if (value != null)
    {
      if (requiredInterface == null)
      {
        requiredInterface = new FPropHashSet (this, "requiredInterface");
      }
      changed = requiredInterface.add(value);
      if (changed)
      {
        // Property-Change-Support
        value.setComponentDiagram(this);
      }
    }
    return changed;
  }
  
  public void setArchitecturalStyle(int val)
  {
  exist_archi =val;
  }
  
  public int getArchitecturalStyle()
  {
  	return exist_archi;
  }
  
  public void setReconfigOp(int val)
  {
  exist_op =val;
  }
  
  public int getReconfigOp()
  {
  	return exist_op;
  }
  public Iterator iteratorOfSubcomponents()
  {
    // A null set yields the empty iterator, the same rule as the other iterator methods.
    return subcomponents == null ? FEmptyIterator.get() : subcomponents.iterator();
  }

/** Strips the first two dot-separated prefixes when a style or reconfiguration operation is set. */
public String TestName(String name)
{
String val1;
String shortName = name;

int longue;
int pos;


// When either flag equals 1, everything up to and including the first dot is cut twice; indexOf
// gives -1 when no dot is left, so substring(0) keeps the rest. "pkg.sub.Comp" gives "sub.Comp"
// then "Comp"; "a.b" gives "b" both times; "Comp" stays "Comp". With neither flag at 1 the name
// comes back unchanged, null included.
if (((getArchitecturalStyle() == 1) || (getReconfigOp() == 1))	)
	{
	
		longue = name.length();
		pos = name.indexOf('.');
		val1 = name.substring(pos+1,longue);
		longue = val1.length();
		pos = val1.indexOf('.');
		shortName = val1.substring(pos+1,longue);
		
	}

	return shortName;
}

public boolean testExist(String val)
	{
	boolean find = false;
		// Needs a selected tree node with a grandparent: the scanned nodes are the children of
		// that grandparent's first child, matched by their label text.
		for (int i=0;i<FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildCount();i++)
		{
			if (FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString().startsWith("Reconfiguration Diagram"))
			{
				String etat = FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString();
				// "Reconfiguration Diagram" is 23 characters, so substring(24) also skips the one
				// separator after it: "Reconfiguration Diagram Foo" yields "Foo", which must equal
				// val exactly.
				String s=etat.substring(24);
				if (s.equals(val))
				{
					// The scan continues after a match; the result is true if any label matches.
					find = true;
				}
			}
		}
	return find;
	}

}
