// Stand-in for the host tool's class: line strokes.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.BasicStroke;
import java.awt.Stroke;

public class LineStyle
{
   public static final Stroke DASHED = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10,
      new float[] { 4, 3 }, 0);
}
