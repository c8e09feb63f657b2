/*
 * Runs the XML export end to end through its dialog and reads back the files it writes. The tests
 * run in a fixed order and share one temporary folder; the first test sets structural and style.
 * export drives the dialog through Save, the file chooser and Validate, and returns the validation
 * text. read loads a written file, and parse and count inspect it. The last test checks the
 * selection export, which writes into the system temp folder instead.
 */
package de.dalremex.myplugin;

import static de.dalremex.myplugin.Gui.answer;
import static de.dalremex.myplugin.Gui.choose;
import static de.dalremex.myplugin.Gui.component;
import static de.dalremex.myplugin.Gui.dialog;
import static de.dalremex.myplugin.Gui.edt;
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
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyInterfaceProvided;
import de.dalremex.myplugin.metamodel.MyInterfaceRequired;
import de.dalremex.myplugin.metamodel.MyPort;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ExportTest
{
   /**
    * JUnit creates this folder once for the class because the field is static, and every export
    * here writes into it.
    */
   @TempDir
   static File dir;
   static ArchitecturalDiagram structural;
   static MyComponent style;

   @BeforeAll
   static void start()
   {
      Gui.start();
   }

   static MyComponent part(MyComponent parent, String st)
   {
      // Uses the helper from StyleAndReconfigurationTest, so both classes build style parts the
      // same way.
      return StyleAndReconfigurationTest.part(parent, st);
   }

   /** Export XML of the current diagram into dir/name.xml, then Validate; returns its message (or null). */
   static String export(String name, boolean validated, Runnable beforeValidate) throws Exception
   {
      choose("MyPlugin.exportXml");
      JDialog export = dialog("XML Validation");
      // Pressing Save before a path is chosen must be refused with a message, so every export
      // checks that refusal first.
      press(export, "Save");
      assertEquals("You must select a path file before", message());
      press(export, "Browser");
      // The chooser opens in its own dialog, which is found by polling for a showing JFileChooser.
      JDialog save = (JDialog) javax.swing.SwingUtilities.getWindowAncestor(awaitChooser());
      JFileChooser chooser = (JFileChooser) Gui.find(save, JFileChooser.class, null);
      edt(() -> {
         // The name has no extension; the written file is the name plus .xml, as read and the
         // expected messages show.
         chooser.setSelectedFile(new File(dir, name));
         chooser.approveSelection();
      });
      press(export, "Save");
      // Runs between Save and Validate, so a test can rewrite the saved file before it is checked.
      beforeValidate.run();
      press(export, "Validate");
      // When validated is false, no message is read and null is returned.
      String validation = validated ? message() : null;
      press(export, "OK");
      idle();
      return validation;
   }

   static java.awt.Component awaitChooser()
   {
      // Checks every showing dialog for a JFileChooser, waits through Gui.idleWait between rounds,
      // and gives up with an AssertionError after 10,000 ms.
      long end = System.currentTimeMillis() + 10000;
      while (System.currentTimeMillis() < end)
      {
         for (java.awt.Window w : java.awt.Window.getWindows())
         {
            java.awt.Component c = w.isShowing() && w instanceof JDialog ? Gui.find((JDialog) w, JFileChooser.class, null) : null;
            if (c != null)
            {
               return c;
            }
         }
         Gui.idleWait();
      }
      throw new AssertionError("no file chooser");
   }

   static String read(String name) throws Exception
   {
      // Reads dir/name.xml as UTF-8.
      return new String(Files.readAllBytes(new File(dir, name + ".xml").toPath()), "UTF-8");
   }

   static final XPath xpath = XPathFactory.newInstance().newXPath();

   /** Parses the exported text under one root "r", as the plain export writes several components side by side. */
   static Document parse(String xml) throws Exception
   {
      // Drops everything up to and including the first ?>, which is the XML declaration, so the
      // remaining elements can be wrapped in one root r.
      String body = "<r>" + xml.substring(xml.indexOf("?>") + 2) + "</r>";
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(body)));
   }

   @Test
   @Order(1)
   void exportOfAStructuralDiagramIsValid() throws Exception
   {
      Gui.newDiagram();
      structural = Gui.newDiagram();
      choose("MyPlugin.newStyle");
      answer("Architectural Style", "Pipes", "OK");
      idle();
      // style is the top-level component named Pipes that newStyle creates in this diagram.
      style = named(structural.iteratorOfComponent(), "Pipes");
      MyComponent feature = part(style, "structuralfeature");
      MyComponent a = component(feature, "A");
      MyComponent b = component(feature, "B");
      component(a, "A1");
      MyInterfaceRequired need = required(port(a, "p"), "I");
      MyInterfaceProvided give = provided(port(b, "q"), "J");
      on("MyPlugin.newConnection", need, give);
      idle();
      on("MyPlugin.newConstraint", part(style, "guards"));
      JDialog constraints = dialog("Contraint ");
      // The guards contain <, >, & and quotes, which the export must escape for the file to parse;
      // the XPath checks below read them back unchanged.
      for (String guard : new String[] { "<a> > 'b'", "a && b", "n < 3" })
      {
         edt(() -> ((JTextField) Gui.find(constraints, JTextField.class, null)).setText(guard));
         press(constraints, "Add");
      }
      press(constraints, "OK");
      idle();
      // The expected text is the chosen path plus .xml, exactly as SchemaValidator words its
      // success dialog.
      assertEquals("The file " + new File(dir, "structural").getPath() + ".xml is valid.", export("structural", true, () -> {
      }));
      String xml = read("structural");
      assertTrue(xml.contains("<StructuralName StructuralName=\"Pipes\"/>"));
      assertTrue(xml.contains("<NameComponent NameComponent=\"A.A1\"/>"));
      assertTrue(xml.contains("<NameConnector NameConnector=\"A.p.I_TO_B.q.J\"/>"));
      Document doc = parse(xml);
      assertEquals("<a> > 'b'", xpath.evaluate("normalize-space((//Constraint)[1])", doc));
      assertEquals("a && b", xpath.evaluate("normalize-space((//Constraint)[2])", doc));
      assertEquals("n < 3", xpath.evaluate("normalize-space((//Constraint)[3])", doc));
      // The written file must refer to the StructuralProfil.xsd schema.
      assertTrue(xml.contains("StructuralProfil.xsd"));

      String broken = export("broken", true, () -> {
         try
         {
            // The copy renames every StructuralName to Name, so the schema rejects it; the message
            // must then start with the not-valid wording and mention Name.
            Files.write(new File(dir, "broken.xml").toPath(), read("structural").replace("StructuralName", "Name").getBytes("UTF-8"));
         }
         catch (Exception e)
         {
            throw new RuntimeException(e);
         }
      });
      assertTrue(broken.startsWith("The file " + new File(dir, "broken").getPath() + ".xml is not valid: "), broken);
      assertTrue(broken.contains("Name"), broken);
   }

   static MyComponent instance(MyComponent dynamic, String name, String type, int x)
   {
      // Creates an instance of the given type and moves it to (x, 40), so each instance in the
      // test gets its own column.
      MyComponent c = Gui.instance(dynamic, name, type);
      place(c, x, 40);
      return c;
   }

   static void place(de.uni_paderborn.fujaba.asg.ASGElement e, int x, int y)
   {
      // Moves the element's first figure, setting its location through edt.
      edt(() -> e.getFirstFromFSAObjects().setLocation(x, y));
   }

   @Test
   @Order(2)
   void exportOfAReconfigurationDiagramSortsByBandAndIsValid() throws Exception
   {
      ArchitecturalDiagram reconfiguration = Gui.newDiagram();
      choose("MyPlugin.newReconfiguration");
      answer("Reconfiguration Operation", "Op", "OK");
      idle();
      MyComponent operation = named(reconfiguration.iteratorOfComponent(), "Op");
      MyComponent dynamic = part(operation, "DynamicFeature");
      // By x: a0 sits at 20, a1 at 250, b1 at 450 and b2 at 500. The assertions expect a0 under
      // Require_Delete, a1 under Require_Preserve, and b1 then b2 under Insert.
      MyComponent deleted = instance(dynamic, "a0", "A", 20);
      MyComponent kept = instance(dynamic, "a1", "A", 250);
      MyComponent added = instance(dynamic, "b1", "B", 450);
      MyComponent added2 = instance(dynamic, "b2", "B", 500);
      // The first port's first interface of each instance is taken; next throws if an instance has
      // none.
      MyInterfaceRequired i = (MyInterfaceRequired) ((MyPort) kept.iteratorOfPorts().next()).iteratorOfRequiredInterfaces().next();
      MyInterfaceProvided j1 = (MyInterfaceProvided) ((MyPort) added.iteratorOfPorts().next()).iteratorOfProvidedInterfaces().next();
      MyInterfaceProvided j2 = (MyInterfaceProvided) ((MyPort) added2.iteratorOfPorts().next()).iteratorOfProvidedInterfaces().next();
      MyInterfaceRequired i0 = (MyInterfaceRequired) ((MyPort) deleted.iteratorOfPorts().next()).iteratorOfRequiredInterfaces().next();
      // a second port of b1, its interface chosen from the structure's, is written with that interface
      on("MyPlugin.newPort", added);
      // The new port's name is picked as q from the dialog's list.
      pick(dialog("Port "), "q");
      press(dialog("Port "), "OK");
      idle();
      MyPort second = null;
      // The new port is the one without a provided interface; if there are several, the last one
      // found wins.
      for (java.util.Iterator ports = added.iteratorOfPorts(); ports.hasNext();)
      {
         MyPort q = (MyPort) ports.next();
         second = q.sizeOfProvidedInterfaces() == 0 ? q : second;
      }
      on("MyPlugin.newProvided", second);
      pick(dialog(" Provided Interface "), "J");
      press(dialog(" Provided Interface "), "OK");
      idle();
      place((MyInterfaceProvided) second.iteratorOfProvidedInterfaces().next(), 600, 300);
      // j1, i and i0 lie together; j2 is in the same column but far above, so it stays out
      place(j1, 420, 200);
      place(j2, 425, 20);
      // j1 at (420, 200), i0 at (428, 205) and i at (430, 210) lie within 10 pixels of each other,
      // while j2 at (425, 20) is 180 pixels above them.
      place(i, 430, 210);
      place(i0, 428, 205);
      assertTrue(export("dynamic", true, () -> {
      }).endsWith("dynamic.xml is valid."));
      String xml = read("dynamic");
      assertTrue(xml.matches("(?s).*<Require_Preserve>\\s*<Component>\\s*<NameComponent NameComponent=\"a1 : A\"/>.*</Require_Preserve>.*"));
      assertTrue(xml.matches("(?s).*<Insert>\\s*<Component>\\s*<NameComponent NameComponent=\"b1 : B\"/>.*b2 : B.*</Insert>.*"));
      assertTrue(xml.matches("(?s).*<Require_Delete>\\s*<Component>\\s*<NameComponent NameComponent=\"a0 : A\"/>.*</Require_Delete>.*"));
      // The expected connector joins both required interfaces, the deleted instance's first, to j1
      // alone.
      assertTrue(xml.contains("<NameConnector>a0 : A.p.I_a1 : A.p.I_TO_b1 : B.q.J</NameConnector>"), xml);
      // count matches the text literally, so the quotes and slash are part of what must appear
      // exactly twice.
      assertEquals(2, count(xml, "<NameInterface NameInterface=\"b1 : B.q.J\"/>"), xml);
   }

   @Test
   @Order(3)
   void exportOfAPlainDiagramClosesEachConnectorAndListsDelegationsUnderTheirComponent() throws Exception
   {
      Gui.newDiagram();
      MyComponent server = component(null, "Server");
      MyPort s = port(server, "s");
      MyInterfaceProvided give = provided(s, "IS");
      MyInterfaceRequired need = required(port(component(null, "Client"), "c"), "IC");
      MyPort in = port(component(server, "Inner"), "in");
      export("plain", false, () -> {
      });
      String empty = read("plain");
      // Before any connection exists, the export must write no closing Connector tag at all.
      assertEquals(0, count(empty, "</Connector>"));
      on("MyPlugin.newConnection", need, give);
      idle();
      on("MyPlugin.newDelegation", s, in);
      idle();
      // The second export to the same name overwrites the first file, which read then loads.
      export("plain", false, () -> {
      });
      String xml = read("plain");
      assertTrue(xml.contains("<NameComponent NameComponent=\"Server.Inner\"/>"));
      assertTrue(xml.contains("<NameInterface NameInterface=\"Server.s.IS\"/>"));
      Document doc = parse(xml);
      // Both the delegation and the assembly connector are expected under the top-level Server
      // element, told apart by their Type attribute.
      String connectors = "/r/Component[NameComponent/@NameComponent='Server']/Connector";
      assertEquals("Server.s TO Server.Inner.in", xpath.evaluate(connectors + "[@Type='Delegation']/NameConnector/@NameConnector", doc));
      assertEquals("Client.c.IC_TO_Server.s.IS", xpath.evaluate(connectors + "[@Type='Assembly']/NameConnector/@NameConnector", doc));
   }

   static int count(String text, String part)
   {
      // split with limit -1 keeps trailing empty pieces, so a match at the very end still counts;
      // for example, "abab" split on "b" gives "a", "a" and "", which is two matches.
      return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
   }

   @Test
   @Order(4)
   void exportSelectionWritesTheSelectedElementsThroughTheStylesheet() throws Exception
   {
      Gui.newDiagram();
      MyComponent server = component(null, "Server");
      MyPort s = port(server, "s");
      // The selection export writes rtcomponent.xml in the system temp folder; deleting the file
      // first stops a stale copy from passing.
      File out = new File(System.getProperty("java.io.tmpdir"), "rtcomponent.xml");
      out.delete();
      on("MyPlugin.exportSelection", server, s);
      idle();
      String xml = new String(Files.readAllBytes(out.toPath()), "UTF-8");
      // The selected component and port must appear inside model in the order they were given to
      // the action.
      assertTrue(xml.matches("(?s).*<model>\\s*<MyComponent name=\"Server\"/>\\s*<MyPort name=\"s\"/>\\s*</model>.*"), xml);

      // a temp folder that cannot be written: the user is told
      String tmp = System.getProperty("java.io.tmpdir");
      // The folder missing is never created inside dir, so writing into it fails.
      System.setProperty("java.io.tmpdir", new File(dir, "missing").getPath());
      on("MyPlugin.exportSelection", server);
      String failure = message();
      // The property is restored before the assertion, so a failed check can't leave it pointing
      // at the missing folder.
      System.setProperty("java.io.tmpdir", tmp);
      assertEquals("The export failed!!!", failure);
      idle();
   }
}
