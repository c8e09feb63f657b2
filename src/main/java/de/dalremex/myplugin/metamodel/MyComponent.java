package de.dalremex.myplugin.metamodel;

import de.dalremex.tools.fca.FEmptyIterator;
import de.dalremex.tools.fca.FHashSet;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Component node of an architectural diagram. It keeps its subcomponents and ports as object sets
 * and keeps their names in the parallel vectors v_port and v_sub, which are used for duplicate-name
 * checks.
 */
public class MyComponent extends MyDiagramItem
{
	private FHashSet subcomponents; // associates0..*  oppositeend subcomponents_OppositeEnd
	private MySubcomponentDiagram subcomponentDiagram; // associates1 oppositeend component_OppositeEnd
	private MyComponent component; // associates0..1 ackward
	private String name;
	private FHashSet ports;  // associates0..* oppositeend ports_OppositeEnd
	private MyComponent parent;//can be null
	Vector v_port = new Vector(); 
	Vector v_sub = new Vector();
	Vector v_contrainte = new Vector();
	private String st;
	int nbr = 0 ; 
	public int getNbr() {return nbr;}
	public void setNbr(int val) {nbr = val;}
	public Vector getVectorPort(){return v_port;}
	ArchitecturalDiagram componentDiagram;
	/**
	 * A non-null parent registers this component as its subcomponent before the name is set. Each
	 * component gets its own subcomponent diagram, named after the component.
	 */
	public MyComponent(String name, MyComponent parent)
	{
		super();
		if(parent!= null) 
		{ 
			parent.addToSubcomponents(this);
			this.setParent(parent); 
		}
		this.setName(name);
		this.setSubcomponentDiagram( new MySubcomponentDiagram(name));
		st = "component";
	}

	public void setParent(MyComponent parent) {
		this.parent = parent;
	}
	
	public MyComponent getParent() {
		return parent;
	} 

	public MyComponent()
	{
		super();
	}
	/*************************************************************************************
	 * Attribute name
	 */

	public void setName(String newName)
	{
		// A property change fires only when the name really changes, with null counting as a
		// distinct value. Setting the same name twice fires nothing.
		if ((this.name == null && newName != null)
				|| (this.name != null && !this.name.equals(newName)))
		{
			String oldName = this.name;
			this.name = newName;
			this.firePropertyChange("name", oldName, newName);
		}
	}
	/*************************************************************************************
	 * Association component
	 */

	/**
	 * Implements the association "component".
	 */
	public boolean setComponent(MyComponent value)
	{
		boolean changed = false;

		// Bidirectional link. The field is cleared before the old owner is told, so that the
		// owner's callback back into setComponent finds nothing left to undo.
		if (this.component != value)
		{
			if (this.component != null)
			{
				MyComponent oldValue = this.component;
				this.component = null;
				oldValue.removeFromSubcomponents(this);
				this.removeFromSubcomponents(oldValue);
			}
			this.component = value;
			if (value != null)
			{
				value.addToSubcomponents(this);
			}
			changed = true;
		}

		return changed;
	}
	public boolean setSubcomponentDiagram(MySubcomponentDiagram value)
	{
		boolean changed = false;

		// Unlike the other setters, this one never registers with the new diagram. It only
		// detaches from the old one.
		if (this.subcomponentDiagram != value)
		{
			MySubcomponentDiagram oldValue = this.subcomponentDiagram;
			if (this.subcomponentDiagram != null)
			{
				oldValue.removeFromComponent(this);
				this.subcomponentDiagram = null;
			}
			this.subcomponentDiagram = value;
			this.firePropertyChange("subcomponentDiagram", oldValue,
					this.subcomponentDiagram);
			changed = true;
		}

		return changed;
	}

	/*************************************************************************************
	 * Association subcomponents
	 */

	/**
	 * Removes a subcomponents.
	 */
	public boolean removeFromSubcomponents(MyComponent value)
	{
		boolean changed = false;

		// Only a child that was in this set loses its ports and its link to this parent.
		if (this.subcomponents != null && value != null)
		{
			changed = this.subcomponents.remove(value);
			if (changed)
			  {
				value.removeAllFromPorts();
				value.setComponent(null);
			  }
		}

		return changed;
	}

	public String getName()
	{
		return this.name;
	}
// get full name
	public String getFullName()
	{
	  // Builds a dotted path from the outermost component. For example, child "b" under "a" gives
	  // "a.b".
	  if(this.component==null)
	    return this.getName();
	  else
	    return
	      new StringBuffer().
	        append(this.component.getFullName()).
	        append(".").
	        append(this.getName()).
	        toString(); 
	}// getFullName    
	
	
    
    /** remove this object from all datastructures */
    public void removeYou()
    {
        // The name is taken out of the parent's v_sub before the object link is removed. This
        // keeps the name vector in step with the subcomponent set.
        super.removeYou();

        if (this.getParent() != null)
		{
	       	// To remove the name of subcompo from vector of parent.
	        this.getParent().getVectorSubCompo().remove(this.getName());
	        this.getParent().removeFromSubcomponents(this);
		}
        v_port.removeAllElements();
        this.removeAllFromSubcomponents();
		this.removeAllFromPorts();
		this.setComponentDiagram(null);
		this.setSubcomponentDiagram(null);
		
    }

    
    
   
    public void removeAllFromSubcomponents()
    {
    	// The loop removes from the same set that it is iterating over.
    	Iterator iter = this.iteratorOfSubcomponents();
    	while (iter.hasNext())
    	{
    		MyComponent tmpValue = (MyComponent) iter.next();
    		this.removeFromSubcomponents(tmpValue);
    	}
    }

    public boolean addToPorts(MyPort value)
    {
        boolean changed = false;

        if (value != null)
        {
            if (this.ports == null)
            {
                this.ports = new FHashSet();
            }

			// The back-link is set only on a first insertion. A duplicate add returns false and
			// leaves the port's component unchanged.
			if ((changed = this.ports.add(value)))
			{
                value.setComponent(this);
            }
        }

        return changed;
    }

    // add The port in the structure	
	public boolean addNewPort(String PortName)
	{
		// The scan is linear, and names are compared through toString. When the name already
		// exists, a modal error dialog is shown instead. The method returns true when the name was
		// a duplicate, not when the add succeeded.
		boolean trouve = false;
		for(int i = 0; i < this.v_port.size(); i++)
			if(this.v_port.elementAt(i).toString().equals(PortName))
				trouve = true;
		if(trouve == false) this.v_port.add(PortName);
		else JOptionPane.showMessageDialog(null,"This name of port is already exist !!!", "Erreur", JOptionPane.ERROR_MESSAGE);
		return trouve;
	}
	
	public boolean addNewSubCompo(String subCompoName)
	{
		// Same rule as addNewPort, applied to subcomponent names. It returns true on a duplicate.
		boolean trouve = false;
		for(int i = 0; i < this.v_sub.size(); i++)
			if(this.v_sub.elementAt(i).toString().equals(subCompoName))
				trouve = true;
		if(trouve == false) this.v_sub.add(subCompoName);
		else JOptionPane.showMessageDialog(null,"This name of subComponent is already exist !!!", "Erreur", JOptionPane.ERROR_MESSAGE);
		return trouve;
	}
	
	/**
	 * Adds a subcomponents.
	 */
	public boolean addToSubcomponents(MyComponent value)
	{
		boolean changed = false;

		if (value != null)
		{
			if (this.subcomponents == null)
			{
				this.subcomponents = new FHashSet();
			}

			// Returning false on a second add is what ends the mutual recursion with setComponent.
			if ((changed = this.subcomponents.add(value)))
			{
				value.setComponent(this);
			}
		}

		return changed;
	}
	
	
	public boolean removeFromPorts(MyPort value)
    {
        boolean changed = false;

        if (this.ports != null && value != null)
        {
            // A port that is successfully removed is detached and then destroyed, not just
            // unlinked.
            changed = this.ports.remove(value);
            if (changed)
            {
            		value.setComponent(null);
                value.removeYou();
            }
        }

        return changed;
    }

    public void removeAllFromPorts()
    {
    	Iterator iter = this.iteratorOfPorts();
    	while (iter.hasNext())
    	{
    		MyPort tmpValue = (MyPort) iter.next();
    		this.removeFromPorts(tmpValue);
    	}

    }


    
    /** @return the number of elements */
    public int sizeOfPorts()
    {
        return this.ports == null ? 0 : this.ports.size();
    }

	/**
	 * @param value the object for which is searched
	 * @return true, if the tree set has the given object
	 */
	public boolean hasInSubcomponents(MyComponent value)
	{
		return this.subcomponents != null && value != null && this.subcomponents.contains(value);
	}

	/** remove le port from the vector of ports
	 *  @param value the object which should be removed
	 *  @return true, if the object was actually removed (it was part of the collection)
	 */
    public boolean removeFromVector(MyPort value)
    {
        // The port's name is removed from v_port only when the port is still in the ports set. For this
        // reason it must be called before removeFromPorts.
        boolean realise =false;
		if(hasInPorts(value)==true)
		{
			realise = this.v_port.remove(value.getName());
		}

		return realise;
    }
 
    public boolean removeFromVector_SubCompo(MyComponent value)
    {
        boolean realise =false;
		// Same order rule as removeFromVector: call it while the child is still a subcomponent.
		if(hasInSubcomponents(value)==true)
		{
			realise = this.v_sub.remove(value.getName());
		}

		return realise;
    }
    
	/**
	 * @param value the object for which is searched
	 * @return true, if the tree set has the given object
	 */
	public boolean hasInPorts(MyPort value)
	{
		return this.ports != null && value != null && this.ports.contains(value);
	} 
	
	
	public boolean setComponentDiagram(ArchitecturalDiagram value)
	{
		boolean changed = false;

		if (this.componentDiagram != value)
		{
			ArchitecturalDiagram oldValue = this.componentDiagram;
			if (this.componentDiagram != null)
			{
				// The field is cleared before both diagram callbacks run, so that re-entrant calls
				// see no current diagram.
				this.componentDiagram = null;
				oldValue.removeFromVector_Compo(this);
				oldValue.removeFromComponent(this);
			}
			this.componentDiagram = value;
			if (value != null)
			{
				value.addToComponent(this);
			}
			this.firePropertyChange("componentDiagram", oldValue,this.componentDiagram);
			changed = true;
		}

		return changed;
	}

	public ArchitecturalDiagram getMyComponentDiagram()
	{
		return this.componentDiagram;
	}

	/**
	 * @return Returns the st.
	 */
	public String getSt()
	{
		return this.st;
	}
	/**
	 * @param st The st to set.
	 */
	public void setSt(String st)
	{
		this.st = st;
	}
	
	public MySubcomponentDiagram getSubcomponentDiagram() {return subcomponentDiagram;}

	/**
	 * @return Returns the v_contrainte.
	 */
	public Vector getVectorContrainte() {
		return this.v_contrainte;
	}
	/**
	 * @param v1 The v_contrainte to set.
	 */
	public void setVectorContrainte(Vector v1) {
		this.v_contrainte = v1;
	}
	

	public Vector getVectorSubCompo()
	  {
	    return this.v_sub;
	  }
	

	public void setVectorSubCompo(Vector val)
	  {
	    this.v_sub =val;
	  }

	public Iterator iteratorOfSubcomponents()
	{
		return this.subcomponents == null ? FEmptyIterator.get() : this.subcomponents.iterator();
	}

	public Iterator iteratorOfPorts()
	{
		return this.ports == null ? FEmptyIterator.get() : this.ports.iterator();
	}

	/** @return the number of elements */
	public int sizeOfSubcomponents()
	{
		return this.subcomponents == null ? 0 : this.subcomponents.size();
	}
	
	
}
