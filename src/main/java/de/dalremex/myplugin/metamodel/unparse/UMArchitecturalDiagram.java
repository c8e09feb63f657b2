/*
 * Supplies the diagram-level view for the architectural diagram. A static block registers four
 * extra named layers with the shared LayerManager when the class loads. getChildProperties
 * declares which properties hold child elements. create builds the diagram's root layered pane
 * under the parent component.
 */
package de.dalremex.myplugin.metamodel.unparse;

import de.uni_paderborn.fujaba.fsa.FSALayeredPane;
import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.swing.JDiagramPane;
import de.uni_paderborn.fujaba.fsa.swing.LayerManager;
import de.uni_paderborn.fujaba.fsa.swing.NoLayout;
import de.uni_paderborn.fujaba.uml.UMLIncrement;
import de.uni_paderborn.fujaba.uml.unparse.UMDiagram;

import java.util.Set;

public class UMArchitecturalDiagram extends UMDiagram
{

  //--------------------------------------------------------------------------
  // DIRECT CLASS FEATURES AND INITIALISATION
  //--------------------------------------------------------------------------

  static
  {
    // Runs once at class load. Port layers sit 20 above the default element and drag layers, and
    // connector layers sit 10 above them. For example, if the default element layer were 100,
    // PortLayer would be 120 and ConnectorLayer 110.
    LayerManager.get().addToLayerPositions("DRAG_PortLayer",
        Integer.valueOf(LayerManager.DEFAULT_ELEMENT_DRAG_LAYER.intValue() + 20));

    LayerManager.get().addToLayerPositions("PortLayer",
        Integer.valueOf(LayerManager.DEFAULT_ELEMENT_LAYER.intValue() + 20));

    LayerManager.get().addToLayerPositions("DRAG_ConnectorLayer",
        Integer.valueOf(LayerManager.DEFAULT_ELEMENT_DRAG_LAYER.intValue() + 10));

    LayerManager.get().addToLayerPositions("ConnectorLayer",
        Integer.valueOf(LayerManager.DEFAULT_ELEMENT_LAYER.intValue() + 10));
  }

  //--------------------------------------------------------------------------
  // METHODS TO MAINTAIN CHILD PROPERTIES
  //--------------------------------------------------------------------------
  @Override
  public void getChildProperties(Set props)
  {
    // The superclass properties come first; the six names here mark the model properties whose
    // values are unparsed as children of the diagram.
    super.getChildProperties(props);
    props.add("component");
    props.add("ports");
    props.add("providedInterface");
    props.add("requiredInterface");
    props.add("connector");
    props.add("portRole");
  }

  //--------------------------------------------------------------------------
  // THE CREATE METHOD
  //--------------------------------------------------------------------------

  public FSAObject create(FSAObject parent, UMLIncrement incr)
  {
    // Wraps a new JDiagramPane in an FSALayeredPane named by getMainFsaName and attached under the
    // parent's JComponent, so the pane's layers are available to child views.
    FSALayeredPane layeredPane = new FSALayeredPane(incr, getMainFsaName(), parent.getJComponent(),
        new JDiagramPane());

    // Replaces any managing layout with NoLayout on the diagram pane.
    layeredPane.setLayout(new NoLayout(false));

    return layeredPane;
  }
}
