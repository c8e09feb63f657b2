// Stand-in for the host tool's class: named layers of the diagram panes.
package de.uni_paderborn.fujaba.fsa.swing;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

public class LayerManager
{
   public static final Integer DEFAULT_ELEMENT_LAYER = JLayeredPane.DEFAULT_LAYER;
   public static final Integer DEFAULT_ELEMENT_DRAG_LAYER = JLayeredPane.DRAG_LAYER;

   private static LayerManager manager;
   private final Map layerPositions = new HashMap();

   public static LayerManager get()
   {
      if (manager == null)
      {
         manager = new LayerManager();
      }
      return manager;
   }

   public void addToLayerPositions(String layerName, Integer position)
   {
      layerPositions.put(layerName, position);
   }

   public Integer getFromLayerPositions(String layerName)
   {
      return (Integer) layerPositions.get(layerName);
   }

   /** Puts the component into the named layer of the pane it is (or will be) added to. */
   public static void setLayerType(JComponent component, String layerName)
   {
      Integer position = get().getFromLayerPositions(layerName);
      if (position != null)
      {
         JLayeredPane.putLayer(component, position.intValue());
      }
   }
}
