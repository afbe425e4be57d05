// Stand-in for the framework interface rma.swing.ButtonCmdPanelListener: receives the presses of a ButtonCmdPanel.
package rma.swing;

import java.awt.event.ActionEvent;

public interface ButtonCmdPanelListener
{
    /** The pressed button's flag (ButtonCmdPanel.OK, CANCEL, ...) is the event's getID(). */
    void buttonCmdActionPerformed(ActionEvent e);
}
