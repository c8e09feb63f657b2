/*
 * Creates a new component either at the top of an architectural diagram or inside a selected
 * component, choosing the path from the source's st tag and the current diagram's flags. Inside a
 * DynamicFeature the new component is named through the reconfiguration dialog and gets copies of
 * the ports and interfaces of the matching sibling of the chosen feature component. Inside a
 * structuralfeature or ordinary component, a reconfiguration operation adds the dialog's full name
 * directly, while other diagrams check names and nesting depth. New figures are placed at (20,
 * 20), and naming loops repeat until a unique name is given or the dialog is cancelled.
 */
package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.dialog.ComponentDialog;
import de.dalremex.myplugin.dialog.ReconfComponentDialog;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyInterfaceProvided;
import de.dalremex.myplugin.metamodel.MyInterfaceRequired;
import de.dalremex.myplugin.metamodel.MyPort;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Action to create a new MyComponent
 */
public class NewMyComponentAction extends AbstractAction {

    boolean reconf = false;

    /**
     * existe and found are the loop flags of the retrying branches; each stays false, reopening a
     * fresh dialog, while addNewSubCompo or addNewComponent reports the entered name as taken.
     */
    public void actionPerformed(ActionEvent e) {
        boolean existe = false;
        boolean found = false;
        FrameMain mw = FrameMain.get();
        Object source = e.getSource();
        // A selection arrives as an Iterator; an empty one stands for the diagram background, so
        // the current diagram becomes the source.
        if (source instanceof Iterator) {
            Iterator iter = (Iterator) source;
            if (iter.hasNext()) {
                source = iter.next();
            } else {
                source = UMLProject.get().getCurrentDiagram();
            }
        }
        if (source instanceof MyComponent) {
            // The st tag decides the branch: DynamicFeature first, then structuralfeature or
            // component; any other tag is refused with a message.
            MyComponent theComponent = (MyComponent) source;
            MyComponent component;
            if (theComponent.getSt().equals("DynamicFeature")) {
                // Each pass builds a new dialog with no preselected component; a duplicate name
                // leaves found false so the dialog reappears, while Cancel ends the loop.
                while (found != true) {
                    ReconfComponentDialog reconfCompoDialog = new ReconfComponentDialog(mw, null);
                    reconfCompoDialog.showCentered();
                    while ((reconfCompoDialog.getPressedButton() == FujabaDialog.OK) && ((reconfCompoDialog.getChoice() == null) || (reconfCompoDialog.getTextName().equals("")))) {
                        JOptionPane.showMessageDialog(null, "You must enter a name!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
                        reconfCompoDialog.showCentered();
                    }
                    if ((reconfCompoDialog.getPressedButton() == FujabaDialog.OK)) {
                        //The component doesn't exist in the dynamic feature
                        if ((theComponent.addNewSubCompo(reconfCompoDialog.getFullName())) == false) {
                            //I add in the dynamic feature
                            component = new MyComponent(reconfCompoDialog.getFullName(), theComponent);

                            theComponent.getSubcomponentDiagram().addToComponent(component);
                            component.getFirstFromFSAObjects().setLocation(20, 20);
                            //search for each sub_components of the component selected from Choice method


                            MyComponent cmp = reconfCompoDialog.getCompoFeature();

                            // cmp is the component picked in the dialog; the siblings under its
                            // parent are searched for the one whose name equals the short name of
                            // the new component's full name, and only that sibling's ports are
                            // copied.
                            Iterator sub_compo = cmp.getParent().iteratorOfSubcomponents();
                            while (sub_compo.hasNext()) {

                                MyComponent subCompo = (MyComponent) sub_compo.next();
                                //search for the good component which has the same component_name "selected" or choosed

                                if (((subCompo.getName()).equals(getShortName(component.getFullName())))) {

                                    //for each ports in the selected component search for the necessite to create port in the new compo
                                    Iterator iter_port = subCompo.iteratorOfPorts();
                                    // Each port is copied by name only, and the copy is registered
                                    // in the new component, in its port list and in its component
                                    // diagram, the same three steps used for the interfaces below.
                                    while (iter_port.hasNext()) {
                                        MyPort p = (MyPort) iter_port.next();
                                        MyPort port = new MyPort(p.getName());

                                        component.addNewPort(port.getName());
                                        component.addToPorts(port);
                                        component.getMyComponentDiagram().addToPorts(port);

                                        // copy the provided interfaces of the port
                                        Iterator iter_I_Pro = p.iteratorOfProvidedInterfaces();

                                        while (iter_I_Pro.hasNext()) {

                                            MyInterfaceProvided i_prov = (MyInterfaceProvided) iter_I_Pro.next();
                                            MyInterfaceProvided prov = new MyInterfaceProvided(port, i_prov.getName());
                                            port.addNewI_Provided(prov.getName());
                                            port.addToProvidedInterfaces(prov);
                                            port.getComponent().getMyComponentDiagram().addToProvidedInterface(prov);
                                            // recreate the interface until its figure lies within 500 x 200
                                            while ((prov.getFirstFromFSAObjects().getLocation().getX()) > 500 || (prov.getFirstFromFSAObjects().getLocation().getY()) > 200) {
                                                // Each rebuilt interface on the same port gets a new
                                                // figure whose location is tested again; the loop
                                                // ends once x <= 500 and y <= 200, so a figure at
                                                // (520, 80) is rebuilt and one at (300, 150) is
                                                // kept.
                                                MyInterfaceProvided oldval = prov;
                                                prov.removeYou();
                                                prov = new MyInterfaceProvided(oldval.getPort(), oldval.getName());
                                                port.addNewI_Provided(prov.getName());
                                                port.addToProvidedInterfaces(prov);
                                                port.getComponent().getMyComponentDiagram().addToProvidedInterface(prov);
                                            }
                                        }

                                        Iterator iter_I_Req = p.iteratorOfRequiredInterfaces();

                                        while (iter_I_Req.hasNext()) {
                                            MyInterfaceRequired i_req = (MyInterfaceRequired) iter_I_Req.next();
                                            MyInterfaceRequired req = new MyInterfaceRequired(port, i_req.getName());
                                            port.addNewI_Required(req.getName());
                                            port.addToRequiredInterfaces(req);
                                            port.getComponent().getMyComponentDiagram().addToRequiredInterface(req);
                                            // Required interfaces go through the same copy,
                                            // registration and relocation steps as the provided
                                            // ones above.
                                            while ((req.getFirstFromFSAObjects().getLocation().getX()) > 500 || (req.getFirstFromFSAObjects().getLocation().getY()) > 200) {
                                                MyInterfaceRequired oldval_req = req;
                                                req.removeYou();
                                                req = new MyInterfaceRequired(oldval_req.getPort(), oldval_req.getName());
                                                port.addNewI_Required(req.getName());
                                                port.addToRequiredInterfaces(req);
                                                port.getComponent().getMyComponentDiagram().addToRequiredInterface(req);
                                            }
                                        }
                                    }

                                }
                            }
                            // found is set only after a successful add, so the outer loop exits
                            // here or on Cancel.
                            found = true;
                        }
                    } else {
                        found = true;
                    }
                }
            } else {
                if ((theComponent.getSt().equals("structuralfeature")) || (theComponent.getSt().equals("component"))) {
                    ArchitecturalDiagram diag = (ArchitecturalDiagram) UMLProject.get().getCurrentDiagram();
                    // In a reconfiguration operation the dialog receives the selected component,
                    // and its full name is added without a duplicate check, in a single attempt.
                    if (diag.getReconfigOp() == 1) {
                        ReconfComponentDialog reconfCompoDialog = new ReconfComponentDialog(mw, theComponent);
                        reconfCompoDialog.showCentered();
                        while ((reconfCompoDialog.getPressedButton() == FujabaDialog.OK) && ((reconfCompoDialog.getChoice() == null) || (reconfCompoDialog.getTextName().equals("")))) {
                            JOptionPane.showMessageDialog(null, "You must enter a name!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
                            reconfCompoDialog.showCentered();
                        }
                        if ((reconfCompoDialog.getPressedButton() == FujabaDialog.OK)) {
                            component = new MyComponent(reconfCompoDialog.getFullName(), theComponent);
                            theComponent.getSubcomponentDiagram().addToComponent(component);
                            component.getFirstFromFSAObjects().setLocation(20, 20);
                        }
                    } else {
                        while (existe != true) {
                            // limit the nesting depth of sub-components

                            if (((theComponent.getNbr()) + 1) < 3) {
                                ComponentDialog componentDialog = new ComponentDialog(mw);
                                componentDialog.setComponentName("");
                                componentDialog.showCentered();
                                while ((componentDialog.getPressedButton() == FujabaDialog.OK) && ((componentDialog.getComponentName()).equals(""))) {
                                    JOptionPane.showMessageDialog(null, "You must enter a name!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
                                    componentDialog.showCentered();
                                }
                                if (componentDialog.getPressedButton() == FujabaDialog.OK) {

                                    // A name already reported by addNewSubCompo leaves existe
                                    // false, so an empty dialog opens again.
                                    if ((theComponent.addNewSubCompo(componentDialog.getComponentName())) == false) {

                                        component = new MyComponent(componentDialog.getComponentName(), theComponent);
                                        theComponent.getSubcomponentDiagram().addToComponent(component);
                                        // The child's level is the parent's plus one; a parent at
                                        // level 1 yields a child at 2, and a parent at level 2
                                        // fails nbr + 1 < 3 and gets the error message instead.
                                        component.setNbr(theComponent.getNbr() + 1);
                                        existe = true;
                                        component.getFirstFromFSAObjects().setLocation(20, 20);

                                    }
                                } else {
                                    existe = true;
                                }
                            } else {
                                // The refusal also sets existe so the loop stops instead of
                                // repeating the message.
                                JOptionPane.showMessageDialog(null, "Can't add this component", "Erreur", JOptionPane.ERROR_MESSAGE);
                                existe = true;
                            }
                        }
                    }
                } else {
                    // Any other tag, such as structuralname or guards, gets this message.
                    JOptionPane.showMessageDialog(null, "You must select another source !!!", "Erreur", JOptionPane.ERROR_MESSAGE);
                    existe = true;
                }
            }
        } else {
            // A source that is not an ArchitecturalDiagram (a port, say) is ignored below.
            ArchitecturalDiagram theDiagram = source instanceof ArchitecturalDiagram ? (ArchitecturalDiagram) source : null;
            //we can't add in the reconfiguration operation nor the architectural style
            if ((source instanceof ArchitecturalDiagram) && ((theDiagram.getArchitecturalStyle() == 1) || (theDiagram.getReconfigOp() == 1))) {
                // Top-level components may only be added to a diagram flagged as neither an
                // architectural style nor a reconfiguration operation.
                JOptionPane.showMessageDialog(null, "You can not creat a new component here", "Erreur", JOptionPane.ERROR_MESSAGE);
            } else {

                if (source instanceof ArchitecturalDiagram) {
                    while (existe != true) {
                        ComponentDialog componentDialog = new ComponentDialog(mw);
                        componentDialog.setComponentName("");
                        componentDialog.showCentered();
                        while ((componentDialog.getPressedButton() == FujabaDialog.OK) && ((componentDialog.getComponentName()).equals(""))) {
                            JOptionPane.showMessageDialog(null, "You must entre a name!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
                            componentDialog.showCentered();
                        }
                        if (componentDialog.getPressedButton() == FujabaDialog.OK) {
                            //if no component with this name exists yet
                            if ((theDiagram.addNewComponent(componentDialog.getComponentName())) == false) {
                                //I add it in the Component
                                MyComponent component = new MyComponent(componentDialog.getComponentName(), null);
                                // addNewComponent returning false lets the name through; the
                                // component is created without a parent and added to the diagram
                                // before its figure is moved.
                                theDiagram.addToComponent(component);
                                (component.getFirstFromFSAObjects()).setLocation(20, 20);
                                existe = true;
                            }
                        } else {
                            // Cancel disposes the dialog and stops the retry loop.
                            componentDialog.dispose();
                            existe = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Method getShortName
     * this function return the name of the component 
     * @param val
     * @return the component name
     * i need this function to compare the name of
     * the component selected by the users with the other
     * component in the sub component diagram
     */
    public String getShortName(String val) {
        // Returns the text after the colon and the one character that follows it, e.g. "a: B"
        // gives pos 1 and substring(3) = "B"; val must contain ':'.
        int longue = val.length();
        int pos = val.indexOf(':');

        String txt = val.substring(pos + 2, longue);
        return txt;
    }
}
