package de.dalremex.myplugin;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.dalremex.lib.plugins.AbstractPlugin;
import de.dalremex.myplugin.gui.MyDiagramFrameDecorator;

/**
 * Plugin entry point; its only job is to register the diagram frame decorator with the main frame.
 */
public class ArchitecturalProfil extends AbstractPlugin {

    public boolean initialize() {
        // adds my decorator to the decorator queue. 
        FrameMain.get().addToDecorators(new MyDiagramFrameDecorator());

        return true; // report success
    }

}
