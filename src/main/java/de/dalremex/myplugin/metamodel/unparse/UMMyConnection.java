/*
 * Builds the drawn line for a connection between ports and places it in the diagram container
 * passed as parent. create anchors the line's ends in one of two ways. For an ordinary connection,
 * it unparses the interface port and the center edge into the container and hangs hidden grabs on
 * their components. For a delegation, it reuses or makes hidden grabs tied to the two ports'
 * figures. The returned polyline is the figure the caller keeps; the grabs only fix where its ends
 * sit.
 */
package de.dalremex.myplugin.metamodel.unparse;

import de.uni_paderborn.fujaba.fsa.FSAContainer;
import de.uni_paderborn.fujaba.fsa.FSAGrab;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.FSAPolyLine;
import de.uni_paderborn.fujaba.fsa.listener.AscendDescendMouseHandler;
import de.uni_paderborn.fujaba.fsa.listener.DoubleClickMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.ForegroundHighlighter;
import de.uni_paderborn.fujaba.fsa.listener.GrabMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.SelectionListenerHelper;
import de.uni_paderborn.fujaba.fsa.listener.SelectionMouseListener;
import de.uni_paderborn.fujaba.fsa.swing.JGrab;
import de.uni_paderborn.fujaba.fsa.swing.JPolyLine;
import de.uni_paderborn.fujaba.fsa.unparse.AbstractUnparseModule;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;
import de.uni_paderborn.fujaba.fsa.unparse.UnparseManager;
import de.dalremex.myplugin.metamodel.MyConnection;
import de.dalremex.myplugin.metamodel.MyEdge;
import de.dalremex.myplugin.metamodel.MyPort;

import java.util.Set;

public class UMMyConnection extends AbstractUnparseModule
{
  /**
   * Adds no properties of its own, so the inherited property set is used unchanged.
   */
  public void getChildProperties(Set props)
  {
    super.getChildProperties(props);
  }

  public FSAObject create(FSAObject parent, LogicUnparseInterface incr)
  {
    // Both casts throw ClassCastException if the logic object is not a connection or the parent is
    // not a container.
    MyConnection con = (MyConnection) incr;
    FSAContainer container = (FSAContainer) parent;
    FSAPolyLine line = new FSAPolyLine(incr, getMainFsaName(), parent
      .getJComponent(), null);
    line.setTransientProperties(false);
    JPolyLine jLine = (JPolyLine) line.getJComponent();

    SelectionListenerHelper.addSelectionListener(jLine, ForegroundHighlighter
      .get());
    AscendDescendMouseHandler.addMouseInputListener(jLine, SelectionMouseListener
      .get());
    AscendDescendMouseHandler.addMouseInputListener(jLine, DoubleClickMouseListener
      .get());

    // The two blocks below test the same flag in opposite senses, so exactly one of them runs as
    // long as isDelegation answers the same both times.
    if (!con.isDelegation())
    {
      MyPort source = con.getPortFromInterface();
      // The port and edge figures are obtained from the UnparseManager so their components can
      // serve as targets for the grabs made below.
      FSAObject sourceFsa = UnparseManager.get().unparse(source, container);

      MyEdge center = con.getCenterConnection();
      FSAObject centerFsa = UnparseManager.get().unparse(center, container);

      JGrab grab = new JGrab(sourceFsa.getJComponent());
      SelectionListenerHelper.addSelectionListener(grab, ForegroundHighlighter
        .get());
      AscendDescendMouseHandler.addMouseInputListener(grab,
        GrabMouseListener.get());
      // The grab joins the Swing parent of its target, falling back to the line's parent. When
      // neither has a parent yet, the grab is added nowhere but is still used as a bend.
      if (sourceFsa.getJComponent().getParent() != null)
      {
        sourceFsa.getJComponent().getParent().add(grab);
      } else if (line.getJComponent().getParent() != null)
      {
        line.getJComponent().getParent().add(grab);
      }
      line.setStartBend(grab);
      // The grab stays hidden so only the line shows; it just fixes where the line begins.
      grab.setVisible(false);

      grab = new JGrab(centerFsa.getJComponent());
      SelectionListenerHelper.addSelectionListener(grab, ForegroundHighlighter
        .get());
      AscendDescendMouseHandler.addMouseInputListener(grab,
        GrabMouseListener.get());
      if (centerFsa.getJComponent().getParent() != null)
      {
        centerFsa.getJComponent().getParent().add(grab);
      } else if (line.getJComponent().getParent() != null)
      {
        line.getJComponent().getParent().add(grab);
      }
      line.setEndBend(grab);
      grab.setVisible(false);
    }

    if (con.isDelegation())
    {
      MyPort port1 = con.getPortFrom();
      MyPort port2 = con.getPortTo();
      FSAObject tmp;
      FSAGrab startGrab;
      // A grab already attached to the port is reused. Otherwise the figure named by the
      // container's ID plus ".entry" is looked up; for example, ID "c1" gives "c1.entry".
      if (port1.getFirstFromFSAObjects() != null
        && (port1.getFirstFromFSAObjects() instanceof FSAGrab))
      {
        tmp = port1.getFirstFromFSAObjects();
      } else
      {
        tmp = port1.getFromFsaObjects(container.getID() + ".entry");
      }
      // Anything that is not a grab, null included, is wrapped in a new hidden grab that targets
      // it, so both line ends hang on a grab.
      if (!(tmp instanceof FSAGrab))
      {
        startGrab = new FSAGrab(incr, "startGrab", container.getJComponent());
        startGrab.setTarget(tmp);
        startGrab.setVisible(false);
      } else
      {
        startGrab = (FSAGrab) tmp;
      }

      FSAGrab endGrab;
      if (port2.getFirstFromFSAObjects() != null
        && (port2.getFirstFromFSAObjects() instanceof FSAGrab))
      {
        tmp = port2.getFirstFromFSAObjects();
      } else
      {
        tmp = port2.getFromFsaObjects(container.getID() + ".entry");
      }
      if (!(tmp instanceof FSAGrab))
      {
        endGrab = new FSAGrab(incr, "endGrab", container.getJComponent());
        endGrab.setTarget(tmp);
        endGrab.setVisible(false);
      } else
      {
        endGrab = (FSAGrab) tmp;
      }
      // In this branch the JPolyLine itself receives the grabs' Swing components, not the FSA
      // wrappers as in the ordinary branch.
      jLine.setStartBend((JGrab) startGrab.getJComponent());
      jLine.setEndBend((JGrab) endGrab.getJComponent());
    }

    return line;
  }
}
