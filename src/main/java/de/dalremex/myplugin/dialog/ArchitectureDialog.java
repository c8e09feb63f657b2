/*
 * Modal dialog with one text field and OK and Cancel buttons, the help button hidden; callers fill
 * and read the field through setComponentName and getComponentName.
 */
package de.dalremex.myplugin.dialog;

import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/** Dialog for entering an architectural style name.
 */

public class ArchitectureDialog extends FujabaDialog
{
    private JTextField field;

    /**
     * Constructor
     * @param frame The parent frame
     */
    public ArchitectureDialog(JFrame frame)
    {
        super(frame, "Architectural Style", true);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(new TitledBorder(" Enter the Architectural Style name :"));
        Dimension d = new Dimension(250, 90);
        panel.setPreferredSize(d);
        panel.add(guiPanelOkCancelHelp(), BorderLayout.SOUTH);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());

        field = new JTextField();
        // The field sits at the bottom of the inner panel, which fills the center above the button
        // row.
        mainPanel.add( field, BorderLayout.SOUTH);

        panel.add( mainPanel, BorderLayout.CENTER);

        getButtonHelp().setVisible(false);

        getContentPane().add(panel);
    }


    public String getComponentName()
    {
        // The text is returned as typed, untrimmed, so an input of spaces is not equal to the
        // empty string.
        return field.getText();
    }


    public void setComponentName(String componentName)
    {
        field.setText(componentName);
    }
}
