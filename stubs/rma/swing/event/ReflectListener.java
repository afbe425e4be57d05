// Stand-in for the framework class rma.swing.event.ReflectListener: an action/item listener that calls a method of a target by its name.
package rma.swing.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EventObject;

/**
 * The handler may be private or inherited, and takes either no argument or the event. Every
 * event is passed on (an item listener is called for deselection too).
 */
public class ReflectListener implements ActionListener, ItemListener
{
    private final Object _target;
    private final String _methodName;

    public ReflectListener(Object target, String methodName)
    {
        _target = target;
        _methodName = methodName;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        invoke(_target, _methodName, e);
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        invoke(_target, _methodName, e);
    }

    /**
     * Calls target.methodName(event) if such a method takes the event's type, else
     * target.methodName(). An exception thrown by the handler is rethrown unchecked.
     */
    static void invoke(Object target, String methodName, EventObject event)
    {
        Method m = find(target.getClass(), methodName, event);
        if (m == null)
            throw new IllegalArgumentException("No method " + methodName + "() in "
                    + target.getClass().getName());
        try
        {
            m.setAccessible(true);
            if (m.getParameterCount() == 1)
                m.invoke(target, event);
            else
                m.invoke(target);
        }
        catch (InvocationTargetException ex)
        {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException)
                throw (RuntimeException) cause;
            if (cause instanceof Error)
                throw (Error) cause;
            throw new RuntimeException(cause);
        }
        catch (IllegalAccessException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    private static Method find(Class<?> cls, String name, EventObject event)
    {
        Method noArg = null;
        for (Class<?> c = cls; c != null; c = c.getSuperclass())
        {
            for (Method m : c.getDeclaredMethods())
            {
                if (!m.getName().equals(name) || m.isBridge())
                    continue;
                Class<?>[] p = m.getParameterTypes();
                if (p.length == 1 && event != null && p[0].isInstance(event))
                    return m;
                if (p.length == 0 && noArg == null)
                    noArg = m;
            }
        }
        return noArg;
    }
}
