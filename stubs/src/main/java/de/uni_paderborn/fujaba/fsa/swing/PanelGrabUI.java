// Stand-in for the host tool's class: the look of a grab that carries a panel (the part the user
// drags), placed a pad offset away from the grab's point.
package de.uni_paderborn.fujaba.fsa.swing;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class PanelGrabUI extends ComponentUI
{
   private JComponent grabComponent;

   public PanelGrabUI()
   {
   }

   /** Distance from the grab's point to the near edge of its panel. */
   protected int getPadOffset(JGrab grab)
   {
      return 0;
   }

   public void setGrabComponent(JComponent grabComponent)
   {
      this.grabComponent = grabComponent;
   }

   public JComponent getGrabComponent()
   {
      return grabComponent;
   }
}
