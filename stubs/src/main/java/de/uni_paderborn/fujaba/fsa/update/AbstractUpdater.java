// Stand-in for the host tool's class: keeps a figure in step with one property of its element.
// This base shows the property's value in the figure.
package de.uni_paderborn.fujaba.fsa.update;

import de.uni_paderborn.fujaba.asg.ASGElement;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class AbstractUpdater implements PropertyChangeListener
{
   private final LogicUnparseInterface incr;
   private final String property;
   private FSAObject fsaObject;

   public AbstractUpdater(LogicUnparseInterface incr, String property)
   {
      this.incr = incr;
      this.property = property;
   }

   /** Starts following the property and shows its current value. */
   public void attach(FSAObject fsa)
   {
      fsaObject = fsa;
      if (incr instanceof ASGElement)
      {
         ((ASGElement) incr).addPropertyChangeListener(this);
      }
      update(readProperty(incr, property));
   }

   public void detach()
   {
      if (incr instanceof ASGElement)
      {
         ((ASGElement) incr).removePropertyChangeListener(this);
      }
   }

   public void propertyChange(PropertyChangeEvent e)
   {
      if (property.equals(e.getPropertyName()))
      {
         update(e.getNewValue());
      }
   }

   protected FSAObject getFsaObject()
   {
      return fsaObject;
   }

   protected void update(Object value)
   {
      fsaObject.setValue(value);
   }

   /** The value of the property through its getter, or null when there is none. */
   public static Object readProperty(Object object, String property)
   {
      try
      {
         String getter = "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
         return object.getClass().getMethod(getter).invoke(object);
      }
      catch (ReflectiveOperationException | RuntimeException e)
      {
         return null;
      }
   }
}
