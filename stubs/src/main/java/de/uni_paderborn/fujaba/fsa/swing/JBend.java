// Stand-in for the host tool's class: a bend, a small handle that lines run through; the lines
// follow it when it moves.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public class JBend extends JComponent
{
   public static final int SIZE = 7;

   private final List incomingLines = new ArrayList();
   private final List outgoingLines = new ArrayList();

   public JBend()
   {
      setSize(SIZE, SIZE);
   }

   /** The point the lines run through, in the parent's coordinates. */
   public Point getAnchor()
   {
      return new Point(getX() + getWidth() / 2, getY() + getHeight() / 2);
   }

   public void setBounds(int x, int y, int width, int height)
   {
      boolean changed = x != getX() || y != getY() || width != getWidth() || height != getHeight();
      super.setBounds(x, y, width, height);
      if (changed)
      {
         for (Iterator iter = lines().iterator(); iter.hasNext();)
         {
            Object line = iter.next();
            if (line instanceof JPolyLine.LineSegment && ((JPolyLine.LineSegment) line).getPolyLine() != null)
            {
               ((JPolyLine.LineSegment) line).getPolyLine().updateGeometry();
            }
         }
      }
   }

   private List lines()
   {
      List lines = new ArrayList(incomingLines);
      lines.addAll(outgoingLines);
      return lines;
   }

   public java.awt.Dimension getPreferredSize()
   {
      return getSize();
   }

   protected void paintComponent(Graphics g)
   {
      g.setColor(getForeground());
      g.fillRect(0, 0, getWidth(), getHeight());
   }

   public void addToIncomingLines(JBendLine line)
   {
      incomingLines.add(line);
   }

   public void removeFromIncomingLines(JBendLine line)
   {
      incomingLines.remove(line);
   }

   public Iterator iteratorOfIncomingLines()
   {
      return new ArrayList(incomingLines).iterator();
   }

   public void addToOutgoingLines(JBendLine line)
   {
      outgoingLines.add(line);
   }

   public void removeFromOutgoingLines(JBendLine line)
   {
      outgoingLines.remove(line);
   }

   public Iterator iteratorOfOutgoingLines()
   {
      return new ArrayList(outgoingLines).iterator();
   }
}
