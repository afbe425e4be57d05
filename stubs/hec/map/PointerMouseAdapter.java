// Stand-in for the framework class hec.map.PointerMouseAdapter: the map tool that selects the object under a click in the topmost shown glyph that has one, opens it on a double click and asks the glyphs for a popup menu on a right click.
package hec.map;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;

public class PointerMouseAdapter extends MapMouseAdapter
{
    public PointerMouseAdapter(MapPanel mapPanel, MapCanvas mapCanvas)
    {
        super(mapPanel, mapCanvas);
    }

    public static ButtonGifStrings buildDefaultButtonGifStrings()
    {
        ButtonGifStrings bgstr = new ButtonGifStrings();
        bgstr.up = "Images/Point.gif";
        bgstr.down = "Images/Point.gif";
        bgstr.over = "Images/Point.gif";
        bgstr.on = "Images/Point.gif";
        bgstr.toolTipText = "Pointer Tool";
        bgstr.borderPainted = true;
        bgstr.adapter = PointerMouseAdapter.class.getName();
        return bgstr;
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        if (!SwingUtilities.isRightMouseButton(e))
        {
            return;
        }
        LocalPt pt = new LocalPt(e.getX(), e.getY());
        List<MapGlyph> glyphs = _mapPanel.glyphSnapshot();
        for (int i = glyphs.size() - 1; i >= 0; i--)
        {
            MapGlyph glyph = glyphs.get(i);
            if (glyph.isShown() && glyph.objectPopupMenu(pt, e.getModifiersEx()))
            {
                return;
            }
        }
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (!pressedButton1(e))
        {
            return;
        }
        LocalPt pt = new LocalPt(e.getX(), e.getY());
        List<MapGlyph> glyphs = _mapPanel.glyphSnapshot();
        for (int i = glyphs.size() - 1; i >= 0; i--)
        {
            MapGlyph glyph = glyphs.get(i);
            if (!glyph.isShown())
            {
                continue;
            }
            if (e.getClickCount() == 2)
            {
                if (glyph.objectDoubleClick(pt, e.getModifiersEx()))
                {
                    return;
                }
            }
            else if (glyph.objectSelect(pt, e.getModifiersEx()) != null)
            {
                return;
            }
        }
    }
}
