/*
 * Makes the reports table model show one extra bottom row of bold HTML totals. Ordinary rows go
 * straight to the superclass. On the last row, the label column shows "Total". Each column listed
 * for summing is totalled by walking every data row and reading its delegate as a float or integer
 * delegate. Delegates not yet built are created and cached along the way. Unlisted columns, or a
 * delegate class that is neither kind, show null in the total row.
 */
package hec.fda.client.reports;

import hec.fda.model.FloatTableDelegate;
import hec.fda.model.IntegerTableDelegate;
import hec.fda.model.TableDataDelegate;
import hec.heclib.util.intContainer;
import hec.lang.Const;
import hec.lang.FloatContainer;
import hec.model.DataObject;

import java.util.Arrays;

import rma.util.RMAIO;

/**
 * Reports table model that adds a bold total row summing the given columns.
 */
public class SummaryRowReportsTableModel extends ReportsTableModel
{
    /**
     * Sorted ascending in the constructor so getValueAt can find a column with
     * Arrays.binarySearch.
     */
    int[] _sumColumns;
    int _totalColumn;

    /**
     * sumColumns must not be null. Arrays.sort reorders the caller's array in place before it is
     * kept.
     */
    public SummaryRowReportsTableModel(String dataClass, String delegateClass, String[] colNames, int[] sumColumns, int totalColumn)
    {
        super(dataClass,delegateClass,colNames);
        Arrays.sort(sumColumns);
        _sumColumns = sumColumns;
        _totalColumn = totalColumn;

    }

    @Override
    public Object getValueAt(int row, int col)
    {
        // getRowCount is overridden to add one, so the total row's index equals the superclass row
        // count. For example, 3 data rows give 4 rows, and row 3 is the total.
        if(row!=getRowCount()-1)
            return super.getValueAt(row,col);
        if(col==_totalColumn)
            return "<HTML><B>Total</B></HTML>";
        if(m_delegateClass==null)
            return null;
        int idx = Arrays.binarySearch(_sumColumns,col);
        if(idx<0)
            return null;
        if (FloatTableDelegate.class.isAssignableFrom(m_delegateClass))
            return sumFloatColumn(col);
        if (IntegerTableDelegate.class.isAssignableFrom(m_delegateClass))
            return sumIntegerColumn(col);
        return null;

    }

    private String sumFloatColumn(int col)
    {
        TableDataDelegate delegate = null;
        // While sum.value is not defined by Const, the first defined cell replaces it instead of
        // being added to it. Undefined cells are skipped. If the sum never becomes defined, the
        // result is null.
        FloatContainer sum = new FloatContainer(-Float.MAX_VALUE);

        // The superclass count excludes the total row, so the loop never reads past m_objectIds.
        for (int ii = 0; ii < super.getRowCount(); ii++)
        {
            // m_tempObjects caches one delegate per row. On a miss, a new delegate is filled from
            // the row's data object and stored. If no delegate can be built, that row is skipped.
            // If the data object is missing, the whole total becomes null.
            if ((delegate = (TableDataDelegate) m_tempObjects.get(ii)) == null)
            {
                if ((delegate = newDelegateInstance()) == null)
                    continue;
                DataObject dobj = m_dataList.getObject(m_objectIds[ii]);
                if (dobj == null) return null;
                delegate.copyInto(dobj);
                // save it so we don't have to do this stuff again
                m_tempObjects.set(ii, delegate);
            }
            float f = ((FloatTableDelegate) delegate).getFloatAt(col);
            // sum it up
            if (Const.isDefined(sum.value) && Const.isDefined(f))
                sum.value += f;
            else if (Const.isDefined(f))
                sum.value = f;
        }

        if (Const.isUndefined(sum.value))
            return null;
        StringBuffer sb = new StringBuffer("<HTML><B>");
        // The float total is shown with two decimal places.
        sb.append(RMAIO.setPrecision2(sum.value,2));
        sb.append("</B></HTML>");
        return sb.toString();

    }

    private String sumIntegerColumn(int col)
    {
        TableDataDelegate delegate = null;
        // Follows the same defined/undefined rules as sumFloatColumn, but prints the integer total
        // without rounding.
        intContainer sum = new intContainer(Integer.MIN_VALUE);

        for (int ii = 0; ii < super.getRowCount(); ii++)
        {
            if ((delegate = (TableDataDelegate) m_tempObjects.get(ii)) == null)
            {
                if ((delegate = newDelegateInstance()) == null)
                    continue;
                DataObject dobj = m_dataList.getObject(m_objectIds[ii]);
                if (dobj == null) return null;
                delegate.copyInto(dobj);
                // save it so we don't have to do this stuff again
                m_tempObjects.set(ii, delegate);
            }
            int i = ((IntegerTableDelegate) delegate).getIntegerAt(col);
            // sum it up
            if (Const.isDefined(sum.value) && Const.isDefined(i))
                sum.value += i;
            else if (Const.isDefined(i))
                sum.value = i;
        }

        if (Const.isUndefined(sum.value))
            return null;
        StringBuffer sb = new StringBuffer("<HTML><B>");
        sb.append(sum.value);
        sb.append("</B></HTML>");
        return sb.toString();

    }

    // one extra row for the totals
    @Override
    public int getRowCount()
    {
        // Adds one row for the totals.
        int i = super.getRowCount();
        i++;
        return i;
    }


}
