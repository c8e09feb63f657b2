/*
 * Exercises each editing action of the plugin against a live diagram: creating components, ports,
 * interfaces, connections and delegations, renaming, and removing. Actions are fired with on,
 * dialogs are answered with answer, and each refusal is checked by the exact text of its message.
 * These strings must therefore change together with the actions. Figures are checked through
 * isShowing and isVisible as well as through model state, because elements must also join or leave
 * the screen.
 */
package de.dalremex.myplugin;

import static de.dalremex.myplugin.Gui.answer;
import static de.dalremex.myplugin.Gui.component;
import static de.dalremex.myplugin.Gui.figure;
import static de.dalremex.myplugin.Gui.idle;
import static de.dalremex.myplugin.Gui.message;
import static de.dalremex.myplugin.Gui.named;
import static de.dalremex.myplugin.Gui.on;
import static de.dalremex.myplugin.Gui.port;
import static de.dalremex.myplugin.Gui.provided;
import static de.dalremex.myplugin.Gui.required;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyConnection;
import de.dalremex.myplugin.metamodel.MyEdge;
import de.dalremex.myplugin.metamodel.MyInterfaceProvided;
import de.dalremex.myplugin.metamodel.MyInterfaceRequired;
import de.dalremex.myplugin.metamodel.MyPort;
import de.dalremex.myplugin.metamodel.unparse.DrawConnection;
import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.fsa.swing.JGrab;
import de.uni_paderborn.fujaba.fsa.swing.JPolyLine;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DiagramEditingTest
{
   @BeforeAll
   static void start()
   {
      Gui.start();
   }

   /**
    * True when the figure holds at least one label and the joined label texts contain the given
    * text; the match is a substring, so Srv is found in "Srv|".
    */
   private static boolean shows(JComponent c, String text)
   {
      return Gui.edt(() -> Gui.find(c, JLabel.class, null) != null && labels(c).contains(text));
   }

   /**
    * Walks the component tree depth first, appending each label's text and a bar; since a JLabel
    * is itself a Container, its children are walked too.
    */
   private static String labels(java.awt.Container c)
   {
      StringBuilder b = new StringBuilder();
      for (java.awt.Component k : c.getComponents())
      {
         b.append(k instanceof JLabel ? ((JLabel) k).getText() + "|" : "");
         b.append(k instanceof java.awt.Container ? labels((java.awt.Container) k) : "");
      }
      return b.toString();
   }

   /**
    * An element counts as drawn only if it has a figure and that figure is showing; checking for
    * null first keeps isShowing from being called on a missing figure.
    */
   private static boolean drawn(de.uni_paderborn.fujaba.asg.ASGElement e)
   {
      return figure(e) != null && Gui.edt(() -> figure(e).isShowing());
   }

   @Test
   void newComponentAtTopLevelInsideAComponentAndItsRefusals()
   {
      ArchitecturalDiagram diagram = Gui.newDiagram();
      MyComponent server = component(null, "Server");
      // The first top-level component is placed at (20, 20).
      assertEquals(new Point(20, 20), server.getFirstFromFSAObjects().getLocation());
      assertTrue(drawn(server));
      assertTrue(shows(figure(server), "Server"));
      // The figure must sit inside the diagram figure of the frame that shows this diagram.
      assertTrue(SwingUtilities.isDescendingFrom(figure(server),
         FrameMain.get().getInternalFrame(diagram).getDiagramFigure().getJComponent()));

      MyComponent inner = component(server, "Inner");
      assertTrue(drawn(inner));
      assertTrue(SwingUtilities.isDescendingFrom(figure(inner), figure(server)));
      MyComponent deep = component(inner, "Deep");
      assertTrue(SwingUtilities.isDescendingFrom(figure(deep), figure(inner)));
      // Firing newComponent on a component nested two levels down is refused, and the refusal
      // leaves it without sub-components.
      on("MyPlugin.newComponent", deep);
      assertEquals("Can't add this component", message());
      idle();
      assertEquals(0, deep.sizeOfSubcomponents());

      on("MyPlugin.newComponent", server);
      // After each refused answer a message appears and the name dialog is answered again, until
      // Cancel ends the action.
      answer("Component ", "Inner", "OK");
      assertEquals("This name of subComponent is already exist !!!", message());
      answer("Component ", "", "OK");
      assertEquals("You must enter a name!!!", message());
      answer("Component ", "", "Cancel");
      idle();

      // With nothing selected, the action creates a top-level component; its messages are worded
      // differently from the sub-component ones.
      on("MyPlugin.newComponent");
      answer("Component ", "", "OK");
      assertEquals("You must entre a name!!!", message());
      answer("Component ", "Server", "OK");
      assertEquals(" This name is allready exist !!!!", message());
      answer("Component ", "", "Cancel");
      idle();
      // Refusals and cancels add nothing, so there is still one top-level component and one
      // sub-component.
      assertEquals(1, diagram.sizeOfComponent());
      assertEquals(1, server.sizeOfSubcomponents());
   }

   @Test
   void newPortOnTheComponentsBorder()
   {
      Gui.newDiagram();
      MyComponent server = component(null, "Server");
      MyPort p1 = port(server, "p1");
      JGrab grab = (JGrab) figure(p1);
      // A port's grab is attached to its component's figure.
      assertSame(figure(server), grab.getTarget());
      assertTrue(drawn(p1));
      JComponent name = (JComponent) Gui.edt(() -> Gui.find(grab, JLabel.class, null));
      // The port's name label shows only while the port is selected: it is hidden after a click on
      // empty space and visible after a click on the port.
      Gui.clickEmpty();
      assertFalse(name.isVisible());
      Gui.click(p1, false);
      assertTrue(name.isVisible());
      Point before = grab.getLocation();
      // Moving the grab to the component's right edge must leave it to the right of where it
      // started.
      Gui.edt(() -> grab.moveTo(new Point(figure(server).getX() + figure(server).getWidth(), figure(server).getY() + 5)));
      assertTrue(grab.getX() > before.x);

      // A second port with a taken name is refused, and newPort with nothing selected asks for a
      // component; neither adds a port.
      on("MyPlugin.newPort", server);
      answer("Port", "p1", "OK");
      assertEquals("This name of port is already exist !!!", message());
      answer("Port", "", "Cancel");
      idle();
      on("MyPlugin.newPort");
      assertEquals("You must select a component !!!", message());
      idle();
      assertEquals(1, server.sizeOfPorts());
   }

   @Test
   void newProvidedAndRequiredInterfacesOnAPort()
   {
      Gui.newDiagram();
      MyPort p = port(component(null, "Server"), "p");
      MyInterfaceProvided prov = provided(p, "I1");
      // Provided interfaces land at (10, 10) and required ones at (20, 20).
      assertEquals(new Point(10, 10), prov.getFirstFromFSAObjects().getLocation());
      assertTrue(drawn(prov));

      on("MyPlugin.newRequired", p);
      // Names are unique across both kinds on one port: a required I1 clashes with the provided
      // I1, and later a provided R1 clashes with the required R1.
      answer("Required Interface", "I1", "OK");
      assertEquals("This name of interface is already exist!!!", message());
      answer("Required Interface", "R1", "OK");
      idle();
      MyInterfaceRequired req = named(p.iteratorOfRequiredInterfaces(), "R1");
      assertEquals(new Point(20, 20), req.getFirstFromFSAObjects().getLocation());
      assertTrue(drawn(req));
      on("MyPlugin.newProvided", p);
      answer("Provided Interface", "R1", "OK");
      assertEquals("This name of interface is already exist!!!", message());
      answer("Provided Interface", "", "Cancel");
      idle();
      assertEquals(1, p.sizeOfProvidedInterfaces());
   }

   /** Server.s provides IS; Client.c requires IC, which is returned. */
   private static MyInterfaceRequired connectable()
   {
      MyPort s = port(component(null, "Server"), "s");
      provided(s, "IS");
      MyPort c = port(component(null, "Client"), "c");
      return required(c, "IC");
   }

   @Test
   void newConnectionJoinsARequiredAndAProvidedInterface()
   {
      ArchitecturalDiagram diagram = Gui.newDiagram();
      MyInterfaceRequired req = connectable();
      MyInterfaceProvided prov = named(diagram.iteratorOfProvidedInterface(), "IS");
      on("MyPlugin.newConnection", req, prov);
      idle();
      // The edge is named required side first: the client's component, port and interface, then
      // _TO_, then the server's.
      MyEdge edge = named(diagram.iteratorOfEdge(), "Client.c.IC_TO_Server.s.IS");
      assertNotNull(edge);
      // Its figure is the ball-and-socket mark, placed at (10, 10), and both interfaces'
      // connectors share the edge as their centre connection.
      assertTrue(figure(edge) instanceof DrawConnection);
      assertEquals(new Point(10, 10), edge.getFirstFromFSAObjects().getLocation());
      assertSame(edge, req.getConnector().getCenterConnection());
      assertSame(edge, prov.getConnector().getCenterConnection());
      assertTrue(drawn(req.getConnector()));
      // Once connected, the interface figures themselves are hidden, leaving only the connection
      // on screen.
      assertFalse(figure(prov).isVisible());
      assertFalse(figure(req).isVisible());

      // A second required interface on the server's own port can't be joined to that port's
      // provided interface, and a single selection is refused; the edge count stays at one.
      MyInterfaceRequired other = required(prov.getPort(), "IX");
      on("MyPlugin.newConnection", other, prov);
      assertEquals("You must select two intefaces from different components!!!", message());
      idle();
      on("MyPlugin.newConnection", other);
      assertEquals("You must select two intefaces one provided the other is required!!!", message());
      idle();
      assertEquals(1, diagram.sizeOfEdge());
   }

   @Test
   void newDelegationJoinsAPortToAPortOfItsSubcomponent()
   {
      Gui.newDiagram();
      MyComponent server = component(null, "Server");
      MyPort outer = port(server, "out");
      MyPort inner = port(component(server, "Inner"), "in");
      // A delegation needs three things, each refusal checked in turn: an interface on the outer
      // port, a target port that belongs to a sub-component, and two selected ports.
      on("MyPlugin.newDelegation", outer, inner);
      assertEquals("You must add interface to the port of parent component !!!", message());
      idle();
      provided(outer, "I");
      MyPort stranger = port(component(null, "Other"), "x");
      on("MyPlugin.newDelegation", outer, stranger);
      assertEquals("This is not a port from subComponent!!!", message());
      idle();
      on("MyPlugin.newDelegation", outer);
      assertEquals("You must select two ports !!!", message());
      idle();

      on("MyPlugin.newDelegation", outer, inner);
      idle();
      // The delegation is stored in the server's sub-component diagram and named after the outer
      // port's path, then TO, then the inner port's path.
      MyConnection delegation = named(server.getSubcomponentDiagram().iteratorOfConnector(), "Server.out TO Server.Inner.in");
      assertTrue(delegation.isDelegation());
      assertSame(outer, delegation.getPortFrom());
      assertSame(inner, delegation.getPortTo());
      // Its line runs from the outer port's figure to the inner port's figure.
      JPolyLine line = (JPolyLine) figure(delegation);
      assertTrue(drawn(delegation));
      assertSame(figure(outer), line.getStartBend());
      assertSame(figure(inner), line.getEndBend());

      // a removed delegation leaves its ports; a removed port leaves its delegation
      on("MyPlugin.remove", delegation);
      idle();
      // The removed delegation is off screen, and neither port still lists it.
      assertFalse(line.isShowing());
      assertFalse(outer.hasInConnector(delegation) || inner.hasInConnector(delegation));
      on("MyPlugin.newDelegation", outer, inner);
      idle();
      MyConnection again = named(server.getSubcomponentDiagram().iteratorOfConnector(), "Server.out TO Server.Inner.in");
      // Removing the inner port clears only the port-to end of the recreated delegation; its
      // port-from end stays.
      on("MyPlugin.remove", inner);
      idle();
      assertSame(outer, again.getPortFrom());
      assertNull(again.getPortTo());
   }

   @Test
   void editComponentRenamesItUnlessTheNameIsTaken()
   {
      Gui.newDiagram();
      MyComponent server = component(null, "Server");
      component(null, "Client");
      MyComponent inner = component(server, "Inner");
      component(server, "Other");

      // editComponent answers through the same dialog title as newComponent; a free name is taken
      // and shown on the figure.
      on("MyPlugin.editComponent", server);
      answer("Component ", "Srv", "OK");
      idle();
      assertEquals("Srv", server.getName());
      assertTrue(shows(figure(server), "Srv"));
      on("MyPlugin.editComponent", server);
      // A top-level rename that clashes with another top-level component is refused, and the old
      // name is kept.
      answer("Component ", "Client", "OK");
      assertEquals(" This name is allready exist !!!!", message());
      idle();
      assertEquals("Srv", server.getName());

      on("MyPlugin.editComponent", inner);
      // The sub-component's rename clashes with its sibling Other under the same server and is
      // refused.
      answer("Component ", "Other", "OK");
      assertEquals("This name of subComponent is already exist !!!", message());
      idle();
      assertEquals("Inner", inner.getName());
   }

   @Test
   void removeTakesElementsAndTheirPartsOffTheScreen()
   {
      ArchitecturalDiagram diagram = Gui.newDiagram();
      MyInterfaceRequired req = connectable();
      MyInterfaceProvided prov = named(diagram.iteratorOfProvidedInterface(), "IS");
      on("MyPlugin.newConnection", req, prov);
      idle();
      // Takes the only edge if one exists, otherwise null.
      MyEdge edge = diagram.iteratorOfEdge().hasNext() ? (MyEdge) diagram.iteratorOfEdge().next() : null;
      // Figures are fetched before removal so that their isShowing can be checked afterwards.
      JComponent edgeFigure = figure(edge);
      JComponent lineFigure = figure(req.getConnector());
      MyPort server = prov.getPort();
      MyComponent serverComponent = server.getComponent();

      // a sub-component holding one of its own: its parent keeps its port, interface and connection
      MyComponent h1 = component(serverComponent, "H1");
      component(h1, "H2");
      on("MyPlugin.remove", h1);
      idle();
      assertEquals(0, serverComponent.sizeOfSubcomponents());
      assertTrue(serverComponent.hasInPorts(server) && server.hasInProvidedInterfaces(prov));
      // The edge still sits at the centre of the provided side's connector.
      assertSame(edge, prov.getConnector().getCenterConnection());

      // a connection, through its edge: the interfaces show again
      on("MyPlugin.remove", req.getConnector());
      idle();
      assertFalse(edgeFigure.isShowing());
      assertFalse(lineFigure.isShowing());
      // Both interfaces lose their connector, and the required interface's figure becomes visible
      // again.
      assertNull(req.getConnector());
      assertNull(prov.getConnector());
      assertTrue(figure(req).isVisible());
      assertEquals(0, diagram.sizeOfEdge());

      // a connected provided interface takes the edge and the other side's connection with it
      on("MyPlugin.newConnection", req, prov);
      idle();
      edge = (MyEdge) diagram.iteratorOfEdge().next();
      edgeFigure = figure(edge);
      JComponent provFigure = figure(prov);
      on("MyPlugin.remove", prov);
      idle();
      assertFalse(provFigure.isShowing());
      assertFalse(edgeFigure.isShowing());
      assertNull(req.getConnector());
      assertTrue(figure(req).isVisible());
      assertEquals(0, diagram.sizeOfEdge());
      // A new provided interface named IS is accepted on the port, so removing the old one freed
      // its name.
      provided(server, "IS");
      assertEquals(1, server.sizeOfProvidedInterfaces());

      // a port with its interfaces; a component with its ports and sub-components
      JComponent reqFigure = figure(req);
      MyComponent client = req.getPort().getComponent();
      on("MyPlugin.remove", req.getPort());
      idle();
      // Removing the client's port takes its required interface's figure off screen and leaves the
      // client with no ports.
      assertFalse(reqFigure.isShowing());
      assertEquals(0, client.sizeOfPorts());
      MyComponent inner = component(serverComponent, "Inner");
      JComponent serverPort = figure(server);
      // Removing the server component takes it out of the diagram and empties its sub-components
      // along with their figures and its port's figure.
      on("MyPlugin.remove", serverComponent);
      idle();
      // The inner component either has no figure any more or has one that is not showing.
      assertFalse(figure(inner) != null && figure(inner).isShowing());
      assertFalse(serverPort.isShowing());
      assertFalse(diagram.hasInComponent(serverComponent));
      assertEquals(0, serverComponent.sizeOfSubcomponents());
   }
}
