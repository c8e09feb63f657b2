// Stand-in for the host tool's class: the open project with its name, file and diagrams.
package de.uni_paderborn.fujaba.uml;

import de.uni_paderborn.fujaba.app.FrameMain;
import de.uni_paderborn.fujaba.asg.ASGDiagram;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class UMLProject
{
   private static UMLProject project;

   private final List diags = new ArrayList();
   private String name;
   private File file;
   private ASGDiagram currentDiagram;

   public static UMLProject get()
   {
      if (project == null)
      {
         project = new UMLProject();
      }
      return project;
   }

   /** The diagram whose name (its label in the tree) is the given one, or null. */
   public static ASGDiagram retrieveDiagramByName(String name)
   {
      for (Iterator iter = get().diags.iterator(); iter.hasNext();)
      {
         ASGDiagram diag = (ASGDiagram) iter.next();
         if (String.valueOf(diag).equals(name))
         {
            return diag;
         }
      }
      return null;
   }

   public void addToDiags(ASGDiagram diag)
   {
      if (diag != null && !diags.contains(diag))
      {
         diags.add(diag);
      }
   }

   public void removeFromDiags(ASGDiagram diag)
   {
      diags.remove(diag);
   }

   public Enumeration elementsOfDiags()
   {
      return Collections.enumeration(new ArrayList(diags));
   }

   public ASGDiagram getCurrentDiagram()
   {
      return currentDiagram;
   }

   public void setCurrentDiagram(ASGDiagram diag)
   {
      currentDiagram = diag;
   }

   public File getFile()
   {
      return file;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public void refreshDisplay()
   {
      FrameMain.get().refreshDisplay();
   }
}
