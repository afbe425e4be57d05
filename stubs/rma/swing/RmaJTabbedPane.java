// Stand-in for the framework class rma.swing.RmaJTabbedPane: the framework's JTabbedPane.
package rma.swing;

import javax.swing.JTabbedPane;

public class RmaJTabbedPane extends JTabbedPane
{
    public RmaJTabbedPane()
    {
        super();
    }
}
