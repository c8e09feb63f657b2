// Stand-in for the host tool's class: the main window with the project tree on the left and one
// internal frame per opened diagram on the right; it loads the plug-ins named in plugins/*/plugin.xml.
package de.uni_paderborn.fujaba.app;

import de.dalremex.lib.plugins.AbstractPlugin;
import de.dalremex.lib.userinterface.UserInterfaceManager;
import de.uni_paderborn.fujaba.asg.ASGDiagram;
import de.uni_paderborn.fujaba.fsa.SelectionManager;
import de.uni_paderborn.fujaba.fsa.swing.JDiagramPane;
import de.uni_paderborn.fujaba.uml.UMLProject;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class FrameMain extends JFrame
{
   private static FrameMain frame;

   private final List decorators = new ArrayList();
   private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Project");
   private final DefaultTreeModel treeModel = new DefaultTreeModel(root);
   private final JTree tree = new JTree(treeModel);
   private final JDesktopPane desktop = new JDesktopPane();
   private final Map frames = new HashMap();
   private final PropertyChangeListener nameListener = e -> {
      if ("name".equals(e.getPropertyName()))
      {
         refreshDisplay();
      }
   };

   public static FrameMain get()
   {
      if (frame == null)
      {
         frame = new FrameMain();
      }
      return frame;
   }

   private FrameMain()
   {
      super("Fujaba");
      UIManager.put("Label.disabledForeground", java.awt.Color.black);
      setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      setJMenuBar(new JMenuBar());
      JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), desktop);
      split.setDividerLocation(220);
      getContentPane().add(split);
      setSize(1200, 800);
      tree.addTreeSelectionListener(e -> {
         DefaultMutableTreeNode node = getSelectedTreeNode();
         if (node != null && node.getUserObject() instanceof ASGDiagram)
         {
            showDiagram((ASGDiagram) node.getUserObject());
         }
      });
      Toolkit.getDefaultToolkit().addAWTEventListener(e -> showPopup((MouseEvent) e), AWTEvent.MOUSE_EVENT_MASK);
   }

   public static void main(String[] args)
   {
      SwingUtilities.invokeLater(() -> {
         FrameMain main = get();
         main.loadPlugins(new File("plugins"));
         main.setVisible(true);
      });
   }

   /** Creates and initializes the plug-in of each plugins/NAME/plugin.xml, then builds its user interface. */
   public void loadPlugins(File dir)
   {
      File[] dirs = dir.listFiles();
      if (dirs != null)
      {
         Arrays.sort(dirs);
         for (File d : dirs)
         {
            File description = new File(d, "plugin.xml");
            if (description.isFile())
            {
               try
               {
                  Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(description)
                     .getDocumentElement();
                  AbstractPlugin plugin = (AbstractPlugin) Class.forName(element.getAttribute("class"))
                     .getDeclaredConstructor().newInstance();
                  if (plugin.initialize())
                  {
                     UserInterfaceManager.get().load(element);
                  }
               }
               catch (Exception e)
               {
                  System.err.println("Plug-in " + d.getName() + " not loaded: " + e);
               }
            }
         }
      }
      for (Iterator iter = UserInterfaceManager.get().iteratorOfMenus(); iter.hasNext();)
      {
         getJMenuBar().add((Component) iter.next());
      }
      createNewTreeItems();
   }

   public void addToDecorators(FrameDecorator decorator)
   {
      decorators.add(decorator);
   }

   public InternalFrame getInternalFrame(ASGDiagram diagram)
   {
      InternalFrame internal = (InternalFrame) frames.get(diagram);
      if (internal == null)
      {
         internal = new InternalFrame(diagram);
         internal.addInternalFrameListener(new InternalFrameAdapter()
         {
            public void internalFrameActivated(InternalFrameEvent e)
            {
               selectTreeItem(((InternalFrame) e.getInternalFrame()).getDiagram());
            }
         });
         internal.setBounds(20 * frames.size(), 20 * frames.size(), 900, 650);
         frames.put(diagram, internal);
         desktop.add(internal);
         internal.setVisible(true);
      }
      return internal;
   }

   public DefaultMutableTreeNode getSelectedTreeNode()
   {
      return (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
   }

   /** Rebuilds the project tree from the decorators' nodes. */
   public void createNewTreeItems()
   {
      root.removeAllChildren();
      for (Enumeration e = UMLProject.get().elementsOfDiags(); e.hasMoreElements();)
      {
         ASGDiagram diag = (ASGDiagram) e.nextElement();
         diag.removePropertyChangeListener(nameListener);
         diag.addPropertyChangeListener(nameListener);
      }
      for (Iterator iter = decorators.iterator(); iter.hasNext();)
      {
         root.add(((FrameDecorator) iter.next()).getTreeNode(UMLProject.get().elementsOfDiags()));
      }
      treeModel.reload();
      for (int i = 0; i < tree.getRowCount(); i++)
      {
         tree.expandRow(i);
      }
   }

   /** Selects the diagram's node in the tree, which shows the diagram. */
   public void selectTreeItem(Object item)
   {
      for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();)
      {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
         if (node.getUserObject() == item)
         {
            TreePath path = new TreePath(node.getPath());
            tree.setSelectionPath(path);
            tree.scrollPathToVisible(path);
            return;
         }
      }
   }

   /** Leaves the current diagram and enters the given one, opening its frame. */
   public void showDiagram(ASGDiagram diagram)
   {
      ASGDiagram old = UMLProject.get().getCurrentDiagram();
      if (old == diagram)
      {
         return;
      }
      for (Iterator iter = decorators.iterator(); iter.hasNext() && old != null;)
      {
         ((FrameDecorator) iter.next()).leaveDiagram(old);
      }
      SelectionManager.get().clear();
      UMLProject.get().setCurrentDiagram(diagram);
      InternalFrame internal = getInternalFrame(diagram);
      internal.toFront();
      try
      {
         internal.setSelected(true);
      }
      catch (PropertyVetoException e)
      {
         // stays unselected
      }
      for (Iterator iter = decorators.iterator(); iter.hasNext();)
      {
         ((FrameDecorator) iter.next()).enterDiagram(diagram);
      }
   }

   public void refreshDisplay()
   {
      for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();)
      {
         treeModel.nodeChanged((DefaultMutableTreeNode) e.nextElement());
      }
      for (Iterator iter = frames.values().iterator(); iter.hasNext();)
      {
         InternalFrame internal = (InternalFrame) iter.next();
         internal.setTitle(String.valueOf(internal.getDiagram()));
         internal.getDiagramFigure().getJComponent().revalidate();
      }
      desktop.repaint();
   }

   /** A right-click in a diagram opens the plug-ins' popup entries for the component under it. */
   private void showPopup(MouseEvent e)
   {
      Component source = e.getComponent();
      if (e.getID() != MouseEvent.MOUSE_PRESSED || !SwingUtilities.isRightMouseButton(e)
         || SwingUtilities.getAncestorOfClass(JDiagramPane.class, source) == null && !(source instanceof JDiagramPane))
      {
         return;
      }
      SelectionManager.get().setPopupSource(SwingUtilities.getDeepestComponentAt(source, e.getX(), e.getY()));
      JPopupMenu popup = new JPopupMenu();
      for (Iterator iter = UserInterfaceManager.get().iteratorOfPopupActions(); iter.hasNext();)
      {
         popup.add((Action) iter.next());
      }
      popup.show(source, e.getX(), e.getY());
   }
}
