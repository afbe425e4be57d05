// Stand-in for the framework class hec.watershed.client.StudySystemGlyph: draws the impact areas of the watershed study as outlined polygons with their names; a click selects one.
package hec.watershed.client;

import hec.client.ClientApp;
import hec.lang.NamedType;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.model.DataList;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Study;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.geom.Rectangle2D;

public class StudySystemGlyph extends MapGlyph
{
    private static final Color OUTLINE = new Color(0, 120, 60);
    private static final Color SELECTED_FILL = new Color(255, 230, 0, 90);

    private ImpactArea _selected;

    public StudySystemGlyph(MapPanel mapPanel, Study study)
    {
        super(mapPanel, null);
    }

    /** the impact areas of the open workspace */
    private Object[] impactAreas()
    {
        if (ClientApp.Workspace() == null)
        {
            return new Object[0];
        }
        DataList dl = ClientApp.Workspace().getDataListContainer().getDataList(ImpactArea.class.getName(), "");
        return dl == null ? new Object[0] : dl.getObjects();
    }

    @Override
    public void draw(Graphics g, MapScale scl)
    {
        for (Object o : impactAreas())
        {
            ImpactArea area = (ImpactArea)o;
            WorldRegion region = area.getRegion();
            int n = region.getNumPoints();
            if (n == 0)
            {
                continue;
            }
            Polygon poly = new Polygon();
            for (int i = 0; i < n; i++)
            {
                WorldPt p = region.getPoint(i);
                poly.addPoint(scl.e2x(p.e), scl.n2y(p.n));
            }
            if (_selected != null && _selected.getId() == area.getId())
            {
                g.setColor(SELECTED_FILL);
                g.fillPolygon(poly);
            }
            g.setColor(OUTLINE);
            g.drawPolygon(poly);
            WorldPt at = area.getReferencePt();
            if (at == null)
            {
                Rectangle2D b = region.getBounds2D();
                at = new WorldPt(b.getCenterX(), b.getCenterY());
            }
            g.drawString(area.getName(), scl.e2x(at.e) + 3, scl.n2y(at.n) - 3);
        }
    }

    /** selects the impact area that holds the point; none when there is no such area */
    @Override
    public NamedType objectSelect(LocalPt pt)
    {
        WorldPt wp = _mapPanel.scale().lp2wp(pt);
        ImpactArea hit = null;
        for (Object o : impactAreas())
        {
            ImpactArea area = (ImpactArea)o;
            if (area.getRegion().getNumPoints() > 2 && area.getRegion().contains(wp))
            {
                hit = area;
                break;
            }
        }
        if (hit != _selected)
        {
            _selected = hit;
            _mapPanel.paintMap();
            fireGlyphSelectionChanged(hit);
        }
        return hit;
    }

    public void clearSelection()
    {
        _selected = null;
    }
}
