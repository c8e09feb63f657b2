// Stand-in for the host tool's class: children keep their own positions at their preferred sizes;
// the container is as large as its children other than lines reach.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

public class NoLayout implements LayoutManager
{
   private static final Dimension MINIMUM = new Dimension(60, 30);

   private final boolean resize;

   public NoLayout(boolean resize)
   {
      this.resize = resize;
   }

   public void layoutContainer(Container parent)
   {
      for (Component c : parent.getComponents())
      {
         Dimension d = c.getPreferredSize();
         if (!d.equals(c.getSize()))
         {
            c.setSize(d);
         }
      }
   }

   public Dimension preferredLayoutSize(Container parent)
   {
      Dimension d = new Dimension(MINIMUM);
      for (Component c : parent.getComponents())
      {
         if (c.isVisible() && !(c instanceof JLine))
         {
            Dimension p = c.getPreferredSize();
            d.width = Math.max(d.width, c.getX() + p.width);
            d.height = Math.max(d.height, c.getY() + p.height);
         }
      }
      return d;
   }

   public Dimension minimumLayoutSize(Container parent)
   {
      return resize ? preferredLayoutSize(parent) : MINIMUM;
   }

   public void addLayoutComponent(String name, Component comp)
   {
   }

   public void removeLayoutComponent(Component comp)
   {
   }
}
