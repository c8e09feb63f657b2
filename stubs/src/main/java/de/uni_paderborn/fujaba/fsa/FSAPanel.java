// Stand-in for the host tool's class: a panel figure.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class FSAPanel extends FSAContainer
{
   public FSAPanel(LogicUnparseInterface logic, String name, JComponent parent)
   {
      super(logic, name, parent, new JPanel());
      getJComponent().setBackground(Color.white);
   }

   public void setPreferredSize(Dimension size)
   {
      getJComponent().setPreferredSize(size);
   }

   /** The stand-in draws no underline under the panel's name. */
   public void setUnderlined(boolean underlined)
   {
   }

   public void addToComponents(JComponent component)
   {
      getJComponent().add(component);
   }

   public void setBorder(Border border)
   {
      getJComponent().setBorder(border);
   }

   public void setOpaque(boolean opaque)
   {
      getJComponent().setOpaque(opaque);
   }
}
