// Stand-in for the framework class rma.swing.table.ComboBoxRenderer: draws a cell as a combo box showing its value.
package rma.swing.table;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ComboBoxRenderer extends JComboBox implements TableCellRenderer
{
    private final DefaultComboBoxModel m_model = new DefaultComboBoxModel();

    public ComboBoxRenderer()
    {
        setModel(m_model);
        setBorder(null);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        m_model.removeAllElements();
        m_model.addElement(value == null ? "" : value);
        m_model.setSelectedItem(m_model.getElementAt(0));
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        return this;
    }
}
