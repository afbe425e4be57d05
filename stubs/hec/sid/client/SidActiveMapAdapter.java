// Stand-in for the framework class hec.sid.client.SidActiveMapAdapter: a map tool of the interactive mode that has no action on the map here; selecting it just turns the other tools off.
package hec.sid.client;

import hec.map.MapCanvas;
import hec.map.MapMouseAdapter;
import hec.map.MapPanel;

public class SidActiveMapAdapter extends MapMouseAdapter
{
    public SidActiveMapAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
    {
        super(mapPanel, mapCanvas);
    }
}
