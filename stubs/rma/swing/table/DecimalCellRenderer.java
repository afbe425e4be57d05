// Stand-in for the framework class rma.swing.table.DecimalCellRenderer: shows numbers right-aligned with a fixed number of decimals.
package rma.swing.table;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Numbers and numeric text are rounded to the precision; the undefined values
 * -3.4028234663852886E38 (-Float.MAX_VALUE) and Integer.MIN_VALUE show blank; other text shows as is.
 */
public class DecimalCellRenderer extends DefaultTableCellRenderer
{
    private static final double UNDEFINED_DOUBLE = -Float.MAX_VALUE;

    protected int m_precision;

    public DecimalCellRenderer(int precision)
    {
        m_precision = precision;
        setHorizontalAlignment(RIGHT);
    }

    /**
     * The precision used for the cell; a negative value leaves numbers unrounded.
     */
    protected int getPrecision(JTable table)
    {
        return m_precision;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setText(toText(value, getPrecision(table)));
        return this;
    }

    /**
     * Display text of a cell value. A negative precision keeps numbers as they are. For example
     * "2.5" with precision 2 gives "2.50", and Integer.MIN_VALUE gives "".
     */
    public static String toText(Object value, int precision)
    {
        if (value == null)
            return "";
        double d;
        if (value instanceof Number)
        {
            d = ((Number) value).doubleValue();
        }
        else
        {
            String text = value.toString();
            if (precision < 0)
                return text;
            try
            {
                d = Double.parseDouble(text.trim());
            }
            catch (NumberFormatException e)
            {
                return text;
            }
        }
        if (d == UNDEFINED_DOUBLE || d == Integer.MIN_VALUE)
            return "";
        if (precision < 0 || Double.isNaN(d) || Double.isInfinite(d))
            return value.toString();
        return BigDecimal.valueOf(d).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }
}
