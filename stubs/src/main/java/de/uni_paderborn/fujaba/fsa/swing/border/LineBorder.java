// Stand-in for the host tool's class: a plain line border.
package de.uni_paderborn.fujaba.fsa.swing.border;

import java.awt.Color;

public class LineBorder extends javax.swing.border.LineBorder
{
   public LineBorder(Color color)
   {
      super(color);
   }

   public LineBorder(Color color, int thickness)
   {
      super(color, thickness);
   }
}
