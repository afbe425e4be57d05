// Stand-in for the framework interface hec.map.appInterface.MapApplicationFrame: an application window that shows a map.
package hec.map.appInterface;

import hec.map.MapPanel;

public interface MapApplicationFrame
{
    MapPanel getMapPanel();
}
