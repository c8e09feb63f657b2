/*
 * Creates a reconfiguration operation in the current diagram after checking the project's
 * structural diagram. A first pass finds tree nodes labelled "Structural Diagram", loads each by
 * name and sets trouve when a structuralfeature subcomponent of its structuralname component has
 * subcomponents. Only if trouve is set and the current diagram is still empty does it ask for a
 * name, build the operation component, set the reconfiguration flag and rename the diagram;
 * RemoveElementAction undoes the flag and name.
 */
package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.dialog.ReconfigurationDialog;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyLine1;
import de.dalremex.myplugin.metamodel.MyLine2;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class newReconfigurationOperationAction extends AbstractAction
{
    ArchitecturalDiagram struct_diag ;
	/**
	 * open and trouve start afresh on each call; counter is static, so it is shared by every
	 * instance.
	 */
	boolean open=true;
    private static int counter=0 ;
    boolean trouve=false;
    public void actionPerformed(ActionEvent e)
    {
        open=true;
        trouve=false;
        /**check if we have structural diagram**/
        FrameMain frameMain = FrameMain.get();
        // The cast requires the current diagram to be an ArchitecturalDiagram; any other type
        // throws ClassCastException before any check.
        ArchitecturalDiagram theDiagram = (ArchitecturalDiagram)UMLProject.get().getCurrentDiagram();

        for(int i =0 ; i< FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildCount();i++)
        {
            // Candidates are the children of the first child of the selected node's grandparent,
            // the same node RemoveElementAction scans; the label text doubles as the diagram name
            // passed to retrieveDiagramByName.
            if(FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString().startsWith("Structural Diagram"))
            {
                 struct_diag =(ArchitecturalDiagram)UMLProject.retrieveDiagramByName(FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString());
                Iterator iter = struct_diag.iteratorOfComponent();

                while((iter.hasNext()))
                {
                      MyComponent theComponent = (MyComponent)iter.next();
                    if(theComponent.getSt().equals("structuralname"))
                    {
                        Iterator iter_sub=theComponent.iteratorOfSubcomponents();
                        while((iter_sub.hasNext()))
                        {
                            MyComponent subCompo=(MyComponent) iter_sub.next();
                            if(subCompo.getSt().equals("structuralfeature"))
                            {
                                // A non-empty structuralfeature sets trouve, and the break leaves
                                // only the subcomponent loop, so the outer scans go on. An empty
                                // one clears trouve and open and shows its own error, and a later
                                // non-empty one can set trouve again.
                                if(subCompo.sizeOfSubcomponents()!=0)
                                {
                                    trouve=true;
                                    break;
                                }
                                open=false;
                                JOptionPane.showMessageDialog(null,"The structural diagram must contains at least one component!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
                                trouve=false;

                            }
                            
                        }

                    }
                }
            }

        }

        if(trouve)
        {
            if(theDiagram.sizeOfComponent()==0)
            {
                /**check what does the user eneter**/
                ReconfigurationDialog dialog = new ReconfigurationDialog(frameMain);
                dialog.setComponentName("");
                dialog.showCentered();
                // Pressing OK with an empty name reopens the dialog until a name is entered or the
                // dialog is left another way; a name of spaces passes since only the empty string
                // is tested.
                while ((dialog.getPressedButton() == FujabaDialog.OK) && (dialog.getComponentName().equals("")))
                {
                    JOptionPane.showMessageDialog(null,"You must enter a name!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
                    dialog.showCentered();
                }
                if(dialog.getPressedButton()==FujabaDialog.OK)
                {
                    // The duplicate test is skipped while counter is 0, that is before any
                    // instance has created an operation since the class was loaded.
                    if(counter!=0 && theDiagram.testExist(dialog.getComponentName()))
                    {
                        JOptionPane.showMessageDialog(null,"This name is already exist!!! ", "Erreur", JOptionPane.ERROR_MESSAGE);
                    }
                    else
                    {
                    theDiagram.setReconfigOp(1);
                    theDiagram.addNewComponent(dialog.getComponentName());

                    counter++;
                    // For a name Move the diagram becomes Reconfiguration Diagram_Move, which
                    // RemoveElementAction's prefix check recognises.
                    theDiagram.setName("Reconfiguration Diagram_"+dialog.getComponentName());//after that we have to reset name
                    MyComponent theComponent =new MyComponent(dialog.getComponentName(),null);
                    theComponent.setSt("reconfigurationoperation");
                    theDiagram.addToComponent(theComponent);//add new reconfiguration operation
                    // Each subcomponent is given theComponent in its constructor and is also added
                    // to theComponent's subcomponent diagram; the DynamicFeature part holds one
                    // MyLine1 and one MyLine2 element.
                    MyComponent component2=new MyComponent("",theComponent);
                    component2.setSt("DynamicFeature");
                    MyLine1 line1 =new MyLine1();
                    component2.getSubcomponentDiagram().addToElements(line1);
                    MyLine2 line2 =new MyLine2();
                    component2.getSubcomponentDiagram().addToElements(line2);
                    theComponent.getSubcomponentDiagram().addToComponent(component2);

                     MyComponent component3=new MyComponent(" ",theComponent );
                     component3.setSt("guards");
                     theComponent.getSubcomponentDiagram().addToComponent(component3);
                    }

                }

            }
            else
            {
                JOptionPane.showMessageDialog(null,"The diagram must be empty to create a regonfiguration operation!!! ", "Erreur", JOptionPane.ERROR_MESSAGE);
            }
        }
        else
        {
            // open stays true only when no empty structuralfeature was met, so this message covers
            // the case where no qualifying structural diagram was found, without repeating the
            // empty-component error.
            if(open)
            {
                JOptionPane.showMessageDialog(null,"The project must contains Structural Diagram to open Reconfiguration Diagram !!!", "Erreur", JOptionPane.ERROR_MESSAGE);

            }

        }

    }
}
