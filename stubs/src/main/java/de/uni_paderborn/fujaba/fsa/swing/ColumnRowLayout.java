// Stand-in for the host tool's class: lays children out in rows of n columns, row after row, with
// a gap between them; a column's children fill its width unless it is aligned. Children are cut
// to the container's size.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;

public class ColumnRowLayout implements LayoutManager
{
   public static final int FILL = 0;
   public static final int LEFT = 1;
   public static final int CENTER = 2;
   public static final int RIGHT = 3;

   private final int gap;
   private final int columns;
   private final Map alignments = new HashMap();

   public ColumnRowLayout(int gap, int columns)
   {
      this.gap = gap;
      this.columns = Math.max(1, columns);
   }

   public void setAlignment(int column, int alignment)
   {
      alignments.put(Integer.valueOf(column), Integer.valueOf(alignment));
   }

   private int[][] sizes(Container parent)
   {
      Component[] children = parent.getComponents();
      int rows = (children.length + columns - 1) / columns;
      int[] widths = new int[columns];
      int[] heights = new int[rows];
      for (int i = 0; i < children.length; i++)
      {
         if (children[i].isVisible())
         {
            Dimension d = children[i].getPreferredSize();
            widths[i % columns] = Math.max(widths[i % columns], d.width);
            heights[i / columns] = Math.max(heights[i / columns], d.height);
         }
      }
      return new int[][] { widths, heights };
   }

   public void layoutContainer(Container parent)
   {
      Insets in = parent.getInsets();
      int[][] sizes = sizes(parent);
      int[] widths = sizes[0];
      if (columns == 1)
      {
         widths[0] = parent.getWidth() - in.left - in.right;
      }
      int bottom = parent.getHeight() - in.bottom;
      Component[] children = parent.getComponents();
      int y = in.top;
      for (int row = 0; row < sizes[1].length; row++)
      {
         int x = in.left;
         for (int col = 0; col < columns && row * columns + col < children.length; col++)
         {
            Component c = children[row * columns + col];
            Dimension d = c.getPreferredSize();
            Integer a = (Integer) alignments.get(Integer.valueOf(col));
            int alignment = a == null ? FILL : a.intValue();
            int w = alignment == FILL ? widths[col] : Math.min(d.width, widths[col]);
            int offset = alignment == CENTER ? (widths[col] - w) / 2 : alignment == RIGHT ? widths[col] - w : 0;
            c.setBounds(x + offset, y, w, Math.max(0, Math.min(sizes[1][row], bottom - y)));
            x += widths[col] + gap;
         }
         y += sizes[1][row] + gap;
      }
   }

   public Dimension preferredLayoutSize(Container parent)
   {
      Insets in = parent.getInsets();
      int[][] sizes = sizes(parent);
      int width = in.left + in.right + gap * (columns - 1);
      for (int w : sizes[0])
      {
         width += w;
      }
      int height = in.top + in.bottom + gap * Math.max(0, sizes[1].length - 1);
      for (int h : sizes[1])
      {
         height += h;
      }
      return new Dimension(width, height);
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
