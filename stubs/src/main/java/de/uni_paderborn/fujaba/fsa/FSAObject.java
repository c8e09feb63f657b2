// Stand-in for the host tool's class: a figure (FSA object) that shows a model element with a Swing
// component; it registers with its element and is found again from its component.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;
import de.uni_paderborn.fujaba.fsa.update.AbstractUpdater;

import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

public abstract class FSAObject
{
   private static final Map registry = new WeakHashMap();
   private static int counter = 0;

   private final LogicUnparseInterface logic;
   private final String name;
   private final String id;
   private final JComponent component;
   private final List updaters = new ArrayList();
   private boolean removed = false;

   protected FSAObject(LogicUnparseInterface logic, String name, JComponent parent, JComponent component)
   {
      this.logic = logic;
      this.name = name;
      this.id = name + "#" + (++counter);
      this.component = component;
      registry.put(component, this);
      if (logic instanceof ASGElement)
      {
         ((ASGElement) logic).addToFsaObjects(this);
      }
      if (parent != null)
      {
         addTo(parent, component);
      }
   }

   /** Adds the component to the parent; on a layered pane it goes on top of its layer. */
   public static void addTo(JComponent parent, JComponent component)
   {
      if (parent instanceof JLayeredPane)
      {
         parent.add(component, 0);
      }
      else
      {
         parent.add(component);
      }
   }

   /** The figure that owns the component, or null. */
   public static FSAObject findFSAObjectFromJComponent(JComponent component)
   {
      return (FSAObject) registry.get(component);
   }

   public LogicUnparseInterface getLogic()
   {
      return logic;
   }

   public String getName()
   {
      return name;
   }

   public String getID()
   {
      return id;
   }

   public JComponent getJComponent()
   {
      return component;
   }

   public Point getLocation()
   {
      return component.getLocation();
   }

   public void setLocation(int x, int y)
   {
      component.setLocation(x, y);
      refresh();
   }

   public void setVisible(boolean visible)
   {
      component.setVisible(visible);
      refresh();
   }

   public void setFont(Font font)
   {
      component.setFont(font);
   }

   /** Transient figures are not saved; the stand-in saves nothing. */
   public void setTransientProperties(boolean value)
   {
   }

   public void addToUpdater(AbstractUpdater updater)
   {
      updaters.add(updater);
      updater.attach(this);
   }

   /** An updater that keeps this figure equal to the element's property of the figure's name. */
   public AbstractUpdater createDefaultUpdater()
   {
      return new AbstractUpdater(logic, name);
   }

   /** Shows a value of the element; figures that show text override it. */
   public void setValue(Object value)
   {
   }

   public boolean isRemoved()
   {
      return removed;
   }

   /** Takes the figure off the screen and from its element. */
   public void removeYou()
   {
      if (removed)
      {
         return;
      }
      removed = true;
      for (Iterator iter = updaters.iterator(); iter.hasNext();)
      {
         ((AbstractUpdater) iter.next()).detach();
      }
      if (logic instanceof ASGElement)
      {
         ((ASGElement) logic).removeFromFsaObjects(this);
      }
      Container parent = component.getParent();
      if (parent != null)
      {
         parent.remove(component);
         parent.repaint();
      }
   }

   protected void refresh()
   {
      Container parent = component.getParent();
      if (parent != null)
      {
         parent.revalidate();
         parent.repaint();
      }
   }
}
