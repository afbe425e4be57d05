// Stand-in for the framework class hec.map.MapGlyph: draws one map object on the MapPanel and answers selection, double click, popup and tooltip requests for the objects it draws.
package hec.map;

import hec.event.GlyphSelectionEvent;
import hec.event.GlyphSelectionListener;
import hec.lang.NamedType;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import rma.util.RMAConst;

public class MapGlyph
{
    protected MapPanel _mapPanel;
    protected MapObjectInterface _map;
    /** cleared to stop a draw loop early; init() sets it again */
    protected boolean _paintOk = true;
    private final List<GlyphSelectionListener> _selectionListeners = new ArrayList<>();

    public MapGlyph()
    {
    }

    public MapGlyph(MapPanel mapPanel, MapObjectInterface map)
    {
        _mapPanel = mapPanel;
        _map = map;
    }

    public void setMapPanel(MapPanel mapPanel)
    {
        _mapPanel = mapPanel;
    }

    public MapPanel getMapPanel()
    {
        return _mapPanel;
    }

    public void setMap(MapObjectInterface map)
    {
        _map = map;
    }

    public MapObjectInterface getMap()
    {
        return _map;
    }

    /** readies the glyph for the next drawing pass */
    public void init()
    {
        _paintOk = true;
    }

    /** shown unless its map's identifier says the map is hidden */
    public boolean isShown()
    {
        return _map == null || _map.getMapIdentifier() == null || _map.getMapIdentifier().isMapShown();
    }

    /** draws the glyph; scl turns world coordinates into canvas pixels */
    public void draw(Graphics g, MapScale scl)
    {
    }

    /**
     * The world rectangle of what the glyph draws: its map's extent when that has an area,
     * otherwise the bounds of the world points draw() converts; null when it draws nothing.
     */
    public WorldRect getExtent()
    {
        WorldRect ext = _map == null ? null : _map.getExtent();
        if (ext != null && ext.e > ext.w && ext.n > ext.s)
        {
            return ext;
        }
        ExtentProbe probe = new ExtentProbe();
        BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.createGraphics();
        try
        {
            draw(g, probe);
        }
        finally
        {
            g.dispose();
            init();
        }
        return probe.extent();
    }

    /** selects the object at the point; returns it, or null when there is none */
    public NamedType objectSelect(LocalPt pt, int modifiers)
    {
        return objectSelect(pt);
    }

    public NamedType objectSelect(LocalPt pt)
    {
        return null;
    }

    /** true when the glyph handled the double click */
    public boolean objectDoubleClick(LocalPt pt, int modifiers)
    {
        return false;
    }

    /** true when the glyph showed a popup menu for the point */
    public boolean objectPopupMenu(LocalPt pt, int modifiers)
    {
        return false;
    }

    /** the tooltip for the object under the mouse, or null */
    public String getToolTipText(WorldPt wpt, MouseEvent e)
    {
        return null;
    }

    public void addGlyphSelectionListener(GlyphSelectionListener listener)
    {
        if (!_selectionListeners.contains(listener))
        {
            _selectionListeners.add(listener);
        }
    }

    protected void fireGlyphSelectionChanged(NamedType selected)
    {
        GlyphSelectionEvent event = new GlyphSelectionEvent(this, selected);
        for (GlyphSelectionListener l : new ArrayList<>(_selectionListeners))
        {
            l.glyphSelectionChanged(event);
        }
    }

    /** a scale that shows the whole world and records the coordinates a glyph converts */
    private static class ExtentProbe extends MapScale
    {
        private double _w = Double.MAX_VALUE;
        private double _e = -Double.MAX_VALUE;
        private double _s = Double.MAX_VALUE;
        private double _n = -Double.MAX_VALUE;

        @Override
        public int e2x(double e)
        {
            if (!RMAConst.isValidValue(e))
            {
                return 0;
            }
            _w = Math.min(_w, e);
            _e = Math.max(_e, e);
            return 0;
        }

        @Override
        public int n2y(double n)
        {
            if (!RMAConst.isValidValue(n))
            {
                return 0;
            }
            _s = Math.min(_s, n);
            _n = Math.max(_n, n);
            return 0;
        }

        @Override
        public WorldRect getWorldRect()
        {
            return new WorldRect(-Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);
        }

        WorldRect extent()
        {
            return _w <= _e && _s <= _n ? new WorldRect(_w, _s, _e, _n) : null;
        }
    }
}
