package hec.fda.client.reports;

/**
 *  All reports panels almost always contain a table and must be wrapped
 *  in a tabbed pane to ultimately display in the ReportsDialog.  Any
 *  JPanel that implements this interface will be instantiated in the action
 *  class that will show the resulting tabbed panes in a dialog.
 */
public interface ReportsPanel
{
  /**
   * This is the title to appear on the report tab.
   *
   * @return  the tab name.
   */
  public String getTabname();

  /**
   * A very simple print functionality.  To be filled in according to each ReportsPanel
   */
  public void printPanel();

  /**
   * A very simple export functionality.  To be filled in according to each ReportsPanel
   */
  public void exportPanel();
}
