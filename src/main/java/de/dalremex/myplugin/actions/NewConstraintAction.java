/*
 * Lets the user edit the constraint list of a guards component and shows that list as the
 * component's name. The first element of a selection iterator is taken as the source. An empty
 * iterator or a non-component source does nothing, and a component with any other tag gets an
 * error message.
 */
package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.dalremex.myplugin.dialog.ConstraintDialog;
import de.dalremex.myplugin.metamodel.MyComponent;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Action to edit the constraints of a guards component.
 */
public class NewConstraintAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        FrameMain mw = FrameMain.get();
        Object source = e.getSource();
        if (source instanceof Iterator) {
            Iterator iter = (Iterator) source;
            if (iter.hasNext()) {
                source = iter.next();
            }
        }
        if (source instanceof MyComponent) {
            
            MyComponent theComponent = (MyComponent) source;
            if (theComponent.getSt().equals("guards")) {
                ConstraintDialog constraintDialog = new ConstraintDialog(mw, theComponent.getVectorContrainte());
                constraintDialog.showCentered();
                if (constraintDialog.getPressedButton() == FujabaDialog.OK) {
                    // On OK the dialog's vector replaces the stored one and the name is rebuilt
                    // from scratch: constraints a and b give "  \r\na  \r\nb", one line per
                    // constraint; Cancel leaves both untouched.
                    theComponent.setVectorContrainte(constraintDialog.getVector());
                    theComponent.setName("");
                    for (int i = 0; i < theComponent.getVectorContrainte().size(); i++) {
                        String txt = theComponent.getName();
                        theComponent.setName(txt + "  " + "\r\n" + (String) theComponent.getVectorContrainte().elementAt(i));
                    }
                }
            }
            else
                JOptionPane.showMessageDialog(null, "Constraints must be added to a Guards's part !!!", "Erreur", JOptionPane.ERROR_MESSAGE);
        }
    }
}
