// Stand-in for the framework interface rma.swing.FindListener: the searches a FindDialog asks its owner to run.
package rma.swing;

public interface FindListener
{
    /** Selects the first record at or after the current one that matches; false if none does. */
    boolean selectFirstRecord(String match, boolean wrap, boolean wholeWord, boolean caseSensitive);

    /** Selects the last record at or before the current one that matches; false if none does. */
    boolean selectLastRecord(String match, boolean wholeWord, boolean caseSensitive);
}
