// Stand-in for the framework class rma.swing.RmaJObjectMenuItem: a JMenuItem that carries an object for its action handler.
package rma.swing;

import javax.swing.JMenuItem;

public class RmaJObjectMenuItem extends JMenuItem
{
    private final Object _object;

    public RmaJObjectMenuItem(String text, Object object)
    {
        super(text);
        _object = object;
    }

    public Object getObject()
    {
        return _object;
    }
}
