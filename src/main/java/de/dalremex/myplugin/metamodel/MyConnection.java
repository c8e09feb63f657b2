/*
 * A connection in the architectural diagram that joins either a required and a provided interface
 * (the interface constructor sets isDelegation to false) or two ports (the port constructor sets
 * it to true). Each setter keeps both ends of an association in step: it clears its own field
 * before telling the old partner, then links the new one. The identity check at the top of every
 * setter turns the partner's call back into a no-op, so the mutual calls stop after one round.
 * getPortFrom and getPortTo find the endpoints from the interfaces when they are set, and
 * otherwise from the ports set.
 */
package de.dalremex.myplugin.metamodel;

import de.dalremex.myplugin.metamodel.references.MyConnectionToUMLClass;
import de.dalremex.tools.fca.FEmptyIterator;
import de.dalremex.tools.fca.FPropHashSet;

import java.util.Iterator;

public class MyConnection extends MyDiagramItem
{
	private String name;
	private String type;
	private static int counter = 0;
    private ArchitecturalDiagram diagram; // associates0..1  oppositeend connectors_OppositeEnd
	private MyConnectionToUMLClass connection;
	private MyInterfaceProvided leftNode; // associates0..1 oppositeend revLeftNode
	private MyInterfaceRequired rightNode;  // associates0..1 oppositeend revRightNode
	private MyInterfaceProvided providedInterface;
	private MyInterfaceRequired requiredInterface;
	private boolean isDelegation = false;
	private FPropHashSet ports;
	private MyPort port;
	private MyPort subport;
	private MyPort portFrom; // associates0..1 oppositeend portFromInter
	private MyEdge centerConnection; // associates0..1 oppositeend centerConnectionNode
	
	
    public ArchitecturalDiagram getDiagram()
    {
    	return this.diagram;
    	
    }

    public MyPort getPort()
    {
    	return port;
    	
    }

    public void setPort(MyPort port)
    {
    	this.port = port;
    	
    }

	public MyConnection()
	{
		super();
		
	}
	
	public MyConnection(MyInterfaceRequired reqInterface, MyInterfaceProvided provInterface)
	{
		super();
		this.setRequiredInterface(reqInterface);
		this.setProvidedInterface(provInterface);
		this.isDelegation = false;
	}
	
	public MyConnection(MyPort port1, MyPort port2)
	{
		super();
		this.addToPorts(port1);
		this.addToPorts(port2);
		this.isDelegation = true;
	}
	
	/**
	 * With a required interface the result is that interface's port, even when the port is null;
	 * only without one does it fall back to the first element the ports iterator yields, so which
	 * port counts as "from" depends on the set's iteration order.
	 */
	public MyPort getPortFrom()
	{
		MyPort result = null;
		if(requiredInterface != null)
		{
			return requiredInterface.getPort();
		}
		else
		{
			Iterator iter = this.iteratorOfPorts();
			if(iter.hasNext())
			{
				result = (MyPort) iter.next();
			}
		}
		return result;
	}
	
	/**
	 * Mirrors getPortFrom, but the fallback skips the first port and returns the second. With
	 * ports {a, b}, getPortFrom gives a and getPortTo gives b; with a single port, getPortTo gives
	 * null.
	 */
	public MyPort getPortTo()
	{
		MyPort result = null;
		if(providedInterface != null)
		{
			return providedInterface.getPort();
		}
		else
		{
			Iterator iter = this.iteratorOfPorts();
			if(iter.hasNext())
			{
				iter.next();
				if(iter.hasNext())
				{
					result = (MyPort) iter.next();
				}
			}
		}
		return result;
	}

	public Iterator iteratorOfPorts()
	{
		return this.ports != null ? this.ports.iterator() : FEmptyIterator.get();
	}
	
	/**
	 * Adds a port.
	 */
	public boolean addToPorts(MyPort value)
    {
        boolean changed = false;

        if (value != null)
        {
            if (this.ports == null)
            {
                this.ports = new FPropHashSet(this, "ports");
            }

			// add returns false for a port already in the set, so addToConnector runs once per
			// port and a repeated add changes nothing.
			if ((changed = this.ports.add(value)))
			{
				value.addToConnector(this);
            }
        }

        return changed;
    }
	
	/**
	 * Removes a port; the port lets go of this connection as well.
	 */
	public boolean removeFromPorts(MyPort value)
	{
		boolean changed = false;

		if (this.ports != null && value != null)
		{
			changed = this.ports.remove(value);
			if (changed)
			{
				// The port is told only when it really was in the set, which keeps both sides
				// consistent and stops the call back from repeating.
				value.removeFromConnector(this);
			}
		}

		return changed;
	}
	
	/*************************************************************************************
	 * Association portFromInterface oppositeend portFromInter_OppositeEnd
	 */
	public boolean setPortFromInterface(MyPort value)
    {
       boolean changed = false;

        if (this.portFrom != value)
        {
            if (this.portFrom != null)
            {
               MyPort oldValue = this.portFrom;
               // The field is nulled before the old port is notified, so if that port calls this
               // setter back with null it finds nothing left to change.
               this.portFrom = null;
               oldValue.removePortFromInter(this);
            }
            this.portFrom = value;	
            if (value != null)
            {
               value.addToPortFromInter(this);
            }
            changed = true;
        }

        return changed;
	}	
    
	public MyPort getPortFromInterface()
	{
		return this.portFrom;
	}

	public boolean isDelegation()
	{
		return this.isDelegation;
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


	public String getName()
	{
		return this.name;
	}
	
	
	/** remove this object from all datastructures */
	public void removeYou()
	{
		//remove relation to central diagram
		this.setComponentDiagram(null);
		
		if(this.requiredInterface != null)
		{
			this.setRequiredInterface(null);
		}
		if(this.providedInterface != null)
		{
			this.setProvidedInterface(null);
		}
		
		this.setCenterConnection(null);
		if (this.portFrom!=null)
		{
			this.setPortFromInterface(null);
		}			
		Iterator iter = this.iteratorOfPorts();
		while (iter.hasNext())
		{
			this.removeFromPorts((MyPort) iter.next());
		}
		super.removeYou();
	}

	/**
	 * Implements the association "diagram"
	 */
	public boolean setComponentDiagram(ArchitecturalDiagram value)
	{
		boolean changed = false;

		if (this.diagram != value)
		{
			ArchitecturalDiagram oldValue = this.diagram;
			if (this.diagram != null)
			{
				this.diagram = null;
				oldValue.removeFromConnector(this);
			}
			this.diagram = value;
			if (value != null)
			{
				value.addToConnector(this);
			}
			this.firePropertyChange("diagram", oldValue, this.diagram);
			changed = true;
		}

		return changed;
	}

	public MyInterfaceProvided getLeftNode()
	{
		return this.leftNode;
	}

	public MyInterfaceRequired getRightNode()
	{
		return this.rightNode;
	}

	/**
	 * Same pattern as the other setters: the old left node drops this connection from its
	 * revLeftNode set and the new one adds it. setRightNode works the same way for the right node.
	 */
	public boolean setLeftNode(MyInterfaceProvided value)
	{
		boolean changed = false;

		if (this.leftNode != value)
		{
			if (this.leftNode != null)
			{
				MyInterfaceProvided oldValue = this.leftNode;
				this.leftNode = null;
				oldValue.removeFromRevLeftNode(this);
			}
			this.leftNode = value;
			if (value != null)
			{
				value.addToRevLeftNode(this);
			}
			changed = true;
		}

		return changed;
	}

	public boolean setRightNode(MyInterfaceRequired value)
	{
		boolean changed = false;

		if (this.rightNode != value)
		{
			if (this.rightNode != null)
			{
				MyInterfaceRequired oldValue = this.rightNode;
				this.rightNode = null;
				oldValue.removeFromRevRightNode(this);
			}
			this.rightNode = value;
			if (value != null)
			{
				value.addToRevRightNode(this);
			}
			changed = true;
		}

		return changed;
	}
	public boolean setRequiredInterface(MyInterfaceRequired value)
	{
		boolean changed = false;

		if (this.requiredInterface != value)
		{
			if (this.requiredInterface != null)
			{
				MyInterfaceRequired oldValue = this.requiredInterface;
				this.requiredInterface = null;
				// The old required interface is unlinked through its own setConnector with null.
				oldValue.setConnector(null);
			}
			this.requiredInterface = value;
			if (value != null)
			{
				value.setConnector(this);
			}
			changed = true;
		}

		return changed;
	}
	
	/**
	 * Clearing an old provided interface calls its setConnector(null), and
	 * MyInterfaceProvided.setConnector then calls removeYou on this connection. So replacing the
	 * provided interface first tears this connection down, and only after that is the new
	 * interface assigned and linked.
	 */
	public boolean setProvidedInterface(MyInterfaceProvided value)
	{
		boolean changed = false;

		if (this.providedInterface != value)
		{
			if (this.providedInterface != null)
			{
				MyInterfaceProvided oldValue = this.providedInterface;
				this.providedInterface = null;
				oldValue.setConnector(null);
			}
			this.providedInterface = value;
			if (value != null)
			{
				value.setConnector(this);
			}
			changed = true;
		}

		return changed;
	}
	
	public MyInterfaceRequired getRequiredInterface()
	{
		return this.requiredInterface;
	}
	
	public MyInterfaceProvided getProvidedInterface()
	{
		return this.providedInterface;
	}
	
	/**
	 * The edge keeps a set of connections; adding this connection to the new edge makes it call
	 * back here, and since the field already holds that edge the call back does nothing.
	 */
	public boolean setCenterConnection(MyEdge value)
	{
		boolean changed = false;

		if (this.centerConnection != value)
		{  
			if (this.centerConnection != null)
			{
				MyEdge oldValue = this.centerConnection;
				this.centerConnection = null;
				oldValue.removeFromCenterConnectionNode(this);
			}
			this.centerConnection = value;
			if (value != null)
			{
				value.addToCenterConnectionNode(this);
			}
			changed = true;
		}

		return changed;
	}
	
	public MyEdge getCenterConnection()
	{
		return this.centerConnection;
	}
}
