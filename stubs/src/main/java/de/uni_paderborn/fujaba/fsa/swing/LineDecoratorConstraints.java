// Stand-in for the host tool's class: where a decoration (a label) sits on a line: at a fraction of
// the line's length, with a pixel offset.
package de.uni_paderborn.fujaba.fsa.swing;

public class LineDecoratorConstraints
{
   final JLine line;
   final double position;
   final double distance;
   final int xOffset;
   final int yOffset;

   public LineDecoratorConstraints(JLine line, double position, double distance, byte xOffset, byte yOffset)
   {
      this.line = line;
      this.position = position;
      this.distance = distance;
      this.xOffset = xOffset;
      this.yOffset = yOffset;
   }
}
