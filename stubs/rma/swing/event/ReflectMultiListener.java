// Stand-in for the framework class rma.swing.event.ReflectMultiListener: one action listener that sends each component's actions to its own named method.
package rma.swing.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * add(target, component, "method") registers the pair and returns this listener, to be added to
 * the component: its actions then call target.method() (or target.method(event)), which may be
 * private or inherited.
 */
public class ReflectMultiListener implements ActionListener
{
    private final Map<Object, Object[]> _handlers = new IdentityHashMap<>();

    public ReflectMultiListener()
    {
    }

    public ActionListener add(Object target, Object component, String methodName)
    {
        _handlers.put(component, new Object[] {target, methodName});
        return this;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Object[] h = _handlers.get(e.getSource());
        if (h != null)
            ReflectListener.invoke(h[0], (String) h[1], e);
    }
}
