/*
 * Adds a port to the selected component, taking its name from a dialog. The first element of an
 * Iterator source must be a MyComponent whose st value is "component"; anything else gives an
 * error. Outside reconfiguration mode a typed name is asked for again until addNewPort accepts it
 * or the user cancels. In reconfiguration mode a ReconfPortDialog choice is used once. The new
 * port is added both to the component and to its component diagram.
 */
package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.dialog.PortDialog;
import de.dalremex.myplugin.dialog.ReconfPortDialog;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyPort;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
* This class is the action that adds a port
* to a component.
*/
public class NewMyPortAction extends AbstractAction {

  public void actionPerformed(ActionEvent event){
       
	FrameMain frameMain = FrameMain.get();
	Object source = event.getSource();
	// existe ends the retry loop on success or cancel.
	boolean existe = false;

	if (source instanceof Iterator) {
            Iterator iter = (Iterator) source;
            if (iter.hasNext()) {
                source = iter.next();
            }
        }
        if (source instanceof MyComponent) {
            MyComponent theComponent = (MyComponent) source;
	    // st tells plain components apart from other MyComponent kinds, such as the
	    // "structuralname" and "structuralfeature" ones searched by the connection action; only
	    // "component" may get ports.
	    if((theComponent.getSt()).equals("component")){
		ArchitecturalDiagram diag = (ArchitecturalDiagram)UMLProject.get().getCurrentDiagram();
		if (diag.getReconfigOp() != 1){
		     while(!existe){
			 PortDialog dialog = new PortDialog(frameMain);
			 dialog.setPortName("");
			 dialog.showCentered();
			 // OK with an empty name re-shows the same dialog after an error message.
			 while (dialog.getPressedButton() == FujabaDialog.OK
				&& dialog.getPortName().equals("")) {
			     JOptionPane.showMessageDialog(null,"You must enter a name!!!",
							   "Erreur", JOptionPane.ERROR_MESSAGE);
			     dialog.showCentered();
			 }
			 if (dialog.getPressedButton() == FujabaDialog.OK) {
			     // A true result from addNewPort means the name is refused; the loop then opens a
			     // fresh dialog.
			     if( ! theComponent.addNewPort(dialog.getPortName())) {
				 MyPort newPort = new MyPort(dialog.getPortName());
				 theComponent.addToPorts(newPort);
				 theComponent.getMyComponentDiagram().addToPorts(newPort);
				 existe = true;
				
			     }
			 }
			 else {
			     dialog.dispose();
			     existe = true;
			 }
		     }
		}else{
		    ReconfPortDialog dialog = new ReconfPortDialog(frameMain, theComponent);
		    dialog.showCentered();
		    // An OK with no choice selected is refused and the dialog is shown again.
		    while(dialog.getPressedButton() == FujabaDialog.OK &&
			  dialog.getChoice() == null){
			JOptionPane.showMessageDialog(null,"You must select a name!!!",
						      "Erreur", JOptionPane.ERROR_MESSAGE);
			dialog.showCentered();
		    }
		    // Unlike the free-name branch, the chosen name is not passed through addNewPort before
		    // the port is created.
		    if (dialog.getPressedButton() == FujabaDialog.OK) {
			MyPort newPort = new MyPort( dialog.getChoice());
			theComponent.addToPorts(newPort);
			theComponent.getMyComponentDiagram().addToPorts(newPort);	
		    }
		}
	    }
	    else{
		JOptionPane.showMessageDialog(null,"You must select a component not a diagram!!!",
					      "Erreur", JOptionPane.ERROR_MESSAGE);
	    }
        }
        else{
            JOptionPane.showMessageDialog(null,"You must select a component !!!",
                    "Erreur", JOptionPane.ERROR_MESSAGE);
        }    
    }
}
