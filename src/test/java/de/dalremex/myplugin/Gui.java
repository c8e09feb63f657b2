/*
 * Helpers that let the tests drive the plugin through its real Swing interface from the test
 * thread. Every read or change of Swing state goes through edt, which runs it on the event thread
 * and waits for it. choose starts a menu action with invokeLater and marks it busy. That leaves
 * the test thread free to find and answer the action's dialogs with dialog, answer, pick, press
 * and message, after which idle waits for the action to return. The element builders chain choose
 * or on, then the dialog answers, then idle, and finally look the new element up by name.
 */
package de.dalremex.myplugin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.fail;

import de.dalremex.lib.userinterface.UserInterfaceManager;
import de.dalremex.myplugin.metamodel.ArchitecturalDiagram;
import de.dalremex.myplugin.metamodel.MyComponent;
import de.dalremex.myplugin.metamodel.MyInterfaceProvided;
import de.dalremex.myplugin.metamodel.MyInterfaceRequired;
import de.dalremex.myplugin.metamodel.MyPort;
import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.listener.SelectionMouseListener;
import de.uni_paderborn.fujaba.fsa.update.AbstractUpdater;
import de.uni_paderborn.fujaba.uml.UMLProject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Drives the program as a user does: menu entries, clicks on figures, and answers to its dialogs. */
public final class Gui
{
   /**
    * Set true on the test thread before a chosen menu action is queued, and cleared on the event
    * thread when its doClick returns. It is volatile so that the polling in idle sees the event
    * thread's write.
    */
   private static volatile boolean busy = false;

   private Gui()
   {
   }

   /**
    * Runs call on the event dispatch thread and blocks until it finishes, passing the result back
    * through an AtomicReference. It must not be called from the event thread itself, where
    * invokeAndWait throws an Error. A checked exception from call is wrapped in the lambda,
    * invokeAndWait wraps whatever escapes in an InvocationTargetException, and the outer catch
    * wraps that again. The caller therefore sees a RuntimeException whose cause chain holds the
    * failure.
    */
   public static <T> T edt(Callable<T> call)
   {
      AtomicReference<T> result = new AtomicReference<>();
      try
      {
         SwingUtilities.invokeAndWait(() -> {
            try
            {
               result.set(call.call());
            }
            catch (Exception e)
            {
               throw new RuntimeException(e);
            }
         });
      }
      catch (Exception e)
      {
         throw new RuntimeException(e);
      }
      // Null when call returns null, as it always does through the Runnable overload.
      return result.get();
   }

   /**
    * The block lambda that returns null makes this call resolve to the Callable version. A lambda
    * with a void body, such as the empty one in idle, can only match this overload.
    */
   public static void edt(Runnable run)
   {
      edt(() -> {
         run.run();
         return null;
      });
   }

   /** Starts the program as FrameMain.main does, once per test class. */
   public static void start()
   {
      edt(() -> {
         // The plugins directory is resolved against the working directory the tests run in.
         FrameMain.get().loadPlugins(new File("plugins"));
         FrameMain.get().setVisible(true);
      });
   }

   /**
    * Finds the entry of the plugin's diagram menu whose Action is, by identity, the one registered
    * under actionId. An unknown id, or an action not in that menu, fails with an AssertionError.
    */
   public static JMenuItem menuItem(String actionId)
   {
      JMenu menu = UserInterfaceManager.get().getFromMenus("MyPlugin.myDiagramMenu");
      for (int i = 0; i < menu.getItemCount(); i++)
      {
         if (menu.getItem(i).getAction() == UserInterfaceManager.get().getFromActions(actionId))
         {
            return menu.getItem(i);
         }
      }
      throw new AssertionError("no menu entry for " + actionId);
   }

   /** Chooses the menu entry; the action runs on while the test answers its dialogs. */
   public static void choose(String actionId)
   {
      // Waits for any earlier action first, since busy tracks only one action at a time.
      idle();
      JMenuItem item = menuItem(actionId);
      // Set before queuing, so an idle call right after choose already sees the action as running,
      // even if the event thread has not reached the click yet.
      busy = true;
      // Uses invokeLater rather than edt because doClick runs the action synchronously and may
      // stay inside a modal dialog, which would block the very thread that has to answer it. While
      // a modal dialog is open Swing keeps dispatching events, so edt calls from the test still
      // run.
      SwingUtilities.invokeLater(() -> {
         try
         {
            item.doClick();
         }
         finally
         {
            // Cleared in finally, so an action that throws still counts as returned.
            busy = false;
         }
      });
   }

   /** Waits until the chosen action has returned; no dialog may be left open. */
   public static void idle()
   {
      // Polls every 20 ms for up to 10 seconds; the failure message names the last showing dialog,
      // if any.
      long end = System.currentTimeMillis() + 10000;
      while (busy && System.currentTimeMillis() < end)
      {
         pause();
      }
      assertFalse(busy, "the action did not return; open dialog: " + title(openDialog()));
      // The empty task runs only after everything queued before it, so events the action left
      // behind are handled before the test goes on.
      edt(() -> {
      });
   }

   /**
    * Gives the event thread a single 20 ms pause; unlike idle, it does not look at busy.
    */
   public static void idleWait()
   {
      pause();
   }

   private static void pause()
   {
      try
      {
         Thread.sleep(20);
      }
      catch (InterruptedException e)
      {
         // Restores the interrupt flag so callers can still see it; the current wait just ends
         // early.
         Thread.currentThread().interrupt();
      }
   }

   /**
    * The last showing dialog in Window.getWindows order, or null; used only in failure messages.
    */
   private static JDialog openDialog()
   {
      java.util.List<JDialog> open = openDialogs();
      return open.isEmpty() ? null : open.get(open.size() - 1);
   }

   private static java.util.List<JDialog> openDialogs()
   {
      // Window.getWindows also lists hidden windows, so only dialogs that are showing are kept.
      return edt(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing())
         .map(w -> (JDialog) w).collect(java.util.stream.Collectors.toList()));
   }

   private static String title(JDialog dialog)
   {
      // Null becomes "none" so that a failure message says no dialog was open.
      return dialog == null ? "none" : dialog.getTitle();
   }

   /** Waits for the dialog with that title. */
   public static JDialog dialog(String title)
   {
      // The title must match exactly, trailing spaces included, as in "Component ". Polls every 20
      // ms for up to 10 seconds.
      long end = System.currentTimeMillis() + 10000;
      while (System.currentTimeMillis() < end)
      {
         for (JDialog dialog : openDialogs())
         {
            if (title.equals(dialog.getTitle()))
            {
               return dialog;
            }
         }
         pause();
      }
      fail("no dialog '" + title + "'; open: " + title(openDialog()));
      // Not reached, since fail throws.
      return null;
   }

   /** Types the text into the dialog's first text field and presses the button. */
   public static void answer(String title, String text, String button)
   {
      JDialog dialog = dialog(title);
      // A null text leaves the field as it is, for dialogs answered by the button alone.
      if (text != null)
      {
         // Takes the first text component found depth-first, so in a dialog with several fields
         // only the first is filled.
         edt(() -> ((JTextComponent) find(dialog, JTextComponent.class, null)).setText(text));
      }
      press(dialog, button);
   }

   /** Picks the value in the dialog's list. */
   public static void pick(JDialog dialog, String value)
   {
      // setSelectedValue compares value with the list's items by equals and scrolls the match into
      // view.
      edt(() -> ((JList) find(dialog, JList.class, null)).setSelectedValue(value, true));
   }

   /**
    * Clicks the first button, depth-first, whose text equals button exactly.
    */
   public static void press(JDialog dialog, String button)
   {
      AbstractButton b = (AbstractButton) find(dialog, AbstractButton.class, button);
      // the click may open a message box, which the test answers next
      SwingUtilities.invokeLater(() -> b.doClick());
      // Waits until the queued click has been dispatched. By then the click has either finished or
      // opened a modal dialog, inside which Swing still runs this empty task.
      edt(() -> {
      });
   }

   /** Waits for a message box, closes it and returns its message. */
   public static String message()
   {
      // Takes the first showing dialog that contains a JOptionPane, reads its message, and closes
      // it with its OK button. Polls the same way as dialog.
      long end = System.currentTimeMillis() + 10000;
      while (System.currentTimeMillis() < end)
      {
         for (JDialog dialog : openDialogs())
         {
            JOptionPane pane = (JOptionPane) find(dialog, JOptionPane.class, null);
            if (pane != null)
            {
               // String.valueOf turns a null message into "null" instead of throwing.
               String message = String.valueOf(pane.getMessage());
               press(dialog, "OK");
               return message;
            }
         }
         pause();
      }
      fail("no message; open: " + title(openDialog()));
      return null;
   }

   /**
    * Searches root's children depth-first in pre-order; root itself is never tested. With text
    * null, the first component of the given type wins. With text given, only an AbstractButton
    * whose text equals it can match. Returns null when nothing matches.
    */
   public static Component find(Container root, Class type, String text)
   {
      for (Component c : root.getComponents())
      {
         if (type.isInstance(c) && (text == null || c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))
         {
            return c;
         }
         if (c instanceof Container)
         {
            Component found = find((Container) c, type, text);
            if (found != null)
            {
               return found;
            }
         }
      }
      return null;
   }

   /** Clicks the element's figure (with Ctrl to add it to the selection). */
   public static void click(ASGElement element, boolean ctrl)
   {
      edt(() -> {
         // An element can have several figures; only the first one that carries the shared
         // SelectionMouseListener takes the click.
         for (Iterator iter = element.iteratorOfFsaObjects(); iter.hasNext();)
         {
            JComponent c = ((FSAObject) iter.next()).getJComponent();
            if (Arrays.asList(c.getMouseListeners()).contains(SelectionMouseListener.get()))
            {
               // Only a press is sent, at (2, 2) inside the figure with click count 1. Holding
               // Ctrl adds the element to the selection instead of replacing it.
               c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                  ctrl ? InputEvent.CTRL_DOWN_MASK : 0, 2, 2, 1, false, MouseEvent.BUTTON1));
               return;
            }
         }
         // Thrown on the event thread, so the test receives it wrapped by edt rather than as a
         // bare AssertionError.
         throw new AssertionError("no figure to click for " + element);
      });
   }

   /** Clicks the empty part of the current diagram, which clears the selection. */
   public static void clickEmpty()
   {
      edt(() -> {
         // Targets the figure of the project's current diagram, so the diagram to work on must be
         // made current first.
         JComponent pane = FrameMain.get().getInternalFrame(UMLProject.get().getCurrentDiagram()).getDiagramFigure()
            .getJComponent();
         // Presses 2 pixels in from the pane's lower right corner, a point taken to be free of
         // figures.
         pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
            pane.getWidth() - 2, pane.getHeight() - 2, 1, false, MouseEvent.BUTTON1));
      });
   }

   /** Selects the elements (nothing when none are given) and chooses the menu entry. */
   public static void on(String actionId, ASGElement... selection)
   {
      // Clears any earlier selection so that only the given elements end up selected.
      clickEmpty();
      for (int i = 0; i < selection.length; i++)
      {
         // The first element is clicked plainly and the rest with Ctrl. For on(id, need, give),
         // need is selected first and give is added to it.
         click(selection[i], i > 0);
      }
      choose(actionId);
   }

   /** The element of that name among those the iterator gives, or null. */
   public static <T> T named(Iterator iter, String name)
   {
      // Compares with name.equals, so name must not be null. The first match wins, and the
      // iterator is left just past it.
      while (iter.hasNext())
      {
         Object o = iter.next();
         if (name.equals(AbstractUpdater.readProperty(o, "name")))
         {
            // Unchecked cast to whatever type the caller assigns the result to.
            return (T) o;
         }
      }
      return null;
   }

   /** Makes a component through New Component, inside parent when it is given. */
   public static MyComponent component(MyComponent parent, String name)
   {
      // Read before the action runs; it is used to look up a top-level component.
      ArchitecturalDiagram diagram = (ArchitecturalDiagram) UMLProject.get().getCurrentDiagram();
      if (parent == null)
      {
         on("MyPlugin.newComponent");
      }
      else
      {
         on("MyPlugin.newComponent", parent);
      }
      // The dialog's title ends with a space.
      answer("Component ", name, "OK");
      idle();
      // Null when the dialog produced no element with exactly that name.
      return named(parent == null ? diagram.iteratorOfComponent() : parent.iteratorOfSubcomponents(), name);
   }

   /**
    * port, provided and required follow the same steps as component: select the owner, answer the
    * dialog with that title, wait, and look the new element up on the owner by name.
    */
   public static MyPort port(MyComponent component, String name)
   {
      on("MyPlugin.newPort", component);
      answer("Port", name, "OK");
      idle();
      return named(component.iteratorOfPorts(), name);
   }

   public static MyInterfaceProvided provided(MyPort port, String name)
   {
      on("MyPlugin.newProvided", port);
      answer("Provided Interface", name, "OK");
      idle();
      return named(port.iteratorOfProvidedInterfaces(), name);
   }

   public static MyInterfaceRequired required(MyPort port, String name)
   {
      on("MyPlugin.newRequired", port);
      answer("Required Interface", name, "OK");
      idle();
      return named(port.iteratorOfRequiredInterfaces(), name);
   }

   /** Makes "name : type" in a reconfiguration's dynamic feature, choosing the type from the structure. */
   public static MyComponent instance(MyComponent dynamic, String name, String type)
   {
      // Unlike answer, this types the name and also picks the type from the dialog's list before
      // pressing OK.
      on("MyPlugin.newComponent", dynamic);
      JDialog dialog = dialog("Component ");
      edt(() -> ((JTextComponent) find(dialog, JTextComponent.class, null)).setText(name));
      pick(dialog, type);
      press(dialog, "OK");
      idle();
      // The new component is named from both inputs; for example, name "b1" and type "B" give "b1
      // : B".
      return named(dynamic.iteratorOfSubcomponents(), name + " : " + type);
   }

   /** The Swing component of the element's first figure. */
   public static JComponent figure(ASGElement element)
   {
      // Uses only the first figure, and returns null when the element has none.
      FSAObject fsa = element.getFirstFromFSAObjects();
      return fsa == null ? null : fsa.getJComponent();
   }

   /** A new architectural diagram, named "Shop" the first time; it is then the current one. */
   public static ArchitecturalDiagram newDiagram()
   {
      // A project without a name is taken to mean no diagram has been made yet; only then does the
      // action ask for the project name.
      boolean first = UMLProject.get().getName() == null;
      choose("MyPlugin.newDiagram");
      if (first)
      {
         answer("Project", "Shop", "OK");
      }
      idle();
      // The action makes its new diagram the current one, which this returns.
      return (ArchitecturalDiagram) UMLProject.get().getCurrentDiagram();
   }
}
