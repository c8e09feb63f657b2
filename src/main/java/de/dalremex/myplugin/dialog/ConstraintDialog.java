/*
 * Modal editor for a list of constraint strings held in a Vector shared with the caller. The
 * constructor copies the vector's elements into a list model; Add, Modify and Remove change only
 * that model, and selecting an entry copies it into the text field for editing. Pressing OK
 * rewrites the shared vector from the model, so the caller's vector holds the edits, while Cancel
 * leaves it as it was; getVector hands back that same vector.
 */
package de.dalremex.myplugin.dialog;

import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for editing a list of constraints.
 */
public class ConstraintDialog extends FujabaDialog
{
	private DefaultListModel constraintListModel;
	private ASGElement incr = null;
	Vector constraints = new Vector();
        JTextField saisieContrainte;

	JTextField constraintTextField;
	JTextField nameField;
	JButton applyButton;
        JButton removeButton;
        JButton addButton;

	JList constraintList;

	/* Construct
	 * @param frame Parent frame
	 */

	public ConstraintDialog(JFrame frame ,Vector vect)
	{
		super(frame, "Contraint ", true);
                // This clears the field's initial empty Vector, not vect; the next line makes
                // constraints the caller's object, so the OK handler edits it in place.
                constraints.removeAllElements();
                constraints=vect;

		setResizable(true);

		// Main panel with border layout
		JPanel mainPanel = new JPanel(new BorderLayout());

		JPanel constraintListPanel = new JPanel(new BorderLayout());
		// box layout for mainPanel
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		constraintListPanel.setBorder(new TitledBorder("Constraint list"));

		// List containing all constraints
		constraintListModel = new DefaultListModel();
		constraintList = new JList(constraintListModel);
		constraintList.setVisibleRowCount(5);
		JScrollPane constraintScrollPane = new JScrollPane(constraintList);
		constraintListPanel.add(constraintScrollPane);
                 Dimension d =new Dimension (450,200);
                 constraintListPanel.setPreferredSize(d);

		JPanel constraintPanel = new JPanel(new BorderLayout());
		constraintPanel.setBorder(new TitledBorder("Constraint text"));

                constraintListModel.clear();
                // vect must not be null, since size is called on it here.
                if(constraints.size()!=0)

                {
                    for(int i=0;i<constraints.size();i++)
                    constraintListModel.addElement(constraints.elementAt(i));
                }
		JPanel buttonPanel = new JPanel(new FlowLayout());
		addButton = new JButton("Add");
		buttonPanel.add(addButton);
		applyButton = new JButton("Modify");
		buttonPanel.add(applyButton);
		removeButton = new JButton("Remove");
		buttonPanel.add(removeButton);

		constraintTextField = new JTextField();

		constraintPanel.add(constraintTextField, BorderLayout.NORTH);
		constraintPanel.add(buttonPanel, BorderLayout.CENTER);
		constraintPanel.add(guiPanelOkCancelHelp(), BorderLayout.SOUTH);

		// Add Panels to mainPanel
		mainPanel.add(constraintListPanel);
		mainPanel.add(constraintPanel);

		constraintList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				String constraint = (String)constraintList.getSelectedValue();
				// A null value, when nothing is selected, leaves the text field as it is.
				if(constraint != null)
				{
					constraintTextField.setText(constraint);
				}
			}
		});


		Container container = getContentPane();

		container.setLayout(new BorderLayout());
		// The "North" constraint keeps the panel at its preferred height at the top of the content
		// pane.
		container.add("North", mainPanel);
		container.validate();


		getButtonHelp().setVisible(false);

		addButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				addButtonActionPerformed(evt);

			}
		});

                 removeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				removeButtonactionPerformed(evt);
			}
		});

                applyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				applyButtonactionPerformed(e);
			}
		});

                getButtonOk().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				getButtonOkactionPerformed(e);
			}
		});


		// pack sizes the dialog from the preferred sizes, including the 450 by 200 list panel.
		pack();


	}
public void getButtonOkactionPerformed(ActionEvent evt)
{
   // Clearing before the copy makes the vector match the model exactly and in order, so removed
   // entries disappear and none are doubled; for a model a, b the vector ends as a, b whatever it
   // held before.
   constraints.removeAllElements();
   for(int i=0;i<constraintListModel.getSize();i++)
   {
       constraints.addElement(constraintListModel.getElementAt(i));
   }
 
}

	public void addButtonActionPerformed (ActionEvent evt)
        {
            Object source=evt.getSource();
           // The listener registered on addButton passes events whose source is that button, so
           // the test holds there and turns aside calls with any other source.
           if(source==addButton)
            {
           // Only an exactly empty text is refused, so a text of spaces is added as a constraint.
           if(!constraintTextField.getText().equals(""))
           {
              constraintListModel.addElement(constraintTextField.getText());
              constraintTextField.setText("");
           }
           else
           {
                  JOptionPane.showMessageDialog(null,"Can't add an empty constraint","Erreur",JOptionPane.ERROR_MESSAGE);
           }
            }
          
         
        }

       public void removeButtonactionPerformed(ActionEvent e)
       {
             // Removal takes the selected index; with nothing selected the error is shown and the
             // model is unchanged.
             if(!constraintList.isSelectionEmpty())
             {
                 constraintListModel.remove(constraintList.getSelectedIndex());
                 constraintList.setModel(constraintListModel);
                 constraintTextField.setText("");
             }
             else
             {
                         JOptionPane.showMessageDialog(null,"can't remove an empty constraint","Erreur",JOptionPane.ERROR_MESSAGE);
             }
       }
       public Vector getVector()
       {
		// Returns the same vector object passed to the constructor; its contents reflect the
		// dialog's list only after OK.
		return constraints;
       }



       public void applyButtonactionPerformed(ActionEvent e)
       {
           // Modify needs both a non-empty text and a selected entry; if either is missing, the
           // same error is shown.
           if(!constraintTextField.getText().equals("") && !constraintList.isSelectionEmpty())
           {
           // Inserting at the selected index pushes the old entry one place down, so the old entry
           // is removed at index+1. The index is kept first, since the insert moves the selection
           // down with the old entry. For example, when index 2 is selected, the new text goes to 2
           // and the old entry, now at 3, is removed.
           int index = constraintList.getSelectedIndex();
           constraintListModel.add(index,constraintTextField.getText());
           constraintListModel.remove(index+1);
             constraintList.setModel(constraintListModel);
             constraintTextField.setText("");
           }
           else
           {
               JOptionPane.showMessageDialog(null,"Can't modify an empty constraint","Erreur",JOptionPane.ERROR_MESSAGE);
           }
       }
}
