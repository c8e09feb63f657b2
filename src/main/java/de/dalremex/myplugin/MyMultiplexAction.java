package de.dalremex.myplugin;

import de.dalremex.lib.userinterface.action.MultiplexAction;

import java.awt.event.ActionEvent;

/**
 * Multiplex action that prints a marker line and then defers entirely to the inherited behaviour.
 */
public class MyMultiplexAction extends MultiplexAction {

    public void actionPerformed(ActionEvent e) {
        // just to have some obvious side effect :-)
        System.out.println("My MultiplexAction");

        // call the super implementation
        super.actionPerformed(e);
    }
}
