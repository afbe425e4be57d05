/*
 * Read-only table model (isCellEditable always returns false) that declares a single grouping
 * level with one column group starting at column 2 and ending at column 5, labeled from
 * mColumnGroupLabels. saveFunction does nothing, so this model never writes its data back.
 */
package hec.fda.client;

import java.util.ArrayList;
import java.util.List;

import rma.swing.table.GroupableColumnTableModel;

public class TabulateTableModel extends DoubleArrayTableModel implements GroupableColumnTableModel{
        
    public void saveFunction(double[][] function) {
    }
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public int getNumberColumnGroups(int level) {
        return 1;
    }

    public int getStartColumnIndex(int level, int columnGroup) {
        return 2;
    }

    public int getEndColumnIndex(int level, int columnGroup) {
        return 5;
    }

    /**
     * Returns null for a negative level, a level past the list or a level whose label was never
     * set.
     */
    public String getColumnGroupName(int level, int columnGroup) {
        if (level < 0 || level >= this.mColumnGroupLabels.size()) {
            return null;
        }
        Object name = mColumnGroupLabels.get(level);
        return (name != null ? name.toString() : null);
    }

    public int getNumberColumnGroupLevels() {
        return 1;
    }

    List mColumnGroupLabels = new ArrayList();
    /**
     * Pads the list with nulls up to the level before setting it; on an empty list, level 2 with
     * label "A" gives [null, null, "A"]. A negative level throws from List.set.
     */
    public void setColumnGroupLabel(int level, String label)
    {
      for (int i = mColumnGroupLabels.size(); i < level + 1; i++)
      {
        mColumnGroupLabels.add(null);
      }
      mColumnGroupLabels.set(level, label);
    }
}
