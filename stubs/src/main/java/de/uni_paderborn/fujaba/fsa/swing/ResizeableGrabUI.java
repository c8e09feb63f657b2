// Stand-in for the host tool's class: the look of a grab drawn as a box of a fixed size.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class ResizeableGrabUI extends ComponentUI
{
   private final Dimension size;

   public ResizeableGrabUI(Dimension size)
   {
      this.size = new Dimension(size);
   }

   public Dimension getSize()
   {
      return new Dimension(size);
   }

   public void paint(Graphics g, JComponent c)
   {
      g.setColor(c.getForeground());
      g.fillRect(0, 0, size.width, size.height);
   }
}
