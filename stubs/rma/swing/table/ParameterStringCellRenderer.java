// Stand-in for the framework class rma.swing.table.ParameterStringCellRenderer: shows a hec.data.ParameterString cell as its text.
package rma.swing.table;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * The cell shows value.toString(), which for a ParameterString is its label with the units of the
 * current unit system in place of "%S".
 */
public class ParameterStringCellRenderer extends DefaultTableCellRenderer
{
    @Override
    protected void setValue(Object value)
    {
        setText(value == null ? "" : value.toString());
    }
}
