package de.dalremex.myplugin.dialog;

import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/** The dialog to input a name for a port.
 */
public class PortDialog extends FujabaDialog
{
	private JTextField field;

	/**
	 * @return The entered port name.
	 */
	public String getPortName()
	{
		// Returns the text as typed; it may be empty, and callers check for that.
		return field.getText();
	}


	public void setPortName(String portName)
	{
		field.setText(portName);
	}


	/**
	 Creates a new dialog for the specified parent frame.
	 @param frame the parent frame
	 */
	public PortDialog(JFrame frame)
	{
		super(frame, "Port", true);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(new TitledBorder(" Enter the port name : "));
		// 200 pixels wide, the same as ComponentDialog; the OK/Cancel row sits at SOUTH.
		Dimension d = new Dimension(200, 90);
		panel.setPreferredSize(d);
		panel.add(guiPanelOkCancelHelp(), BorderLayout.SOUTH);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		field = new JTextField();
		mainPanel.add(field, BorderLayout.NORTH);

		panel.add(mainPanel, BorderLayout.CENTER);

		// The Help button from the base class is hidden; only OK and Cancel stay.
		getButtonHelp().setVisible(false);

		getContentPane().add(panel);
	}
}
