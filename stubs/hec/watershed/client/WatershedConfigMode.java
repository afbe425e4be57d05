// Stand-in for the framework class hec.watershed.client.WatershedConfigMode (plain stand-in): the
// mode where the watershed would be configured. Here it only shows the watershed (stream
// alignment and study) on the map, with the zoom and pan tools; the watershed data comes from the
// workspace's files (see hec.watershed.server).
package hec.watershed.client;

import hec.client.ClientApp;
import hec.client.ClientMode;
import hec.client.HecClientFrame;
import hec.map.ButtonGifStrings;
import hec.map.MapToolPanel;
import hec.map.MousePanAdapter;
import hec.model.DataList;
import hec.model.Manager;
import hec.watershed.model.Study;
import hec.watershed.model.StudyDataList;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.JToggleButton;

public class WatershedConfigMode extends ClientMode implements WatershedDisplayMode
{
    public WatershedConfigMode(HecClientFrame frame)
    {
        super(frame);
        setMenuName("Watershed Configuration");
        setMapTools(new MapToolPanel(frame.getMapPanel()));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTH;
        ButtonGifStrings zoom = new ButtonGifStrings();
        zoom.up = zoom.down = zoom.over = zoom.on = "Images/ZoomUp.gif";
        zoom.toolTipText = "Zoom Tool";
        zoom.adapter = "hec.map.MouseZoomAdapter";
        _mapTools.addToolButton(new JToggleButton(), zoom, gbc);
        gbc.weighty = 1.0;
        _mapTools.addToolButton(new JToggleButton(), MousePanAdapter.buildDefaultButtonGifStrings(), gbc);
        _mapTools.selectButton(0);
    }

    @Override
    public void updateManagerMaps()
    {
        if (_frame.getCurrentMode() != this)
        {
            return;
        }
        Vector managers = new Vector();
        if (ClientApp.Workspace() != null)
        {
            Manager alignment = ClientApp.Workspace().openManager("stream.align");
            if (alignment != null)
            {
                managers.add(alignment);
            }
            DataList studies = ClientApp.Workspace().getDataListContainer().getDataList(Study.class.getName());
            if (studies instanceof StudyDataList && ((StudyDataList)studies).getOpenStudy() != null)
            {
                managers.add(((StudyDataList)studies).getOpenStudy());
            }
        }
        _frame.getMapPanel().resetManagerMaps(managers);
        _frame.getMapPanel().paintMap();
    }
}
