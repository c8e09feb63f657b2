// Stand-in for the host tool's class: a modal dialog with an OK/Cancel/Help button row; it tells
// which button closed it (1 OK, 2 Cancel, 0 closed by the window).
package de.uni_paderborn.fujaba.gui.comp;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FujabaDialog extends JDialog
{
   public static final int NONE = 0;
   public static final int OK = 1;
   public static final int CANCEL = 2;

   private final JButton buttonOk = new JButton("OK");
   private final JButton buttonCancel = new JButton("Cancel");
   private final JButton buttonHelp = new JButton("Help");
   private int pressedButton = NONE;

   public FujabaDialog(JFrame owner, String title, boolean modal)
   {
      super(owner, title, modal);
      setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
      buttonOk.addActionListener(e -> close(OK));
      buttonCancel.addActionListener(e -> close(CANCEL));
   }

   private void close(int button)
   {
      pressedButton = button;
      setVisible(false);
   }

   public JPanel guiPanelOkCancelHelp()
   {
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      panel.add(buttonOk);
      panel.add(buttonCancel);
      panel.add(buttonHelp);
      getRootPane().setDefaultButton(buttonOk);
      return panel;
   }

   public JButton getButtonOk()
   {
      return buttonOk;
   }

   public JButton getButtonHelp()
   {
      return buttonHelp;
   }

   public int getPressedButton()
   {
      return pressedButton;
   }

   /** Packs, centres and shows the dialog; returns when it is closed. */
   public void showCentered()
   {
      pressedButton = NONE;
      pack();
      setLocationRelativeTo(getOwner());
      setVisible(true);
   }
}
