/*
 * Unparses a port role into a grab holding a dashed-bordered box and a visible name label, laid
 * out by RoleLayout. A role bound to a port gets a 1-by-1 box and a dashed polyline in the
 * parent's component, running from the port's first view object to this role's grab. An unbound
 * role gets a 20-by-20 box and no line. Only the grab is returned, and the line stays in the
 * parent's component.
 */
package de.dalremex.myplugin.metamodel.unparse;

import de.uni_paderborn.fujaba.basic.FontContainer;
import de.uni_paderborn.fujaba.fsa.FSAContainer;
import de.uni_paderborn.fujaba.fsa.FSAGrab;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.FSAPanel;
import de.uni_paderborn.fujaba.fsa.FSAPolyLine;
import de.uni_paderborn.fujaba.fsa.FSATextFieldLabel;
import de.uni_paderborn.fujaba.fsa.listener.AscendDescendMouseHandler;
import de.uni_paderborn.fujaba.fsa.listener.BorderHighlighter;
import de.uni_paderborn.fujaba.fsa.listener.DoubleClickMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.ForegroundHighlighter;
import de.uni_paderborn.fujaba.fsa.listener.GrabMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.SelectionListenerHelper;
import de.uni_paderborn.fujaba.fsa.listener.SelectionMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.SelectionPropagationListener;
import de.uni_paderborn.fujaba.fsa.listener.VisibilityHighlighter;
import de.uni_paderborn.fujaba.fsa.swing.JGrab;
import de.uni_paderborn.fujaba.fsa.swing.JLine;
import de.uni_paderborn.fujaba.fsa.swing.LineStyle;
import de.uni_paderborn.fujaba.fsa.swing.RoleLayout;
import de.uni_paderborn.fujaba.fsa.unparse.AbstractUnparseModule;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;
import de.uni_paderborn.fujaba.fsa.update.VisibilityUpdater;
import de.dalremex.myplugin.metamodel.MyPort;
import de.dalremex.myplugin.ports.PortRole;
import de.dalremex.myplugin.ports.PortRoleBorder;
import de.dalremex.myplugin.ports.PortUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Set;

public class UMPortRole extends AbstractUnparseModule
{
    /**
     * Adds no child properties beyond the inherited ones.
     */
    public void getChildProperties(Set props)
    {
        super.getChildProperties( props );
    }

    public String getContainerForProperty(String property)
    {
        return super.getContainerForProperty( property );
    }

    public FSAObject create(FSAObject parent, LogicUnparseInterface incr)
    {
    	// This is the side length of the square box: 1 when the role has a port, 20 otherwise.
    	int dim;
        PortRole portRole = (PortRole) incr;
        MyPort port = portRole.getPort();
        // a role bound to a port is drawn as a tiny box, an unbound one at full size
        if(port!=null)
        {
        	dim = 1;
        }
        else
        {
        	dim = 20;
        }

        // The parent must be an FSAContainer even for unbound roles, because this cast runs before
        // the port check. Its component later hosts the hidden start grab.
        FSAContainer container = (FSAContainer) parent;
        // Unlike UMMyPort, the grab is created directly under the parent's component.
        FSAGrab grab = new FSAGrab(incr, this.getMainFsaName(), parent.getJComponent());

        PortUI ui = (PortUI) PortUI.createUI(grab.getJComponent(), -10);
        grab.setUI(ui);
        grab.getJComponent().setOpaque(false);
        SelectionListenerHelper.addSelectionListener(grab.getJComponent(), SelectionPropagationListener.get(2));

        FSAPanel portRolePanel = new FSAPanel(portRole, "portRolePanel", grab.getJComponent());
        portRolePanel.getJComponent().setLayout(new java.awt.GridLayout(1, 1));
        // Preferred and actual size both take dim, for example 20 by 20 for an unbound role.
        portRolePanel.getJComponent().setPreferredSize(new Dimension(dim, dim));
        portRolePanel.getJComponent().setSize(dim, dim);
        PortRoleBorder border = new PortRoleBorder(Color.black);
        border.setStroke(LineStyle.DASHED);
        portRolePanel.getJComponent().setBorder(border);
        
        SelectionListenerHelper.addSelectionListener(portRolePanel.getJComponent(), BorderHighlighter.get());
        // Besides the grab's own propagation listener with argument 2, the box registers one with
        // argument 1. Mouse input goes to selection and GrabMouseListener rather than to a drag
        // listener.
        SelectionListenerHelper.addSelectionListener(portRolePanel.getJComponent(), SelectionPropagationListener.get(1));
        AscendDescendMouseHandler.addMouseInputListener(portRolePanel.getJComponent(), SelectionMouseListener.get());
        AscendDescendMouseHandler.addMouseInputListener(portRolePanel.getJComponent(), GrabMouseListener.get());
        ui.setGrabComponent(portRolePanel.getJComponent());

        FSATextFieldLabel nameLabel = new FSATextFieldLabel(portRole, "name", grab.getJComponent());

        nameLabel.addToUpdater(new VisibilityUpdater(portRole, "name"));
        nameLabel.addToUpdater(nameLabel.createDefaultUpdater());
        nameLabel.getJComponent().setOpaque(false);
        // The label is shown from the start, unlike a port's label, and the VisibilityUpdater on
        // "name" is still attached.
        nameLabel.getJComponent().setVisible(true);
        nameLabel.setFont( FontContainer.getFont(Font.PLAIN, -2) );
        SelectionListenerHelper.addSelectionListener(nameLabel.getJComponent(), ForegroundHighlighter.get());
        SelectionListenerHelper.addSelectionListener(nameLabel.getJComponent(), VisibilityHighlighter.get());
        
        RoleLayout layout = new RoleLayout((JGrab) grab.getJComponent(), portRolePanel.getJComponent(), nameLabel.getJComponent(), null);
        grab.getJComponent().setLayout(layout);
        
        // connect the role to its port with a dashed line
        if(port!=null)
        {
          // The line's FSA name is the main FSA name with "line" appended, and it lives in the
          // parent's component, not inside the grab.
          FSAPolyLine line = new FSAPolyLine(incr, new StringBuffer()
    																	   .append(this.getMainFsaName())
    																	   .append("line").toString(),parent.getJComponent());
          
          JLine jLine = (JLine) line.getJComponent();
          SelectionListenerHelper.addSelectionListener(jLine, ForegroundHighlighter.get());
          AscendDescendMouseHandler.addMouseInputListener(jLine, SelectionMouseListener.get());
          AscendDescendMouseHandler.addMouseInputListener(jLine, DoubleClickMouseListener.get());
        
          FSAGrab end;
          FSAGrab start;
          // A null value fails the instanceof check, so it also takes the hidden-grab path with a
          // null target.
          FSAObject tmp = port.getFirstFromFSAObjects();
          // the port has no grab of its own, so use a hidden one targeting it
          if(!(tmp instanceof FSAGrab) )
          {
        		// The hidden grab is named "endGrab" but serves as the line's start, and it is
        		// placed in the container's component.
        		start = new FSAGrab(incr, "endGrab", container.getJComponent());
        		start.setTarget(tmp);
        		start.setVisible(false);
          }
          else
          {
          	start = (FSAGrab) tmp;
          }
          end = grab;

          line.setStartBend(start);
          // The line always starts at the port side and ends at this role's grab.
          line.setEndBend(end);

          // The line is dashed, matching the role box's dashed border.
          jLine.setStroke(LineStyle.DASHED);
        }
        
        return grab;
    }
}
