package hec.fda.model;

/**
 * Extends TableDataDelegate for delivering datastore values to a table. This
 * interface requires an implementation of getIntegerAt(int canvasIndex)
 */

public interface IntegerTableDelegate extends TableDataDelegate {
    /**
     * canvasIndex is the position of the entry whose integer the table shows.
     */
    public int getIntegerAt(int canvasIndex);
}
