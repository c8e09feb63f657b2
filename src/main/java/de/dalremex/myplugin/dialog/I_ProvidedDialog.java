/*
 * Modal dialog asking for a provided interface name in a single text field above the OK and Cancel
 * row, with the help button hidden.
 */
package de.dalremex.myplugin.dialog;

import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/** Dialog for entering provided name.
 */
public class I_ProvidedDialog extends FujabaDialog
{
	private JTextField field;

	/**
 * Constructor
 *@param frame The parent frame
 */

	public I_ProvidedDialog(JFrame frame)
	{
		super(frame, "Provided Interface", true);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(new TitledBorder("Enter the Provided Interface name :"));
		Dimension d = new Dimension(250, 90);
		panel.setPreferredSize(d);
		panel.add(guiPanelOkCancelHelp(), BorderLayout.SOUTH);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		field = new JTextField();
		mainPanel.add(field, BorderLayout.NORTH);

		panel.add(mainPanel, BorderLayout.CENTER);

		getButtonHelp().setVisible(false);

		getContentPane().add(panel);
	}


	public String getInterfaceProvidedName()
	{
		// Returns the field text as typed, without trimming; an untouched field gives the empty
		// string.
		return field.getText();
	}


	/**
	 * Replaces whatever the field holds, so it can preset or clear the name before the dialog is
	 * shown.
	 */
	public void setInterfaceProvidedName(String interfaceName)
	{
		field.setText(interfaceName);
	}
}
