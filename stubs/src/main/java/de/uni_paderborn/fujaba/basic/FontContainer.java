// Stand-in for the host tool's class: fonts relative to the default diagram font size.
package de.uni_paderborn.fujaba.basic;

import java.awt.Font;

public class FontContainer
{
   public static final int DEFAULT_SIZE = 12;

   /** A font of the given style, sizeOffset points larger than the default. */
   public static Font getFont(int style, int sizeOffset)
   {
      return new Font(Font.DIALOG, style, DEFAULT_SIZE + sizeOffset);
   }
}
