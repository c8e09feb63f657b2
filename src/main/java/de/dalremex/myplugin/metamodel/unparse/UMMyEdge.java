/*
 * Draws an edge as a small circle figure under the given parent, adds a hidden name label beside
 * it, and links its selection to the parent's in both directions. Selecting the circle forwards to
 * the parent and label, and selecting the parent forwards to the circle and label, so all three
 * highlight together.
 */
package de.dalremex.myplugin.metamodel.unparse;

import de.uni_paderborn.fujaba.basic.FontContainer;
import de.uni_paderborn.fujaba.fsa.FSACircle;
import de.uni_paderborn.fujaba.fsa.FSALabel;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.listener.AscendDescendMouseHandler;
import de.uni_paderborn.fujaba.fsa.listener.BorderHighlighter;
import de.uni_paderborn.fujaba.fsa.listener.DragMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.ForegroundHighlighter;
import de.uni_paderborn.fujaba.fsa.listener.SelectionListenerHelper;
import de.uni_paderborn.fujaba.fsa.listener.SelectionMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.VisibilityHighlighter;
import de.uni_paderborn.fujaba.fsa.unparse.AbstractUnparseModule;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;
import de.dalremex.myplugin.interfaces.SelectionPropagator;

import java.awt.Font;

import javax.swing.JComponent;

public class UMMyEdge extends AbstractUnparseModule
{
  public FSAObject create(FSAObject parent, LogicUnparseInterface incr)
  {
    FSACircle circle = new FSACircle(incr, getMainFsaName(), parent
      .getJComponent(), new DrawConnection(8));
    circle.setTransientProperties(false);
    AscendDescendMouseHandler.addMouseInputListener(circle.getJComponent(),
      SelectionMouseListener.get());
    AscendDescendMouseHandler.addMouseInputListener(circle.getJComponent(),
      DragMouseListener.get());

    SelectionListenerHelper.addSelectionListener(circle.getJComponent(), BorderHighlighter
      .get());

    /*
     * Hinzufügen des Labels zum Anzeigen des Namens der Komponente
     */
    FSALabel nameLabel = new FSALabel(incr, "name", parent.getJComponent());
    // The label starts hidden; the VisibilityHighlighter attached below as its selection listener
    // decides when it shows.
    nameLabel.setVisible(false);
    nameLabel.setFont(FontContainer.getFont(Font.PLAIN, -2));
    // The label was created for the "name" property, and its default updater keeps the shown text
    // tied to that property.
    nameLabel.addToUpdater(nameLabel.createDefaultUpdater());
    SelectionListenerHelper.addSelectionListener(nameLabel.getJComponent(), VisibilityHighlighter
    		.get());
    SelectionListenerHelper.addSelectionListener(nameLabel.getJComponent(), ForegroundHighlighter
        .get());

    SelectionListenerHelper.addSelectionListener(circle.getJComponent(),
    		new SelectionPropagator(new JComponent[] {parent.getJComponent(), nameLabel.getJComponent()}));
    
    // Each create call adds another propagator to the parent, so a parent shared by several edges
    // forwards its selection to every one of them.
    SelectionListenerHelper.addSelectionListener(parent.getJComponent(),
    		new SelectionPropagator(new JComponent[] {circle.getJComponent(), nameLabel.getJComponent()}));    
    return circle;
  }
}
