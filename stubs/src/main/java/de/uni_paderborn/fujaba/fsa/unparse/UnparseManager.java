// Stand-in for the host tool's class: draws model elements with their unparse modules (UM<Class> in
// the element's package's "unparse" package, else beside the parent's module), then draws the
// values of the module's child properties and follows later changes of them.
package de.uni_paderborn.fujaba.fsa.unparse;

import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.update.AbstractUpdater;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UnparseManager
{
   private static UnparseManager manager;

   private final Map modules = new HashMap();
   private final Map figures = new IdentityHashMap();
   private final Map moduleOfFigure = new IdentityHashMap();

   public static UnparseManager get()
   {
      if (manager == null)
      {
         manager = new UnparseManager();
      }
      return manager;
   }

   /** The figure of the element inside parent, made at the first call. */
   public FSAObject unparse(LogicUnparseInterface element, FSAObject parent)
   {
      if (element == null)
      {
         return null;
      }
      Map byParent = (Map) figures.get(element);
      if (byParent == null)
      {
         byParent = new IdentityHashMap();
         figures.put(element, byParent);
      }
      FSAObject figure = (FSAObject) byParent.get(parent);
      if (figure != null && !figure.isRemoved())
      {
         return figure;
      }
      AbstractUnparseModule module = findModule(element.getClass(), parent);
      if (module == null)
      {
         return null;
      }
      figure = module.create(parent, element);
      byParent.put(parent, figure);
      moduleOfFigure.put(figure, module);
      if (figure.getJComponent().getParent() == null && parent != null)
      {
         FSAObject.addTo(parent.getJComponent(), figure.getJComponent());
      }
      followChildProperties(module, figure, element);
      return figure;
   }

   /** Takes the element's figure inside parent off the screen. */
   public void remove(LogicUnparseInterface element, FSAObject parent)
   {
      Map byParent = (Map) figures.get(element);
      FSAObject figure = byParent == null ? null : (FSAObject) byParent.remove(parent);
      if (figure != null && !figure.isRemoved())
      {
         ((AbstractUnparseModule) moduleOfFigure.get(figure)).remove(figure, element);
      }
   }

   private void followChildProperties(final AbstractUnparseModule module, final FSAObject figure,
                                      final LogicUnparseInterface element)
   {
      final Set props = new LinkedHashSet();
      module.getChildProperties(props);
      if (props.isEmpty() || !(element instanceof ASGElement))
      {
         return;
      }
      for (Iterator iter = props.iterator(); iter.hasNext();)
      {
         String prop = (String) iter.next();
         FSAObject container = container(module, figure, element, prop);
         for (Iterator values = values(element, prop).iterator(); values.hasNext();)
         {
            unparse((LogicUnparseInterface) values.next(), container);
         }
      }
      ((ASGElement) element).addPropertyChangeListener(new PropertyChangeListener()
      {
         public void propertyChange(PropertyChangeEvent e)
         {
            if (figure.isRemoved() || !props.contains(e.getPropertyName()))
            {
               return;
            }
            FSAObject container = container(module, figure, element, e.getPropertyName());
            if (e.getOldValue() instanceof LogicUnparseInterface)
            {
               remove((LogicUnparseInterface) e.getOldValue(), container);
            }
            if (e.getNewValue() instanceof LogicUnparseInterface)
            {
               unparse((LogicUnparseInterface) e.getNewValue(), container);
            }
            container.getJComponent().revalidate();
            container.getJComponent().repaint();
         }
      });
   }

   private FSAObject container(AbstractUnparseModule module, FSAObject figure, LogicUnparseInterface element, String prop)
   {
      String name = module.getContainerForProperty(prop);
      if (name != null)
      {
         for (Iterator iter = ((ASGElement) element).iteratorOfFsaObjects(); iter.hasNext();)
         {
            FSAObject fsa = (FSAObject) iter.next();
            if (name.equals(fsa.getName()))
            {
               return fsa;
            }
         }
      }
      return figure;
   }

   /** The current values of a property: its iterator (iteratorOfX) or its single value (getX). */
   private List values(Object element, String prop)
   {
      List values = new ArrayList();
      try
      {
         String iterName = "iteratorOf" + Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
         for (Iterator iter = (Iterator) element.getClass().getMethod(iterName).invoke(element); iter.hasNext();)
         {
            values.add(iter.next());
         }
      }
      catch (ReflectiveOperationException e)
      {
         Object value = AbstractUpdater.readProperty(element, prop);
         if (value != null)
         {
            values.add(value);
         }
      }
      return values;
   }

   private AbstractUnparseModule findModule(Class elementClass, FSAObject parent)
   {
      AbstractUnparseModule parentModule = (AbstractUnparseModule) moduleOfFigure.get(parent);
      for (Class c = elementClass; c != null && c != Object.class; c = c.getSuperclass())
      {
         AbstractUnparseModule module = module(c.getPackageName() + ".unparse.UM" + c.getSimpleName(), elementClass);
         if (module == null && parentModule != null)
         {
            module = module(parentModule.getClass().getPackageName() + ".UM" + c.getSimpleName(), elementClass);
         }
         if (module != null)
         {
            return module;
         }
      }
      return null;
   }

   private AbstractUnparseModule module(String className, Class elementClass)
   {
      if (!modules.containsKey(className))
      {
         Object module = null;
         try
         {
            module = Class.forName(className, true, elementClass.getClassLoader()).getDeclaredConstructor().newInstance();
         }
         catch (ReflectiveOperationException e)
         {
            // no module of that name
         }
         modules.put(className, module);
      }
      return (AbstractUnparseModule) modules.get(className);
   }
}
