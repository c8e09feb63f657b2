/*
 * Drives the editor through its Swing figures to check three things: bends on a connection line,
 * how a port role is drawn and removed, and the multiplexed edit action. Each test builds its
 * model on a fresh diagram through the shared Gui helpers. Anything that touches components goes
 * through edt, which hands back its lambda's result. Mouse input is dispatched straight to a
 * figure as MouseEvents, and popup entries are found by their exact text.
 */
package de.dalremex.myplugin;

import static de.dalremex.myplugin.Gui.answer;
import static de.dalremex.myplugin.Gui.component;
import static de.dalremex.myplugin.Gui.edt;
import static de.dalremex.myplugin.Gui.figure;
import static de.dalremex.myplugin.Gui.idle;
import static de.dalremex.myplugin.Gui.on;
import static de.dalremex.myplugin.Gui.port;
import static de.dalremex.myplugin.Gui.provided;
import static de.dalremex.myplugin.Gui.required;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyEdge;
import de.dalremex.myplugin.metamodel.MyInterfaceRequired;
import de.dalremex.myplugin.metamodel.MyPort;
import de.dalremex.myplugin.ports.PortRole;
import de.dalremex.myplugin.ports.PortRoleBorder;
import de.uni_paderborn.fujaba.fsa.swing.JBend;
import de.uni_paderborn.fujaba.fsa.swing.JGrab;
import de.uni_paderborn.fujaba.fsa.swing.JPolyLine;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BendRoleMultiplexTest
{
   @BeforeAll
   static void start()
   {
      Gui.start();
   }

   /**
    * Copies the line's bends into a fresh list so callers can count and index them; it is called
    * again after every change because the set of bends changes.
    */
   static List bends(JPolyLine line)
   {
      List bends = new ArrayList();
      for (Iterator iter = line.iteratorOfBends(); iter.hasNext();)
      {
         bends.add(iter.next());
      }
      return bends;
   }

   static void mouse(JComponent c, int id, int x, int y, int clicks, int button)
   {
      // Dispatches straight to the component with no modifiers and no popup flag; x and y are in
      // the component's own coordinates, not the diagram's.
      edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, clicks, false, button)));
   }

   /** Right-clicks the component and chooses the popup entry. */
   static void popup(JComponent c, String entry)
   {
      // Pressing button three at (2, 2) is expected to open the popup; the lookup below takes the
      // popup as the first element of the current menu selection path.
      mouse(c, MouseEvent.MOUSE_PRESSED, 2, 2, 1, MouseEvent.BUTTON3);
      JMenuItem item = edt(() -> {
         MenuElement[] open = MenuSelectionManager.defaultManager().getSelectedPath();
         JPopupMenu menu = (JPopupMenu) open[0];
         for (Component k : menu.getComponents())
         {
            // Entries match on their exact text; if none matches, null comes back and doClick
            // below throws.
            if (k instanceof JMenuItem && entry.equals(((JMenuItem) k).getText()))
            {
               return (JMenuItem) k;
            }
         }
         return null;
      });
      edt(() -> {
         item.doClick();
         // Clearing the selection closes the popup, so the next call finds its own menu at index
         // zero.
         MenuSelectionManager.defaultManager().clearSelectedPath();
      });
   }

   @Test
   void deleteBendStraightensTheLine()
   {
      ArchitecturalDiagram diagram = Gui.newDiagram();
      MyInterfaceRequired need = required(port(component(null, "Client"), "c"), "IC");
      MyComponent server = component(null, "Server");
      edt(() -> server.getFirstFromFSAObjects().setLocation(400, 300));
      on("MyPlugin.newConnection", need, provided(port(server, "s"), "IS"));
      idle();
      MyEdge edge = (MyEdge) diagram.iteratorOfEdge().next();
      edt(() -> edge.getFirstFromFSAObjects().setLocation(300, 200));
      JPolyLine line = (JPolyLine) figure(need.getConnector());
      popup(line, "Delete Bend");
      // After one Delete Bend on the line itself it must have exactly two bends, the pair the
      // midpoint below is taken from.
      assertEquals(2, bends(line).size());

      Point a = ((JBend) bends(line).get(0)).getAnchor();
      Point b = ((JBend) bends(line).get(1)).getAnchor();
      // The midpoint is in diagram coordinates; anchors at (200, 100) and (400, 300) would give
      // (300, 200).
      int x = (a.x + b.x) / 2;
      int y = (a.y + b.y) / 2;
      // Subtracting the line's position turns the midpoint into line coordinates; a double click
      // there adds a bend, which lands at index one, between the other two.
      mouse(line, MouseEvent.MOUSE_CLICKED, x - line.getX(), y - line.getY(), 2, MouseEvent.BUTTON1);
      assertEquals(3, bends(line).size());
      JBend bend = (JBend) bends(line).get(1);
      assertTrue(edt(() -> bend.isShowing()));
      mouse(bend, MouseEvent.MOUSE_PRESSED, 3, 3, 1, MouseEvent.BUTTON1);
      // The drag is measured from the press point, so the anchor moves by (-40, +60): a midpoint
      // of (300, 200) ends at (260, 260).
      mouse(bend, MouseEvent.MOUSE_DRAGGED, 3 - 40, 3 + 60, 1, MouseEvent.BUTTON1);
      assertEquals(new Point(x - 40, y + 60), bend.getAnchor());
      assertTrue(line.contains(x - 40 - line.getX(), y + 60 - line.getY()));

      popup(bend, "Delete Bend");
      assertEquals(2, bends(line).size());
      assertFalse(edt(() -> bend.isShowing()));
      // Deleting the middle bend through its own popup brings the count back to two and takes the
      // bend off screen, so the line no longer covers the point where the bend was.
      assertFalse(line.contains(x - 40 - line.getX(), y + 60 - line.getY()));
   }

   @Test
   void aPortRoleIsDrawnWithADashedBoxAndALineToItsPort()
   {
      ArchitecturalDiagram diagram = Gui.newDiagram();
      MyPort p = port(component(null, "Server"), "p");
      PortRole role = edt(() -> {
         PortRole r = new PortRole(p);
         diagram.addToPortRole(r);
         return r;
      });
      JGrab grab = (JGrab) figure(role);
      assertTrue(edt(() -> grab.isShowing()));
      JComponent box = (JComponent) grab.getComponent(0);
      assertTrue(box.getBorder() instanceof PortRoleBorder);
      assertEquals("p", ((JLabel) Gui.find(grab, JLabel.class, null)).getText());
      JPolyLine line = null;
      // Keeps the last polyline among the role's figures; if there is none, line stays null and
      // the next assertion throws.
      for (Iterator iter = role.iteratorOfFsaObjects(); iter.hasNext();)
      {
         JComponent c = ((de.uni_paderborn.fujaba.fsa.FSAObject) iter.next()).getJComponent();
         line = c instanceof JPolyLine ? (JPolyLine) c : line;
      }
      assertSame(figure(p), line.getStartBend());
      assertSame(grab, line.getEndBend());
      edt(() -> role.setName("q"));
      assertEquals("q", ((JLabel) Gui.find(grab, JLabel.class, null)).getText());
      edt(() -> role.removeYou());
      assertFalse(diagram.hasInPortRole(role));
      assertFalse(edt(() -> grab.isShowing()));

      // A role made without a port still gets a figure, with a box of 20 by 20.
      PortRole loose = edt(() -> {
         PortRole r = new PortRole();
         diagram.addToPortRole(r);
         return r;
      });
      JComponent looseBox = (JComponent) ((JGrab) figure(loose)).getComponent(0);
      assertEquals(20, looseBox.getWidth());
      assertEquals(20, looseBox.getHeight());
   }

   @Test
   void editThroughTheMultiplexActionRenamesAComponent()
   {
      Gui.newDiagram();
      MyComponent server = component(null, "Server");
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      // Standard output is swapped for an autoflushing buffer and restored in finally, even when a
      // dialog step fails, so later tests print normally.
      System.setOut(new PrintStream(printed, true));
      try
      {
         on("MyPlugin.edit", server);
         answer("Component ", "Srv", "OK");
         idle();
      }
      finally
      {
         System.setOut(out);
      }
      // The trimmed output must be exactly this one line, so anything else the action prints makes
      // the test fail.
      assertEquals("My MultiplexAction", printed.toString().trim());
      assertEquals("Srv", server.getName());
   }
}
