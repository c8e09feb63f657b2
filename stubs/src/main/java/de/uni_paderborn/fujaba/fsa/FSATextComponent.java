// Stand-in for the host tool's class: a multi-line text bound to one property of its element.
package de.uni_paderborn.fujaba.fsa;

import de.uni_paderborn.fujaba.fsa.unparse.LogicUnparseInterface;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextArea;

public class FSATextComponent extends FSAObject
{
   public FSATextComponent(LogicUnparseInterface logic, String property, JComponent parent)
   {
      super(logic, property, parent, new JTextArea());
      JTextArea area = (JTextArea) getJComponent();
      area.setOpaque(false);
      area.setDisabledTextColor(Color.black);
   }

   public void setValue(Object value)
   {
      ((JTextArea) getJComponent()).setText(value == null ? "" : value.toString().replace("\r\n", "\n").trim());
      refresh();
   }
}
