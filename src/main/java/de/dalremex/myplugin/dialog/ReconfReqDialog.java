/*
 * Builds a modal dialog listing the required interfaces of one port of one component, taken from
 * the project's structural diagram, so the user can choose one. The constructor locates the
 * diagram through the main frame's selected tree node. It walks the "structuralname" and
 * "structuralfeature" levels to the component named like val, then finds the port named like
 * valport and copies its getInterfaceRequired entries into the list. When val's parent has getSt()
 * "component", the search goes one level deeper, below the component named after that parent.
 * getChoice returns the chosen interface name, and getShortName reduces "env : name" labels to the
 * names compared in the walk.
 */
package de.dalremex.myplugin.dialog;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.gui.comp.FujabaDialog;
import de.uni_paderborn.fujaba.uml.UMLProject;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyPort;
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

public class ReconfReqDialog extends FujabaDialog 
{
    
	/**
	 * Backs nameList; it is filled only in the constructor, in the order of each matching port's
	 * required-interface vector.
	 */
	private DefaultListModel nameListModel;
	JList nameList;
	ArchitecturalDiagram struct_diag ;
	MyComponent cmp;
	/**
	 * Port used only for its name, which selects the diagram port whose required interfaces are
	 * listed.
	 */
	MyPort port_;
	
    /**
     * val must be non-null with a non-null parent, since getParent().getSt() is read before any
     * null check; valport is read through getName() once a candidate port is compared.
     */
    public ReconfReqDialog(JFrame frame, MyComponent val, MyPort valport) 
    {
        super(frame, " Required Interface ", true);
        setResizable(true);
        
        this.cmp = val;
        this.port_ = valport;
    
        
        JPanel mainPanel = new JPanel(new BorderLayout());
        JPanel nameListPanel = new JPanel(new BorderLayout());
      
        
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS ));
        
    	
        nameListPanel.setBorder(new TitledBorder( "Choice the Required Interface name :" ));
    	this.nameListModel = new DefaultListModel();    	
    	
        nameList = new JList( nameListModel );
        nameList.setVisibleRowCount( 5 );
        JScrollPane 	nameScrollPane = new JScrollPane( nameList );
 
        nameListPanel.add( nameScrollPane ); 
        Dimension d =  new Dimension(200,150);
        nameListPanel.setPreferredSize( d );
        // struct_diag stays null when no diagram child name starts with "Structural Diagram", and
        // the walks below then find nothing.
        for (int i=0 ; i<FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildCount(); i++ )
   	    {
   	    	if (FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString().startsWith("Structural Diagram"))
   	    	{
   	    		struct_diag = (ArchitecturalDiagram)UMLProject.get().retrieveDiagramByName(FrameMain.get().getSelectedTreeNode().getParent().getParent().getChildAt(0).getChildAt(i).toString());
   	    		break;
   	    	}
   	    }
        
        
        // For a nested val, the parent's short name picks the third-level component and val's
        // short name picks its child, e.g. parent "env : Robot" and val "r1 : Arm" lead to "Arm"
        // below "Robot".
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
		        						if (subCompoInter_sub.getName().equals(getShortName(cmp.getName())))
		        						{	
		        							Iterator iter_port = subCompoInter_sub.iteratorOfPorts();
		        							while(iter_port.hasNext())
		        							{
		        								MyPort port = (MyPort)iter_port.next();
		        								// Ports are matched by name against port_, so the
		        								// interfaces shown are those of the diagram's port
		        								// that carries that name.
		        								if (port.getName().equals(port_.getName()))
		        								{
		        									for (int i=0; i< port.getInterfaceRequired().size();i++)
		        									{
		        										// Each entry is cast to String; every matching port
		        										// adds all of its entries, so duplicate names in the
		        										// diagram repeat them in the list.
		        										nameListModel.addElement((String) port.getInterfaceRequired().elementAt(i));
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
        	}
        }
                    
        // Runs only when the branch above did not, so no entry repeats in the list.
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
		        				// A top-level val is matched on its own short name among the
		        				// third-level components, with no parent check.
		        				if (subCompoInter.getName().equals(getShortName(cmp.getName())))
		        				{
		        					Iterator iter_port = subCompoInter.iteratorOfPorts();
		        					while(iter_port.hasNext())
		        					{
		        						MyPort port = (MyPort)iter_port.next();
		        						if (port.getName().equals(port_.getName()))
		        						{
		        							for (int i=0; i< port.getInterfaceRequired().size();i++)
		        							{
		        								nameListModel.addElement((String) port.getInterfaceRequired().elementAt(i));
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
	    
        
        // Adds the inherited OK/Cancel/Help row below the list; Help is hidden further down.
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
        // Returns null when nothing is selected, otherwise the single chosen interface name.
        return ( String ) nameList.getSelectedValue();
    }
    
    
    /**
     * Returns everything from two characters after the first ':', e.g. "env : Arm" has ':' at
     * index 4 and yields "Arm". Without a ':' the start is 1 and only the first character is
     * removed; a ':' at the very end makes substring throw.
     */
    public String getShortName (String val)
    {
    	// il faut afficher que le nom de component sans le nom de l'environnement
     	int longue = val.length();
     	int pos = val.indexOf(':');
     	String txt = val.substring(pos+2,longue);
     	
    	return txt;
    }
    
}
