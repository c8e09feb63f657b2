/*
 * Builds a modal dialog where the user types an instance name and picks a component name from a
 * list filled from the project's structural diagram. The constructor finds that diagram through
 * the tree node selected in the main frame. It then walks the component levels marked by the
 * getSt() values "structuralname" and "structuralfeature" to fill the list. After the dialog
 * closes, callers read the result through getTextName, getChoice, getFullName or getCompoFeature.
 * getShortName cuts off the part up to the colon, so "a : b" labels can be compared with plain
 * names.
 */
package de.dalremex.myplugin.dialog;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.tools.fca.FEmptyIterator;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

public class ReconfComponentDialog extends FujabaDialog 
{
    
	/**
	 * Backs nameList; entries are added only in the constructor, in the order the component walk
	 * visits them.
	 */
	private DefaultListModel nameListModel;
	JList nameList;
	ArchitecturalDiagram struct_diag ;
	MyComponent cmp;
	JTextField saisieName;
	/**
	 * Set only by the loop used when no component is passed, where it ends as the last third-level
	 * component listed. When a component is passed it stays null, because that branch declares its
	 * own local variable of the same name.
	 */
	MyComponent subCompoInter  = null;
	
    /**
     * val chooses what the list shows: null lists every component below a "structuralfeature"
     * node, otherwise the children of the one whose name equals getShortName(val.getName()).
     */
    public ReconfComponentDialog(JFrame frame, MyComponent val) 
    {
        super(frame, "Component ", true);
        setResizable(true);
        
        this.cmp = val;
    
        JPanel mainPanel = new JPanel(new BorderLayout());
        JPanel nameListPanel = new JPanel(new BorderLayout());
        JPanel namePanel = new JPanel(new BorderLayout());
        namePanel.setBorder( new TitledBorder("Enter the instance component:"));
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS ));
        
    	
    	nameListPanel.setBorder(new TitledBorder( "Choice the Component name :" ));
    	this.nameListModel = new DefaultListModel();    	
    	saisieName = new JTextField();
    	namePanel.add(saisieName);
        nameList = new JList( nameListModel );
        nameList.setVisibleRowCount( 5 );
        JScrollPane 	nameScrollPane = new JScrollPane( nameList );
 
        nameListPanel.add( nameScrollPane ); 
        Dimension d =  new Dimension(200,150);
        nameListPanel.setPreferredSize( d );
        // The tree walk assumes the selected node has a grandparent whose first child holds the
        // diagrams; if no child name starts with "Structural Diagram", struct_diag stays null and
        // the list below stays empty.
        for (int i=0 ; i<FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildCount(); i++ )
   	    {
   	    	if (FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString().startsWith("Structural Diagram"))
   	    	{
   	    		struct_diag = (ArchitecturalDiagram)UMLProject.get().retrieveDiagramByName(FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString());
   	    		break;
   	    	}
   	    }
        
        
        // With no component, every third-level name goes into the list: top node "structuralname",
        // then its "structuralfeature" child, then that child's subcomponents.
        if (this.cmp == null)
        {   
		    	Iterator iter = struct_diag == null ? FEmptyIterator.get() : struct_diag.iteratorOfComponent();
		    	while (iter.hasNext())
		    	{
		    	//retrieve the top node (structuralname)
		    	MyComponent theComponent = (MyComponent)  iter.next();
		    	if (theComponent.getSt().equals("structuralname"))
		    		{
		    	    Iterator iter_sub = theComponent.iteratorOfSubcomponents();
		    	   
			    	while (iter_sub.hasNext())
			    	{
			    		MyComponent subCompo = ( MyComponent ) iter_sub.next();
			    		if (subCompo.getSt().equals("structuralfeature"))
				    		 {
				    			Iterator iterSub = subCompo.iteratorOfSubcomponents();   
				    			while (iterSub.hasNext())
						    	{
						    		subCompoInter = ( MyComponent )iterSub.next();
	        		        		this.nameListModel.addElement(subCompoInter.getName());
						    	}
				    		    
				    		}
			    		
			    	   } 
		    	    }
		    	
		    	}  
	    		
	    	
        	
        }
        else
        {
		    	Iterator iter = struct_diag == null ? FEmptyIterator.get() : struct_diag.iteratorOfComponent();
		    	while (iter.hasNext())
		    	{
			    	//retrieve the top node (structuralname)
			    	MyComponent theComponent = (MyComponent)  iter.next();
			    	if (theComponent.getSt().equals("structuralname"))
			    		{
			    	    Iterator iter_sub = theComponent.iteratorOfSubcomponents();
			    	   
				    	while (iter_sub.hasNext())
				    	{
				    		MyComponent subCompo = ( MyComponent ) iter_sub.next();
				    		if (subCompo.getSt().equals("structuralfeature"))
					    		 {
					    			Iterator iterSub = subCompo.iteratorOfSubcomponents();   
					    			while (iterSub.hasNext())
							    	{
							    		MyComponent subCompoInter = ( MyComponent )iterSub.next();
										// Compares against the short name, so a cmp named "env :
										// Sensor" matches the component "Sensor", and that
										// component's own subcomponent names are listed.
										if (subCompoInter.getName().equals(getShortName(cmp.getName())))
										  {
											Iterator iterSub_sub = subCompoInter.iteratorOfSubcomponents();
							    	    	while (iterSub_sub.hasNext())
									    	{
							    	    		MyComponent subCompoInter_sub = ( MyComponent )iterSub_sub.next();
							    	    		nameListModel.addElement(subCompoInter_sub.getName());
									    	}
							    	    
										  }
									}
					    		    
					    		    
					    		}
				    		
				    	   } 
		    	}
		    	
		    	}
		 }
        // Adds the inherited OK/Cancel/Help button row below the list; the Help button is hidden
        // further down.
        nameListPanel.add(guiPanelOkCancelHelp(), BorderLayout.SOUTH);
     
    	mainPanel.add( namePanel );
        mainPanel.add( nameListPanel );
       
        Container container = getContentPane();
        container.setLayout( new BorderLayout() );
        container.add( BorderLayout.NORTH, mainPanel );
        container.validate();
        
        getButtonHelp().setVisible( false );
        //  multiple selections are not allowed
        nameList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    }
    
   
    public String getChoice()
    {
        // Returns null when nothing is selected, otherwise the single selected name.
        return ( String ) nameList.getSelectedValue();
    }
    
    /**
     * Joins the typed text and the selected name, e.g. "c1" and "Sensor" give "c1 : Sensor", the
     * form getShortName takes apart; with no selection StringBuffer appends the text "null".
     */
    public String getFullName()
    {
    	return  new StringBuffer().append(saisieName.getText()).append(" : ").append(nameList.getSelectedValue()).toString();
    }
    
    public String getTextName()
    {
    	return saisieName.getText();
    }
    
    /**
     * Returns the text from two characters after the first ':' to the end, e.g. in "env : Sensor"
     * the ':' is at index 4 and the result is "Sensor". Without a ':' indexOf gives -1, so only
     * the first character is dropped; a ':' in the last place puts the start past the length and
     * substring throws.
     */
    public String getShortName (String val)
    {
    	// il faut afficher que le nom de component sans le nom de l'environnement
     	int longue = val.length();
     	int pos = val.indexOf(':');
     	String txt = val.substring(pos+2,longue);
     	
    	return txt;
    }
    
    public void setComponentName(String portName)
    {
    	saisieName.setText(portName);
    }
    
    /**
     * Returns subCompoInter, which is null unless the dialog was built without a component and the
     * walk reached at least one third-level component.
     */
    public MyComponent getCompoFeature()
    {
    	return this.subCompoInter;
    }
    
}
