/*
 * Unparses the subcomponent diagram as a layered pane and declares which of its properties hold
 * child elements to be unparsed with it.
 */
package de.dalremex.myplugin.metamodel.unparse;

import de.uni_paderborn.fujaba.fsa.FSALayeredPane;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.swing.NoLayout;
import de.uni_paderborn.fujaba.uml.UMLIncrement;
import de.uni_paderborn.fujaba.uml.unparse.UMDiagram;

import java.util.Set;

public class UMMySubcomponentDiagram extends UMDiagram
{
	public void getChildProperties(Set props)
	{
		super.getChildProperties(props);
		// Ports, connectors, components, port roles and both interface kinds are added on top of
		// the inherited child properties.
		props.add("ports");

		props.add("connector");

		props.add("component");
		props.add("portRole");
		props.add("providedInterface");
		props.add("requiredInterface");
	}

	public FSAObject create(FSAObject parent, UMLIncrement incr)
	{
		FSALayeredPane layeredPane = new FSALayeredPane(incr, getMainFsaName(), null);
		layeredPane.setLayout(new NoLayout(false));
		return layeredPane;
	}
}
