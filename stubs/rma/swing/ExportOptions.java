// Stand-in for the framework class rma.swing.ExportOptions: what the export dialog returns (delimiter and title).
package rma.swing;

public class ExportOptions
{
    /** Field separator, a single character such as "\t" or ",". */
    public String delimiter = "\t";
    /** Title line to write before the data, or null for none. */
    public String title = null;
}
