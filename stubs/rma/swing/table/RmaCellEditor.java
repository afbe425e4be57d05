// Stand-in for the framework class rma.swing.table.RmaCellEditor: a table cell editor around a text field, combo box or check box.
package rma.swing.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Text fields edit the cell text (undefined numbers start blank) and give back a String; combo
 * boxes give the selected item and check boxes a Boolean. getComponent() returns the wrapped
 * component.
 */
public class RmaCellEditor extends DefaultCellEditor
{
    public RmaCellEditor(JTextField textField)
    {
        super(textField);
        textField.setBorder(new LineBorder(Color.black));
    }

    public RmaCellEditor(JComboBox comboBox)
    {
        super(comboBox);
        comboBox.setBorder(null);
    }

    public RmaCellEditor(JCheckBox checkBox)
    {
        super(checkBox);
        checkBox.setHorizontalAlignment(JCheckBox.CENTER);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column)
    {
        if (editorComponent instanceof JTextField)
            value = DecimalCellRenderer.toText(value, -1);
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
}
