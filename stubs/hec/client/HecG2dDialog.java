// Stand-in for the framework class hec.client.HecG2dDialog: a plot window for a group of DSS records;
// DSS data can't be read here, so the plot is titled with the group and its time window and has no curves.
package hec.client;

import hec.dssgui.Group;
import hec.gfx2d.G2dDialog;

import java.awt.Frame;
import java.util.Vector;

public class HecG2dDialog extends G2dDialog
{
    public HecG2dDialog(Frame owner, String title, boolean modal, Group group)
    {
        super(owner, title, modal, new Vector());
        setPlotTitleText(group.getName() + (group.getTimeWindow() == null ? "" : "\n" + group.getTimeWindow()));
        setPlotTitleVisible(true);
        setLocationRelativeTo(owner);
    }
}
