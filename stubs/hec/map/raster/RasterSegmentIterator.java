// Stand-in for the framework class hec.map.raster.RasterSegmentIterator: visits the cells of a
// raster row by row.
package hec.map.raster;

import hec.map.GridMap;

public class RasterSegmentIterator
{
    private final GridMap _raster;
    private int _next;

    public RasterSegmentIterator(GridMap raster)
    {
        _raster = raster;
    }

    public boolean hasNext()
    {
        return _next < _raster.getRowCount() * _raster.getColumnCount();
    }

    public float next()
    {
        int cols = _raster.getColumnCount();
        float v = _raster.getCell(_next / cols, _next % cols);
        _next++;
        return v;
    }
}
