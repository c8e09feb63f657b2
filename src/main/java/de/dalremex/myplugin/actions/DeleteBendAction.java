package de.dalremex.myplugin.actions;

import de.uni_paderborn.fujaba.fsa.SelectionManager;
import de.uni_paderborn.fujaba.fsa.swing.JBend;
import de.uni_paderborn.fujaba.fsa.swing.JBendLine;
import de.uni_paderborn.fujaba.fsa.swing.JPolyLine;
import de.uni_paderborn.fujaba.uml.UMLProject;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * Removes the bend under the popup menu from every line that touches it, then refreshes the
 * display.
 */
public class DeleteBendAction extends AbstractAction {

    /**
     * Constructor for DeleteBendAction
     */
    public DeleteBendAction() {
        super();
    }

    public void actionPerformed(ActionEvent e) {
        JComponent popupSource = (JComponent) SelectionManager.get().getPopupSource();
        // Only a JBend popup source is handled; any other source, or none, just refreshes the
        // display.
        if (popupSource == null || !(popupSource instanceof JBend)) {
            UMLProject.get().refreshDisplay();
            return;
        }

        JBend popupBend = (JBend) popupSource;
        // If this a middle bend then remove it from its polyline
        Iterator iter = popupBend.iteratorOfIncomingLines();
        while(iter.hasNext()){
            JBendLine line = (JBendLine)iter.next();
            if (line instanceof JPolyLine.LineSegment) {
                JPolyLine.LineSegment segment = (JPolyLine.LineSegment) line;
                JPolyLine polyLine = segment.getPolyLine();
                // A segment that belongs to a polyline drops the bend through the polyline; a
                // loose incoming segment ends at this bend, so only its end bend is cleared.
                if (polyLine != null) {
                    polyLine.removeFromBends(popupBend);
                } else {
                    segment.setEndBend(null);
                }
            } else {
                // A plain incoming line ends at this bend, so its end bend is the one that gets
                // cleared.
                line.setEndBend(null);
            }
        }
        // If this a middle bend then remove it from its polyline
        iter = popupBend.iteratorOfOutgoingLines();
        while(iter.hasNext()){
            JBendLine line = (JBendLine)iter.next();
            if (line instanceof JPolyLine.LineSegment) {
                JPolyLine.LineSegment segment = (JPolyLine.LineSegment) line;
                JPolyLine polyLine = segment.getPolyLine();
                if (polyLine != null) {
                    polyLine.removeFromBends(popupBend);
                } else {
                    segment.setStartBend(null);
                }
            } else {
                // A plain outgoing line starts at this bend, so its start bend is the one that
                // gets cleared.
                line.setStartBend(null);
            }
        }

        // make project visible to the user
        UMLProject.get().refreshDisplay();
    }
}
