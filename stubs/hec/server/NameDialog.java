// Stand-in for the framework class hec.server.NameDialog: the name and description entry dialog, as the server package offers it to clients.
package hec.server;

import java.awt.Dialog;
import java.awt.Frame;

/** The same dialog as hec.gui.NameDialog. */
public class NameDialog extends hec.gui.NameDialog
{
    public NameDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
    }

    public NameDialog(Dialog parent, boolean modal)
    {
        super(parent, modal);
    }
}
