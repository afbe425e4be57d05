// Stand-in for the framework interface hec.event.DataListListener.
package hec.event;

import java.util.EventListener;

public interface DataListListener extends EventListener
{
    void dataListChanged(DataListEvent event);
}
