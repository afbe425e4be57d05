// Stand-in for the framework class rma.swing.event.ReflectActionListener: an action listener that calls a method of a target by its name.
package rma.swing.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The handler may be private or inherited, and takes either no argument or the ActionEvent. */
public class ReflectActionListener implements ActionListener
{
    private final Object _target;
    private final String _methodName;

    public ReflectActionListener(Object target, String methodName)
    {
        _target = target;
        _methodName = methodName;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        ReflectListener.invoke(_target, _methodName, e);
    }
}
