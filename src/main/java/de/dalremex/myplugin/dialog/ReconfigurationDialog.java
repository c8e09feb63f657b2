/*
 * Builds a modal dialog with one text field above the inherited OK/Cancel button row.
 * setComponentName presets the field and getComponentName reads its current text.
 */
package de.dalremex.myplugin.dialog;

import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Dialog asking for the name of a reconfiguration operation.
 */
public class ReconfigurationDialog extends FujabaDialog {

    private JTextField field;

	public ReconfigurationDialog(JFrame frame) {
		// The true flag makes the dialog modal, so showing it blocks input to the owner frame
		// until it closes.
		super(frame, "Reconfiguration Operation", true);
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(new TitledBorder("Enter the Reconfiguration Operation name : "));
		Dimension d = new Dimension(280,90);
		panel.setPreferredSize(d);
		// guiPanelOkCancelHelp supplies the button row, including the help button hidden below.
		panel.add(guiPanelOkCancelHelp(), BorderLayout.SOUTH);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

        field = new JTextField();
        mainPanel.add(field,BorderLayout.NORTH);
	
		panel.add(mainPanel, BorderLayout.CENTER);
	
		// Help Button is not necessary...
		this.getButtonHelp().setVisible(false);
		
		// Add the panel to the contentpane of the dialog
		this.getContentPane().add(panel);
		
	}

	public String getComponentName() {
		return field.getText();
	}

    /**
     * Because the dialog is modal, a preset must be made before it is shown.
     */
    public void setComponentName(String componentName) {
        field.setText(componentName);
    }
}
