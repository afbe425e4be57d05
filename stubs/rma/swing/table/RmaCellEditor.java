// Stand-in for the framework class rma.swing.table.RmaCellEditor: a table cell editor around a text field, combo box or check box.
package rma.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import rma.swing.RmaJIntegerField;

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
        Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // a key typed on the cell replaces its value; a click puts the caret in it
        if (c instanceof JTextField)
            ((JTextField) c).selectAll();
        return c;
    }

    /** An RmaJIntegerField holding a number outside its range keeps the edit going (beep). */
    @Override
    public boolean stopCellEditing()
    {
        if (editorComponent instanceof RmaJIntegerField && !((RmaJIntegerField) editorComponent).isValueInRange())
        {
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
        return super.stopCellEditing();
    }
}
