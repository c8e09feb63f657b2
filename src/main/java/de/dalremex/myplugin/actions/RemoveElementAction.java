/*
 * Deletes the diagram elements handed over as an Iterator in the event source, then refreshes the
 * project display. Ports, interfaces and edges are removed outright, and a connection is removed
 * through its center connection when it has one. Components are checked by their getSt stereotype
 * and by the labels of tree nodes below the selected node's grandparent. Removing a structuralname
 * or reconfigurationoperation component also resets the current ArchitecturalDiagram's style or
 * operation flag and its name.
 */
package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyConnection;
import de.dalremex.myplugin.metamodel.MyEdge;
import de.dalremex.myplugin.metamodel.MyInterfaceProvided;
import de.dalremex.myplugin.metamodel.MyInterfaceRequired;
import de.dalremex.myplugin.metamodel.MyPort;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class RemoveElementAction extends AbstractAction
{
    /**
     * Both flags are worked out afresh for each component that is to be removed.
     */
    boolean reconf=false;
    boolean coord=false;

    @Override
    public void actionPerformed( ActionEvent event )
	{
		Object source = event.getSource();
		if ( source instanceof Iterator )
		{
			Iterator iter = (Iterator)source;
			
			while ( iter.hasNext() )
			{
				Object nxt = iter.next();
				if ( nxt instanceof ASGElement )
				{
					ArchitecturalDiagram myDiagram = null;
					// An event source that is itself an ArchitecturalDiagram is used directly;
					// otherwise the project's current diagram is taken. Reassigning source does
					// not disturb the loop, which keeps its own reference in iter.
					if ( source instanceof ArchitecturalDiagram ) 
					{
						myDiagram  = (ArchitecturalDiagram ) source;
					}
					else
					{
						source = UMLProject.get().getCurrentDiagram();
						if ( source instanceof ArchitecturalDiagram )
						{
							myDiagram = (ArchitecturalDiagram)source;
							
						}
					}
					
					ASGElement element = (ASGElement)nxt;
					if(element instanceof MyComponent)
					{
						MyComponent compo = (MyComponent)nxt;
						// guards and DynamicFeature are the subcomponents
						// newReconfigurationOperationAction adds under each operation; components
						// with any of these three stereotypes are never removed.
						if (compo.getSt().equals("guards") || compo.getSt().equals("structuralfeature")||compo.getSt().equals("DynamicFeature")){
							JOptionPane.showMessageDialog(null, "Can't remove this component !!!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							reconf=false;
							coord=false;
							//this for loop to see if there is reconfiguration diagram
							for(int i=0 ; i<FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildCount();i++)
							{
								// The labels come from the first child of the selected node's
								// grandparent; newReconfigurationOperationAction names its
								// diagrams "Reconfiguration Diagram_" plus the operation name,
								// which this prefix matches.
								if(FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString().startsWith("Reconfiguration Diagram"))
								{
									reconf=true;
									break;
								}
								
							}
							//this for loop to see if there is coordination diagram
							for(int i=0 ; i<FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildCount(); i ++)
							{
								// There is no break here, so every sibling is scanned; once one
								// label matches, coord stays true for this component.
								if(FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(i).toString().startsWith("Coordination Diagrams"))
								{
									coord=true;
									
								}
							}
							// A structuralname component stays while any reconfiguration diagram
							// exists, and a reconfigurationoperation component stays while a
							// coordination diagrams node exists; each refusal only shows an error.
							if(compo.getSt().equals("structuralname") && (reconf==true))
							{
								JOptionPane.showMessageDialog(null, "You have a Reconfiguration Style so you can't delete this diagram!!!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
							}
							else if (compo.getSt().equals("reconfigurationoperation") && (coord==true))
							{
								JOptionPane.showMessageDialog(null, "You have a Coordination diagram so you can't delete this diagram!!!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
								reconf=false;
							}
							else
							{
								coord=false;
								reconf=false;
								element.removeYou();
								// After removal the diagram is reset: setReconfigOp(0) undoes the
								// setReconfigOp(1) of newReconfigurationOperationAction, and both
								// branches rename the diagram SimpleDiagram.
								if (compo.getSt().equals("structuralname"))
								{
									myDiagram.setArchitecturalStyle(0);
									myDiagram.setName("SimpleDiagram");
								}
								if (compo.getSt().equals("reconfigurationoperation"))
								{
									myDiagram.setReconfigOp(0);
									myDiagram.setName("SimpleDiagram");//over write the name
								}
							}
						}
					}
					if(element instanceof MyPort)
					{
						element.removeYou();
					}
					if(element instanceof MyInterfaceProvided)
					{
						element.removeYou();
					}
					if(element instanceof MyInterfaceRequired)
					{
						element.removeYou();
					}				
					if(element instanceof MyConnection)
					{
						MyConnection con = (MyConnection)element; // cast the element to a connection element
							if ( con.getCenterConnection() != null )
								con.getCenterConnection().removeYou();
							else
							element.removeYou();
					}
					
					if (element instanceof MyEdge)
					{
						
						element.removeYou();
					}
				}
			}
		}
		// The display is refreshed even when the source was not an Iterator and nothing was
		// removed.
		UMLProject.get().refreshDisplay();
	}
}
