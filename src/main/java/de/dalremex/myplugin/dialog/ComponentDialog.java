/*
 * Modal name dialog built from a titled panel holding a text field over the OK and Cancel row,
 * with the base dialog's help button hidden.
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
 * Modal dialog for a component name; newReconfigurationOperationAction reads getComponentName
 * after OK.
 */
public class ComponentDialog extends FujabaDialog
{
    private JTextField field;

    /**
     * Constructor
     * @param frame The parent frame
     */
    public ComponentDialog(JFrame frame)
    {
        super(frame, "Component ", true);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(new TitledBorder("Enter the Component name :"));
        Dimension d = new Dimension(200, 90);
        panel.setPreferredSize(d);
        panel.add(guiPanelOkCancelHelp(), BorderLayout.SOUTH);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());

        field = new JTextField();
        // The field is placed at the top of the center area, unlike ArchitectureDialog, which puts
        // its field at the bottom.
        mainPanel.add( field, BorderLayout.NORTH);

        panel.add( mainPanel, BorderLayout.CENTER);

        getButtonHelp().setVisible(false);

        getContentPane().add(panel);
    }


    public String getComponentName()
    {
        // Returns the text as typed, without trimming, so spaces count as a name in any test
        // against the empty string.
        return field.getText();
    }


    public void setComponentName(String componentName)
    {
        field.setText(componentName);
    }
}
