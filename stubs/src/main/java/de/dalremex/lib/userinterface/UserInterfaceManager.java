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
         JMenu menu = new JMenu(e.getAttribute("name"));
         for (Iterator iter = items(e).iterator(); iter.hasNext();)
         {
            menu.add((Action) iter.next());
         }
         menus.put(e.getAttribute("id"), menu);
      }
      list = plugin.getElementsByTagName("toolbar");
      for (int i = 0; i < list.getLength(); i++)
      {
         Element e = (Element) list.item(i);
         JToolBar toolBar = new JToolBar(e.getAttribute("name"));
         for (Iterator iter = items(e).iterator(); iter.hasNext();)
         {
            toolBar.add((Action) iter.next());
         }
         toolBars.put(e.getAttribute("id"), toolBar);
      }
      list = plugin.getElementsByTagName("popup");
      for (int i = 0; i < list.getLength(); i++)
      {
         popupActions.addAll(items((Element) list.item(i)));
      }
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
