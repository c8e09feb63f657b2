package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.dialog.ProjectDialog;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Creates a new architectural diagram and, the first time, asks for a project name.
 */
public class NewArchitecturalDiagramAction extends AbstractAction {

    String path;

    public NewArchitecturalDiagramAction() {
        super();
    }

    /**
     * Creates a new Architectural Diagram and adds it to the project.
     *
     * @param e 
     * @see de.dalremex.myplugin.metamodel.ArchitecturalDiagram
     */
    public void actionPerformed(ActionEvent e) {
        final ArchitecturalDiagram myDiagram = new ArchitecturalDiagram();


        File file = UMLProject.get().getFile();
        // A project that has not been saved has no file, so the working directory is used as the
        // diagram path.
        if (file == null) {
            File filecur = new File(System.getProperty("user.dir"), "");
            path = filecur.getAbsolutePath();
            myDiagram.setPath(path);
        }
        
        // A counter of 1 marks the first diagram, and only that one triggers the project name
        // prompt.
        if (myDiagram.getCounter() == 1) {
            ProjectDialog prjname = new ProjectDialog(FrameMain.get());
            prjname.setProjectName("");
            prjname.showCentered();
            while ((prjname.getPressedButton() == FujabaDialog.OK) && ((prjname.getProjectName()).equals(""))) {
                JOptionPane.showMessageDialog(null, "You must enter a name !!!", "Erreur", JOptionPane.ERROR_MESSAGE);
                prjname.showCentered();
            }
            // Cancel or closing the dialog aborts; setCount is then called on the unused
            // diagram before the dialog is disposed.
            if (!((prjname.getPressedButton() == FujabaDialog.CANCEL) || (prjname.getPressedButton() == FujabaDialog.NONE))) {
                UMLProject.get().setName(prjname.getProjectName());

                UMLProject.get().addToDiags(myDiagram);
                FrameMain.get().createNewTreeItems();
                // the newly created architectural diagram is selected in the tree and displayed.
                FrameMain.get().selectTreeItem(myDiagram);
            } else {
               myDiagram.setCount();
                prjname.dispose();
            }
        } else {
            UMLProject.get().addToDiags(myDiagram);
            FrameMain.get().createNewTreeItems();
            // the newly created architectural diagram is selected in the tree and displayed.
            FrameMain.get().selectTreeItem(myDiagram);
        }
    }
}
