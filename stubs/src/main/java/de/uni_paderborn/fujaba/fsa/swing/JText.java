// Stand-in for the host tool's class: a fixed text in a figure, in a small figure font, drawn
// whole, left or centred (a text wider than its place is never shortened).
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

public class JText extends JLabel
{
   public JText(String text)
   {
      super(text);
      setFont(getFont().deriveFont(10f));
   }

   protected void paintComponent(Graphics g)
   {
      g.setFont(getFont());
      g.setColor(getForeground());
      FontMetrics m = g.getFontMetrics();
      int x = getHorizontalAlignment() == CENTER ? (getWidth() - m.stringWidth(getText())) / 2 : 0;
      g.drawString(getText(), x, (getHeight() - m.getHeight()) / 2 + m.getAscent());
   }
}
