// Stand-in for the host tool's class: dragging moves a grab along its target's border.
package de.uni_paderborn.fujaba.fsa.listener;

public class GrabMouseListener extends DragMouseListener
{
   private static GrabMouseListener listener;

   public static GrabMouseListener get()
   {
      if (listener == null)
      {
         listener = new GrabMouseListener();
      }
      return listener;
   }
}
