/*
 * Starts the program once and checks the first architectural diagram steps through the real menu.
 * It covers how the project name is asked for, what the new diagram and its tree node look like,
 * and how the plugin's menu and toolbar follow the selected diagram. Both tests share the running
 * program and its single project, so their order matters.
 */
package de.dalremex.myplugin;

import static de.dalremex.myplugin.Gui.answer;
import static de.dalremex.myplugin.Gui.choose;
import static de.dalremex.myplugin.Gui.edt;
import static de.dalremex.myplugin.Gui.idle;
import static de.dalremex.myplugin.Gui.message;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalremex.lib.userinterface.UserInterfaceManager;
import de.dalremex.myplugin.gui.MyDiagramFrameDecorator;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.asg.ASGDiagram;
import de.uni_paderborn.fujaba.uml.UMLProject;

import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Order is needed because test 2 relies on the project having been named in test 1, so that
 * newDiagram asks no further questions.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest
{
   @BeforeAll
   static void start()
   {
      Gui.start();
   }

   @Test
   @Order(1)
   void newDiagramAsksTheProjectNameTheFirstTime()
   {
      choose("MyPlugin.newDiagram");
      // Cancel leaves the project without any diagrams.
      answer("Project", "Shop", "Cancel");
      idle();
      assertFalse(UMLProject.get().elementsOfDiags().hasMoreElements());

      choose("MyPlugin.newDiagram");
      // An empty name is refused with a message box; the Project dialog stays open and is answered
      // again.
      answer("Project", "", "OK");
      assertEquals("You must enter a name !!!", message());
      answer("Project", "Shop", "OK");
      idle();
      ASGDiagram first = UMLProject.get().getCurrentDiagram();
      assertEquals("Shop", UMLProject.get().getName());
      // A new diagram gets the label "Simple Diagram ", lands under the Architectural_Diagrams
      // tree node, and is selected there.
      assertEquals("Simple Diagram ", first.toString());
      assertEquals("Architectural_Diagrams", edt(() -> FrameMain.get().getSelectedTreeNode().getParent().toString()));
      assertSame(first, edt(() -> FrameMain.get().getSelectedTreeNode().getUserObject()));
      assertTrue(edt(() -> FrameMain.get().getInternalFrame(first).isShowing()));
      assertFalse(((ArchitecturalDiagram) first).iteratorOfComponent().hasNext());

      // The project is named now, so no dialog appears; the second diagram becomes a sibling of
      // the first.
      choose("MyPlugin.newDiagram");
      idle();
      assertNotSame(first, UMLProject.get().getCurrentDiagram());
      assertEquals(2, edt(() -> FrameMain.get().getSelectedTreeNode().getParent().getChildCount()));
   }

   @Test
   @Order(2)
   void menuAndToolbarFollowTheArchitecturalDiagram()
   {
      JMenu menu = UserInterfaceManager.get().getFromMenus("MyPlugin.myDiagramMenu");
      JToolBar toolBar = UserInterfaceManager.get().getFromToolBars("MyPlugin.myDiagramToolBar");
      assertSame(FrameMain.get().getJMenuBar(), menu.getParent());
      // The plugin menu sits in the main menu bar with 15 entries.
      assertEquals(15, menu.getItemCount());

      ArchitecturalDiagram a = Gui.newDiagram();
      // The toolbar moves into the internal frame of whichever architectural diagram was made
      // last.
      assertSame(FrameMain.get().getInternalFrame(a), SwingUtilities.getAncestorOfClass(
         de.uni_paderborn.fujaba.app.InternalFrame.class, toolBar));
      ArchitecturalDiagram b = Gui.newDiagram();
      assertSame(FrameMain.get().getInternalFrame(b), SwingUtilities.getAncestorOfClass(
         de.uni_paderborn.fujaba.app.InternalFrame.class, toolBar));
      assertTrue(menu.isVisible());

      // leaveDiagram is called directly on the event thread; it hides the menu and takes the
      // toolbar out of every frame.
      edt(() -> new MyDiagramFrameDecorator().leaveDiagram(b));
      assertFalse(menu.isVisible());
      assertEquals(null, toolBar.getParent());
      // Selecting a diagram in the tree brings the menu back and moves the toolbar into that
      // diagram's frame.
      edt(() -> FrameMain.get().selectTreeItem(a));
      assertTrue(menu.isVisible());
      assertSame(FrameMain.get().getInternalFrame(a), SwingUtilities.getAncestorOfClass(
         de.uni_paderborn.fujaba.app.InternalFrame.class, toolBar));
   }
}
