// Stand-in for the host tool's class: a line figure running through its bends.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.fsa.swing.JGrab;
import de.uni_paderborn.fujaba.fsa.swing.JPolyLine;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import javax.swing.JComponent;

public class FSAPolyLine extends FSAObject
{
   public FSAPolyLine(LogicUnparseInterface logic, String name, JComponent parent)
   {
      this(logic, name, parent, null);
   }

   /** decorator: a component drawn at the line's end, or null. */
   public FSAPolyLine(LogicUnparseInterface logic, String name, JComponent parent, JComponent decorator)
   {
      super(logic, name, parent, new JPolyLine());
      if (decorator != null)
      {
         getJComponent().add(decorator);
      }
   }

   private JPolyLine line()
   {
      return (JPolyLine) getJComponent();
   }

   public void setStartBend(JGrab grab)
   {
      line().setStartBend(grab);
   }

   public void setEndBend(JGrab grab)
   {
      line().setEndBend(grab);
   }

   public void setStartBend(FSAGrab grab)
   {
      line().setStartBend(grab == null ? null : (JGrab) grab.getJComponent());
   }

   public void setEndBend(FSAGrab grab)
   {
      line().setEndBend(grab == null ? null : (JGrab) grab.getJComponent());
   }

   public FSAObject getEndBend()
   {
      return findFSAObjectFromJComponent(line().getEndBend());
   }
}
