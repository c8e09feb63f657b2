/*
 * Models a port on a component and keeps two records of its interfaces. The object sets
 * requiredInterfaces and providedInterfaces hold two-way links to each interface. The plain name
 * lists v_required and v_provided are used to refuse a name already taken on either side. Links to
 * component, diagram, role, connectors and mapping are also two-way: each setter or add method
 * updates the other object, and removing an interface from the port also calls removeYou on it.
 * Sets are created on the first add, so iterators and sizes fall back to empty or zero.
 */
package de.dalremex.myplugin.metamodel;

import de.dalremex.myplugin.metamodel.references.MyPortToUMLClass;
import de.dalremex.myplugin.ports.PortRole;
import de.dalremex.tools.fca.FEmptyIterator;
import de.dalremex.tools.fca.FHashSet;
import de.dalremex.tools.fca.FPropHashSet;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class MyPort extends MyDiagramItem
{
	/**
	 * Owning component, set through setComponent, which also updates the component's ports.
	 */
	private MyComponent component;
    private FHashSet I_Requireds;
    private FHashSet I_Provideds;
    /**
     * Names of required interfaces, checked by both addNewI methods for uniqueness; separate from
     * the requiredInterfaces object set.
     */
    Vector v_required = new Vector();
    Vector v_provided = new Vector();
    
    
	public MyPort() {}

    public MyPort(String name)
    {
        setName(name);
       
    }

    /**
     * Creates the connector set on first use. When value is newly added, the connection also adds
     * this port to its own ports.
     */
    public boolean addToConnector(MyConnection value)
	{
        boolean changed = false;
        if (value != null)
        {
        	if (this.connector == null)
        	this.connector = new FPropHashSet(this, "connector");
        	changed = this.connector.add(value);
        	if (changed)
        		value.addToPorts(this);
        }
        return changed;
  }

    /**
     * Detaching from the old component calls its removeFromVector and then removeFromPorts, after
     * nulling the field so a call back here sees no change. Fires the component property.
     */
    public boolean setComponent(MyComponent value) {
        boolean changed = false;
        if (this.component != value) {
        	MyComponent oldValue = this.component;
            if (this.component != null) {
                this.component = null;
                oldValue.removeFromVector(this);
                oldValue.removeFromPorts(this);
            }
            this.component = value;
            if (value != null) {
            	value.addToPorts(this);
            }
            firePropertyChange("component", oldValue, value);
            changed = true;
        }
        return changed;
    }
    
    // Adds the name unless a required or provided interface already uses it
    public boolean addNewI_Required (String I_RequiredName)
    {
    	// Matches are exact, case-sensitive string comparisons against both lists. Returns true
    	// when the name was refused and a dialog shown, and false when it was added. With
    	// v_required [a] and v_provided [b], passing b returns true and adds nothing.
    	boolean trouve=false; 
        boolean found = false;
        
        
        for (int i = 0; i < v_required.size(); i++)
          { 
	        if(v_required.elementAt(i).toString().equals(I_RequiredName))
	        {
	          trouve=true; 
               }
          }
        
        for (int i = 0; i < v_provided.size(); i++)
        {
	        if(v_provided.elementAt(i).toString().equals(I_RequiredName)) 
	        	found = true; 
	    }
       
        if ( (trouve == false) && (found==false))
        v_required.add(I_RequiredName);
	    else 
	       JOptionPane.showMessageDialog(null,"This name of interface is already exist!!!","Erreur",JOptionPane.ERROR_MESSAGE);
          
	    return (trouve || found);
    
     }
    
    // Adds the name unless a required or provided interface already uses it
    public boolean addNewI_Provided (String I_ProvidedName)
    {
	    // Mirrors addNewI_Required, with trouve now marking a provided match and found a required
	    // one. The return value means the same: true when the name was refused.
	    boolean trouve=false; 
	    boolean found = false;
   
	    for (int i = 0; i < v_required.size(); i++)
	    { 
	    	if(v_required.elementAt(i).toString().equals(I_ProvidedName)) 
	        	found = true; 
	    }
		    
	    for (int i = 0; i < v_provided.size(); i++)
	      { 
	        if(v_provided.elementAt(i).toString().equals(I_ProvidedName))                 
	         {
		    	trouve=true; 
             }
	     }
       
   	    if ( (trouve == false) && (found==false) )
	       v_provided.add(I_ProvidedName);
   	    else 
     	    JOptionPane.showMessageDialog(null,"This name of interface is already exist!!!","Erreur",JOptionPane.ERROR_MESSAGE);
             
        return (trouve || found);
    
    }

    private PortRole portRole;

    /**
     * One-to-one link with a role: the old role's port is cleared and the new role is pointed
     * here. No event is fired.
     */
    public boolean setPortRole(PortRole value)
    {
        boolean changed = false;
        if (this.portRole != value)
        {
            if (this.portRole != null)
            {
                PortRole oldValue = this.portRole;
                this.portRole = null;
                oldValue.setPort(null);
            }
            this.portRole = value;
            if (value != null)
            {
                value.setPort(this);
            }
            changed = true;
        }
        return changed;
    }

   public MyComponent getComponent()
    {
        return this.component;
   } 

 
    /**
     * Removing a provided interface ends it: after it is dropped from the set, its port is cleared
     * and removeYou is called on it.
     */
    public boolean removeFromProvidedInterfaces(MyInterfaceProvided value)
    {
        boolean changed = false;
        if ((this.providedInterfaces != null) && (value != null))
        {
            changed = this.providedInterfaces.remove(value);
            if (changed)
                {value.setPort_Provided(null);
                value.removeYou();
                }
        }
        return changed;
    }
    
    private FHashSet providedInterfaces;
    
    /**
     * The provided set is an FPropHashSet tied to this port, unlike the plain FHashSet used for
     * required interfaces. The interface's setPort_Provided is called only for a new member.
     */
    public boolean addToProvidedInterfaces(MyInterfaceProvided value)
    {
        boolean changed = false;
        if (value != null)
        {
            if (this.providedInterfaces == null)
                this.providedInterfaces = new FPropHashSet(this, "providedInterface");
            changed = this.providedInterfaces.add(value);
            if (changed)
                value.setPort_Provided(this);
        }
        
         return changed;
    }
    
    private FHashSet requiredInterfaces;
    /**
     * When value is newly added, its setPort_Required points it here. That call adds back into
     * this set, where add returns false because value is already present, so the loop ends.
     */
    public boolean addToRequiredInterfaces(MyInterfaceRequired value)
    {
        boolean changed = false;
        if (value != null)
        {
            if (this.requiredInterfaces == null)
                this.requiredInterfaces = new FHashSet();
            changed = this.requiredInterfaces.add(value);
            if (changed)
                value.setPort_Required(this);
        }
        return changed;
    }
    
    /**
     * Same ending as for provided interfaces: the removed interface's port is cleared and
     * removeYou is called on it.
     */
    public boolean removeFromRequiredInterfaces(MyInterfaceRequired value)
    {
        boolean changed = false;
        if ((this.requiredInterfaces != null) && (value != null))
        {
            changed = this.requiredInterfaces.remove(value);
            if (changed)
            { 
                value.setPort_Required(null);
                value.removeYou();
              
            }
        }
        return changed;
    }
    
    public PortRole getPortRole()
    {
        return this.portRole;
    }
    
    public Iterator iteratorOfRequiredInterfaces()
    {
        // FEmptyIterator covers a set that was never created, so callers need no null check.
        return (this.requiredInterfaces != null) ? this.requiredInterfaces.iterator() : FEmptyIterator.get();
    }

    /**
     * Each interface found is removed through removeFromRequiredInterfaces, which also calls
     * removeYou on it.
     */
    public void removeAllFromRequiredInterfaces()
    {
        Iterator iter = iteratorOfRequiredInterfaces();
        while (iter.hasNext())
        {
            MyInterfaceRequired tmpValue = (MyInterfaceRequired) iter.next();
            removeFromRequiredInterfaces(tmpValue); 
     
        }
    }

     
    private FPropHashSet connector;

 	
    public Iterator iteratorOfConnector()
    {
        return (this.connector != null) ? this.connector.iterator() : FEmptyIterator.get();
    }
    
    public Iterator iteratorOfProvidedInterfaces()
    {
        return (this.providedInterfaces != null) ? this.providedInterfaces.iterator() : FEmptyIterator.get();
    }

    public void removeAllFromProvidedInterfaces()
    {
        Iterator iter = iteratorOfProvidedInterfaces();
        while (iter.hasNext())
        {
            MyInterfaceProvided tmpValue = (MyInterfaceProvided) iter.next();
            removeFromProvidedInterfaces(tmpValue);
                  }
    }

    public void removeAllFromConnector()
    {
        Iterator iter = iteratorOfConnector();
        while (iter.hasNext())
        {
            MyConnection tmpValue = (MyConnection) iter.next();
            removeFromConnector(tmpValue);
        }
    }

    /**
     * The connection lets go of this port as well.
     */
    public boolean removeFromConnector(MyConnection value)
    {
        boolean changed = false;
        if ((this.connector != null) && (value != null))
        {
            changed = this.connector.remove(value);
            if (changed)
            {
            	value.removeFromPorts(this);
            	value.setPort(null);
            }
        }
        return changed;
    }

   public boolean hasInRequiredInterfaces(MyInterfaceRequired value)
    {
        // False for a null value, or when no interface was ever added.
        return ((this.requiredInterfaces != null) && (value != null)) ? this.requiredInterfaces.contains(value) : false;
    }

	
    public boolean hasInProvidedInterfaces(MyInterfaceProvided value)
    {
        return ((this.providedInterfaces != null) && (value != null)) ? this.providedInterfaces.contains(value) : false;
    }

    /**
     * Removes the interface's name from v_required only if the object is still in
     * requiredInterfaces; Vector.remove drops the first equal name. Returns whether a name was
     * removed.
     */
    public boolean removeFromVector_Req(MyInterfaceRequired value)
    {
        boolean realise = false;
        
            if (hasInRequiredInterfaces(value))
            {
               realise = v_required.remove(value.getName());
            }
        
        return realise;
    }	
    
    /**
     * Provided-side twin of removeFromVector_Req, working on v_provided and providedInterfaces.
     */
    public boolean removeFromVector_Prov(MyInterfaceProvided value)
    {
        boolean realise = false;
        
           if (hasInProvidedInterfaces(value))
           {
               realise = v_provided.remove(value.getName());
            }
       
        return realise;
    }

    /**
     * Zero when the set was never created.
     */
    public int sizeOfConnector()
    {
        return (this.connector != null) ? this.connector.size() : 0;
    }
    
    public int sizeOfRequiredInterfaces()
    {
        return (this.requiredInterfaces != null) ? this.requiredInterfaces.size() : 0;
    }
    
    public int sizeOfProvidedInterfaces()
    {
        return (this.providedInterfaces != null) ? this.providedInterfaces.size() : 0;
    }

    /**
     * Returns the list itself, so edits by the caller change the names this port checks against.
     */
    public Vector getInterfaceProvided(){
        return v_provided;
    }
    /**
     * Replaces the name list as a whole; later uniqueness checks read the new vector.
     */
    public void setInterfaceProvided (Vector v)
    {
      	v_provided = v; 
    }
    public Vector getInterfaceRequired() 
    {
        return v_required; 
    }
    public void setInterfaceRequired (Vector v)
    {
    	v_required= v; 
    }
    
  
    
    /**
     * The old diagram's removeFromPorts is called while the field still holds that diagram, and
     * only then is the field cleared. Fires componentDiagram with the new value.
     */
    public boolean setComponentDiagram(ArchitecturalDiagram value) {
        boolean changed = false;
        if (this.componentDiagram != value) {
            ArchitecturalDiagram oldValue = this.componentDiagram;
            if (this.componentDiagram != null) {
                oldValue.removeFromPorts(this);
                this.componentDiagram= null;
            }
            this.componentDiagram = value;
            if (value != null) {
                value.addToPorts(this);
            }
            firePropertyChange("componentDiagram", oldValue, componentDiagram);
            changed = true;
        }
        return changed;
    }private ArchitecturalDiagram componentDiagram; 
   
	   public boolean hasInConnector(MyConnection value)
	    {
	        return ((this.connector != null) && (value != null)) ? this.connector.contains(value) : false;
	    }
	
	/** Internal field for property "name" */
	    private String name;
    
    public void setName(String newName)
    {
        // Null-aware change check; an event fires only for a real change.
        if (((this.name == null) && (newName != null)) || ((this.name != null) && !this.name.equals(newName)))
        {
            String oldName = this.name;
            this.name = newName;
            firePropertyChange("name", oldName, newName);
        } 
    }

    public String getName()
    {
        return this.name;
    } 
    
    /**
     * The component's full name, a dot, then this name; needs a component to be set.
     */
    public String getFullName()
    {
        return new StringBuffer().append(getComponent().getFullName()).append(".").append(getName()).toString();
    } 
    
	/**
	 * Only read here; a null set yields an empty iterator.
	 */
	private FHashSet revLeftNode;
	
	public Iterator iteratorOfRevLeftNode()
	{
	    return (this.revLeftNode == null)  ? FEmptyIterator.get() : this.revLeftNode.iterator();
	}
	
	    /** Internal field for property "connection" */
	    private MyPortToUMLClass connection;
	    
	    /**
	     * Keeps the mapping's nodes in step; the old mapping drops this port after the field is
	     * cleared. No event is fired.
	     */
	    public boolean setConnection(MyPortToUMLClass value)
	    {
	        boolean changed = false; 
	        if (this.connection != value)
	        {
	            if (this.connection != null)
	            {
	            	MyPortToUMLClass oldValue = this.connection;
	                this.connection = null;
	                oldValue.removeFromNodes(this);
	            }
	            this.connection = value;
	            if (value != null)
	            {
	                value.addToNodes(this);
	            }
	            changed = true;
	        } 
	        return changed;
	    }
	    
	    public MyPortToUMLClass getConnection()
	    {
	        return this.connection;
	    }
	  
	   
	   /**
	     * Removes this port and detaches it from its diagram, component,
	     * interfaces and connectors.
	     **/
	    public void removeYou()
	    {
	        super.removeYou();
	       	    // Steps run in this order: diagram, component, both name lists, then every
	       	    // interface, each of which also gets removeYou, and finally every connector.
	       	    setComponentDiagram(null);
	    	    setComponent(null);
	    	    v_required.removeAllElements();
	    	    v_provided.removeAllElements();
	    	    this.removeAllFromRequiredInterfaces();
	    	    this.removeAllFromProvidedInterfaces();
	    	    this.removeAllFromConnector();
	    }
	    private FHashSet portFrom;
	    
		  /**
		   * Set of connections whose port-from-interface is this port; a new member is pointed
		   * here through setPortFromInterface.
		   */
		  public boolean addToPortFromInter(MyConnection value)
		   	{
		       boolean changed = false;
		        if (value != null)
		        {
			        if (this.portFrom == null)
			        	this.portFrom = new FHashSet();
			        changed = this.portFrom.add(value);
			        if (changed)
			        	value.setPortFromInterface(this);
		        }
		        return changed;
		    }
		 
		  /**
		   * Clears the connection's back reference only when it was actually in the set.
		   */
		  public boolean removePortFromInter(MyConnection value)
		  	{
		        boolean changed = false;
		        if ((this.portFrom != null) && (value != null))
		        {
			        changed = this.portFrom.remove(value);
			        if (changed)
			        	value.setPortFromInterface(null);
		        }
		        return changed;
		  	}

}
