// Stand-in for the host tool's class: the white layered drawing surface of a diagram.
package de.uni_paderborn.fujaba.fsa.swing;

import java.awt.Color;

import javax.swing.JLayeredPane;

public class JDiagramPane extends JLayeredPane
{
   public JDiagramPane()
   {
      setOpaque(true);
      setBackground(Color.white);
   }
}
