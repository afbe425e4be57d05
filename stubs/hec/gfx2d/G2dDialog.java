// Stand-in for the framework class hec.gfx2d.G2dDialog: a window showing a G2dPanel with the given plot objects.
package hec.gfx2d;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;

import javax.swing.JDialog;

public class G2dDialog extends JDialog
{
    private final G2dPanel _plotPanel = new G2dPanel();

    /** plots holds the G2dObject instances to draw. */
    public G2dDialog(Frame owner, String title, boolean modal, List plots)
    {
        super(owner, title, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        _plotPanel.setPreferredSize(new Dimension(640, 480));
        _plotPanel.setPlotObjects(plots);
        getContentPane().add(_plotPanel, BorderLayout.CENTER);
        pack();
    }

    public G2dPanel getPlotpanel()
    {
        return _plotPanel;
    }

    public void setPlotTitleVisible(boolean visible)
    {
        G2dPanelProp prop = _plotPanel.getProperties();
        prop.hasTitle = visible;
        prop.titleProp.drawTitle = visible;
        _plotPanel.repaint();
    }

    /** The text may hold several lines separated by '\n'. */
    public void setPlotTitleText(String text)
    {
        _plotPanel.getProperties().titleProp.text = text;
        _plotPanel.repaint();
    }
}
