// Stand-in for the framework class rma.swing.RmaJTextArea: the framework's JTextArea.
package rma.swing;

import javax.swing.JTextArea;

public class RmaJTextArea extends JTextArea
{
    public RmaJTextArea()
    {
        super();
    }
}
