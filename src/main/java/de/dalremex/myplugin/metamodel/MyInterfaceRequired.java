/*
 * Models a required interface attached to a port, and keeps each of its links two-way. Setting a
 * port, connector, diagram or mapping also updates the other object's collection or field. Each
 * setter clears its own field before calling the other side, so the call that comes back finds the
 * link already matching and stops. Changes to name, port, connector and diagram are announced
 * through firePropertyChange. removeYou tears the object down in a fixed order: first the
 * connector's center connection, then the port, the connector and the diagram.
 */
package de.dalremex.myplugin.metamodel;

import de.dalremex.myplugin.metamodel.references.MyInterfaceRequiredToUMLClass;
import de.dalremex.tools.fca.FHashSet;

public class MyInterfaceRequired extends MyDiagramItem
{
	
	/**
	 * Owning port, kept in step with the port's requiredInterfaces set by setPort and
	 * setPort_Required.
	 */
	private MyPort port;
	/**
	 * Connections whose right node is this interface; created on the first add, so null means none
	 * was ever added.
	 */
	private FHashSet revRightNode;
public MyInterfaceRequired(String name){setName(name);}
	/**
	 * Attaching to the port first puts this interface in the port's requiredInterfaces set before
	 * the name is set.
	 */
	public MyInterfaceRequired(MyPort port, String name)
	{
		setPort_Required(port);
        setName(name);
	}
    
    /**
     * Replacing a connector also ends the old one: its required interface is cleared and removeYou
     * is called on it. The field is nulled before that, so any call back into this setter sees no
     * change. Returns false when value is already the connector.
     */
    public boolean setConnector(MyConnection value)
	{
		boolean changed = false;
		if (this.connector != value)
		{
			MyConnection oldValue = this.connector;
			if (this.connector != null)
			{
				this.connector = null;
				oldValue.setRequiredInterface(null);
				oldValue.removeYou();
			}
			this.connector = value;
			if ( value != null)
				value.setRequiredInterface(this);
			
			changed = true;
			firePropertyChange("connector", oldValue, value);
		}
		return changed;
	}
	/**
	 * Returns true only when value was in the set; then the connection's right node is cleared to
	 * match.
	 */
	public boolean removeFromRevRightNode(MyConnection value)
	{
		boolean changed = false;
		if ((this.revRightNode != null) && (value != null))
		{
			changed = this.revRightNode.remove(value);
			if (changed)
				value.setRightNode(null);
		}
		return changed;
	}
	
	/**
	 * Adds value and points its right node here; a value already present returns false and is not
	 * touched again.
	 */
	public boolean addToRevRightNode(MyConnection value)
	{
		boolean changed = false;
		if (value != null)
		{
			if (this.revRightNode == null)
				 this.revRightNode = new FHashSet();
			changed = this.revRightNode.add(value);
			if (changed)
				value.setRightNode(this);
		}
		return changed;
	}
	public MyInterfaceRequired()
	{
	}
	
	    public MyPort getPort() {
        return port;
    }

    /**
     * Same linking as setPort_Required, but fires no event and leaves the old port's name list
     * alone. The port's addToRequiredInterfaces calls back into setPort_Required, which returns at
     * once because port already equals value.
     */
    public boolean setPort(MyPort value) {
        boolean changed = false;
        if (port != value) {
        	if (port != null) {
        		MyPort oldValue = port;
        		port = null;
        		oldValue.removeFromRequiredInterfaces(this);    
        	}
        	port = value;
            if (value != null) {
            value.addToRequiredInterfaces(this);
            }
            changed =true;
        }
        return changed;
    }

	   /**
	    * The order matters: the name is taken out of the old port's v_required while this
	    * interface is still in that port's requiredInterfaces set, because removeFromVector_Req
	    * checks that membership first and would find nothing after the removal. Fires the ports
	    * property with the old and new port.
	    */
	   public boolean setPort_Required(MyPort value) {
	        boolean changed = false;
	        if (port != value) {
	            MyPort oldValue = port;
	            if (port!= null) {
	                oldValue.removeFromVector_Req(this);
	                port = null;                 
	                oldValue.removeFromRequiredInterfaces(this);     
	            }
	            port = value;
	             if (value != null) {
                  value.addToRequiredInterfaces(this);
	             }
        
	            firePropertyChange("ports", oldValue, value);
	            changed = true;
	        }
	        return changed;
	    }
	
	/**
	 * Diagram this interface belongs to; package-visible, and kept in step with the diagram's
	 * required-interface collection.
	 */
	ArchitecturalDiagram componentDiagram; 

    public boolean setComponentDiagram(ArchitecturalDiagram value) {
        boolean changed = false;
        if (this.componentDiagram != value) {
            ArchitecturalDiagram oldValue = this.componentDiagram;
            if (this.componentDiagram != null) {
                this.componentDiagram = null;
                oldValue.removeFromRequiredInterface(this);
            }
            this.componentDiagram = value;
            if (value != null) {
                value.addToRequiredInterface(this);
            }
            firePropertyChange("componentDiagram", oldValue, componentDiagram);
            changed = true;
        }
        return changed;
    }

	 /** Internal field for property "name" */
        private String name;
	   /**
	    * Fires a name change only when the value really differs, and handles null: null to a
	    * fires, a to a does not.
	    */
	   public void setName(String newName)
	  {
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
	    * Joins the port's full name and this name with a dot, so a port named C.p and an interface
	    * i give C.p.i. Needs a port, since getPort() is dereferenced directly.
	    */
	   public String getFullName()
	   {
	       return new StringBuffer().append(getPort().getFullName()).append(".").append(getName()).toString();
	   } 
	   
		/** Internal field for property "connection" */
	    private MyInterfaceRequiredToUMLClass connection;
	    
	    /**
	     * Links to a mapping that holds a set of required interfaces; the old mapping drops this
	     * one first, after the field is cleared. No event is fired.
	     */
	    public boolean setConnection(MyInterfaceRequiredToUMLClass value)
	    {
	        boolean changed = false; 
	        if (this.connection != value)
	        {
	            if (this.connection != null)
	            {
	                MyInterfaceRequiredToUMLClass oldValue = this.connection;
	                this.connection = null;
	                oldValue.removeFromInterfaceRequireds(this);
	            }
	            this.connection = value;
	            if (value != null)
	            {
	                value.addToInterfaceRequireds(this);
	            }
	            changed = true;
	        } 
	        return changed;
	    }
	    
	    public MyInterfaceRequiredToUMLClass getConnection()
	    {
	        return this.connection;
	    }
	   
	    private MyConnection connector;
		
	    public MyConnection getConnector() {
			return connector;
		}
	   /**
	     * Removes this interface, the center connection of its connector,
	     * and detaches it from its port, connector and diagram.
	     **/
	    public void removeYou()
	    {
	        super.removeYou();
	       
	        // The center connection is reached through the connector, so it is removed before
	        // setConnector(null) drops that reference.
	        if (this.getConnector() != null && this.getConnector().getCenterConnection()!=null)
	        	 this.getConnector().getCenterConnection().removeYou();	   
	        if (this.getPort() != null)
	        		setPort_Required(null);
	        if (this.getConnector() != null)
	        		setConnector(null);
	        setComponentDiagram(null);
	    }
	
}
