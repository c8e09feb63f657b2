// Stand-in for the host tool's interface: told when a component's selection state changes.
package de.uni_paderborn.fujaba.fsa.listener;

public interface SelectionListener
{
   void selectionChanged(SelectionEvent e);
}
