/*
 * A provided interface in the diagram that belongs to one port, has one connector, and is named as
 * left node by a set of connections; it is also linked to the diagram. Each setter updates both
 * sides of its association. Replacing or clearing the connector deletes the old connection
 * entirely, and removeYou builds on this when it takes the interface out of the model.
 */
package de.dalremex.myplugin.metamodel;

import de.dalremex.tools.fca.FHashSet;

public class MyInterfaceProvided extends MyDiagramItem
{
	private MyPort port;    // associates0..1 supplyingInter
	ArchitecturalDiagram componentDiagram;
    private String name;
    private MyConnection connector;       // associatescardunitdirectedByEnd directedBy
    private FHashSet revLeftNode;     // associatesdirectedtoEnd directedTo

	public MyInterfaceProvided()
	{
		super();
	}
	
	public MyInterfaceProvided(String name)
	{
		super();
		setName(name);
	}

	
	public MyInterfaceProvided( MyPort value, String name)
    {
        super();
		
        this.setPort_Provided(value);
		this.setName(name);
		
     }
	
	public MyPort getPort()
	{
		return this.port;
	}

	/**
	 * Adds a revLeftNode.
	 */
	public boolean addToRevLeftNode(MyConnection value)
    {
        boolean changed = false;

        if (value != null)
        {
            if (this.revLeftNode == null)
            {
                this.revLeftNode = new FHashSet();
            }

			// A repeated add returns false, so setLeftNode runs only for a newly added connection;
			// when setLeftNode calls back, that add returns false.
			if ((changed = this.revLeftNode.add(value)))
			{
                value.setLeftNode(this);
            }
        }

        return changed;
    }

    /** remove the given object from the revLeftNode set
     *  @param value the object which should be removed
     *  @return true, if the object was actually removed (it was part of the collection)
     */
    public boolean removeFromRevLeftNode(MyConnection value)
	{
		boolean changed = false;

		if (this.revLeftNode != null && value != null)
		{
			changed = this.revLeftNode.remove(value);
			if (changed)
			{	
				value.setLeftNode(null);
			}
		}

		return changed;
	}
    /**
     * Example: the connector is A and setConnector(B) is called. A.setProvidedInterface(null)
     * clears A's field, and its call back here sees a null connector and changes nothing. Then
     * A.removeYou() deletes A. B.setProvidedInterface(this) links B, whose call back is a no-op.
     * The event is fired with A and B.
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
				oldValue.setProvidedInterface(null);
				oldValue.removeYou();
			}
			this.connector = value;
			if (value != null)
			{
				value.setProvidedInterface(this);
			}
			changed = true;
			this.firePropertyChange("connector", oldValue, value);
		}

		return changed;
	}
	
	 public boolean setPort_Provided(MyPort value)
    {
        boolean changed = false;

        if (this.port != value)
        {
        	MyPort oldValue = this.port;
            if (this.port != null)
            {
               // This runs while the old port is still set and before it drops the interface from
               // its provided interfaces.
               oldValue.removeFromVector_Prov(this);   
               this.port = null;
               oldValue.removeFromProvidedInterfaces(this);
            }

            
            this.port = value;
            if (value != null)
            {
                value.addToProvidedInterfaces(this);
            }
            
	        // The event is fired under the property name "ports", not "port".
	        this.firePropertyChange("ports", oldValue, value);	    

	        changed = true;
        }

        return changed;
    }
	 public boolean setComponentDiagram(ArchitecturalDiagram value)
		{
			boolean changed = false;

			if (this.componentDiagram != value)
			{
				ArchitecturalDiagram oldValue = this.componentDiagram;
				if (this.componentDiagram != null)
				{
					this.componentDiagram = null;
					oldValue.removeFromProvidedInterface(this);
				}
				this.componentDiagram = value;
				if (value != null)
				{
					value.addToProvidedInterface(this);
				}
				this.firePropertyChange("componentDiagram", oldValue,this.componentDiagram);
				changed = true;
			}

			return changed;
		}
	 
	 
	 public void setName(String newName)
		{
			if (( name == null && newName != null)
			|| ( name != null && !name.equals(newName)))
			{
				String oldName = name;
				this.name = newName;
				this.firePropertyChange("name", oldName, newName);
			}
		}
	 
	 /** @return the full name, prefixed with the full name of the port */
	   public String getFullName()
	   {
	   // The port must be set, because its full name is the prefix; with a port whose full name is
	   // "C.p" and the interface name "i", the result is "C.p.i".
	   return new StringBuffer().
	           append(this.getPort().getFullName()).
	           append(".").
	           append(this.getName()).
	           toString();
	   }

	public String getName()
	{
		return this.name;
	}   
  
	public MyConnection getConnector()
	{
		return this.connector;
	}
	
	public void removeYou()
	{
		super.removeYou();
						
		// The center connection goes first, while the connector is still reachable.
		if (this.getConnector()!=null && this.getConnector().getCenterConnection()!=null)
		  getConnector().getCenterConnection().removeYou();

		if (this.getPort()!=null)
		{
			// The port is unlinked before the connector is cleared; setPort_Provided also removes
			// the interface from the port's structures.
			this.setPort_Provided(null);
	    }  
		
		if (this.getConnector()!=null)
		{
			// Clearing the connector calls removeYou on it.
			this.setConnector(null);
		}	
		

		// The diagram link is dropped last, after the port and the connector are gone.
		this.setComponentDiagram(null);
	}

}
