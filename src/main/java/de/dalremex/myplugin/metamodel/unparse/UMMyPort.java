/*
 * Unparses a port into a grab that carries a 20-by-20 bordered box and a name label. The grab is
 * always created. It is decorated, added to the parent and attached to its owning component only
 * when that component's getSt() value equals "component". Otherwise an empty, unattached grab is
 * returned. In the decorated case the box takes selection and drag input, the label starts hidden,
 * and a RoleLayout places box and label within the grab.
 */
package de.dalremex.myplugin.metamodel.unparse;

import de.uni_paderborn.fujaba.basic.FontContainer;
import de.uni_paderborn.fujaba.fsa.FSAGrab;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.FSAPanel;
import de.uni_paderborn.fujaba.fsa.FSATextFieldLabel;
import de.uni_paderborn.fujaba.fsa.listener.AscendDescendMouseHandler;
import de.uni_paderborn.fujaba.fsa.listener.BorderHighlighter;
import de.uni_paderborn.fujaba.fsa.listener.DragMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.ForegroundHighlighter;
import de.uni_paderborn.fujaba.fsa.listener.SelectionListenerHelper;
import de.uni_paderborn.fujaba.fsa.listener.SelectionMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.SelectionPropagationListener;
import de.uni_paderborn.fujaba.fsa.listener.VisibilityHighlighter;
import de.uni_paderborn.fujaba.fsa.swing.JGrab;
import de.uni_paderborn.fujaba.fsa.swing.LayerManager;
import de.uni_paderborn.fujaba.fsa.swing.RoleLayout;
import de.uni_paderborn.fujaba.fsa.swing.border.LineBorder;
import de.uni_paderborn.fujaba.fsa.unparse.AbstractUnparseModule;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;
import de.uni_paderborn.fujaba.fsa.unparse.UnparseManager;
import de.uni_paderborn.fujaba.fsa.update.VisibilityUpdater;
import de.dalremex.myplugin.metamodel.MyPort;
import de.dalremex.myplugin.ports.PortUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Set;

public class UMMyPort extends AbstractUnparseModule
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
        // The increment must be a MyPort, and any other type fails here with a ClassCastException.
        MyPort port = (MyPort) incr;

        // The grab is created with no parent component, so it only joins the view tree through the
        // add call below.
        FSAGrab grab = new FSAGrab(incr, this.getMainFsaName(), null);
        // only ports of a component are drawn; otherwise the bare grab is returned
        if (port.getComponent().getSt().equals("component"))
        { 
            PortUI ui = (PortUI) PortUI.createUI(grab.getJComponent(), -10);
            grab.setUI(ui);
            grab.getJComponent().setOpaque(false);
            // Marks the grab for the "PortLayer" layer before it is added to the parent.
            LayerManager.setLayerType(grab.getJComponent(), "PortLayer");

            parent.getJComponent().add(grab.getJComponent());
            SelectionListenerHelper.addSelectionListener(grab.getJComponent(), SelectionPropagationListener.get(2));

            // attach the port to the unparsed owning component
            grab.setTarget(UnparseManager.get().unparse(port.getComponent(), parent));

            // Preferred and actual size are both set to 20 by 20, so the box has its size even
            // before any layout pass runs.
            FSAPanel portPanel = new FSAPanel(port, "portPanel", grab.getJComponent());
            portPanel.getJComponent().setLayout(new java.awt.GridLayout(1, 1));
            portPanel.getJComponent().setPreferredSize(new Dimension(20, 20));
            portPanel.getJComponent().setSize(20, 20);
            portPanel.getJComponent().setBorder(new LineBorder(Color.black));
            SelectionListenerHelper.addSelectionListener(portPanel.getJComponent(), BorderHighlighter.get());
            // Mouse listeners on the box are registered in this order: selection, dragging, then
            // the descend consumer.
            AscendDescendMouseHandler.addMouseInputListener(portPanel.getJComponent(), SelectionMouseListener.get());
            AscendDescendMouseHandler.addMouseInputListener(portPanel.getJComponent(), DragMouseListener.get());
            AscendDescendMouseHandler.addMouseInputListener(portPanel.getJComponent(), AscendDescendMouseHandler.getDescendConsumer());
            ui.setGrabComponent(portPanel.getJComponent());

            FSATextFieldLabel nameLabel = new FSATextFieldLabel(port, "name", grab.getJComponent());
            nameLabel.addToUpdater(new VisibilityUpdater(port, "name"));
            nameLabel.addToUpdater(nameLabel.createDefaultUpdater());
            nameLabel.getJComponent().setOpaque(false);
            // The label starts hidden, and its later visibility is left to the VisibilityUpdater
            // and VisibilityHighlighter attached to it.
            nameLabel.getJComponent().setVisible(false);
            nameLabel.setFont( FontContainer.getFont(Font.PLAIN, -2) );
        
            SelectionListenerHelper.addSelectionListener(nameLabel.getJComponent(), ForegroundHighlighter.get());
            SelectionListenerHelper.addSelectionListener(nameLabel.getJComponent(), VisibilityHighlighter.get());

            // The layout belongs to the grab and arranges the box and the name label inside it.
            // Its last argument is passed as null.
            RoleLayout layout = new RoleLayout((JGrab) grab.getJComponent(), portPanel.getJComponent(), nameLabel.getJComponent(), null);
            grab.getJComponent().setLayout(layout);
        }

        // The grab is returned in both cases, so callers get one even for ports whose owner does
        // not match.
        return grab;
    }
}
