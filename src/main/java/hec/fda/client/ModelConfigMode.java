/*
 * Sets up the model configuration mode of the map client. The constructor first builds the map
 * tool column: pointer, zoom, pan and impact area toggle buttons, with the pointer preselected. It
 * then builds the menus, where "Run Compute" is wired to runCompute. runCompute takes the selected
 * condition's id and passes it to the "fda" child workspace for a compute. updateManagerMaps
 * rebuilds the shared map panel's layers from the alignment and watershed study, but only while
 * this mode is the frame's current mode.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.HecClientFrame;
import hec.fda.FdaRmiWorkspace;
import hec.fda.model.StageDamageComputeInfo;
import hec.map.ButtonGifStrings;
import hec.map.MapToolPanel;
import hec.map.MousePanAdapter;
import hec.watershed.model.Condition;

import java.awt.GridBagConstraints;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

import rma.swing.RmaInsets;
import rma.swing.event.ReflectMultiListener;

public class ModelConfigMode extends FdaMode {
  /**
   * Binds menu items to methods of this object named by string, so renaming runCompute means
   * changing the "runCompute" string in createModeMenu too.
   */
  ReflectMultiListener rml = new ReflectMultiListener();
  
  public ModelConfigMode(HecClientFrame frame) {
    super(frame);
    createModeToolbar();
    createModeMenu();
  }
  
  private void createModeMenu() {
    JMenuItem menuItem = null;
    setMenuName("Model Configuration");
    JMenu menu = new JMenu("ModelConfiguration");
    menu.setMnemonic('M');
    addMenu(menu);
    {
      menuItem = new JMenuItem("Run Compute", KeyEvent.VK_C);
      menuItem.addActionListener(rml.add(this, menuItem, "runCompute"));
      menu.add(menuItem);
    }
    
    menu = new JMenu("Reports");
    menu.setMnemonic('R');
    addMenu(menu);
    
    // The Impact Area submenu and the Drawing Properties item go into the edit menu through
    // addEditMenuItem, not into this mode's own menu bar entries.
    menu = new JMenu("Impact Area");
    menu.setMnemonic('I');
    menuItem = new JMenuItem("Locations", KeyEvent.VK_L);
    menu.add(menuItem);
    menuItem = new JMenuItem("Boundaries", KeyEvent.VK_B);
    menu.add(menuItem);
    addEditMenuItem(menu);
    
    menuItem =new JMenuItem("Drawing Properties", KeyEvent.VK_D);
    addEditMenuItem(menuItem);
  }
  
  private void createModeToolbar() {
    // A fresh MapToolPanel over the frame's map panel is installed before any tool buttons are
    // added to _mapTools.
    setMapTools(new MapToolPanel(_frame.getMapPanel()));
    // One constraints object is reused for every button; gridx 0 with a RELATIVE gridy stacks the
    // buttons in a single column in the order they are added.
    GridBagConstraints gbc = new GridBagConstraints();
    
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.weightx =0;
    gbc.weighty=0;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.fill = GridBagConstraints.NONE;
    
    JToggleButton button = new JToggleButton();
    ButtonGifStrings bgstr = new ButtonGifStrings();
    bgstr.up = "Images/Point.gif";
    bgstr.down = "Images/Point.gif";
    bgstr.over = "Images/Point.gif";
    bgstr.on = "Images/Point.gif";
    bgstr.borderPainted = true;
    // The mouse adapter is named by a class name string rather than an instance.
    bgstr.adapter = "hec.map.PointerMouseAdapter";
    _mapTools.addToolButton(button, bgstr, gbc);

    //
    // add zoom button...
    //
    button = new JToggleButton();
    bgstr = new ButtonGifStrings();
    bgstr.up = "Images/ZoomUp.gif";
    bgstr.down = "Images/ZoomDown.gif";
    bgstr.over = "Images/ZoomUp.gif";
    bgstr.on = "Images/ZoomDown.gif";
    bgstr.toolTipText = "Zoom Tool";
    bgstr.borderPainted = true;
    bgstr.adapter = "hec.map.MouseZoomAdapter";
    _mapTools.addToolButton(button, bgstr, gbc);

    //
    // add pan button...
    //
    button = new JToggleButton();
    // The pan button takes its image and adapter settings from MousePanAdapter's defaults instead
    // of filling them in here.
    bgstr = MousePanAdapter.buildDefaultButtonGifStrings();
    _mapTools.addToolButton(button, bgstr, gbc);
    //
    // add the ImpactArea button...
    //
    button = new JToggleButton();
    bgstr = new ButtonGifStrings();
    bgstr.up="Images/Icons/impact.gif";
    bgstr.down="Images/Icons/impactSel.gif";
    bgstr.over="Images/Icons/impact.gif";
    bgstr.on="Images/Icons/impactSel.gif";
    bgstr.toolTipText= "Impact Area Tool";
    bgstr.borderPainted= true;

    // These changes are made only after the other three buttons were added, so the extra vertical
    // weight and the 10-pixel top gap are meant for the impact area button alone.
    gbc.weighty = 1.0;
    gbc.insets = RmaInsets.insets(10,0,0,0);

    bgstr.adapter= "";
    _mapTools.addToolButton(button,bgstr,gbc);
    // Index 0 is the pointer button, the first one added, so the mode opens with the pointer tool
    // active.
    _mapTools.selectButton(0);

  }
  
  /**
   * Returns early unless this mode is current, so an inactive mode never replaces the layers on
   * the shared map panel. The layer list holds the alignment then the watershed study, skipping
   * any that are null; with both null an empty list is passed. It then paints, waits for painting
   * to finish and repaints the frame.
   */
  public void updateManagerMaps() {
    Vector vec = new Vector();
    if (_frame.getCurrentMode() != this)
      return;
    if (_alignment != null)
      vec.addElement(_alignment);
    if (_watershedStudy != null)
      vec.addElement(_watershedStudy);
    _frame.getMapPanel().resetManagerMaps(vec);
    _frame.getMapPanel().paintMap();
    _frame.getMapPanel().waitforPaintComplete();
    _frame.repaint();
  }
  
  public String getScriptableName() {
    return "Inventory";
  }
  
  public void runCompute() {
    ClientApp.app();
    // The lookup and cast sit outside the try, so a child workspace of another type throws out of
    // this method instead of being printed.
    FdaRmiWorkspace fdaRmiWorkspace = (FdaRmiWorkspace)ClientApp.Workspace()
        .getChildWorkspace("fda");
    try {
      // With no condition selected, a null here makes the next line throw; the catch below prints
      // the trace and no compute is sent.
      Condition condition = getSelectedCondition();
      // Only the condition id is filled in on the compute info before it is sent.
      StageDamageComputeInfo computeInfo = new StageDamageComputeInfo();
      computeInfo.conditionId = condition.getId();
      fdaRmiWorkspace.computeAlternative(computeInfo);
    } catch (Exception e) {
     e.printStackTrace();
    }
  }
}
