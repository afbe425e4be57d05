// Stand-in for the framework class hec.map.GridMap: a raster of values read from an ESRI ASCII
// grid (ncols, nrows, xllcorner, yllcorner, cellsize, NODATA_value, then rows from the north).
package hec.map;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;

public class GridMap extends MapObject implements ElevationMap
{
    private int _cols;
    private int _rows;
    private double _west;
    private double _south;
    private double _cellSize;
    private float _noData = -9999f;
    private boolean _hasNoData;
    private float[] _values;

    public GridMap(MapIdentifier id, String path)
    {
        super(id, path);
    }

    @Override
    public void load() throws IOException
    {
        if (_values != null)
        {
            return;
        }
        try (BufferedReader in = new BufferedReader(new FileReader(_path)))
        {
            StreamTokenizer t = new StreamTokenizer(in);
            t.resetSyntax();
            t.wordChars(33, 255);
            t.whitespaceChars(0, 32);
            double xCenter = Double.NaN;
            double yCenter = Double.NaN;
            while (t.nextToken() == StreamTokenizer.TT_WORD && Character.isLetter(t.sval.charAt(0)))
            {
                String key = t.sval.toLowerCase();
                t.nextToken();
                double v = Double.parseDouble(t.sval);
                switch (key)
                {
                    case "ncols": _cols = (int)v; break;
                    case "nrows": _rows = (int)v; break;
                    case "xllcorner": _west = v; break;
                    case "yllcorner": _south = v; break;
                    case "xllcenter": xCenter = v; break;
                    case "yllcenter": yCenter = v; break;
                    case "cellsize": _cellSize = v; break;
                    case "nodata_value": _noData = (float)v; _hasNoData = true; break;
                    default: throw new IOException("unknown grid header " + key + " in " + _path);
                }
            }
            if (!Double.isNaN(xCenter))
            {
                _west = xCenter - _cellSize / 2;
            }
            if (!Double.isNaN(yCenter))
            {
                _south = yCenter - _cellSize / 2;
            }
            if (_cols <= 0 || _rows <= 0 || _cellSize <= 0)
            {
                throw new IOException("not an ASCII grid: " + _path);
            }
            float[] values = new float[_cols * _rows];
            for (int i = 0; i < values.length; i++)
            {
                if (i > 0 && t.nextToken() != StreamTokenizer.TT_WORD)
                {
                    throw new IOException("grid " + _path + " has fewer than " + values.length + " cells");
                }
                values[i] = Float.parseFloat(t.sval);
            }
            _values = values;
        }
        catch (NumberFormatException e)
        {
            throw new IOException("bad number in grid " + _path + ": " + e.getMessage());
        }
        _extent = new WorldRect(_west, _south, _west + _cols * _cellSize, _south + _rows * _cellSize);
    }

    @Override
    public void unload()
    {
        _values = null;
    }

    public int getColumnCount()
    {
        return _cols;
    }

    public int getRowCount()
    {
        return _rows;
    }

    public double getCellSize()
    {
        return _cellSize;
    }

    /** the value of a cell, row 0 being the northern one */
    public float getCell(int row, int col)
    {
        return _values[row * _cols + col];
    }

    @Override
    public float getElevation(WorldPt pt)
    {
        if (_values == null || _extent == null || !_extent.contains(pt))
        {
            return -Float.MAX_VALUE;
        }
        int col = Math.min(_cols - 1, (int)((pt.e - _west) / _cellSize));
        int row = Math.min(_rows - 1, (int)((_extent.n - pt.n) / _cellSize));
        return getCell(row, col);
    }

    public float getNoDataValue()
    {
        return _noData;
    }

    public boolean supportsNoDataValue()
    {
        return _hasNoData;
    }
}
