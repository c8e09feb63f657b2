/*
 * Renames a component chosen in an architectural diagram. The dialog and the uniqueness check
 * depend on the component's st tag and on whether the current diagram is a reconfiguration
 * operation. actionPerformed resolves the event source to a component and sends it to a
 * reconfiguration dialog, to Edit_Compo for ordinary components, or to Edit for a style name or
 * reconfiguration-operation name. Each dialog loop reopens on OK with an empty name, and only an
 * OK press changes anything. New names are checked through the parent, the diagram's registry or
 * testExist before setName is called.
 */
package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.dialog.ComponentDialog;
import de.dalremex.myplugin.dialog.ReconfComponentDialog;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class EditComponent extends AbstractAction {

    /**
     * Renames the selected component.
     *
     * @param e 
     */
    public void actionPerformed(ActionEvent e) {
        FrameMain mw = FrameMain.get();
        Object source = e.getSource();
        // The current diagram is cast without a check, so this action expects an
        // ArchitecturalDiagram to be the current diagram.
        ArchitecturalDiagram theDiagram = (ArchitecturalDiagram) UMLProject.get().getCurrentDiagram();
        // A selection arrives as an Iterator and its first element is used; an empty one falls
        // back to the current diagram, which is not a MyComponent and so leads to no change.
        if (source instanceof Iterator) {
            Iterator iter = (Iterator) source;
            if (iter.hasNext()) {
                source = iter.next();
            } else {
                source = UMLProject.get().getCurrentDiagram();
            }
        }
        if (source instanceof MyComponent) {
            MyComponent compo = (MyComponent) source;
            if (compo.getSt().equals("component")) {
                // Inside a reconfiguration operation only the part of the name before ':' is shown
                // for editing, and the dialog's full name is what gets checked against the
                // parent's sub-components.
                if (theDiagram.getReconfigOp() == 1) {
                    ReconfComponentDialog dialog = new ReconfComponentDialog(mw, null);
                    /**get substring form a string
                     * the first position will be the name (string before ":")
                     */

                    dialog.setComponentName(getFirstName(compo.getName()));
                    dialog.showCentered();
                    // The dialog reopens as long as OK was pressed without a choice or
                    // with an empty name.
                    while ((dialog.getPressedButton() == FujabaDialog.OK) && ((dialog.getChoice() == null) || (dialog.getTextName().equals("")))) {
                        JOptionPane.showMessageDialog(null, "You must enter a name!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
                        dialog.setComponentName(getFirstName(compo.getName()));
                        dialog.showCentered();
                    }
                    if (dialog.getPressedButton() == FujabaDialog.OK) {

                        // The rename goes through only when the parent's addNewSubCompo reports
                        // false, and this branch needs the component to have a parent.
                        if (((compo.getParent()).addNewSubCompo(dialog.getFullName())) == false) {
                            compo.setName(dialog.getFullName());
                        }


                    }
                } else {
                    Edit_Compo(compo);
                }
            }
            if (compo.getSt().equals("structuralname")) {
                Edit(compo, theDiagram);
                // This runs after Edit whether or not the name changed, so the diagram title
                // always follows the component's current name, e.g. name Pipes gives Structural
                // Diagram_Pipes.
                theDiagram.setName("Structural Diagram_" + compo.getName());
            }
            if (compo.getSt().equals("reconfigurationoperation")) {
                Edit(compo, theDiagram);
            }
            if ((compo.getSt().equals("DynamicFeature")) || (compo.getSt().equals("guards")) || (compo.getSt().equals("structuralfeature"))) {
                JOptionPane.showMessageDialog(null, "Can't rename this component!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Shared rename for style names and reconfiguration-operation names; the dialog starts with
     * the current name and is reset to it each time OK is pressed with an empty field.
     */
    public void Edit(MyComponent val, ArchitecturalDiagram theDiagram) {
        ComponentDialog componentDialog = new ComponentDialog(FrameMain.get());
        componentDialog.setComponentName(val.getName());
        componentDialog.showCentered();
        while ((componentDialog.getPressedButton() == FujabaDialog.OK) && ((componentDialog.getComponentName()).equals(""))) {
            JOptionPane.showMessageDialog(null, "You must enter a name!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
            componentDialog.setComponentName(val.getName());
            componentDialog.showCentered();
        }

        if (componentDialog.getPressedButton() == FujabaDialog.OK) {
            // In a reconfiguration diagram the new name must not already exist according to
            // testExist, and the diagram title is then rebuilt from it; in an architectural style
            // the name is set without a check; in any other diagram OK changes nothing.
            if (theDiagram.getReconfigOp() == 1) {
                if (theDiagram.testExist(componentDialog.getComponentName()) != true) {
                    val.setName(componentDialog.getComponentName());
                    theDiagram.setName("Reconfiguration Diagram_" + val.getName());
                } else {
                    JOptionPane.showMessageDialog(null, "This name is already exist!!! ", "Erreur", JOptionPane.ERROR_MESSAGE);
                }
            } else if (theDiagram.getArchitecturalStyle() == 1) {

                val.setName(componentDialog.getComponentName());
            }


        }

    }

    /**
     * Renames an ordinary component, but only if its parent (or, for a top-level component, its
     * diagram) holds no other component with the new name.
     */
    public void Edit_Compo(MyComponent val) {
        ComponentDialog componentDialog = new ComponentDialog(FrameMain.get());
        componentDialog.setComponentName(val.getName());
        componentDialog.showCentered();
        while ((componentDialog.getPressedButton() == FujabaDialog.OK) && ((componentDialog.getComponentName()).equals(""))) {
            JOptionPane.showMessageDialog(null, "You must enter a name!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
            componentDialog.setComponentName(val.getName());
            componentDialog.showCentered();
        }

        if (componentDialog.getPressedButton() == FujabaDialog.OK) {
            // A top-level component has no parent; its name is checked in the diagram's registry.
            if ((val.getParent() != null ? val.getParent().addNewSubCompo(componentDialog.getComponentName())
                    : val.getMyComponentDiagram().addNewComponent(componentDialog.getComponentName())) == false) {
                val.setName(componentDialog.getComponentName());
            }


        }

    }

    /**
     * Method getFirstName
     * this function return the first name
     */
    public String getFirstName(String val) {
        // Expects val to contain ':'; for "abc:T" indexOf gives 3 and the result is "abc", the
        // part the reconfiguration dialog edits.
        int pos = val.indexOf(':');
        String txt = val.substring(0, pos);

        return txt;
    }
}
