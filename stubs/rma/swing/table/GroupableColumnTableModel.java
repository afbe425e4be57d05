// Stand-in for the framework interface rma.swing.table.GroupableColumnTableModel: a table model that names groups of adjacent columns.
package rma.swing.table;

import javax.swing.table.TableModel;

public interface GroupableColumnTableModel extends TableModel
{
    int getNumberColumnGroupLevels();

    int getNumberColumnGroups(int level);

    /** First model column of the group, inclusive. */
    int getStartColumnIndex(int level, int columnGroup);

    /** Last model column of the group, inclusive. */
    int getEndColumnIndex(int level, int columnGroup);

    String getColumnGroupName(int level, int columnGroup);
}
