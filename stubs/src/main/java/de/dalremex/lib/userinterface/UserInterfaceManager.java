// Stand-in for the host library's class: builds a plug-in's actions, menus, toolbars and popup
// entries from its plugin.xml; every action is invoked with an Iterator over the selection.
package de.dalremex.lib.userinterface;

import de.dalremex.lib.userinterface.action.MultiplexAction;
import de.uni_paderborn.fujaba.fsa.SelectionManager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JToolBar;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UserInterfaceManager
{
   private static UserInterfaceManager manager;

   private final Map actions = new HashMap();
   private final Map menus = new LinkedHashMap();
   private final Map toolBars = new HashMap();
   private final List popupActions = new ArrayList();

   public static UserInterfaceManager get()
   {
      if (manager == null)
      {
         manager = new UserInterfaceManager();
      }
      return manager;
   }

   public JMenu getFromMenus(String id)
   {
      return (JMenu) menus.get(id);
   }

   public JToolBar getFromToolBars(String id)
   {
      return (JToolBar) toolBars.get(id);
   }

   /** The action with this id as the menus invoke it. */
   public Action getFromActions(String id)
   {
      return (Action) actions.get(id);
   }

   public Iterator iteratorOfMenus()
   {
      return menus.values().iterator();
   }

   public Iterator iteratorOfPopupActions()
   {
      return popupActions.iterator();
   }

   /** Reads the action, menu, toolbar and popup elements of a plug-in description. */
   public void load(Element plugin) throws ReflectiveOperationException
   {
      Map targets = new HashMap();
      NodeList list = plugin.getElementsByTagName("action");
      for (int i = 0; i < list.getLength(); i++)
      {
         Element e = (Element) list.item(i);
         Action target = (Action) Class.forName(e.getAttribute("class")).getDeclaredConstructor().newInstance();
         targets.put(e.getAttribute("id"), target);
         actions.put(e.getAttribute("id"), withSelection(target, e.getAttribute("name")));
      }
      list = plugin.getElementsByTagName("forward");
      for (int i = 0; i < list.getLength(); i++)
      {
         Element e = (Element) list.item(i);
         MultiplexAction multiplex = (MultiplexAction) targets.get(((Element) e.getParentNode()).getAttribute("id"));
         multiplex.addToForwards(e.getAttribute("element"), (Action) targets.get(e.getAttribute("action")));
      }
      list = plugin.getElementsByTagName("menu");
      for (int i = 0; i < list.getLength(); i++)
      {
         Element e = (Element) list.item(i);
         menus.put(e.getAttribute("id"), fill(new JMenu(e.getAttribute("name")), e));
      }
      list = plugin.getElementsByTagName("toolbar");
      for (int i = 0; i < list.getLength(); i++)
      {
         Element e = (Element) list.item(i);
         toolBars.put(e.getAttribute("id"), fill(new JToolBar(e.getAttribute("name")), e));
      }
      list = plugin.getElementsByTagName("popup");
      for (int i = 0; i < list.getLength(); i++)
      {
         popupActions.addAll(items((Element) list.item(i)));
      }
   }

   /** Adds an entry for each item of the description to the menu or toolbar. */
   private JComponent fill(JComponent bar, Element description)
   {
      for (Iterator iter = items(description).iterator(); iter.hasNext();)
      {
         Action action = (Action) iter.next();
         if (bar instanceof JMenu)
         {
            ((JMenu) bar).add(action);
         }
         else
         {
            ((JToolBar) bar).add(action);
         }
      }
      return bar;
   }

   private List items(Element parent)
   {
      List items = new ArrayList();
      for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      {
         if (n instanceof Element && "item".equals(n.getNodeName()))
         {
            items.add(actions.get(((Element) n).getAttribute("action")));
         }
      }
      return items;
   }

   private static Action withSelection(final Action target, String name)
   {
      return new AbstractAction(name)
      {
         public void actionPerformed(ActionEvent e)
         {
            target.actionPerformed(new ActionEvent(SelectionManager.get().iteratorOfSelection(), e.getID(), e.getActionCommand()));
         }
      };
   }
}
