/*
 * Adds a provided interface to the selected port, taking its name from a dialog. Only the first
 * element of an Iterator source is used, and it must be a MyPort. Outside reconfiguration mode the
 * user types a free name, and a fresh dialog is shown until a name is accepted or the dialog is
 * cancelled. In reconfiguration mode a ReconfProvDialog offers choices for the port and its
 * component, and the action gets one attempt. An accepted interface is added to the port and to
 * the component diagram and placed at (10,10).
 */
package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.dialog.I_ProvidedDialog;
import de.dalremex.myplugin.dialog.ReconfProvDialog;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyInterfaceProvided;
import de.dalremex.myplugin.metamodel.MyPort;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
* This class is the action that adds a provided interface 
* to a port of a component.
*/
public class NewMyInterfaceProvidedAction extends AbstractAction {

    /**
     *  creates a provided Interface
     *
     * @param event is the event caught by the action
     */
    public void actionPerformed(ActionEvent event){
        FrameMain frameMain = FrameMain.get();
        Object source = event.getSource();
        // existe ends the retry loop and is set on success or on cancel.
        boolean existe = false;
        if (source instanceof Iterator) {
            Iterator iter = (Iterator) source;
            if (iter.hasNext()) {
                source = iter.next();
            }
        }
        if (source instanceof MyPort) {
            MyPort thePort = (MyPort) source;

	    ArchitecturalDiagram diag = (ArchitecturalDiagram)UMLProject.get().getCurrentDiagram();
	    if (diag.getReconfigOp() != 1){
		while(!existe){
		    I_ProvidedDialog dialog = new I_ProvidedDialog(frameMain);
		    dialog.setInterfaceProvidedName("");
		    dialog.showCentered();
		    // An OK with an empty name re-shows the same dialog after an error, so leaving this
		    // loop means either cancel or a non-empty name.
		    while (dialog.getPressedButton() == FujabaDialog.OK
			   && dialog.getInterfaceProvidedName().equals("")) {
			JOptionPane.showMessageDialog(null,"You must enter a name!!!",
						      "Erreur", JOptionPane.ERROR_MESSAGE);
			dialog.showCentered();
		    }
		    if (dialog.getPressedButton() == FujabaDialog.OK) {
			// A true result from addNewI_Provided means the name is refused; nothing is created,
			// and the outer loop opens a new dialog.
			if( ! thePort.addNewI_Provided(dialog.getInterfaceProvidedName())) {
			    MyInterfaceProvided newI_Provided = new MyInterfaceProvided(thePort, dialog.getInterfaceProvidedName());
			    thePort.addToProvidedInterfaces(newI_Provided);
			    thePort.getComponent().getMyComponentDiagram().addToProvidedInterface(newI_Provided);
			    newI_Provided.getFirstFromFSAObjects().setLocation(10,10);
			    existe = true;
			}
		    }
		    else {
			// Cancel closes the dialog and ends the loop without adding anything.
			dialog.dispose();
			existe = true;
		    }
		}
	    }else{
		ReconfProvDialog dialog = new ReconfProvDialog(frameMain, thePort.getComponent(), thePort);
		dialog.showCentered();
		// Here the check is for a missing choice rather than an empty name; cancelling leaves the
		// loop without creating anything.
		while(dialog.getPressedButton() == FujabaDialog.OK &&
		      dialog.getChoice() == null){
		    JOptionPane.showMessageDialog(null,"You must select a name!!!",
						  "Erreur", JOptionPane.ERROR_MESSAGE);
		    dialog.showCentered();
		}
		// The chosen name is recorded on the port, as for a free name; a name already there is refused.
		if (dialog.getPressedButton() == FujabaDialog.OK && ! thePort.addNewI_Provided(dialog.getChoice())) {
		    MyInterfaceProvided newI_Provided = new MyInterfaceProvided(thePort, dialog.getChoice());
		    thePort.addToProvidedInterfaces(newI_Provided);
		    thePort.getComponent().getMyComponentDiagram().addToProvidedInterface(newI_Provided);
		    newI_Provided.getFirstFromFSAObjects().setLocation(10,10);
		}

	    }
	    	
        }
        else{
            JOptionPane.showMessageDialog(null,"You must select a port !!!",
                    "Erreur", JOptionPane.ERROR_MESSAGE);
        }
    }

}
