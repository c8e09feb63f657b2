// Stand-in for the host tool's class: the internal window that shows one diagram, with room for
// a diagram toolbar at its top.
package de.uni_paderborn.fujaba.app;

import de.uni_paderborn.fujaba.asg.ASGDiagram;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.FSAPanel;
import de.uni_paderborn.fujaba.fsa.SelectionManager;
import de.uni_paderborn.fujaba.fsa.unparse.UnparseManager;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class InternalFrame extends JInternalFrame
{
   private final ASGDiagram diagram;
   private final FSAObject diagramFigure;

   public InternalFrame(ASGDiagram diagram)
   {
      super(String.valueOf(diagram), true, false, true, true);
      this.diagram = diagram;
      FSAPanel root = new FSAPanel(null, "root", null);
      root.setLayout(new BorderLayout());
      diagramFigure = UnparseManager.get().unparse(diagram, root);
      // a press on the empty diagram clears the selection
      diagramFigure.getJComponent().addMouseListener(new MouseAdapter()
      {
         public void mousePressed(MouseEvent e)
         {
            SelectionManager.get().clear();
         }
      });
      getContentPane().add(new JScrollPane(root.getJComponent()), BorderLayout.CENTER);
   }

   public ASGDiagram getDiagram()
   {
      return diagram;
   }

   public FSAObject getDiagramFigure()
   {
      return diagramFigure;
   }

   public void addDiagramToolBar(JToolBar toolBar)
   {
      getContentPane().add(toolBar, BorderLayout.NORTH);
      revalidate();
      repaint();
   }

   public void removeDiagramToolBar(JToolBar toolBar)
   {
      getContentPane().remove(toolBar);
      revalidate();
      repaint();
   }
}
