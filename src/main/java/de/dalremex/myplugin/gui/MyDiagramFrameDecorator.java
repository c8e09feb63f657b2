package de.dalremex.myplugin.gui;

import de.uni_paderborn.fujaba.app.FrameDecorator;
import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.asg.ASGDiagram;
import de.dalremex.lib.userinterface.UserInterfaceManager;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;

import java.util.Enumeration;

import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;

public class MyDiagramFrameDecorator extends FrameDecorator {
	public static final String TAB_TITLE = "My Domain";
	
	public MyDiagramFrameDecorator() {
	}

	//**************************************************************************
	// Methods of FrameDecorator
	//**************************************************************************
	/**
	 * Method called by the MainFrame when a diagram window is entered.
	 */
	public void enterDiagram (ASGDiagram diag) {
		setVisibilityOfUserInterface(diag, true);
	}

	/**
	 * Method called by the MainFrame when a diagram window is left.
	 */
	public void leaveDiagram (ASGDiagram diag) {
		setVisibilityOfUserInterface(diag, false);
	}

	/**
	 * Shows or hides the plugin menu and toolbar for architectural diagrams.
	 */
	private void setVisibilityOfUserInterface(ASGDiagram diag, boolean visible) {
		UserInterfaceManager uiManager = UserInterfaceManager.get();
		JMenu menu = uiManager.getFromMenus("MyPlugin.myDiagramMenu");
		JToolBar toolBar = uiManager.getFromToolBars("MyPlugin.myDiagramToolBar");
		
		// Only architectural diagrams toggle the plugin UI; other diagram types leave the menu and
		// toolbar as they are.
		if (diag != null && diag instanceof ArchitecturalDiagram) {
			// Hide the MyPlugin menu and toolbar if not needed
			if (menu != null) {
				menu.setVisible(visible);
				menu.setEnabled(visible);
			}
			if (toolBar != null) {
				if (visible) {
					// The toolbar goes onto the diagram's internal frame on enter and comes off on
					// leave, so each enter must be paired with a leave for the same diagram.
					FrameMain.get().getInternalFrame(diag).
									addDiagramToolBar(toolBar);
				} else {
					FrameMain.get().getInternalFrame(diag).
									removeDiagramToolBar(toolBar);
				}
			}
		}
	}
	
	/**
	 * Returns a tree node holding all architectural diagrams.
	 * @return node a DefaultMutableTreeNode.
	 */
	public DefaultMutableTreeNode getTreeNode(Enumeration diagEnum) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode("Architectural_Diagrams");
		// Non-architectural diagrams in the enumeration are skipped; an empty enumeration still
		// yields the bare "Architectural_Diagrams" node.
		while (diagEnum.hasMoreElements() ) {
			ASGDiagram diag = (ASGDiagram) diagEnum.nextElement();
			if (diag instanceof ArchitecturalDiagram) {
				node.add(getTreeNode(diag));
			}
		}    	
		return node;
	}

	public String getDestTabTitle() {
		return TAB_TITLE;
	}
}
