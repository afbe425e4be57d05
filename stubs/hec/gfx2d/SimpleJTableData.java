// Stand-in for the framework class hec.gfx2d.SimpleJTableData: a curve read from two columns of a table.
package hec.gfx2d;

import javax.swing.table.TableModel;

import rma.swing.RmaJTable;

/**
 * setData reads the x and y columns (model indexes) from the start row down, in row order,
 * through parseValue; rows where either value is not a finite number are left out.
 */
public class SimpleJTableData extends SimpleArray
{
    private int _startRow = 0;

    public SimpleJTableData()
    {
    }

    public void setStartRow(int row)
    {
        _startRow = row;
    }

    /** A null table or a negative column clears the curve. */
    public void setData(RmaJTable tbl, int xCol, int yCol)
    {
        if (tbl == null || xCol < 0 || yCol < 0) {
            clearData();
            return;
        }
        TableModel model = tbl.getModel();
        int rows = model.getRowCount();
        double[] x = new double[Math.max(0, rows - _startRow)];
        double[] y = new double[x.length];
        int n = 0;
        for (int row = Math.max(0, _startRow); row < rows; row++) {
            double xv = parseValue(model.getValueAt(row, xCol), getXAxisType());
            double yv = parseValue(model.getValueAt(row, yCol), getYAxisType());
            if (Double.isFinite(xv) && Double.isFinite(yv)) {
                x[n] = xv;
                y[n] = yv;
                n++;
            }
        }
        storePoints(java.util.Arrays.copyOf(x, n), java.util.Arrays.copyOf(y, n));
    }

    /** Reads a cell as a number; blank or unreadable cells give Double.NEGATIVE_INFINITY. */
    protected double parseValue(Object dataObj, int axisType)
    {
        if (dataObj == null) return Double.NEGATIVE_INFINITY;
        if (dataObj instanceof Number) return ((Number) dataObj).doubleValue();
        String s = dataObj.toString().trim().replace(",", "");
        if (s.isEmpty()) return Double.NEGATIVE_INFINITY;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NEGATIVE_INFINITY;
        }
    }
}
