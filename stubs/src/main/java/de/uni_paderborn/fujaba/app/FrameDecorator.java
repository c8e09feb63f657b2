// Stand-in for the host tool's class: a plug-in's hook into the main window: told when diagrams are
// entered and left, and adds its node to the project tree.
package de.uni_paderborn.fujaba.app;

import de.uni_paderborn.fujaba.asg.ASGDiagram;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class FrameDecorator
{
   public abstract void enterDiagram(ASGDiagram diag);

   public abstract void leaveDiagram(ASGDiagram diag);

   /** The tree node holding this decorator's diagrams among the given ones. */
   public abstract DefaultMutableTreeNode getTreeNode(Enumeration diagrams);

   public abstract String getDestTabTitle();

   /** The tree node of one diagram; its label is the diagram's name. */
   public DefaultMutableTreeNode getTreeNode(ASGDiagram diag)
   {
      return new DefaultMutableTreeNode(diag, false);
   }
}
