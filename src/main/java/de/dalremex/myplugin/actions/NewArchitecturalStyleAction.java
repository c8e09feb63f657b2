/*
 * Turns the current architectural diagram into the project's single architectural style.
 * actionPerformed first scans sibling diagrams in the project tree for one whose label starts with
 * "Structural Diagram". If none exists and the diagram has no components, it asks for a name,
 * flags the diagram as a style and renames it. It then seeds the diagram with a structuralname
 * component holding a structuralfeature and a guards sub-component.
 */
package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.dialog.ArchitectureDialog;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class NewArchitecturalStyleAction extends AbstractAction {

    /**
     * Set by the tree scan and reset only on the error path; when no style is found it stays
     * false, so it is false at the start of every call.
     */
    boolean found = false;

    public NewArchitecturalStyleAction() {
        super();
    }

    /**
     * Turns the current, empty diagram into the project's Architectural Style.
     *
     * @param e 
     */
    public void actionPerformed(ActionEvent e) {
        ArchitecturalDiagram theDiagram = (ArchitecturalDiagram) UMLProject.get().getCurrentDiagram();

        // Climbs two levels up from the selected tree node and walks the children of its first
        // child, so the selected node must sit at that depth for the scan to see the project's
        // diagrams.
        for (int i = 0; i < FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildCount(); i++) {


            if (FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString().startsWith("Structural Diagram")) {
                found = true;
                break;
            }
        }

        if (found != true) {
            if (theDiagram.sizeOfComponent() == 0) {
                ArchitectureDialog stringDialog = new ArchitectureDialog(FrameMain.get());
                stringDialog.setComponentName("");
                stringDialog.showCentered();
                while ((stringDialog.getPressedButton() == FujabaDialog.OK) && ((stringDialog.getComponentName()).equals(""))) {
                    JOptionPane.showMessageDialog(null, "You must enter a name!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
                    stringDialog.showCentered();
                }
                if (stringDialog.getPressedButton() == FujabaDialog.OK) {
                    MyComponent theComponent = null;
                    theDiagram.setArchitecturalStyle(1);
                    // This title prefix is what the scan above looks for, so naming the style
                    // Pipes gives Structural Diagram_Pipes and blocks a second style.
                    theDiagram.setName("Structural Diagram_" + stringDialog.getComponentName());

                    theComponent = new MyComponent(stringDialog.getComponentName(), null);
                    theComponent.setSt("structuralname");
                    theDiagram.addToComponent(theComponent);
                    // The two sub-components start with empty names and are tagged so that
                    // EditComponent refuses to rename them; NewConstraintAction later writes the
                    // constraints into the guards part's name.
                    MyComponent component = new MyComponent("", theComponent);
                    component.setSt("structuralfeature");

                    theComponent.getSubcomponentDiagram().addToComponent(component);

                    MyComponent component3 = new MyComponent("", theComponent);
                    component3.setSt("guards");

                    theComponent.getSubcomponentDiagram().addToComponent(component3);

                }
            } else {
                JOptionPane.showMessageDialog(null, "The diagram must be empty to create an Architectural Style!!! ", "Erreur", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(null, "The project must contains only one Architectural Style!!! ", "Erreur", JOptionPane.ERROR_MESSAGE);
            found = false;
        }
    }
}
