/*
 * Links an external port of a component with a port inside that component's subcomponent diagram,
 * storing a MyConnection in that diagram. The selection comes as an Iterator in which only MyPort
 * objects count, and exactly two are required. The port whose component has a subcomponent diagram
 * and at least one interface is taken as the external one; the other port must be among that
 * diagram's ports. Each failed condition shows an error dialog.
 */
package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyConnection;
import de.dalremex.myplugin.metamodel.MyPort;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
* This class is the action that we use to bind two ports
* to show that one is the internal port of the other(external)
*/
public class NewMyDelegationAction extends AbstractAction {
    
    boolean found = false;
    /**
     * Binds the external port with 
     * the port of the subcomponent
     *
     * @param event is the event caught by the action
     */
    public void actionPerformed(ActionEvent event){
        // Every port seen is counted, so a third selected port makes count 3 and the selection is
        // refused, even though port2 was overwritten.
        int count = 0;
        Object source = event.getSource();
        ArchitecturalDiagram theDiag = (ArchitecturalDiagram)UMLProject.get().getCurrentDiagram();
        MyPort port1 = null;
	MyPort port2 = null;

    if (source instanceof Iterator){
	Iterator iter = (Iterator) source;
	while (iter.hasNext()){
	    Object obj = iter.next();
	    if (obj instanceof MyPort){
	     if (port1 == null){
		 count = count +1;
		 port1 = (MyPort)obj;
	     }
	     else{
		 count = count +1;
		 port2 = (MyPort) obj;
	     }
	    }
	}
	if (count == 2){
	    String name_1 = theDiag.TestName(port1.getFullName());
	    String name_2 = theDiag.TestName(port2.getFullName());
	    // port1 is tried as the external port first. port2 is tried only when port1 fails this
	    // test, so when both qualify, port1 is chosen.
	    if((port1.getComponent().getSubcomponentDiagram()!= null) &&
	       (port1.sizeOfProvidedInterfaces() !=0 || port1.sizeOfRequiredInterfaces() !=0)){

		// hasInPorts decides whether port2 belongs to the subcomponent diagram; the connection
		// runs from the external port to the inner one and is named "external TO inner".
		if(port1.getComponent().getSubcomponentDiagram().hasInPorts(port2)){
		    MyConnection con = new MyConnection(port1, port2);
		    port1.getComponent().getSubcomponentDiagram().addToConnector(con);
		    con.setName(name_1+" TO "+name_2);
		}else{
		    JOptionPane.showMessageDialog(null,"This is not a port from subComponent!!!",
						  "Erreur", JOptionPane.ERROR_MESSAGE);
		}
	    }
	    else if ((port2.getComponent().getSubcomponentDiagram() != null) &&
		     (port2.sizeOfProvidedInterfaces() !=0 || port2.sizeOfRequiredInterfaces() !=0) ){
		
		if(port2.getComponent().getSubcomponentDiagram().hasInPorts(port1)){
		    // The external port (port2) comes first, in the connection as in its name.
		    MyConnection con = new MyConnection(port2, port1);
		    port2.getComponent().getSubcomponentDiagram().addToConnector(con);
		     con.setName(name_2+" TO "+name_1);
			      
		}else{
		    JOptionPane.showMessageDialog(null,"This is not a port from subComponent!!!",
						  "Erreur", JOptionPane.ERROR_MESSAGE);
		}

	    }
	    else if(port1.sizeOfProvidedInterfaces() != 0 && port1.sizeOfRequiredInterfaces() != 0){

	    }
	    else{
		    // Reached when neither port qualifies as an external port with an interface and port1
		    // does not have both kinds of interface.
		    JOptionPane.showMessageDialog(null,"You must add interface to the port of parent component !!!",
						  "Erreur", JOptionPane.ERROR_MESSAGE);
	    }
	}else{
	    JOptionPane.showMessageDialog(null,"You must select two ports !!!",
					  "Erreur", JOptionPane.ERROR_MESSAGE);
	}
    
    }
}

 
    
}
