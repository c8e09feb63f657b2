/*
 * Renders a provided interface as a small circle joined to its port by a line, with a hidden name
 * label placed on the line. create builds the circle, grabs, line and label and wires selection
 * among them. The line is the returned figure, and remove reaches the circle through the line's
 * end grab to delete it too. Circle, end grab and line each carry an InterfaceVisibilityUpdater
 * for "connector". The three-argument create builds a resizeable panel with fixed text over an
 * editable name field instead.
 */
package de.dalremex.myplugin.metamodel.unparse;

import de.uni_paderborn.fujaba.basic.FontContainer;
import de.uni_paderborn.fujaba.fsa.FSACircle;
import de.uni_paderborn.fujaba.fsa.FSAContainer;
import de.uni_paderborn.fujaba.fsa.FSAGrab;
import de.uni_paderborn.fujaba.fsa.FSALabel;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.FSAPanel;
import de.uni_paderborn.fujaba.fsa.FSAPolyLine;
import de.uni_paderborn.fujaba.fsa.FSAResizeable;
import de.uni_paderborn.fujaba.fsa.FSATextFieldLabel;
import de.uni_paderborn.fujaba.fsa.listener.AscendDescendMouseHandler;
import de.uni_paderborn.fujaba.fsa.listener.BorderHighlighter;
import de.uni_paderborn.fujaba.fsa.listener.DragMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.ForegroundHighlighter;
import de.uni_paderborn.fujaba.fsa.listener.SelectionListenerHelper;
import de.uni_paderborn.fujaba.fsa.listener.SelectionMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.VisibilityHighlighter;
import de.uni_paderborn.fujaba.fsa.swing.CircleGrabLayouter;
import de.uni_paderborn.fujaba.fsa.swing.ColumnRowLayout;
import de.uni_paderborn.fujaba.fsa.swing.JCircle;
import de.uni_paderborn.fujaba.fsa.swing.JGrab;
import de.uni_paderborn.fujaba.fsa.swing.JLine;
import de.uni_paderborn.fujaba.fsa.swing.JText;
import de.uni_paderborn.fujaba.fsa.swing.LineDecoratorConstraints;
import de.uni_paderborn.fujaba.fsa.swing.ResizeableGrabUI;
import de.uni_paderborn.fujaba.fsa.unparse.AbstractUnparseModule;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;
import de.uni_paderborn.fujaba.fsa.update.AbstractUpdater;
import de.dalremex.myplugin.interfaces.InterfaceVisibilityUpdater;
import de.dalremex.myplugin.interfaces.SelectionPropagator;
import de.dalremex.myplugin.metamodel.MyInterfaceProvided;
import de.dalremex.myplugin.metamodel.MyPort;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager2;

import javax.swing.JComponent;

public class UMMyInterfaceProvided extends AbstractUnparseModule
{
  /**
   * Expects the polyline made by create. Its end bend is the grab targeting the circle, so the
   * circle is found through that grab and removed before the superclass removes the line. Any
   * other figure type fails with ClassCastException.
   */
  public void remove(FSAObject object, LogicUnparseInterface incr)
  {
    FSAPolyLine pl = (FSAPolyLine) object;
    FSAObject obj = FSAObject.findFSAObjectFromJComponent(((JGrab) pl
      .getEndBend().getJComponent()).getTarget());
    obj.removeYou();
    super.remove(object, incr);
  }

  public FSAObject create(FSAObject parent, LogicUnparseInterface incr)
  {
    MyInterfaceProvided providedInterface = (MyInterfaceProvided) incr;
    MyPort port = providedInterface.getPort();

    FSAContainer container = (FSAContainer) parent;

    // The circle is not the figure returned from create, which is why remove has to delete it
    // separately.
    FSACircle circle = new FSACircle(incr, "panel", parent.getJComponent(),
      new JCircle(8));
    circle.setTransientProperties(false);

    // The circle's component is registered with the shared CircleGrabLayouter before any grab
    // targets it.
    CircleGrabLayouter.get().registerLayouterWithJComponent(
      circle.getJComponent());

    // Circle, end grab and line each get their own updater on the same "connector" property, so
    // all three follow it.
    circle.addToUpdater(new InterfaceVisibilityUpdater(incr, "connector"));

    AscendDescendMouseHandler.addMouseInputListener(circle.getJComponent(),
      SelectionMouseListener.get());
    AscendDescendMouseHandler.addMouseInputListener(circle.getJComponent(),
      DragMouseListener.get());

    SelectionListenerHelper.addSelectionListener(circle.getJComponent(),
      ForegroundHighlighter.get());

    FSAGrab endGrab = new FSAGrab(incr, "endGrab", parent.getJComponent());
    // The end grab uses a ResizeableGrabUI of size 0 by 0 and, unlike a newly made start grab, is
    // not hidden with setVisible(false).
    endGrab.setUI(new ResizeableGrabUI(new Dimension(0, 0)));

    endGrab.addToUpdater(new InterfaceVisibilityUpdater(incr, "connector"));

    
    // remove later reads this target to find the circle.
    endGrab.setTarget(circle);

    FSAObject tmp;
    FSAGrab startGrab;
    // A grab already attached to the port is shared. Otherwise the figure named container ID plus
    // ".entry" is taken (ID "c1" gives "c1.entry"), and anything that is not a grab, null
    // included, is wrapped in a new hidden grab.
    if (port.getFirstFromFSAObjects() != null
      && (port.getFirstFromFSAObjects() instanceof FSAGrab))
    {
      tmp = port.getFirstFromFSAObjects();
    } else
    {
      tmp = port.getFromFsaObjects(container.getID() + ".entry");
    }
    if (!(tmp instanceof FSAGrab))
    {
      startGrab = new FSAGrab(incr, "startGrab", container.getJComponent());
      startGrab.setTarget(tmp);
      startGrab.setVisible(false);
    } else
    {
      startGrab = (FSAGrab) tmp;
    }

    FSAPolyLine line = new FSAPolyLine(incr, getMainFsaName(), parent
      .getJComponent());
    line.setTransientProperties(false);
    line.addToUpdater(new InterfaceVisibilityUpdater(incr, "connector"));
    
    AscendDescendMouseHandler.addMouseInputListener(line.getJComponent(),
      SelectionMouseListener.get());
    AscendDescendMouseHandler.addMouseInputListener(line.getJComponent(),
      AscendDescendMouseHandler.getDescendConsumer());

    SelectionListenerHelper.addSelectionListener(line.getJComponent(),
      ForegroundHighlighter.get());

    // The line runs from the port's grab to the circle's grab.
    line.setStartBend(startGrab);
    line.setEndBend(endGrab);

    /*
     * Hinzufügen des Labels zum Anzeigen des Namens der Komponente
     */
    FSALabel nameLabel = new FSALabel(incr, "name", line.getJComponent());
    nameLabel.setVisible(false);
    nameLabel.setFont(FontContainer.getFont(Font.PLAIN, -2));
    nameLabel.addToUpdater(nameLabel.createDefaultUpdater());
    SelectionListenerHelper.addSelectionListener(nameLabel.getJComponent(), VisibilityHighlighter
    		.get());
    // After this, the label is handed to the line's own layout with LineDecoratorConstraints. That
    // layout must be a LayoutManager2, or the cast throws ClassCastException.
    SelectionListenerHelper.addSelectionListener(nameLabel.getJComponent(), ForegroundHighlighter
        .get());

    ((LayoutManager2) line.getJComponent().getLayout()).addLayoutComponent(
    		nameLabel.getJComponent(), new LineDecoratorConstraints((JLine) line
            .getJComponent(), 1.0, 2.0, (byte) 15,
            (byte) 4));  
      
    // Selection spreads from the circle to the line and label, and from the line to the circle and
    // label, so clicking either part highlights the whole figure.
    SelectionListenerHelper.addSelectionListener(circle.getJComponent(),
			new SelectionPropagator(new JComponent[] {line.getJComponent(), nameLabel.getJComponent()}));
	
	SelectionListenerHelper.addSelectionListener(line.getJComponent(),
	    		new SelectionPropagator(new JComponent[] {circle.getJComponent(), nameLabel.getJComponent()}));
  
    return line;
  }

  
  /**
   * Delegates unchanged to the superclass.
   */
  public String getContainerForProperty(String property)
  {
    return super.getContainerForProperty(property);
  }

  /**
   * This overload ignores index and builds a resizeable panel instead of circle and line, holding
   * the fixed text "<<BlaBla>>" above an editable name field.
   */
  public FSAObject create(FSAObject parent, LogicUnparseInterface incr, int index)
  {
    FSAPanel panel = new FSAResizeable(incr, getMainFsaName(), parent
      .getJComponent());
    AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), SelectionMouseListener
      .get());
    AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), DragMouseListener
      .get());
    AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(),
      AscendDescendMouseHandler.getDescendConsumer());

    ColumnRowLayout layout = new ColumnRowLayout(10, 1);
    layout.setAlignment(0, 2);
    panel.setLayout(layout);

    JText blaBlaText = new JText("<<BlaBla>>");
    panel.addToComponents(blaBlaText);

    FSATextFieldLabel nameTextField = new FSATextFieldLabel(incr, "name", panel.getJComponent());
    AbstractUpdater updater = nameTextField.createDefaultUpdater();
    // The default updater ties the text field to the "name" property it was created for.
    nameTextField.addToUpdater(updater);

    SelectionListenerHelper.addSelectionListener(panel.getJComponent(), BorderHighlighter
      .get());

    return panel;
  }
}
