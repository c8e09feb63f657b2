/*
 * Builds a modal dialog that lists the port names of one component, read from the project's
 * structural diagram, so the user can pick one. The constructor finds the diagram through the main
 * frame's selected tree node. It walks the "structuralname" and "structuralfeature" levels of the
 * diagram's components and copies the getVectorPort entries of each match into the list. A
 * component whose parent has getSt() "component" is looked up one level deeper, below the
 * component named after its parent. getChoice returns the chosen port name, and getShortName turns
 * "env : name" labels into the plain names compared during the walk.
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
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

public class ReconfPortDialog extends FujabaDialog 
{
    
	/**
	 * Backs nameList; it is filled only in the constructor, with ports in vector order.
	 */
	private DefaultListModel nameListModel;
	JList nameList;
	ArchitecturalDiagram struct_diag ;
	MyComponent cmp;
	
    /**
     * val must be non-null and have a non-null parent, because the branch test calls
     * getParent().getSt() on it before any null check.
     */
    public ReconfPortDialog(JFrame frame, MyComponent val) 
    {
        super(frame, "Port ", true);
        setResizable(true);
        
        this.cmp = val;
    
        JPanel mainPanel = new JPanel(new BorderLayout());
        JPanel nameListPanel = new JPanel(new BorderLayout());
       
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS ));
        
    	
    	nameListPanel.setBorder(new TitledBorder( "Choice the Port name :" ));
    	this.nameListModel = new DefaultListModel();    	
    	
        nameList = new JList( nameListModel );
        nameList.setVisibleRowCount( 5 );
        JScrollPane 	nameScrollPane = new JScrollPane( nameList );
 
        nameListPanel.add( nameScrollPane ); 
        Dimension d =  new Dimension(200,150);
        nameListPanel.setPreferredSize( d );
        // If no child name starts with "Structural Diagram", struct_diag stays null and the walks
        // below find nothing.
        for (int i=0 ; i<FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildCount(); i++ )
   	    {
   	    	if (FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString().startsWith("Structural Diagram"))
   	    	{
   	    		struct_diag = (ArchitecturalDiagram)UMLProject.get().retrieveDiagramByName(FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString());
   	    		break;
   	    	}
   	    }
        
        
        // A nested component is found by its parent's short name at the third level and by its own
        // short name one level below, e.g. a parent "env : Robot" with val "r1 : Arm" selects the
        // child "Arm" of "Robot".
        if (this.cmp.getParent().getSt().equals("component"))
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
		        				if (subCompoInter.getName().equals(getShortName(cmp.getParent().getName())))
		        				{
		        					Iterator iterSub_sub = subCompoInter.iteratorOfSubcomponents();
		        					while (iterSub_sub.hasNext())
		        					{
		        						MyComponent subCompoInter_sub = ( MyComponent )iterSub_sub.next();
		        						// the component is available with its port
		        						if ((subCompoInter_sub.getName().equals(getShortName(cmp.getName())))&&(subCompoInter_sub.getVectorPort().size()!=0))
		        						{
		        							for (int i=0; i<subCompoInter_sub.getVectorPort().size();i++)
		        							{
		        								// Each matching component adds all of its ports, so
		        								// two children with the same name put their ports in
		        								// the list twice.
		        								nameListModel.addElement((String)subCompoInter_sub.getVectorPort().elementAt(i));
		        							}
		        						}
		        					}
		        				}
		        			}
		        		}
		        	}
	        	}
        	}
        }
                                       
        // Runs only when the branch above did not, so no port list is added twice.
        else if (this.cmp != null)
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
		        				// A top-level component is matched on its own short name alone;
		        				// one whose port vector is empty adds nothing.
		        				if ((subCompoInter.getName().equals(getShortName(cmp.getName())))&&(subCompoInter.getVectorPort().size()!=0))
		        				{
		        					for (int i=0; i<subCompoInter.getVectorPort().size();i++)
		        					{
		        						nameListModel.addElement((String)subCompoInter.getVectorPort().elementAt(i));
		        					}
		        				}
		        			}
		        		}
		        	}
	        	}
        	}
        }
        
        // Adds the inherited OK/Cancel/Help row below the list; the Help button is hidden further
        // down.
        nameListPanel.add(guiPanelOkCancelHelp(), BorderLayout.SOUTH);
     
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
        // Returns null when nothing is selected, otherwise the one selected port name, since the
        // list allows single selection only.
        return ( String ) nameList.getSelectedValue();
    }
    
    
    /**
     * Returns everything from two characters after the first ':', e.g. "r1 : Arm" has ':' at index
     * 3 and gives "Arm". With no ':' the start becomes 1 and only the first character is dropped;
     * a trailing ':' makes substring throw.
     */
    public String getShortName (String val)
    {
	   	int longue = val.length();
	   	int pos = val.indexOf(':');
	   	String txt = val.substring(pos+2,longue);
    	return txt;
    }
    
}
