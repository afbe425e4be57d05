// Stand-in for the framework class hec.map.MapPanel: the map view of the client frame. It keeps one glyph per manager object shown, draws them on its MapCanvas through its MapScale, and hands the canvas's mouse events to the map tool (MapMouseAdapter) made active by a MapToolPanel.
package hec.map;

import hec.client.ClientApp;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.properties.HECProperties;
import hec.watershed.client.StudySystemGlyph;
import hec.watershed.model.Study;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MapPanel extends JPanel
{
    private final MapCanvas _canvas;
    private final MapScale _scale = new MapScale();
    private final Vector _glyphs = new Vector();
    private final Map<Object, MapGlyph> _glyphOfObject = new IdentityHashMap<>();
    private final JLabel _location = new JLabel(" ");
    private MapMouseAdapter _mouseAdapter;
    private MapToolPanel _activeTools;
    private boolean _zoomed;

    public MapPanel()
    {
        super(new BorderLayout());
        _canvas = new MapCanvas(this);
        _canvas.setPreferredSize(new Dimension(600, 450));
        _location.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(_canvas, BorderLayout.CENTER);
        add(_location, BorderLayout.SOUTH);
    }

    public MapCanvas getMapCanvas()
    {
        return _canvas;
    }

    /** the component the map is drawn on (the MapCanvas) */
    public MapCanvas viewport()
    {
        return _canvas;
    }

    public MapScale scale()
    {
        return _scale;
    }

    /** the glyphs (MapGlyph) in drawing order, the last drawn on top */
    public Vector glyphList()
    {
        return _glyphs;
    }

    List<MapGlyph> glyphSnapshot()
    {
        synchronized (_glyphs)
        {
            return new ArrayList<MapGlyph>(_glyphs);
        }
    }

    /**
     * Shows the managers: one glyph per object, in order. A StreamAlignmentIfc gets a
     * StreamAlignmentGlyph, a watershed Study a StudySystemGlyph, any other object the glyph class
     * named by the application property "Glyph.<its class name>". An object that was shown before
     * keeps its glyph (and the glyph's selection and listeners). When none of the objects was
     * shown before (a new workspace), the next drawing zooms to the extent of the glyphs.
     */
    public void resetManagerMaps(Vector managers)
    {
        Map<Object, MapGlyph> kept = new IdentityHashMap<>();
        Vector glyphs = new Vector();
        boolean reused = false;
        for (Object obj : managers)
        {
            MapGlyph glyph = _glyphOfObject.get(obj);
            reused |= glyph != null;
            if (glyph == null)
            {
                glyph = createGlyph(obj);
            }
            if (glyph != null)
            {
                kept.put(obj, glyph);
                glyphs.add(glyph);
            }
        }
        synchronized (_glyphs)
        {
            _glyphs.clear();
            _glyphs.addAll(glyphs);
        }
        _glyphOfObject.clear();
        _glyphOfObject.putAll(kept);
        if (!reused && !glyphs.isEmpty())
        {
            _zoomed = false;
        }
    }

    private MapGlyph createGlyph(Object obj)
    {
        if (obj instanceof StreamAlignmentIfc)
        {
            return new StreamAlignmentGlyph(this, (StreamAlignmentIfc)obj);
        }
        if (obj instanceof Study)
        {
            return new StudySystemGlyph(this, (Study)obj);
        }
        String key = "Glyph." + obj.getClass().getName();
        HECProperties props = ClientApp.app() == null ? null : ClientApp.app().getProperties();
        String className = props == null ? null : props.getProp(key);
        if (className == null)
        {
            System.out.println("MapPanel: no property " + key + ", " + obj + " is not drawn");
            return null;
        }
        try
        {
            Class<?> cls = Class.forName(className);
            for (Constructor<?> c : cls.getConstructors())
            {
                Class<?>[] p = c.getParameterTypes();
                if (p.length == 2 && p[0].isAssignableFrom(MapPanel.class) && p[1].isInstance(obj))
                {
                    return (MapGlyph)c.newInstance(this, obj);
                }
            }
            MapGlyph glyph = (MapGlyph)cls.getConstructor().newInstance();
            glyph.setMapPanel(this);
            if (obj instanceof MapObjectInterface)
            {
                glyph.setMap((MapObjectInterface)obj);
                if (obj instanceof hec.model.DataList)
                {
                    // a layer that is a data list is given to its glyph again and redrawn when its objects change
                    ((hec.model.DataList)obj).addDataListListener(e -> {
                        if (_glyphOfObject.get(obj) == glyph)
                        {
                            glyph.setMap((MapObjectInterface)obj);
                            paintMap();
                        }
                    });
                }
            }
            return glyph;
        }
        catch (ReflectiveOperationException | ClassCastException e)
        {
            System.out.println("MapPanel: cannot make glyph " + className + " for " + obj + ": " + e);
            return null;
        }
    }

    /** the first glyph that is an instance of the class or interface, or null */
    public MapGlyph findGlyphOfClass(String className)
    {
        Class<?> cls;
        try
        {
            cls = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
        for (MapGlyph glyph : glyphSnapshot())
        {
            if (cls.isInstance(glyph))
            {
                return glyph;
            }
        }
        return null;
    }

    /** redraws all glyphs into the map image and shows it */
    public void paintMap()
    {
        _canvas.render();
        _canvas.repaint();
    }

    /** shows the map image as it is, with whatever tools drew into it */
    public void paintImage()
    {
        _canvas.repaint();
    }

    /** returns once no drawing of the map image is under way */
    public void waitforPaintComplete()
    {
        synchronized (_canvas)
        {
            // the canvas holds its lock while it draws
        }
    }

    /** shows the whole of what the glyphs draw */
    public void zoomFullExtent()
    {
        WorldRect ext = glyphsExtent();
        if (ext != null)
        {
            _scale.setSize(_canvas.getWidth(), _canvas.getHeight());
            _scale.zoomTo(ext);
            _zoomed = true;
            paintMap();
        }
    }

    /** until the map has been zoomed, each drawing first zooms to the glyphs' extent */
    void zoomToExtentIfPending()
    {
        if (!_zoomed)
        {
            WorldRect ext = glyphsExtent();
            if (ext != null)
            {
                _scale.zoomTo(ext);
                _zoomed = true;
            }
        }
    }

    /** the union of the glyphs' extents with a margin of 5%; null when none has one */
    private WorldRect glyphsExtent()
    {
        WorldRect ext = null;
        for (MapGlyph glyph : glyphSnapshot())
        {
            WorldRect r = glyph.getExtent();
            if (r != null)
            {
                ext = ext == null ? r
                    : new WorldRect(Math.min(ext.w, r.w), Math.min(ext.s, r.s), Math.max(ext.e, r.e), Math.max(ext.n, r.n));
            }
        }
        if (ext == null)
        {
            return null;
        }
        double margin = Math.max(ext.e - ext.w, ext.n - ext.s) * 0.05;
        margin = margin == 0 ? 100 : margin;
        return new WorldRect(ext.w - margin, ext.s - margin, ext.e + margin, ext.n + margin);
    }

    void zoomBy(double factor, int x, int y)
    {
        _scale.zoomBy(factor, x, y);
        _zoomed = true;
        paintMap();
    }

    void zoomTo(LocalRect r)
    {
        _scale.zoomTo(new WorldRect(_scale.x2e(r.x0), _scale.y2n(r.y1), _scale.x2e(r.x1), _scale.y2n(r.y0)));
        _zoomed = true;
        paintMap();
    }

    void pan(int dx, int dy)
    {
        _scale.pan(dx, dy);
        _zoomed = true;
        paintMap();
    }

    /** makes the tool of the tool panel active on the canvas (null for none), ending the one active before */
    void setMouseAdapter(MapMouseAdapter adapter, MapToolPanel tools)
    {
        _activeTools = tools;
        if (_mouseAdapter != null)
        {
            _canvas.removeMouseListener(_mouseAdapter);
            _canvas.removeMouseMotionListener(_mouseAdapter);
            _mouseAdapter.abort();
        }
        _mouseAdapter = adapter;
        if (adapter != null)
        {
            adapter.init();
            _canvas.addMouseListener(adapter);
            _canvas.addMouseMotionListener(adapter);
        }
    }

    MapToolPanel getActiveToolPanel()
    {
        return _activeTools;
    }

    /** shows the world coordinates of canvas pixel x,y below the map */
    void showLocation(int x, int y)
    {
        _location.setText(String.format("E %.2f   N %.2f", _scale.x2e(x), _scale.y2n(y)));
    }
}
