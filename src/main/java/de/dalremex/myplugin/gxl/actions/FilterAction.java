package de.dalremex.myplugin.gxl.actions;

import de.dalremex.myplugin.gxl.ExportToXML;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that exports the source of the event to XML.
 */

public class FilterAction extends AbstractAction{

  private ExportToXML exportToXML;

  /** This method start the export */
  public void actionPerformed(final ActionEvent e) {
    try {
      // A new exporter is built per event; the export result is discarded.
      exportToXML = new ExportToXML(e);
      exportToXML.export();

    }
    catch (final Exception x) {
      // Errors are ignored.
    }
  }

}
