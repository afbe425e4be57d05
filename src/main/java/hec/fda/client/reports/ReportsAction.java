package hec.fda.client.reports;

import hec.fda.client.ReportsDialog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

/**
 * The base AbstractAction class for reporting actions.
 */

public class ReportsAction extends AbstractAction {
  /**
   * The panels to be placed in the created ReportsDialog.
   */
  private String[] _reportPanels;
  /**
   * The title associated with the reports.
   */
  private String _title;
  /**
   * The owner for the associated modeless dialog
   */
  private Window _owner;

  /**
   * Constructs an ReportsAction
   *
   * @param name               The name to be associated with this ReportsAction
   * @param reportsPanelClass  The full classname to be instantiated to appear in the created dialog.
   */
  public ReportsAction(Window parent, String name, String reportsPanelClass) {
    // VK_SPACE serves as the "no mnemonic" value in every constructor.
    this(parent, name, new String[]{reportsPanelClass}, KeyEvent.VK_SPACE);
  }

  /**
   * Constructs an ReportsAction
   *
   * @param name                The name to be displayed on the button
   * @param reportsPanelClasses The full classnames to be instantiated to appear in several tabbed panes in the dialog.
   */
  public ReportsAction(Window parent, String name, String[] reportsPanelClasses) {
    this(parent, name, reportsPanelClasses, KeyEvent.VK_SPACE);
  }

  /**
   * Constructs an ReportsAction
   *
   * @param name                The name to be displayed on the button.
   * @param reportsPanelClass   The full classname to be instantiated to appear in the created dialog.
   * @param mnemonic            The mnemonic associated with the button.
   */
  public ReportsAction(Window parent, String name, String reportsPanelClass, int mnemonic) {
    this(parent, name, new String[]{reportsPanelClass}, mnemonic);
  }

  /**
   * Constructs an ReportsAction
   * @param parent     The parent frame.
   * @param name                The name to be displayed on the button.
   * @param reportsPanelClasses The full classnames to be instantiated to appear in several tabbed panes in the dialog.
   * @param mnemonic            The mnemonic associated with the button.
   */
  public ReportsAction(Window parent, String name, String[] reportsPanelClasses, int mnemonic) {
    _owner = parent;
    _title = name;
    _reportPanels = reportsPanelClasses;
    // A mnemonic is stored only when it is not VK_SPACE.
    if (mnemonic != KeyEvent.VK_SPACE)
      putValue(Action.MNEMONIC_KEY, new Integer(mnemonic));
    putValue(NAME, name);
  }

  /** Sets the report title */
  public void setReportTitle(String title) { _title = title; }

  /** Creates a ReportsDialog.  */
  public void actionPerformed(ActionEvent event) {
    // On any exception the dialog is not shown; the error goes to stdout and the stack trace is
    // printed.
    try {
      // New panel instances are built on every invocation. If creation fails, the result is null
      // and the loop guard shows an empty dialog.
      AbstractReportsPanel[] reportPanels = createReportPanels();
      // The owner taken from the event source is kept for later invocations. The source must be a
      // Component, or the cast fails into the catch below.
      if (_owner == null)
        _owner = SwingUtilities.windowForComponent((Component) event.getSource());
      ReportsDialog rd = instantiateDialog(_owner, _title);
      for (int ii = 0; reportPanels != null && ii < reportPanels.length; ii++)
        rd.addReportPanel(reportPanels[ii]);
      rd.pack();
      // Centres the dialog on its owner only when one was found.
      if (_owner != null)
        rd.setLocationRelativeTo(_owner);
      rd.setVisible(true);
    }
    catch (Exception e) {
      //TODO, add logging
      System.out.println(e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Instantiates the dialog.
   *
   * @param owner The parent for the dialog
   */
  protected ReportsDialog instantiateDialog(Window owner, String title) {
    // A Frame owner gets a modeless dialog. With no usable owner, a modeless dialog with a null
    // frame is created.
    ReportsDialog rd;
    if (owner instanceof Frame)
    {
      rd = new ReportsDialog((Frame) owner, false, title);
    }
    else if (_owner instanceof Dialog)
    {
      rd = new ReportsDialog((Dialog) owner, title);
    }
    else
    {
      rd = new ReportsDialog((Frame) null, false, title);
    }
    return rd;
  }

  /**
   * Creates the ReportsPanel instances this class was instantiated with.
   *
   * @return The array of ReportsPanels
   */
  protected AbstractReportsPanel[] createReportPanels() {
    // Each name must be a class extending AbstractReportsPanel with a public no-argument
    // constructor. Null names leave null slots. A single failure discards every panel and returns
    // null.
    try {
      AbstractReportsPanel[] panels = new AbstractReportsPanel[_reportPanels.length];
      for (int ii = 0; ii < _reportPanels.length; ii++) {
        if (_reportPanels[ii] != null)
          panels[ii] = (AbstractReportsPanel) Class.forName(_reportPanels[ii]).newInstance();
      }
      return panels;
    }
    catch (Exception e) {
      //TODO, add logging
      System.out.println(e.getMessage());
      e.printStackTrace();
      return null;
    }
  }
}
