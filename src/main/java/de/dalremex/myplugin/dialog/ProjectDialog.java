package de.dalremex.myplugin.dialog;

import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/** The dialog to input a name for a project.
 */
public class ProjectDialog extends FujabaDialog
{
	private JTextField field;

	/**
	 * @return The entered project name.
	 */
	public String getProjectName()
	{
		// Returns the field text as typed, without trimming; it may be empty.
		return field.getText();
	}

	/*
 * Sets the project name
 * @param projectName
 */
	public void setProjectName(String projectName)
	{
		field.setText(projectName);
	}


	/**
	 Creates a new dialog for the specified parent frame.
	 @param frame the parent frame
	 */
	public ProjectDialog(JFrame frame)
	{
		super(frame, "Project", true);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(new TitledBorder("Enter the project name :"));
		// The panel is 250x90, with the OK/Cancel row at SOUTH and the field at NORTH of the
		// center panel.
		Dimension d = new Dimension(250, 90);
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
