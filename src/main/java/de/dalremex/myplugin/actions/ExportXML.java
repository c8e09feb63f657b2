package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.dialog.ExportXmlDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the XML export dialog for the diagram currently shown in the project.
 */
public class ExportXML extends AbstractAction {

    public ExportXML() {
        super();
    }

    /**
     * Opens the XML export dialog for the current diagram.
     *
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        FrameMain mw = FrameMain.get();
        // The event source is not used; the export always targets the current diagram.
        Object source = UMLProject.get().getCurrentDiagram();
        ExportXmlDialog export = new ExportXmlDialog(mw, source);
        export.showCentered();

    }
   


}
