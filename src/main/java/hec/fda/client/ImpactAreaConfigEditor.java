/*
 * Builds a dialog that edits an impact area's configuration through seven tabbed panels,
 * registered with addPanel and read back through getTabbedPane. The menu bar keeps two fixed
 * menus, Impact Area and Edit, and a tab change listener replaces the menus after them with those
 * of the selected panel. The default size comes from the packed preferred size, and the first
 * panel's menus are then attached directly.
 */
package hec.fda.client;

import hec.client.AbstractEditorPanel;
import hec.client.SelectorPanelEditor;
import hec.fda.client.impactarea.CropsPanel;
import hec.fda.client.impactarea.ElevationDamagePanel;
import hec.fda.client.impactarea.ElevationDischargePanel;
import hec.fda.client.impactarea.HydrographPanel;
import hec.fda.client.impactarea.ImpactPanel;
import hec.fda.client.impactarea.LocationsPanel;
import hec.fda.client.impactarea.ProjectsPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rma.swing.event.ReflectMultiListener;

public class ImpactAreaConfigEditor extends SelectorPanelEditor {
  //Editor Panels
  LocationsPanel m_locationsPanel = new LocationsPanel(this);
  ProjectsPanel m_projectsPanel = new ProjectsPanel();
  HydrographPanel m_hydrographPanel = new HydrographPanel(this);
  CropsPanel m_cropsPanel = new CropsPanel(this);
  ElevationDischargePanel m_dischargePanel = new ElevationDischargePanel(this);
  ElevationDamagePanel m_damagePanel = new ElevationDamagePanel(this);
  ImpactPanel m_impactPanel = new ImpactPanel(this);

  /**
   * Produces the listener that sends the Close item's action to this editor's closeDialog method.
   */
  ReflectMultiListener m_rml = new ReflectMultiListener();

  public ImpactAreaConfigEditor(Dialog parent, boolean modal) {
    super(parent,modal);
    buildControls();
  }

  public ImpactAreaConfigEditor(Frame parent, boolean modal) {
    super(parent, modal);
    buildControls();
  }

  private void buildControls() {
    setTitle("Impact Area Configuration Editor");
    buildMenus();

    addPanel(m_locationsPanel);
    addPanel(m_projectsPanel);
    addPanel(m_hydrographPanel);
    addPanel(m_cropsPanel);
    addPanel(m_dischargePanel);
    addPanel(m_damagePanel);
    addPanel(m_impactPanel);

    JTabbedPane tabPane = getTabbedPane();

    tabPane.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        // drop the previous panel's menus, keeping the first two
        for (int i = getJMenuBar().getMenuCount() - 1; i >= 2; i--) {
          getJMenuBar().remove(i);
        }
        // Each tab component is cast to AbstractEditorPanel, and a null menu vector leaves only
        // the two fixed menus.
        Vector menus = ( (AbstractEditorPanel) getTabbedPane().getSelectedComponent()).
            getPanelMenus();
        if (menus != null) {
          for (int i = 0; i < menus.size(); i++) {
            getJMenuBar().add( (JMenu) menus.elementAt(i));
          }
        }
        // Repaints the bar so that the changed menus are drawn.
        getJMenuBar().repaint();
      };
    }); //end of change listener

    // Packing before the preferred size is read makes the default size match the laid-out panels
    // and menu bar.
    pack();
    Dimension d = getPreferredSize();
    setDefaultSize(d.width,d.height);

    // No change event fires if tab 0 is already selected, so the first panel's menus are added
    // here directly.
    tabPane.setSelectedIndex(0);
    Vector menus = m_locationsPanel.getPanelMenus();
    if (menus != null) {
      for (int i = 0; i < menus.size(); i++) {
        getJMenuBar().add((JMenu) menus.elementAt(i));
      } //next i
    }

  } //end of private void build controls

  private void buildMenus() {

    JMenuBar menuBar = new JMenuBar();

    //impact area menu
    JMenu menu = new JMenu("Impact Area");
    menu.setMnemonic('I');
    JMenuItem menuItem = new JMenuItem("Close");
    menuItem.setMnemonic('c');
    menu.add(menuItem);
    menuBar.add(menu);
    menuItem.addActionListener(m_rml.add(this, menuItem, "closeDialog"));

    //edit menu
    menu = new JMenu("Edit");
    menuItem = new JMenuItem("Undo All Changes");
    menuItem.setMnemonic('u');
    menu.add(menuItem);
    menuBar.add(menu);
    setJMenuBar(menuBar);
  } //end of private void buildMenus

  public static void main(String[] args) {
    try {
      // If the look and feel cannot be set, the error is ignored and the default look and feel
      // stays in place.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) {
    }
    ImpactAreaConfigEditor editor = new ImpactAreaConfigEditor( (Frame)null, true);
    editor.setVisible(true);
  } //end of main


}
