/*
 * Opens the alternative-results reports dialog, choosing the dialog constructor that matches the
 * owner window's type.
 */
package hec.fda.client.reports.altResults;

import hec.fda.client.ReportsDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

/**
 * An action for viewing the reports dialog for alt results
 */
public class AltResultsReportAction extends hec.fda.client.reports.ReportsAction {

  public AltResultsReportAction(Window parent, String title)
  {
    // Defaults the mnemonic to 32 for callers that give none.
    this(parent, title, 32);
  }
   
  public AltResultsReportAction(Window parent, String title, int mnemonic)
  {
    super(parent, title, (String)null, mnemonic);
  }
  
  @Override
  protected hec.fda.client.ReportsDialog instantiateDialog(java.awt.Window owner, String title)
  {
    ReportsDialog rd;
    
    // A Frame owner gets a non-modal dialog and a Dialog owner uses the owner-and-title
    // constructor. Any other owner, null included, falls back to a non-modal dialog with no owner
    // frame.
    if (owner instanceof Frame)
      rd = new AltResultsReportDialog((Frame) owner, false, title);
    else if (owner instanceof Dialog)
      rd = new AltResultsReportDialog((Dialog) owner, title);
    else
      rd = new AltResultsReportDialog((Frame)null, false, title);
       
    return rd;
    
  }

}
