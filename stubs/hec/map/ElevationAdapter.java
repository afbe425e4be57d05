// Stand-in for the framework class hec.map.ElevationAdapter: the map tool that tells the ground elevation at a click, from the terrain layers of the current condition.
package hec.map;

import hec.client.ClientApp;
import hec.watershed.model.Condition;
import hec.watershed.model.ConditionDataList;

import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ElevationAdapter extends MapMouseAdapter
{
    public ElevationAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
    {
        super(mapPanel, mapCanvas);
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (!pressedButton1(e))
        {
            return;
        }
        WorldPt wp = _mapPanel.scale().lp2wp(new LocalPt(e.getX(), e.getY()));
        String where = String.format("E %.2f, N %.2f", wp.e, wp.n);
        String message = "No terrain grid of the current condition covers " + where + ".";
        for (MapObject map : terrainMaps())
        {
            try
            {
                map.load();
            }
            catch (IOException ex)
            {
                continue;
            }
            float elev = ((ElevationMap)map).getElevation(wp);
            boolean noData = map instanceof GridMap && ((GridMap)map).supportsNoDataValue()
                && elev == ((GridMap)map).getNoDataValue();
            if (elev != -Float.MAX_VALUE && !noData)
            {
                message = "Elevation at " + where + ": " + String.format("%.2f", elev) + "\n(" + map.getName() + ")";
                break;
            }
        }
        JOptionPane.showMessageDialog(_mapPanel, message, "Elevation", JOptionPane.INFORMATION_MESSAGE);
    }

    /** the workspace elevation maps whose path holds one of the current condition's terrain layers */
    private List<MapObject> terrainMaps()
    {
        List<MapObject> found = new ArrayList<>();
        if (ClientApp.Workspace() == null)
        {
            return found;
        }
        Object dl = ClientApp.Workspace().getDataListContainer().getDataList(Condition.class.getName());
        Condition condition = dl instanceof ConditionDataList ? ((ConditionDataList)dl).getCurrentCondition() : null;
        if (condition == null)
        {
            return found;
        }
        Vector layers = condition.getGISLayers("Terrain Layer");
        List maps = ClientApp.Workspace().getMaps();
        for (Object layer : layers)
        {
            for (Object m : maps)
            {
                if (m instanceof MapObject && m instanceof ElevationMap
                    && ((MapObject)m).getMapIdentifier().getPath().contains(layer.toString()))
                {
                    found.add((MapObject)m);
                }
            }
        }
        return found;
    }
}
