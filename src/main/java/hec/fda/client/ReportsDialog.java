/*
 * Dialog that hosts one or more report panels with File, panel-supplied and Help menus. The
 * content pane stacks a header panel, a container panel that takes the spare space, and a button
 * command panel. Each addReportPanel call appends to _reportPanels and then rebuilds both the
 * container and the menu bar from the full list. Print and export go to the panel on the selected
 * tab, or to the only panel when there is just one. Close hides the dialog.
 */
package hec.fda.client;

import hec.fda.client.reports.AbstractReportsPanel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTabbedPane;
import rma.swing.event.ReflectMultiListener;

public class ReportsDialog extends RmaJDialog implements ButtonCmdPanelListener {

  /**
   * Kept so buildTabMenus can put Help back at the end after the panel menus are rebuilt.
   */
  protected JMenu _helpMenu;
  protected ReflectMultiListener _rml = new ReflectMultiListener();
  /**
   * Insertion order here sets both the tab order and the order of the panels' menus on the bar.
   */
  protected List _reportPanels = new ArrayList();
  protected JPanel _containerPanel;
  protected JPanel _headerPanel;
  protected RmaJTabbedPane _tabPane;

  public ReportsDialog(Frame parent, boolean modal) {
    this(parent, modal, "");
  }
  public ReportsDialog(Frame parent, boolean modal, String title) {
    super(parent, modal);
    setTitle(title);
    buildComponents();
    buildMenus();
  }
  public ReportsDialog(Dialog parent) {
    this(parent, "");
  }
  public ReportsDialog(Dialog parent, String title) {
    // The new dialog takes its modality from the parent dialog.
    super(parent, parent.isModal());
    setTitle(title);
    buildComponents();
    buildMenus();
  }
  /**
   * Records the packed size as the dialog's default size each time it is packed.
   */
  public void pack() {
    super.pack();
    setDefaultSize(getWidth(), getHeight());
  }
  protected void buildComponents() {
    // The flag values given here and to setButtonEnable are the same button ids that
    // buttonCmdActionPerformed tests; 16 maps to saveReport there, so the export button starts
    // disabled.
    ButtonCmdPanel cmdPanel = new ButtonCmdPanel(256);
    cmdPanel.addCmdPanelListener(this);
    cmdPanel.setButtonEnable(16, false);
    getContentPane().setLayout(new GridBagLayout());
    _headerPanel = new JPanel(new GridBagLayout());
    _containerPanel = new JPanel(new GridBagLayout());
    // Only the container row has vertical weight, so the header and command rows keep their
    // preferred heights when the dialog is resized.
    getContentPane().add(_headerPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.insets(5, 5, 5, 5), 0, 0));
    getContentPane().add(_containerPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.insets(5, 5, 5, 5), 0, 0));
    getContentPane().add(cmdPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 5, 5), 0, 0));
  }
  private void buildMenus() {
    JMenuBar menuBar = new JMenuBar();
    JMenu menu = new JMenu("File");
    menu.setMnemonic('F');
    menuBar.add(menu);
    {
      JMenuItem menuItem = new JMenuItem("Print...", KeyEvent.VK_P);
      menuItem.addActionListener(_rml.add(this, menuItem, "printReport"));
      menu.add(menuItem);
    }
    {
      JMenuItem menuItem = new JMenuItem("Export ...", KeyEvent.VK_E);
      menuItem.addActionListener(_rml.add(this, menuItem, "saveReport"));
      menu.add(menuItem);
    }
    {
      JMenuItem menuItem = new JMenuItem("Close", KeyEvent.VK_C);
      menuItem.addActionListener(_rml.add(this, menuItem, "closeButtonPressed"));
      menu.add(menuItem);
    }
    _helpMenu = HelpMenuManager.createHelpMenu();
    // With no help menu, the bar holds only File until panels add menus.
    if (_helpMenu != null)
      menuBar.add(_helpMenu);
    setJMenuBar(menuBar);
  }
  /**
   * A null panel is ignored; each accepted panel triggers a full rebuild of the tabs and menus.
   */
  public void addReportPanel(AbstractReportsPanel panel) {
    if (panel == null)
      return;
    _reportPanels.add(panel);
    buildTabs();
    buildTabMenus();
  }
  protected void buildTabs() {
    _containerPanel.removeAll();
    Component c = null;
    // A single panel is shown directly without tabs. Two or more go into one tab pane that is
    // reused across calls and cleared before refilling; an empty list also goes this way and shows
    // an empty tab pane.
    if (_reportPanels.size() == 1) {
      c = (Component)_reportPanels.get(0);
    } else {
      if (_tabPane == null)
        _tabPane = new RmaJTabbedPane();
      _tabPane.removeAll();
      for (int ii = 0; ii < _reportPanels.size(); ii++) {
        AbstractReportsPanel panel = (AbstractReportsPanel)_reportPanels.get(ii);
        _tabPane.addTab(panel.getTabname(), panel);
      }
      c = _tabPane;
    }    
    _containerPanel.add(c, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.insets(0, 0, 0, 0), 0, 0));
  }
  protected void buildTabMenus() {
    JMenuBar menuBar = getJMenuBar();
    if (menuBar != null) {
      // remove every menu after the File menu
      for (int i = menuBar.getMenuCount() - 1; i >= 1; i--)
        menuBar.remove(i);
      Vector menus = new Vector();
      for (int ii = 0; ii < _reportPanels.size(); ii++) {
        AbstractReportsPanel panel = (AbstractReportsPanel)_reportPanels.get(ii);
        List list = panel.getPanelMenus();
        // A panel that returns null contributes no menus.
        if (list != null)
          menus.addAll(list);
      }
      for (int i = 0; i < menus.size(); i++)
        menuBar.add((JMenu)menus.elementAt(i));
      if (_helpMenu != null)
        menuBar.add(_helpMenu);
      menuBar.repaint();
    }
  }
  /**
   * Ids 16, 128 and 256 mean export, print and close; any other id is ignored.
   */
  public void buttonCmdActionPerformed(ActionEvent e) {
    if (e.getID() == 16) {
      saveReport();
    } else if (e.getID() == 128) {
      printReport();
    } else if (e.getID() == 256) {
      closeButtonPressed();
    }
  }
  public void saveReport() {
    // With several panels, only the selected tab's panel is exported; with no panels nothing
    // happens.
    if (_reportPanels.size() > 1 && _tabPane != null) {
      Component c = _tabPane.getSelectedComponent();
      if (c instanceof AbstractReportsPanel) {
        ((AbstractReportsPanel)c).exportPanel();
      }
    } else if (_reportPanels.size() == 1) {
      ((AbstractReportsPanel)_reportPanels.get(0)).exportPanel();
    }
  }
  public void printReport() {
    if (_reportPanels.size() > 1 && _tabPane != null) {
      Component c = _tabPane.getSelectedComponent();
      if (c instanceof AbstractReportsPanel) {
        ((AbstractReportsPanel)c).printPanel();
      }
    } else if (_reportPanels.size() == 1) {
      ((AbstractReportsPanel)_reportPanels.get(0)).printPanel();
    }
  }
  /**
   * Hides rather than disposes, so the dialog can be shown again with its panels still in place.
   */
  private void closeButtonPressed() {
    setVisible(false);
  }
  /**
   * Shows an empty, parentless dialog with only the File and Help menus.
   */
  public static void main(String[] args) {
    ReportsDialog dialog = new ReportsDialog((Frame)null, false);
    dialog.pack();
    dialog.setVisible(true);
  }
}
