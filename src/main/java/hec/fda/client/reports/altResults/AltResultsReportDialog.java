/*
 * Hosts the alternative-results report tabs and a View By combo in the header that switches tab 0
 * between an impact-area urban report and a per-structure urban report. Both constructor paths
 * call the base constructor and then buildReportPanels. That method builds the Structures and
 * Summary tabs through the base class, then registers the two urban panels and lets viewByAction
 * insert one of them. Choosing Structures shows the per-structure tab and disables the rest;
 * choosing Impact Area restores the impact-area tab and enables every tab.
 */
package hec.fda.client.reports.altResults;

import hec.fda.client.reports.AbstractReportsPanel;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;

/**
 * A dialog that allows a user to view urban damage data by
 * Impact Area or Structure.  The report panels it extends
 * from hec.fda.client.ReportsDialog are:
 * Summary
 * Structures
 */
public class AltResultsReportDialog extends hec.fda.client.ReportsDialog implements ButtonCmdPanelListener  {

  public static final String IMPACT_AREA = "Impact Area";
  public static final String STRUCTURES = "Structures";
  
  /**
   * Order matters: index 0 is IMPACT_AREA, so the combo's initial selection puts the impact-area
   * panel in tab 0.
   */
  public static final String[] VIEW_BY_ITEMS = { IMPACT_AREA, STRUCTURES };

  UrbanStructReportPanel _urbStructPanel;
  UrbanImpAreaReportPanel _urbImpAreaPanel;
  StructuresReportPanel _structuresReportPanel ;
  SummaryReportPanel _summaryReportPanel;
  
  private RmaJComboBox _viewByCombo;

  public AltResultsReportDialog(Frame parent, boolean modal)
  {
    this(parent, modal,"");
  }

  public AltResultsReportDialog(Frame parent, boolean modal, String title)
  {
    super(parent, modal, title);
    buildReportPanels();
  }
    
  public AltResultsReportDialog(Dialog parent)
  {
    this(parent,"");
  }
    
  public AltResultsReportDialog(Dialog parent, String title)
  {
    super(parent, title);
    buildReportPanels();
  }
  
  @Override
  public void pack()
  {
    super.pack();
    // Records the size computed by pack as the dialog's default size.
    this.setDefaultSize(getWidth(), getHeight());
  }

  @Override
  protected void buildComponents()
  {
    super.buildComponents();
    
    _viewByCombo = new RmaJComboBox(VIEW_BY_ITEMS);
    _viewByCombo.setSelectedIndex(0);
    JLabel label = new JLabel("View By:");
    label.setLabelFor(_viewByCombo);
    label.setDisplayedMnemonic('V');
    _headerPanel.add(label, 
      new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, 
              GridBagConstraints.NONE, RmaInsets.insets(0,0, 0, 0), 0, 0));
    _headerPanel.add(_viewByCombo, 
      new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHEAST, 
              GridBagConstraints.NONE, RmaInsets.insets(0, 0, 0, 0), 0, 0));
    // The listener names viewByAction as a string, so the method name and this string must stay in
    // step.
    _viewByCombo.addActionListener(_rml.add(this, _viewByCombo, "viewByAction"));
  }

  public void viewByAction()
  {
     Object o = _viewByCombo.getSelectedItem();
     if(o == null)
       return;
     if(o.equals(STRUCTURES))
     {
       // Removing a panel that has no tab leaves the tab pane unchanged, which is the case on the
       // first call from buildReportPanels.
       _tabPane.remove(_urbImpAreaPanel);
       _tabPane.insertTab(_urbStructPanel.getTabname(), null, _urbStructPanel, null, 0);
       _tabPane.setSelectedIndex(0);
       // Starting at 1 leaves only the inserted structure tab enabled.
       for(int ii = 1; ii < _tabPane.getTabCount(); ii++)
       {
         _tabPane.setEnabledAt(ii, false);
       }
     }
     else if(o.equals(IMPACT_AREA))
     {
       _tabPane.remove(_urbStructPanel);
       _tabPane.insertTab(_urbImpAreaPanel.getTabname(), null, _urbImpAreaPanel, null, 0);
       for(int ii = 0; ii < _tabPane.getTabCount(); ii++)
       {
         _tabPane.setEnabledAt(ii, true);
       }
     }
  }
  
  @Override
  public void addReportPanel(AbstractReportsPanel panel)
  { //don't allow special panel to be added by default  
  }
  
  private void buildReportPanels()
  {
    _urbStructPanel = new UrbanStructReportPanel();
    _urbImpAreaPanel = new UrbanImpAreaReportPanel();
    _structuresReportPanel = new StructuresReportPanel();
    _summaryReportPanel = new SummaryReportPanel();
     
    //panels that get tabs built by the base class
    _reportPanels.add(_structuresReportPanel);
    _reportPanels.add(_summaryReportPanel);
    
    buildTabs();
    
    //these two are added after the base class tabs
    //and inserted by viewByAction
    _reportPanels.add(_urbStructPanel);
    _reportPanels.add(_urbImpAreaPanel);
    
    // Needs _viewByCombo to exist already; with the initial Impact Area selection it inserts the
    // impact-area panel at tab 0.
    viewByAction();
    
    buildTabMenus();
  }
}
