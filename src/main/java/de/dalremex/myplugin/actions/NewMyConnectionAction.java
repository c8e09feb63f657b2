/*
 * Joins one selected provided interface to one selected required interface of a different
 * component. It builds a central MyEdge with two MyConnection halves; each half is tied to its
 * interface and port and registered on the owning component's diagram. The selection arrives as an
 * Iterator in the event source; any other source is ignored without a message. Outside
 * reconfiguration mode the link is built at once. In reconfiguration mode it is built only if a
 * structural feature of the structural diagram, found through the project tree, already holds an
 * edge whose name equals returnName of the new link's name. Each refusal is reported with an error
 * dialog.
 */
package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyConnection;
import de.dalremex.myplugin.metamodel.MyEdge;
import de.dalremex.myplugin.metamodel.MyInterfaceProvided;
import de.dalremex.myplugin.metamodel.MyInterfaceRequired;
import de.dalremex.tools.fca.FEmptyIterator;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
* This class is the action that binds the interfaces.
*/
public class NewMyConnectionAction extends AbstractAction {
    /**
     * Set while searching for the structural diagram in reconfiguration mode; cleared at the start
     * of each search, so it stays null when no "Structural Diagram" node is found.
     */
    ArchitecturalDiagram struct_diag = null;


    /**
     * Binds the provided interface with the required one
     * using an edge as a central element
     *
     * @param event is the event caught by the action
     */
    public void actionPerformed(ActionEvent event){
        // The counters let the check below demand exactly one interface of each kind; if several
        // are selected, prov and req keep only the last one seen.
        int count_prov = 0;
        int count_req  = 0;

        Object source = event.getSource();
        // The current diagram is cast without a check; its TestName builds the names, and
        // getReconfigOp selects the mode.
        ArchitecturalDiagram theDiag = (ArchitecturalDiagram)UMLProject.get().getCurrentDiagram();
        MyInterfaceProvided prov = null;
        MyInterfaceRequired req  = null;
        if (source instanceof Iterator){
            Iterator iter = (Iterator) source;
            while(iter.hasNext()){
                Object obj = iter.next();
                if (obj instanceof MyInterfaceProvided){
                    count_prov = count_prov +1;
                    prov = (MyInterfaceProvided) obj;
                }
                if (obj instanceof MyInterfaceRequired){
                    count_req = count_req +1;
                    req = (MyInterfaceRequired) obj;
                }

            }
            // Other selected objects are not counted, so a selection of three items holding one
            // provided and one required interface still passes.
            if ((count_prov == 1) && (count_req==1)){
                // Components are compared by name, so two distinct components that share a name
                // are treated as one and refused.
                if (! prov.getPort().getComponent().getName().
                    equals(req.getPort().getComponent().getName())){
                    String name_req = theDiag.TestName(req.getFullName());
		    String name_prov = theDiag.TestName(prov.getFullName());
		    // fullName becomes the edge name in both branches and is the input that returnName
		    // reduces for the structural match.
		    String fullName = name_req + "_TO_" + name_prov;
		    if (theDiag.getReconfigOp() == 1){
			// Reset so that a diagram found by an earlier call does not carry over into this one.
			struct_diag = null;
			// Walks the children of the first child of the selected tree node's grandparent. The
			// first child whose label starts with "Structural Diagram" supplies the name looked up
			// in the project.
			for (int i = 0; i < FrameMain.get().getSelectedTreeNode().getParent().
				 getParent().getChildAt(0).getChildCount(); i++){
			    if ( (FrameMain.get().getSelectedTreeNode().getParent().
					  getParent().getChildAt(0).getChildAt(i).
					  toString()).startsWith("Structural Diagram")){
				struct_diag =  (ArchitecturalDiagram)UMLProject.get().retrieveDiagramByName
				    ((FrameMain.get().getSelectedTreeNode().
				      getParent().getParent().getChildAt(0).
				      getChildAt(i).toString()));
				break;
			    }
			}
			
			// One connection at most: the walks stop at the first structural feature holding the
			// edge, and the error is shown once when none holds it (or there is no structural
			// diagram at all).
			boolean found = false;
			// With no structural diagram the walk gets an empty iterator, so it does nothing,
			// found stays false and the error below is shown.
			Iterator iter1 = struct_diag == null ? FEmptyIterator.get() : struct_diag.iteratorOfComponent();
			while(iter1.hasNext() && !found){
			    MyComponent theComponent = (MyComponent)iter1.next();
			    // Only components marked "structuralname" are searched, and within them only
			    // subcomponents marked "structuralfeature" whose subcomponent diagram has at least
			    // one edge.
			    if(theComponent.getSt().equals("structuralname")){
				Iterator iter_sub = theComponent.iteratorOfSubcomponents();
				while(iter_sub.hasNext() && !found){
				    MyComponent subCompo = (MyComponent)iter_sub.next();
				    if(subCompo.getSt().equals("structuralfeature")){
					if(subCompo.getSubcomponentDiagram().sizeOfEdge() != 0){
					    Iterator iter_edge = subCompo.getSubcomponentDiagram().iteratorOfEdge();
					    while(iter_edge.hasNext()){
						MyEdge ed = (MyEdge)iter_edge.next();
						// Each structural edge name is compared with the reduced form of fullName;
						// for example, "C1: r_TO_C2: p" is compared as "r_TO_p".
						if(ed.getName().equals(returnName(fullName))){
						    found = true;
						    // Built the same way as in the non-reconfiguration branch, except that
						    // the edge is added to the subcomponent diagram of the provided
						    // component's parent rather than to that component's own diagram.
						    MyEdge edge = new MyEdge();
						    MyConnection connectionReq = new MyConnection();
						    connectionReq.setRequiredInterface(req);
						    connectionReq.setCenterConnection(edge);
						    connectionReq.setPortFromInterface(req.getPort());
						    connectionReq.setName(name_req);
						    MyConnection connectionProv = new MyConnection();
						    connectionProv.setProvidedInterface(prov);
						    connectionProv.setCenterConnection(edge);
						    connectionProv.setPortFromInterface(prov.getPort());
						    connectionProv.setName(name_prov);
						    edge.setProvConnection(connectionProv);
						    edge.setReqConnection(connectionReq);
						    edge.setName(name_req+"_TO_"+name_prov);
						    req.getPort().getComponent().getMyComponentDiagram().
							addToConnector(connectionReq);
						    prov.getPort().getComponent().getMyComponentDiagram().
							addToConnector(connectionProv);
						    prov.getPort().getComponent().getParent().getSubcomponentDiagram().
							addToEdge(edge);
						    edge.getFirstFromFSAObjects().setLocation(10,10);
						    // Each interface is pointed at its own half-connection, which closes
						    // the link from interface through connection to the shared edge.
						    req.setConnector(connectionReq);
						    prov.setConnector(connectionProv);
						    // Stops at the first matching edge; found ends the outer walks too.
						    break;
						}
					    }
					}
				    }
				}
			    }
			}
			if(!found){
			    JOptionPane.showMessageDialog(null,
							  "This connection is not allowed; it must be, at first, defined in Structural Diagram!!!",
							  "Erreur", JOptionPane.ERROR_MESSAGE);
			}
			
		    }else{
			
			// No structural check is made here. The two halves share one edge, each half is
			// registered on its own component's diagram, and the edge goes into the provided
			// component's diagram.
			MyEdge edge = new MyEdge();
			MyConnection connectionReq = new MyConnection();
			connectionReq.setRequiredInterface(req);
			connectionReq.setCenterConnection(edge);
			connectionReq.setPortFromInterface(req.getPort());
			connectionReq.setName(name_req);
			MyConnection connectionProv = new MyConnection();
			connectionProv.setProvidedInterface(prov);
			connectionProv.setCenterConnection(edge);
			connectionProv.setPortFromInterface(prov.getPort());
			connectionProv.setName(name_prov);
			edge.setProvConnection(connectionProv);
			edge.setReqConnection(connectionReq);
			edge.setName(name_req+"_TO_"+name_prov);
			req.getPort().getComponent().getMyComponentDiagram().addToConnector(connectionReq);
			prov.getPort().getComponent().getMyComponentDiagram().addToConnector(connectionProv);
			prov.getPort().getComponent().getMyComponentDiagram().addToEdge(edge);
			edge.getFirstFromFSAObjects().setLocation(10,10);
			req.setConnector(connectionReq);
			prov.setConnector(connectionProv);
			
		    }
		    
			
                }
                else{
                    JOptionPane.showMessageDialog(null,"You must select two intefaces from different components!!!",
                            "Erreur", JOptionPane.ERROR_MESSAGE);
                }
            }
            else{
                JOptionPane.showMessageDialog(null,"You must select two intefaces one provided the other is required!!!",
                        "Erreur", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Drops the text up to and including the first ':' and the character after it, keeps the part
     * before "_TO_", then drops everything up to the next ':' and one more character. Trace: "C1:
     * r_TO_C2: p" gives pos 2, txt "r_TO_C2: p", txt2 "r", pos2 7, txt3 "p", and the result
     * "r_TO_p". The text after the first colon must contain "_TO_". If a colon is absent, indexOf
     * gives -1 and that cut starts at index 1.
     */
    public String returnName(String val){
	int longue = val.length();
	int pos = val.indexOf(':');
       	String txt = val.substring(pos+2,longue);
	
        int longue2 = txt.length();
        int pos_TO = txt.indexOf("_TO_");
        String txt2 = txt.substring(0,pos_TO);
        int pos2  = txt.indexOf(":");
        String txt3 = txt.substring(pos2+2,longue2);
        String txt4 = txt2+"_TO_"+txt3;
	
    return txt4;
    }

}
