package de.dalremex.myplugin.gxl.actions;

import de.dalremex.myplugin.gxl.ExportToXML;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Action that exports the source of the event to XML.
 */

public class FilterAction extends AbstractAction{

  private ExportToXML exportToXML;

  /** This method start the export */
  public void actionPerformed(final ActionEvent e) {
    try {
      // A new exporter is built per event; a failed export is reported to the user.
      exportToXML = new ExportToXML(e);
      if (!exportToXML.export()) {
        JOptionPane.showMessageDialog(null, "The export failed!!!", "Erreur", JOptionPane.ERROR_MESSAGE);
      }

    }
    catch (final Exception x) {
      JOptionPane.showMessageDialog(null, x.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
    }
  }

}
