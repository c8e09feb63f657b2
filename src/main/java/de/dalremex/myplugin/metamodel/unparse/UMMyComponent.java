/*
 * Builds the Swing/FSA view of a MyComponent in the diagram editor and picks its look from the
 * component's st string. create casts the increment to MyComponent and makes one resizable
 * FSAPanel. It then runs six separate, case-sensitive string tests. Each matching branch sets the
 * panel's position, size, layout, mouse and selection listeners and border, adds a stereotype
 * caption, and sometimes adds an icon and a disabled name field. A component whose st matches no
 * branch is returned as a bare resizable panel. getChildProperties adds subcomponentDiagram as a
 * child property.
 */
package de.dalremex.myplugin.metamodel.unparse;

import de.uni_paderborn.fujaba.fsa.FSAObject;
import de.uni_paderborn.fujaba.fsa.FSAPanel;
import de.uni_paderborn.fujaba.fsa.FSAResizeable;
import de.uni_paderborn.fujaba.fsa.FSATextComponent;
import de.uni_paderborn.fujaba.fsa.FSATextFieldLabel;
import de.uni_paderborn.fujaba.fsa.listener.AscendDescendMouseHandler;
import de.uni_paderborn.fujaba.fsa.listener.BorderHighlighter;
import de.uni_paderborn.fujaba.fsa.listener.DragMouseListener;
import de.uni_paderborn.fujaba.fsa.listener.SelectionListenerHelper;
import de.uni_paderborn.fujaba.fsa.listener.SelectionMouseListener;
import de.uni_paderborn.fujaba.fsa.swing.ColumnRowLayout;
import de.uni_paderborn.fujaba.fsa.swing.JText;
import de.uni_paderborn.fujaba.fsa.swing.border.LineBorder;
import de.uni_paderborn.fujaba.fsa.unparse.AbstractUnparseModule;
import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;
import de.uni_paderborn.fujaba.fsa.update.AbstractUpdater;
import de.dalremex.myplugin.metamodel.MyComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class UMMyComponent extends AbstractUnparseModule
{
  //--------------------------------------------------------------------------
  // METHODS TO MAINTAIN CHILD PROPERTIES
  //--------------------------------------------------------------------------
  Dimension dd = new Dimension(40, 40);

  @Override
  public void getChildProperties(Set props)
  {
    // Extends the superclass list so the subcomponentDiagram property is unparsed as a child of
    // this panel.
    super.getChildProperties(props);
    props.add("subcomponentDiagram");
  }

  @Override
  public String getContainerForProperty(String property)
  {
    // Adds no routing of its own, so every property, subcomponentDiagram included, goes to the
    // container the superclass picks.
    return super.getContainerForProperty(property);
  }

  //--------------------------------------------------------------------------
  // THE CREATE METHOD
  //--------------------------------------------------------------------------

  public FSAObject create(FSAObject parent, LogicUnparseInterface incr)
  {

    // The cast fails with ClassCastException for any increment that is not a MyComponent.
    MyComponent component = (MyComponent) incr;

    FSAPanel panel = new FSAResizeable(incr, getMainFsaName(), parent.getJComponent());
    // Set before any branch, so it applies to every kind of component, including an unmatched st.
    panel.setTransientProperties(false);
    // The tests are plain ifs, not else-ifs, and equals is case sensitive, so "DynamicFeature"
    // must match with its capitals. A null st would throw NullPointerException at this first call.
    if (component.getSt().equals("reconfigurationoperation"))
    {
      // Placed at (100, 10) with a 600 by 550 preferred size, the largest frame in this view.
      panel.setLocation(100, 10);

      Dimension d1 = new Dimension(600, 550);
      panel.setPreferredSize(d1);
      panel.setUnderlined(true);
      // Selection, dragging and the descend consumer are all attached. The structuralfeature,
      // DynamicFeature and guards branches leave out the drag listener.
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), SelectionMouseListener.get());
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), DragMouseListener.get());
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), AscendDescendMouseHandler
          .getDescendConsumer());

      ColumnRowLayout layout = new ColumnRowLayout(0, 1);

      layout.setAlignment(0, 2);
      panel.setLayout(layout);

      JPanel imagePanel;// The label will be added to this panel

      // A left-aligned, transparent 600 by 30 row that carries the 25 by 25 icon above the
      // caption.
      imagePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      imagePanel.setOpaque(false);
      Dimension d2 = new Dimension(600, 30);
      imagePanel.setPreferredSize(d2);

      // dynamic3.png
      JLabel img = new JLabel(new ImageIcon(UMMyComponent.class.getResource("dynamic3.png")));
      Dimension d3 = new Dimension(25, 25);
      img.setPreferredSize(d3);

      JText stereotypeText = new JText("<<ReconfigurationOperation>>");
      stereotypeText.setHorizontalAlignment(JTextField.CENTER);

      // The icon row is added to the panel before the caption.
      imagePanel.add(img);
      panel.addToComponents(imagePanel);
      panel.addToComponents(stereotypeText);

      // The name field is created with the panel's component as its parent. Its default updater
      // ties the displayed text to the component's name property.
      FSATextFieldLabel nameTextField = new FSATextFieldLabel(incr, "name", panel.getJComponent());
      AbstractUpdater updater = nameTextField.createDefaultUpdater();
      nameTextField.addToUpdater(updater);

      nameTextField.setHorizontalAlignment(SwingConstants.CENTER);

      // Disabled so the name is shown but cannot be typed into on the panel.
      nameTextField.getJComponent().setEnabled(false);

      panel.setBorder(new LineBorder(Color.black));
      // BorderHighlighter reacts to selection changes on the panel's border.
      SelectionListenerHelper.addSelectionListener(panel.getJComponent(), BorderHighlighter.get());
    }
    if (component.getSt().equals("structuralname"))
    {
      // Same construction as the reconfigurationoperation branch except for y = 20, the style.png
      // icon and the caption text.
      panel.setLocation(100, 20);

      Dimension d1 = new Dimension(600, 550);
      panel.setPreferredSize(d1);
      panel.setUnderlined(true);
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), SelectionMouseListener.get());
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), DragMouseListener.get());
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), AscendDescendMouseHandler
          .getDescendConsumer());

      ColumnRowLayout mlayout = new ColumnRowLayout(0, 1);

      mlayout.setAlignment(0, 2);
      panel.setLayout(mlayout);

      JPanel imagePanel;// The label will be added to this panel

      imagePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      imagePanel.setOpaque(false);
      Dimension d2 = new Dimension(600, 30);
      imagePanel.setPreferredSize(d2);

      JLabel img = new JLabel(new ImageIcon(UMMyComponent.class.getResource("style.png")));
      Dimension d3 = new Dimension(25, 25);
      img.setPreferredSize(d3);

      JText stereotypeText = new JText("<<StructuralName>>");
      stereotypeText.setHorizontalAlignment(JTextField.CENTER);

      imagePanel.add(img);
      panel.addToComponents(imagePanel);
      panel.addToComponents(stereotypeText);

      FSATextFieldLabel nameTextField = new FSATextFieldLabel(incr, "name", panel.getJComponent());
      nameTextField.setHorizontalAlignment(SwingConstants.CENTER);

      AbstractUpdater updater = nameTextField.createDefaultUpdater();
      nameTextField.addToUpdater(updater);
      nameTextField.getJComponent().setEnabled(false);

      panel.setBorder(new LineBorder(Color.black));
      SelectionListenerHelper.addSelectionListener(panel.getJComponent(), BorderHighlighter.get());
    }
    if (component.getSt().equals("structuralfeature"))
    {
      // At (0, 20) with height 300, this frame ends at y = 320, exactly where the guards frame
      // starts. It shows only a caption, with no icon, no name field and no drag listener.
      panel.setLocation(0, 20);

      Dimension d1 = new Dimension(600, 300);
      panel.setPreferredSize(d1);
      panel.setUnderlined(true);
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), SelectionMouseListener.get());
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), AscendDescendMouseHandler
          .getDescendConsumer());

      ColumnRowLayout mlayout = new ColumnRowLayout(0, 1);

      mlayout.setAlignment(0, 2);
      panel.setLayout(mlayout);

      JText stereotypeText = new JText("<<StructuralFeature>>");
      stereotypeText.setHorizontalAlignment(JTextField.CENTER);

      panel.addToComponents(stereotypeText);

      panel.setBorder(new LineBorder(Color.black));
      SelectionListenerHelper.addSelectionListener(panel.getJComponent(), BorderHighlighter.get());
    }
    if (component.getSt().equals("DynamicFeature"))
    {
      panel.setLocation(0, 20);

      Dimension d1 = new Dimension(600, 300);
      panel.setPreferredSize(d1);
      panel.setUnderlined(true);
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), SelectionMouseListener.get());
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), AscendDescendMouseHandler
          .getDescendConsumer());

      ColumnRowLayout m2layout = new ColumnRowLayout(0, 1);

      // This layout gets no setAlignment call, unlike the other branches.
      panel.setLayout(m2layout);

      // One caption spaced out by hand to show three column headings across the 600-pixel width.
      JText stereotypeText = new JText(
          "              <<Require & Delete>>                       <<Require & preserve>>                              <<Insert>>");

      panel.addToComponents(stereotypeText);

      panel.setBorder(new LineBorder(Color.black));
      SelectionListenerHelper.addSelectionListener(panel.getJComponent(), BorderHighlighter.get());
    }
    if (component.getSt().equals("guards"))
    {
      // Starts at y = 320, just below a structuralfeature frame (20 + 300), and is 196 high, so it
      // ends at y = 516.
      panel.setLocation(0, 320);
      Dimension d1 = new Dimension(600, 196);
      Dimension d2 = new Dimension(579, 10);
      panel.setPreferredSize(d1);
      panel.setUnderlined(true);
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), SelectionMouseListener.get());
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), AscendDescendMouseHandler
          .getDescendConsumer());

      ColumnRowLayout m3layout = new ColumnRowLayout(10, 1);
      m3layout.setAlignment(0, 2);
      panel.setLayout(m3layout);

      JText stereotypeText = new JText("<<Guards>>");

      panel.addToComponents(stereotypeText);

      panel.setBorder(new LineBorder(Color.black));
      SelectionListenerHelper.addSelectionListener(panel.getJComponent(), BorderHighlighter.get());
      JLabel spacer = new JLabel();
      spacer.setPreferredSize(d2);

      // Uses an FSATextComponent rather than the FSATextFieldLabel of the other branches. It is
      // parented to the panel, disabled and kept in step by its default updater.
      FSATextComponent nameTextComponent = new FSATextComponent(incr, "name",
          panel.getJComponent());
      nameTextComponent.getJComponent().setEnabled(false);

      nameTextComponent.setVisible(true);

      nameTextComponent.addToUpdater(nameTextComponent.createDefaultUpdater());

      // The 579 by 10 spacer is added after the name component, so it ends up last among the
      // panel's children.
      panel.addToComponents(spacer);
    }

    // Sets no location or preferred size, so position and size come from elsewhere. The listeners
    // added here are also added again below, after registerADMouseHandler.
    if (component.getSt().equals("component"))

    {

      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), SelectionMouseListener.get());
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), DragMouseListener.get());
      AscendDescendMouseHandler.addMouseInputListener(panel.getJComponent(), AscendDescendMouseHandler
          .getDescendConsumer());

      ColumnRowLayout mlayout = new ColumnRowLayout(2, 1);
      mlayout.setAlignment(0, 2);
      panel.setLayout(mlayout);

      LineBorder lineBorder = new LineBorder(Color.black, 1);
      panel.setBorder(lineBorder);

      JComponent jPanel = panel.getJComponent();

      AscendDescendMouseHandler.addMouseInputListener(jPanel, SelectionMouseListener.get());
      AscendDescendMouseHandler.addMouseInputListener(jPanel, DragMouseListener.get());
      AscendDescendMouseHandler.registerADMouseHandler(jPanel);

      SelectionListenerHelper.addSelectionListener(jPanel, BorderHighlighter.get());

      JPanel imagePanel;// The label will be added to this panel

      // A right-aligned, transparent 50 by 25 row holding the 17 by 15 component icon.
      imagePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      imagePanel.setOpaque(false);
      Dimension d2 = new Dimension(50, 25);
      imagePanel.setPreferredSize(d2);
      JLabel img = new JLabel(new ImageIcon(UMMyComponent.class.getResource("NewComponent.png")));
      Dimension d3 = new Dimension(17, 15);
      img.setPreferredSize(d3);
      imagePanel.add(img);
      panel.addToComponents(imagePanel);
      // The name field lives in its own transparent FlowLayout sub-panel named namePanel, not
      // directly in the column layout.
      FSAPanel namePanel = new FSAPanel(incr, "namePanel", panel.getJComponent());
      namePanel.setLayout(new FlowLayout());
      namePanel.setOpaque(false);
      FSATextFieldLabel nameTextField = new FSATextFieldLabel(incr, "name", namePanel
          .getJComponent());
      nameTextField.getJComponent().setEnabled(false);
      nameTextField.addToUpdater(nameTextField.createDefaultUpdater());

    }
    // The same panel is returned whichever branches ran; for an unmatched st it is the bare
    // resizable panel.
    return panel;

  }

}
