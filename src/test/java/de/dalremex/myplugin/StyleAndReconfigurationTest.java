/*
 * Builds an architectural style and a reconfiguration operation through the plugin's menu, and
 * checks the rules the plugin enforces at each step through the text of its message boxes. The
 * ordered tests share one running program and keep what they make in static fields. Test 1 stores
 * the structural diagram, its style and its feature; test 2 fills the feature with components and
 * an A to B connection; test 4 stores the operation. Tests 1 and 4 end by selecting the diagram
 * the next test works in. part finds a subcomponent by its st value rather than by its name.
 */
package de.dalremex.myplugin;

import static de.dalremex.myplugin.Gui.answer;
import static de.dalremex.myplugin.Gui.choose;
import static de.dalremex.myplugin.Gui.component;
import static de.dalremex.myplugin.Gui.dialog;
import static de.dalremex.myplugin.Gui.edt;
import static de.dalremex.myplugin.Gui.figure;
import static de.dalremex.myplugin.Gui.idle;
import static de.dalremex.myplugin.Gui.message;
import static de.dalremex.myplugin.Gui.named;
import static de.dalremex.myplugin.Gui.on;
import static de.dalremex.myplugin.Gui.pick;
import static de.dalremex.myplugin.Gui.port;
import static de.dalremex.myplugin.Gui.press;
import static de.dalremex.myplugin.Gui.provided;
import static de.dalremex.myplugin.Gui.required;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyInterfaceProvided;
import de.dalremex.myplugin.metamodel.MyInterfaceRequired;
import de.dalremex.myplugin.metamodel.MyPort;
import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.fsa.FSAObject;

import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The jobs build on each other: the style made first is the one the reconfiguration needs. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StyleAndReconfigurationTest
{
   /**
    * Set in test 1 and read by later tests; operation is set in test 4.
    */
   static ArchitecturalDiagram structural;
   static MyComponent style;
   static MyComponent feature;
   static ArchitecturalDiagram reconfiguration;
   static MyComponent operation;

   @BeforeAll
   static void start()
   {
      Gui.start();
   }

   /**
    * Matches on getSt(), such as "guards" or "structuralfeature", and returns the first match or
    * null.
    */
   static MyComponent part(MyComponent parent, String st)
   {
      for (Iterator iter = parent.iteratorOfSubcomponents(); iter.hasNext();)
      {
         MyComponent c = (MyComponent) iter.next();
         if (c.getSt().equals(st))
         {
            return c;
         }
      }
      return null;
   }

   /**
    * Label of the selected tree node, read on the event thread.
    */
   static String treeLabel()
   {
      return edt(() -> FrameMain.get().getSelectedTreeNode().toString());
   }

   @Test
   @Order(1)
   void newArchitecturalStyleInAnEmptyDiagramOnly()
   {
      // The first diagram made here; it later gets the Busy component and serves in test 4 as the
      // non-empty diagram.
      Gui.newDiagram();
      // Refused because no structural diagram exists yet. message closes the box, then idle waits
      // for the action to return.
      choose("MyPlugin.newReconfiguration");
      assertEquals("The project must contains Structural Diagram to open Reconfiguration Diagram !!!", message());
      idle();
      // With a component in it, the diagram is no longer empty, so New Style is refused.
      component(null, "Busy");
      choose("MyPlugin.newStyle");
      assertEquals("The diagram must be empty to create an Architectural Style!!! ", message());
      idle();

      structural = Gui.newDiagram();
      choose("MyPlugin.newStyle");
      answer("Architectural Style", "Pipes", "OK");
      idle();
      // The style's name is appended to both the diagram's name and its tree label.
      assertEquals("Structural Diagram_Pipes", structural.getName());
      assertEquals("Structural Diagram_Pipes", treeLabel());
      style = named(structural.iteratorOfComponent(), "Pipes");
      // The style component's st is "structuralname", and its structuralfeature and guards parts
      // are both shown.
      assertEquals("structuralname", style.getSt());
      feature = part(style, "structuralfeature");
      assertTrue(edt(() -> figure(feature).isShowing() && figure(part(style, "guards")).isShowing()));
      // find runs here on the test thread, looking for a JLabel anywhere inside the style's
      // figure.
      assertNotNull(Gui.find(figure(style), javax.swing.JLabel.class, null));

      // In a third diagram, a second style is refused because the project already has one. A
      // reconfiguration is refused while the feature is still empty; in test 4 it succeeds after
      // test 2 has filled the feature.
      reconfiguration = Gui.newDiagram();
      choose("MyPlugin.newStyle");
      assertEquals("The project must contains only one Architectural Style!!! ", message());
      idle();
      choose("MyPlugin.newReconfiguration");
      assertEquals("The structural diagram must contains at least one component!!!", message());
      idle();
      // Leaves the structural diagram current, where test 2 adds its components.
      edt(() -> FrameMain.get().selectTreeItem(structural));
   }

   @Test
   @Order(2)
   void componentsPortsInterfacesAndConnectionsInsideTheStructuralFeature()
   {
      // A.p requires I, B.q provides J and C.r provides K. C is left unconnected so that test 5
      // can show a connection the structure lacks.
      MyComponent a = component(feature, "A");
      MyComponent b = component(feature, "B");
      MyInterfaceRequired need = required(port(a, "p"), "I");
      MyInterfaceProvided give = provided(port(b, "q"), "J");
      provided(port(component(feature, "C"), "r"), "K");
      // Selecting the required interface first and the provided one second connects them.
      on("MyPlugin.newConnection", need, give);
      idle();
      // The edge name joins the component, port and interface of each end: A.p.I, then _TO_, then
      // B.q.J.
      assertNotNull(named(feature.getSubcomponentDiagram().iteratorOfEdge(), "A.p.I_TO_B.q.J"));
      assertTrue(edt(() -> figure(need.getConnector()).isShowing()));
   }

   @Test
   @Order(3)
   void newConstraintEditsTheGuardsList()
   {
      // Constraints are accepted only on the guards part; the feature is refused.
      MyComponent guards = part(style, "guards");
      on("MyPlugin.newConstraint", feature);
      assertEquals("Constraints must be added to a Guards's part !!!", message());
      idle();

      on("MyPlugin.newConstraint", guards);
      // The title is spelled exactly as the dialog shows it.
      JDialog dialog = dialog("Contraint ");
      // Add with an empty field and Remove with nothing selected each give a message box, after
      // which the constraint dialog stays open.
      press(dialog, "Add");
      assertEquals("Can't add an empty constraint", message());
      press(dialog, "Remove");
      assertEquals("can't remove an empty constraint", message());
      // Each Add takes the field's current text, so the three constraints enter the list in this
      // order.
      for (String text : new String[] { "x > 0", "y > 0", "z > 0" })
      {
         edt(() -> ((JTextField) Gui.find(dialog, JTextField.class, null)).setText(text));
         press(dialog, "Add");
      }
      // Modify replaces the picked entry with the field's text, so x > 0 becomes x > 1; z > 0 is
      // then picked and removed.
      pick(dialog, "x > 0");
      edt(() -> ((JTextField) Gui.find(dialog, JTextField.class, null)).setText("x > 1"));
      press(dialog, "Modify");
      pick(dialog, "z > 0");
      press(dialog, "Remove");
      press(dialog, "OK");
      idle();
      assertEquals("[x > 1, y > 0]", guards.getVectorContrainte().toString());
      // The guards name holds each constraint preceded by two spaces and a CR LF line break.
      assertEquals("  \r\nx > 1  \r\ny > 0", guards.getName());
      JTextArea text = (JTextArea) Gui.find(figure(guards), JTextArea.class, null);
      // Once the double spaces are removed, the figure's text area shows the same constraints
      // separated by plain line feeds.
      assertEquals("x > 1\ny > 0", text.getText().replace("  ", ""));
   }

   @Test
   @Order(4)
   void newReconfigurationOperationNeedsAStructuralDiagramWithComponents()
   {
      // Looks up the first diagram by its label among all project diagrams. It still holds Busy,
      // so it is refused as not empty.
      ArchitecturalDiagram busy = (ArchitecturalDiagram) named(java.util.Collections.list(
         de.uni_paderborn.fujaba.uml.UMLProject.get().elementsOfDiags()).iterator(), "Simple Diagram ");
      edt(() -> FrameMain.get().selectTreeItem(busy));
      choose("MyPlugin.newReconfiguration");
      assertEquals("The diagram must be empty to create a regonfiguration operation!!! ", message());
      idle();

      // The empty third diagram is accepted now that the feature has components, and it is renamed
      // after the operation.
      edt(() -> FrameMain.get().selectTreeItem(reconfiguration));
      choose("MyPlugin.newReconfiguration");
      answer("Reconfiguration Operation", "Op", "OK");
      idle();
      assertEquals("Reconfiguration Diagram_Op", reconfiguration.getName());
      operation = named(reconfiguration.iteratorOfComponent(), "Op");
      // The operation has a DynamicFeature part and a guards part, and both are shown.
      MyComponent dynamic = part(operation, "DynamicFeature");
      assertTrue(edt(() -> figure(dynamic).isShowing() && figure(part(operation, "guards")).isShowing()));
      // The first two elements of the dynamic feature's diagram sit at x 200 and x 400.
      Iterator lines = dynamic.getSubcomponentDiagram().iteratorOfElements();
      assertEquals(200, ((de.uni_paderborn.fujaba.asg.ASGElement) lines.next()).getFirstFromFSAObjects().getLocation().x);
      assertEquals(400, ((de.uni_paderborn.fujaba.asg.ASGElement) lines.next()).getFirstFromFSAObjects().getLocation().x);

      // A fresh empty diagram, so only the duplicate name Op can cause the refusal.
      Gui.newDiagram();
      choose("MyPlugin.newReconfiguration");
      answer("Reconfiguration Operation", "Op", "OK");
      assertEquals("This name is already exist!!! ", message());
      idle();
      // Selects the reconfiguration diagram again for test 5.
      edt(() -> FrameMain.get().selectTreeItem(reconfiguration));
   }

   @Test
   @Order(5)
   void reconfigurationComponentsPortsInterfacesAndConnectionsComeFromTheStructure()
   {
      MyComponent dynamic = part(operation, "DynamicFeature");
      // OK with no name gives a message box and leaves the dialog open for a second try.
      on("MyPlugin.newComponent", dynamic);
      JDialog dialog = dialog("Component ");
      press(dialog, "OK");
      assertEquals("You must enter a name!!!", message());
      edt(() -> ((JTextField) Gui.find(dialog, JTextField.class, null)).setText("a1"));
      // Picking A from the type list makes an instance named "a1 : A", which gets A's port p with
      // its required interface I.
      pick(dialog, "A");
      press(dialog, "OK");
      idle();
      MyComponent a1 = named(dynamic.iteratorOfSubcomponents(), "a1 : A");
      MyPort p = named(a1.iteratorOfPorts(), "p");
      assertNotNull(named(p.iteratorOfRequiredInterfaces(), "I"));
      assertTrue(edt(() -> figure(p).isShowing()));

      MyComponent b1 = Gui.instance(dynamic, "b1", "B");
      // The instance's first port carries B's provided interface J.
      MyInterfaceProvided j = named(((MyPort) b1.iteratorOfPorts().next()).iteratorOfProvidedInterfaces(), "J");

      on("MyPlugin.newPort", a1);
      // This Port dialog's title ends with a space, and it needs a name picked from its list;
      // picking p again gives a1 a second port.
      press(dialog("Port "), "OK");
      assertEquals("You must select a name!!!", message());
      pick(dialog("Port "), "p");
      press(dialog("Port "), "OK");
      idle();
      assertEquals(2, a1.sizeOfPorts());
      // its interface is chosen from the structure's and recorded on the port, as the export reads it
      MyPort p2 = null;
      // Keeps the port that is not p by identity; since a1 has exactly two ports, that is the new
      // one.
      for (Iterator ports = a1.iteratorOfPorts(); ports.hasNext();)
      {
         MyPort q = (MyPort) ports.next();
         p2 = q != p ? q : p2;
      }
      on("MyPlugin.newRequired", p2);
      // This title has a space on both sides.
      pick(dialog(" Required Interface "), "I");
      press(dialog(" Required Interface "), "OK");
      idle();
      assertEquals("[I]", p2.getInterfaceRequired().toString());
      assertEquals(1, p2.sizeOfRequiredInterfaces());

      MyInterfaceRequired i = named(p.iteratorOfRequiredInterfaces(), "I");
      // Allowed because A.p.I_TO_B.q.J exists in the structure; the new edge name uses the
      // instance names.
      on("MyPlugin.newConnection", i, j);
      idle();
      assertNotNull(named(dynamic.getSubcomponentDiagram().iteratorOfEdge(), "a1 : A.p.I_TO_b1 : B.q.J"));

      MyComponent c1 = Gui.instance(dynamic, "c1", "C");
      MyInterfaceProvided k = (MyInterfaceProvided) ((MyPort) c1.iteratorOfPorts().next()).iteratorOfProvidedInterfaces().next();
      // A and C were never connected in the structure, so the plugin refuses and no edge is added.
      on("MyPlugin.newConnection", i, k);
      assertEquals("This connection is not allowed; it must be, at first, defined in Structural Diagram!!!", message());
      idle();
      assertEquals(1, dynamic.getSubcomponentDiagram().sizeOfEdge());
   }

   @Test
   @Order(6)
   void editAndRemoveOfStylesAndOperations()
   {
      // The DynamicFeature part cannot be renamed. The operation itself can be, and the diagram's
      // name follows it.
      on("MyPlugin.editComponent", part(operation, "DynamicFeature"));
      assertEquals("Can't rename this component!!!", message());
      idle();
      on("MyPlugin.editComponent", operation);
      answer("Component ", "Op2", "OK");
      idle();
      assertEquals("Reconfiguration Diagram_Op2", reconfiguration.getName());
      // A part such as guards cannot be removed on its own.
      on("MyPlugin.remove", part(operation, "guards"));
      assertEquals("Can't remove this component !!!!!", message());
      idle();

      edt(() -> FrameMain.get().selectTreeItem(structural));
      // Renaming the style renames the structural diagram and its tree label.
      on("MyPlugin.editComponent", style);
      answer("Component ", "Filters", "OK");
      idle();
      assertEquals("Structural Diagram_Filters", structural.getName());
      assertEquals("Structural Diagram_Filters", treeLabel());
      // Removing the style is refused while a reconfiguration operation exists.
      on("MyPlugin.remove", style);
      assertEquals("You have a Reconfiguration Style so you can't delete this diagram!!!!!", message());
      idle();

      edt(() -> FrameMain.get().selectTreeItem(reconfiguration));
      // Kept before the removal so the test can check afterwards that its figure is no longer
      // showing.
      FSAObject box = operation.getFirstFromFSAObjects();
      on("MyPlugin.remove", operation);
      idle();
      // Removing the operation gives the diagram the name SimpleDiagram.
      assertEquals("SimpleDiagram", reconfiguration.getName());
      assertFalse(edt(() -> box.getJComponent().isShowing()));

      // with no structural diagram left, New Reconfiguration Operation is refused again
      edt(() -> FrameMain.get().selectTreeItem(structural));
      // With the operation gone, the style can be removed, and its diagram is then also named
      // SimpleDiagram.
      on("MyPlugin.remove", style);
      idle();
      assertEquals("SimpleDiagram", structural.getName());
      choose("MyPlugin.newReconfiguration");
      assertEquals("The project must contains Structural Diagram to open Reconfiguration Diagram !!!", message());
      idle();
   }
}
