/*
 * Copies the selection of each changing SelectionEvent onto every target component through
 * SelectionListenerHelper. Targets come from the constructor array or are appended one at a time
 * with addElement.
 */
package de.dalremex.myplugin.interfaces;

import de.uni_paderborn.fujaba.fsa.listener.SelectionEvent;
import de.uni_paderborn.fujaba.fsa.listener.SelectionListener;
import de.uni_paderborn.fujaba.fsa.listener.SelectionListenerHelper;

import javax.swing.JComponent;

public class SelectionPropagator implements SelectionListener {

	private JComponent[] propagationTargets;

	/**
	 * Null is ignored and duplicates are kept; each call copies the whole array into a new one
	 * that is one longer.
	 */
	public void addElement( JComponent com )
	{
		if( com != null )
		{
			int s = this.propagationTargets == null ? 0 : this.propagationTargets.length;
			JComponent[] neu = new JComponent[s + 1];
			for( int i=0; i < s; i++ )
			{
				neu[i] = propagationTargets[i];
			}
			neu[s] = com;
			propagationTargets = neu;
		}
	}

	public SelectionPropagator()
	{
		super();
	}

	public SelectionPropagator( JComponent[] propagationTargets )
	{
		// Stores the caller's array itself; a later addElement replaces it with a new array rather
		// than writing into it.
		this.propagationTargets = propagationTargets;
	}

	/** Method to react on a "selection changed" event. */
	public void selectionChanged(SelectionEvent e) {
		if (e.isSelectionChanged() && propagationTargets != null) {
			for (int i=0; i<propagationTargets.length;i++) {
				SelectionListenerHelper.setSelection(propagationTargets[i], e.getSelection());
			}
		}
	}
}
