// Stand-in for the framework class hec.map.aishape.ShapeQueryMouseAdapter: the map query tool; a click selects the object under it in the topmost shown glyph that has one and tells its name and description.
package hec.map.aishape;

import hec.lang.NamedType;
import hec.map.ButtonGifStrings;
import hec.map.LocalPt;
import hec.map.MapCanvas;
import hec.map.MapGlyph;
import hec.map.MapMouseAdapter;
import hec.map.MapPanel;
import hec.map.WorldPt;

import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

public class ShapeQueryMouseAdapter extends MapMouseAdapter
{
    public ShapeQueryMouseAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
    {
        super(mapPanel, mapCanvas);
    }

    public static ButtonGifStrings buildDefaultButtonGifStrings()
    {
        ButtonGifStrings bgstr = new ButtonGifStrings();
        bgstr.up = "Images/QueryUp.gif";
        bgstr.down = "Images/QueryDown.gif";
        bgstr.over = "Images/QueryUp.gif";
        bgstr.on = "Images/QueryDown.gif";
        bgstr.toolTipText = "Query Tool";
        bgstr.borderPainted = true;
        bgstr.adapter = ShapeQueryMouseAdapter.class.getName();
        return bgstr;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (!pressedButton1(e))
        {
            return;
        }
        LocalPt pt = new LocalPt(e.getX(), e.getY());
        NamedType found = null;
        for (int i = _mapPanel.glyphList().size() - 1; i >= 0 && found == null; i--)
        {
            MapGlyph glyph = (MapGlyph)_mapPanel.glyphList().get(i);
            if (glyph.isShown())
            {
                found = glyph.objectSelect(pt, e.getModifiersEx());
            }
        }
        String message;
        if (found == null)
        {
            WorldPt wp = _mapPanel.scale().lp2wp(pt);
            message = String.format("No map object at E %.2f, N %.2f.", wp.e, wp.n);
        }
        else
        {
            message = found.getName();
            if (found.getDescription() != null && !found.getDescription().isEmpty())
            {
                message += "\n" + found.getDescription();
            }
        }
        JOptionPane.showMessageDialog(_mapPanel, message, "Query", JOptionPane.INFORMATION_MESSAGE);
    }
}
