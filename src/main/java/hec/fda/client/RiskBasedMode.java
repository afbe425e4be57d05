/*
 * Sets up the risk-based analysis mode: a "Risk-Based Analysis" menu, a side control panel of
 * buttons with an Active Plans list, and a map tool column. The constructor builds the menu, then
 * the control panel, then the map tools, then calls createToolBar. Menu items and panel buttons
 * use anonymous listeners that call the private handlers in this class. Several menu items share a
 * handler with a control panel button, so both entry points lead to the same action.
 * resetWorkspace disables the Select Active Plans button before running the inherited reset.
 */
package hec.fda.client;

import hec.appInterface.AppDaddy;
import hec.client.HecClientFrame;
import hec.io.Identifier;
import hec.map.ButtonGifStrings;
import hec.map.MapToolPanel;
import hec.map.MousePanAdapter;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;

import rma.swing.RmaGridBagConstraints;

public class RiskBasedMode extends FdaMode {
  String _oName = "SIA Levee";
  JMenuItem _epayMenu;
  JMenuItem _equivComputeMenu;
  JMenuItem _activePlanMenu;
  JMenuItem _computationMenu;
  JMenuItem _damageMenu;
  JMenuItem _equivAnnDamMenu;
  JMenuItem _projPerfMenu;
  JMenuItem _studyStatMenu;
  JMenuItem _costCalculationMenu;
  JButton jBTN_select;
  /**
   * One shared 5-pixel top gap used by every control panel component.
   */
  Insets _anInset = new Insets(5,0,0,0);
  
  boolean _alignOnOff = true;
  boolean _leveeOnOff = true;
  
  public RiskBasedMode(HecClientFrame frame) {
    super(frame);  
    createModeMenu();
    createModePanel();
    createModeToolbar();
    createToolBar();
  }   
  
  protected void createModeMenu(){
    setMenuName("Risk-Based Analysis");
    JMenu menu = new JMenu("Risk-Based Analysis");
    menu.setMnemonic('R');
        
    _studyStatMenu = new JMenuItem("Study Status Report...", KeyEvent.VK_Y);
    _studyStatMenu.setEnabled(true);
    _studyStatMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        createSsrDialog(true);
      }
    });
    menu.add(_studyStatMenu);
    
    // Calls the same handler as the "Evaluation of Plan by Analysis Years..." panel button.
    _epayMenu = new JMenuItem("Evaluation of Plan by Analysis Years...");
    _epayMenu.setEnabled(true);
    _epayMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        createEpbyDialog(true);
      }
    });
    menu.add(_epayMenu);
    
    // Calls the same handler as the "Equivalent Annual Damage Compute..." panel button.
    _equivComputeMenu = new JMenuItem("Equivalent Annual Damage Analysis...");
    _equivComputeMenu.setEnabled(true);
    _equivComputeMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        createEadacDialog(true);
      }
    });
    menu.add(_equivComputeMenu);

    _costCalculationMenu = new JMenuItem("Cost Calculation");
    _costCalculationMenu.setEnabled(true);
    _costCalculationMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        runCostCalculation();
      }
    });
    menu.add(_costCalculationMenu);
    
    menu.addSeparator();
    
    // These two items are shown disabled and are given no listener.
    _activePlanMenu = new JMenuItem("Active Plans for Display...");
    _activePlanMenu.setEnabled(false);
    menu.add(_activePlanMenu);
    _computationMenu = new JMenuItem("Computation Warnings and Notes...");
    _computationMenu.setEnabled(false);
    menu.add(_computationMenu);
    
    menu.addSeparator();
    
    _damageMenu = new JMenuItem("Damage by Analysis Year...");
    _damageMenu.setEnabled(true);
    _damageMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        createDbayDialog(true);
      }
    });
    menu.add(_damageMenu);
    // No setEnabled call here, so this item keeps the enabled state a new JMenuItem starts with.
    _equivAnnDamMenu = new JMenuItem("Equivalent Annual Damage...");
     _equivAnnDamMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        createEadaDialog(true);
      }
    });
    menu.add(_equivAnnDamMenu);
    _projPerfMenu = new JMenuItem("Project Performance...");
    _projPerfMenu.setEnabled(true);
    _projPerfMenu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        createPrjpDialog(true);
      }
    });
    menu.add(_projPerfMenu);

    // The whole menu is handed over with setMenu, unlike ModelConfigMode, which adds its menus one
    // at a time with addMenu.
    setMenu(menu);

  }
  /**
   * Each component is added with a RELATIVE gridy, so they stack in one column in the order they
   * are added, each sharing _anInset.
   */
  protected void createModePanel(){
    JLabel txt = new JLabel("Risk-Based Analysis");
    txt.setOpaque(true);
    txt.setBackground(new Color(0,128,128));
    txt.setForeground(Color.white);
    txt.setHorizontalAlignment(JLabel.CENTER);
    addControlPanelComponent(txt,new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
    JSeparator separator = new JSeparator();
    // The 100 passed as internal horizontal padding gives the separator a wider minimum width than
    // the other rows.
    addControlPanelComponent(separator,new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 100, 0));
    JButton jBTN_ssr = new JButton("Study Status Report...");
    jBTN_ssr.setName("StudyStatusReport") ;
    jBTN_ssr.setEnabled(true);
    jBTN_ssr.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        createSsrDialog(true);
    }});
    addControlPanelComponent(jBTN_ssr,new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
   
		  JButton jBTN_eadComp = new JButton("Evaluation of Plan by Analysis Years...");
      jBTN_eadComp.setName("EadCompute") ;
      jBTN_eadComp.setEnabled(true);
      jBTN_eadComp.addActionListener(new ActionListener(){
	      public void actionPerformed(ActionEvent evt){
	    	  createEpbyDialog(true);
      }});
   addControlPanelComponent(jBTN_eadComp,new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
		 
    JButton jBTN_equivComp = new JButton("Equivalent Annual Damage Compute...");
    jBTN_equivComp.setName("equivCompute") ;
    jBTN_equivComp.setEnabled(true);
    jBTN_equivComp.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
	    	createEadacDialog(true);
       }});
    addControlPanelComponent(jBTN_equivComp,new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
		    
    // Kept as a field because resetWorkspace disables it; it also starts disabled.
    jBTN_select = new JButton("Select Active Plans...");
    jBTN_select.setName("SelectPlans");
    jBTN_select.setEnabled(false);
    jBTN_select.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        createSelectDialog(true);
       }});
    addControlPanelComponent(jBTN_select,new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
		    
    JLabel jLBL_active = new JLabel("Active Plans");
    jLBL_active.setOpaque(true);
    jLBL_active.setBackground(new Color(0,128,128));
    jLBL_active.setForeground(Color.white);
    jLBL_active.setHorizontalAlignment(JLabel.CENTER);
    // Only this label is given vertical weight and a south anchor, so spare height in the control
    // panel collects above it and the heading and plan list sit at the bottom.
    addControlPanelComponent(jLBL_active,new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, 0, 1, 1.0, 1, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
		    
    // The plan list starts empty and no reference to it is kept.
    JScrollPane jSP_activePlans = new JScrollPane(new JList());
    addControlPanelComponent(jSP_activePlans,new RmaGridBagConstraints(0, GridBagConstraints.RELATIVE, 0, 1, 1.0, 0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, _anInset, 0, 0));
  }
  protected void createModeToolbar(){
    setMapTools(new MapToolPanel(_frame.getMapPanel()));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.weightx = 0;
	  gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTH;
    gbc.fill = GridBagConstraints.NONE;
    JToggleButton button = new JToggleButton();
    ButtonGifStrings bgstr = new ButtonGifStrings();
    bgstr.up = "Images/Point.gif";
    bgstr.down = "Images/Point.gif";
    bgstr.over = "Images/Point.gif";
    bgstr.on = "Images/Point.gif";
    bgstr.borderPainted = true;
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
	 	gbc.weighty = 1.0;
    button = new JToggleButton();
    bgstr = MousePanAdapter.buildDefaultButtonGifStrings();
    _mapTools.addToolButton(button,bgstr, gbc);
	 	// Preselects the pointer, the first button added.
	 	_mapTools.selectButton(0);
  }
  private void createSsrDialog(boolean showDialog){
  }
  private void createEpbyDialog(boolean showDialog){
  }
  private void createSelectDialog(boolean showDialog){
  }
  private void createEadacDialog(boolean showDialog){
  }
  private void runCostCalculation(){
  }
  private void createDbayDialog(boolean showDialog){
  }
  private void createEadaDialog(boolean showDialog){
  }
  private void createPrjpDialog(boolean showDialog){
  }
  public void createToolBar(){
  }
  
  public void resetWorkspace() {
    // Select Active Plans is disabled on every reset, before the inherited reset runs.
    jBTN_select.setEnabled(false);
    Identifier id = null;
    super.resetWorkspace();
    if (AppDaddy.getWorkspace() == null){
      return;
  	}
  	
  }

  public void updateManagerMaps() {
    // Defers entirely to the inherited implementation, with no current-mode check of its own.
    super.updateManagerMaps();
  }

  /**
   * Always allows leaving this mode.
   */
  public boolean switchModeOk(){
    return true;
	}
 }
