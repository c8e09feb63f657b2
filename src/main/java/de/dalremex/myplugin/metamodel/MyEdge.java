/*
 * An edge that groups connections in its centerConnection set, kept in step with each connection's
 * own centerConnection field, and that also holds a provided and a required connection together
 * with the diagram it belongs to. add and remove on the set call the connection's
 * setCenterConnection, which calls back here and stops because the set has already changed.
 * Deleting the edge also deletes its provided and required connections.
 */
package de.dalremex.myplugin.metamodel;

import de.dalremex.tools.fca.FEmptyIterator;
import de.dalremex.tools.fca.FHashSet;

import java.util.Iterator;

public class MyEdge extends MyDiagramItem
{
	private FHashSet centerConnection; // associtaes0..* oppositeend centerConnctionNode_OppositeEnd
	private MyConnection provConnection; // associates0..1 oppositeend edge_OppositeEnd
	private MyConnection reqConnection;
	private String name;
	ArchitecturalDiagram edgeDiagram;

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

	/*************************************************************************************
	 * Association centerConnection
	 */

	/**
	 * Adds a centerConnection.
	 */
	public boolean addToCenterConnectionNode(MyConnection value)
	{
		boolean changed = false;

		if (value != null)
		{
			if (this.centerConnection == null)
			{
				this.centerConnection = new FHashSet();
			}

			// A connection already in the set makes add return false, so the back-link is set only
			// once and the call back from setCenterConnection ends here.
			if ((changed = this.centerConnection.add(value)))
			{ 
				value.setCenterConnection(this);
			}
		}

		return changed;
	}

	/**
	 * Removes a centerConnection.
	 */
	public boolean removeFromCenterConnectionNode(MyConnection value)
	{
		boolean changed = false;
		
		if (this.centerConnection != null && value != null)
		{
			changed = this.centerConnection.remove(value);
			if (changed)
			{   	
				// The connection is still pointing at this edge, so it clears its field and calls
				// back; remove then returns false and the chain stops.
				value.setCenterConnection(null);
			}
		}

		return changed;
	}
	/*************************************************************************************
	 * Association provConnection
	 */

	public void setProvConnection(MyConnection val)
	{
		// A null argument is ignored, so this setter cannot clear the reference; the connection
		// gets no back-reference to this edge.
		if (val != null) {
			this.provConnection = val;
		}
	}
	/*************************************************************************************
	 * Association reqConnection
	 */

	public void setReqConnection(MyConnection val)
	{
		if (val != null) {
			this.reqConnection = val;
		} 
	}  

	public MyConnection getProvConnection()
	{
		return this.provConnection;
	}

	public MyConnection getReqConnection()
	{
		return this.reqConnection;
	}  

	public boolean setEdgeDiagram(ArchitecturalDiagram value)
	{
		boolean changed = false;

		if (this.edgeDiagram != value)
		{
			ArchitecturalDiagram oldValue = this.edgeDiagram;
			if (this.edgeDiagram != null)
			{
				this.edgeDiagram = null;
				oldValue.removeFromEdge(this);
			}
			this.edgeDiagram = value;
			if (value != null)
			{
				value.addToEdge(this);
			}
			this.firePropertyChange("edgeDiagram", oldValue, this.edgeDiagram);
			changed = true;
		}

		return changed;
	}    

	/** remove this object from all its relations */
	public void removeYou()
	{
		// The grouped connections only lose their link to this edge, while the provided and
		// required connections are removed entirely through their own removeYou.
		super.removeYou();

		// Every connection grouped by this edge lets go of it.
		Iterator iter = this.centerConnection == null ? FEmptyIterator.get() : this.centerConnection.iterator();
		while (iter.hasNext())
		{
			this.removeFromCenterConnectionNode((MyConnection) iter.next());
		}
		this.setEdgeDiagram(null); 
		if (this.provConnection!=null)
		{   
			this.provConnection.removeYou();   
		}	
		if (this.reqConnection!=null)
		{
			this.reqConnection.removeYou();   
		}	
	}
}
