/*
 * Represents a port's role inside an architectural diagram, linking one MyPort and one
 * ArchitecturalDiagram. setPort and setComponentDiagram keep both sides of each link in step. Each
 * setter clears its own field before notifying the old partner, so a call back into the setter
 * finds no change. removeYou detaches the port and diagram before the superclass removal.
 */
package de.dalremex.myplugin.ports;

import de.uni_paderborn.fujaba.uml.UMLDiagramItem;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyPort;
import de.dalremex.tools.fca.FHashSet;

public class PortRole extends UMLDiagramItem
{
	private FHashSet connectorRole;
	private MyPort port;
	private ArchitecturalDiagram uMLRealtimeComponentDiagram;
	private String name;

	public void setName(String name)
	{
		String oldName = this.name;
		this.name = name;
		this.firePropertyChange("name", oldName, name);
	}

	public String getName()
	{
		return name;
	}

	public PortRole(){}

	public PortRole(MyPort port)
	{
		setPort(port);
		// The name is copied from the port only here; setPort does not update it later.
		name = port.getName();
	}

	public boolean setComponentDiagram(ArchitecturalDiagram value)
	{
		boolean changed = false;

		if (uMLRealtimeComponentDiagram != value)
		{
			ArchitecturalDiagram oldValue = uMLRealtimeComponentDiagram;
			if (uMLRealtimeComponentDiagram != null)
			{
				// Cleared first so a re-entrant setComponentDiagram(null) from the old diagram
				// returns false instead of looping.
				uMLRealtimeComponentDiagram = null;
				oldValue.removeFromPortRole(this);
			}
			uMLRealtimeComponentDiagram = value;
			if (value != null)
			{
				value.addToPortRole(this);
			}
			// Only the diagram link fires a change event; setPort fires none.
			this.firePropertyChange("uMLRealtimeComponentDiagram", oldValue, uMLRealtimeComponentDiagram);
			changed = true;
		}
		return changed;
	}

	public int sizeOfConnectorRole()
	{
		// A null set means no connector roles have been added yet, so it counts as zero.
		return connectorRole != null ? connectorRole.size() : 0;
	}

	public boolean setPort(MyPort value)
	{
		boolean changed = false;

		if (port != value)
		{
			if (port != null)
			{
				MyPort oldValue = port;
				port = null;
				oldValue.setPortRole(null);
			}
			port = value;
			if (value != null)
			{
				value.setPortRole(this);
			}
			changed = true;
		}
		return changed;
	}

	public void removeYou()
	{
		if (this.getPort() != null){this.setPort(null);}
		this.setComponentDiagram(null);
		super.removeYou();
	}

	public MyPort getPort()
	{
		return this.port;
	}
}
