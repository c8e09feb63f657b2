// Stand-in for the host tool's class: attaches mouse listeners to figures; events that no listener
// consumes rise to the figure's parent.
package de.uni_paderborn.fujaba.fsa.listener;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

public class AscendDescendMouseHandler
{
   private static final MouseInputListener descendConsumer = new MouseInputAdapter()
   {
      public void mousePressed(MouseEvent e)
      {
         e.consume();
      }

      public void mouseReleased(MouseEvent e)
      {
         e.consume();
      }

      public void mouseClicked(MouseEvent e)
      {
         e.consume();
      }
   };

   /** Passes unconsumed events on to the parent. */
   private static final MouseInputListener ascender = new MouseInputAdapter()
   {
      public void mousePressed(MouseEvent e)
      {
         ascend(e);
      }

      public void mouseReleased(MouseEvent e)
      {
         ascend(e);
      }

      public void mouseClicked(MouseEvent e)
      {
         ascend(e);
      }
   };

   /** Attaches the listener once, however often it is added. */
   public static void addMouseInputListener(JComponent component, MouseInputListener listener)
   {
      if (!java.util.Arrays.asList(component.getMouseListeners()).contains(listener))
      {
         component.addMouseListener(listener);
         component.addMouseMotionListener(listener);
      }
   }

   public static MouseInputListener getDescendConsumer()
   {
      return descendConsumer;
   }

   public static void registerADMouseHandler(JComponent component)
   {
      component.addMouseListener(ascender);
   }

   private static void ascend(MouseEvent e)
   {
      Component parent = e.getComponent().getParent();
      if (!e.isConsumed() && parent != null)
      {
         parent.dispatchEvent(SwingUtilities.convertMouseEvent(e.getComponent(), e, parent));
      }
   }
}
