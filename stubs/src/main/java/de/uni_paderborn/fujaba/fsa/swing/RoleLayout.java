// Stand-in for the host tool's class: lays out a grab's box with its label beside it.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;

public class RoleLayout implements LayoutManager
{
   private static final int GAP = 2;

   private final JGrab grab;
   private final JComponent box;
   private final JComponent label;

   public RoleLayout(JGrab grab, JComponent box, JComponent label, JComponent decoration)
   {
      this.grab = grab;
      this.box = box;
      this.label = label;
   }

   public Dimension getBoxSize()
   {
      return box.getPreferredSize();
   }

   public void layoutContainer(Container parent)
   {
      Dimension b = box.getPreferredSize();
      box.setBounds(0, 0, b.width, b.height);
      Dimension l = label.getPreferredSize();
      label.setBounds(b.width + GAP, 0, l.width, l.height);
   }

   public Dimension preferredLayoutSize(Container parent)
   {
      Dimension b = box.getPreferredSize();
      Dimension l = label.getPreferredSize();
      return new Dimension(b.width + GAP + l.width, Math.max(b.height, l.height));
   }

   public Dimension minimumLayoutSize(Container parent)
   {
      return preferredLayoutSize(parent);
   }

   public void addLayoutComponent(String name, Component comp)
   {
   }

   public void removeLayoutComponent(Component comp)
   {
   }
}
