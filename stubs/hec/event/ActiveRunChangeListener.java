// Stand-in for the framework interface hec.event.ActiveRunChangeListener: told when the active run of
// a simulation tree changes.
package hec.event;

import java.util.EventListener;

import javax.swing.event.ChangeEvent;

public interface ActiveRunChangeListener extends EventListener
{
    void activeRunChanged(ChangeEvent evt);
}
