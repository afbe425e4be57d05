package hec.fda.client.occupancytype;

import hec.appInterface.AppDaddy;
import hec.event.DataListEvent;
import hec.event.DataListListener;
import hec.fda.client.HelpMenuManager;
import hec.fda.client.ReportsDialog;
import hec.fda.client.reports.OccTypeValuesReportAction;
import hec.fda.client.reports.ReportsAction;
import hec.fda.client.reports.SingleOccTypeReportPanel;
import hec.fda.model.OccupancyType;
import hec.gui.NameDialog;
import hec.gui.RenameDlg;
import hec.gui.SelectorPanel;
import hec.gui.SelectorPanelEditor;
import hec.model.CommonDataList;
import hec.model.DataListLoader;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import rma.swing.FindDialog;
import rma.swing.FindListener;
import rma.swing.event.ReflectListener;
import rma.util.RMAIO;

/**
 * This is the abstract base for editing occupancy types.
 * It contains the menus and actions shared by the occ type editors.
 */
public abstract class OccupancyTypeEditor
    extends SelectorPanelEditor
    implements DataListListener,
                ActionListener,
                ItemListener,
                FindListener {

  CommonDataList _occupancyTypeList=null;
  /** Determines whether to print out debug statements */
  public static boolean DEBUG=false;
  Window _parent;
  JMenu depthDamageMenu;
  JMenu editMenu;
  JMenu _gotoMenu;

  /**
   * All four constructors keep the parent window. Reports and the options dialog are later
   * parented to it, and those dialogs need it to be a Dialog or a Frame.
   */
  public OccupancyTypeEditor(Dialog parent, boolean modal){
    super(parent, modal);
    _parent = parent;
    // Every editor shares the one occupancy type list registered under this class name.
    _occupancyTypeList = DataListLoader.getDataListLoader().
            getCommonDataList("hec.fda.model.OccupancyType");

  }

  public OccupancyTypeEditor(Frame parent, boolean modal){
      super(parent, modal);
    _parent = parent;
    _occupancyTypeList = DataListLoader.getDataListLoader().
            getCommonDataList("hec.fda.model.OccupancyType");

  }

  public OccupancyTypeEditor(Dialog parent, boolean modal, SelectorPanel panel){
    super(parent, modal, panel);
    _parent = parent;
    _occupancyTypeList = DataListLoader.getDataListLoader().
            getCommonDataList("hec.fda.model.OccupancyType");

  }

  public OccupancyTypeEditor(Frame parent, boolean modal, SelectorPanel panel){
      super(parent, modal, panel);
      _parent = parent;
      _occupancyTypeList = DataListLoader.getDataListLoader().
            getCommonDataList("hec.fda.model.OccupancyType");
  }
  /**
   * Method called by menu items that are not yet implemented.
   */
  public void menuNotImplementedWarning(){
    RMAIO.postWarning(this, "This Menu is not Implemented Yet!");
  }

  /**
   * This is the user interface for creating an Occupancy Type.
   * Normal usage is through OccType->New menu.  If the user
   * closes the dialog without entering a name, the
   * command is ignored. When creating new Occ Type we need
   * to check for name conflicts and if there is a name conflict, then
   * we tell the user to enter a different one.
   */
  public void newOccupancyType(){
    NameDialog namedlg =  new NameDialog(this, true);
    String workspaceName = "";
    // When a workspace is open, its title prefixes the dialog title, for example "Study - Create a
    // New Occupancy Type".
    workspaceName = (AppDaddy.getWorkspace()!=null) ? (AppDaddy.getWorkspace().getTitleName() +" - ") : "";
    namedlg.setTitle(workspaceName+"Create a New Occupancy Type");
    namedlg.setNameLabel("Name:");
    namedlg.setLocation();
    String name="", descr = "";

    boolean done = false;

    // The dialog is shown again only after a name conflict. Cancel or a blank name (after
    // trimming) ends the command without creating anything.
    while (!done) {
      namedlg.setVisible(true);
      if (namedlg.isCanceled()) {
        return;
      }

      name = namedlg.getName().trim();
      descr = namedlg.getDescription().trim();

      if (name.length() == 0) {
        return;
      }
      // Set before the conflict check so a successful pass leaves the loop. If addNewObject
      // returns false, the loop still ends and nothing is reported.
      done = true;
      if (_occupancyTypeList.doesExist(name)) {
        JOptionPane.showMessageDialog(
            this, name + " is used by another Occupancy Type, enter a unique name.",
            "Name Conflict", JOptionPane.ERROR_MESSAGE);
        done = false;
        continue;
      }
      OccupancyType ot = (OccupancyType) _occupancyTypeList.newDataObject (name, descr);
      // The list declined to create the object, so the command stops.
      if (ot == null) {
        break;
      }
      if (_occupancyTypeList.addNewObject(ot)) {
        objectAdded(ot);
        setSelectedOccupancyType(ot);
      }
    }
  }
  /**
   * Listener for the _occupancyTypeList.  If the list changes
   * make corresponding changes in the editor*/
  public void dataListChanged(DataListEvent e) {
    // This guards against events that arrive while the editor is hidden.
    if (!isVisible()) {
      return;
    }

    // Events from other data lists are ignored.
    if (e.getDataList() == _occupancyTypeList) {
      occupancyTypeDataListUpdated(e);
    }
  }
  /**
   * Controller method called when _occupancyTypeList fires off a event. It is broken out from dataListChanged()
   * so that it can be overridden*/
  protected void occupancyTypeDataListUpdated(DataListEvent e){
      // event types: 1 added, 2 removed, 3 changed, 4 list loaded
      if (e.getType() == 1) {
        long id = e.getObjectId();
        // The object can be gone from the list by the time the event is handled, so a null lookup
        // is skipped rather than forwarded.
        OccupancyType occType = (OccupancyType) _occupancyTypeList.getObject(id);
        if (occType != null) {
            objectAdded(occType);
        }
      }
      else if (e.getType() == 2) {
        long id = e.getObjectId();
        objectDeleted(id);
      }
      else if (e.getType() == 3) {
        long id = e.getObjectId();
        OccupancyType occType = (OccupancyType) _occupancyTypeList.getObject(id);
        if (occType != null) {
          objectChanged(occType);
        }
      }
      else if (e.getType() == 4) {
      }

  }

  /**
   * Implemented by sub classes to react to when an occupancy type is added.
   * @param occType OccupancyType
   */
  protected abstract void objectAdded(OccupancyType occType);

  /**
   * This is the user interface for deleting an Occupancy Type.
   * Nomally this is done using OccType->Delete menu.
   * The user is asked to confirm before the selected
   * Occ Types are removed.
   */
 public void deleteOccupancyType() {
    OccupancyType[] ots = getSelectedOccupancyTypes();
      // A null or empty selection is a no-op, so no dialog is shown.
      if (ots == null || ots.length < 1) {
        return;
      }

      int opt=JOptionPane.NO_OPTION;
      // With several types selected, the confirmation does not list their names.
      if (ots.length > 1) {
        opt = JOptionPane.showConfirmDialog(this,
                                    "Okay to delete multiple Occupancy Types",
                                    "Confirm Delete", JOptionPane.YES_NO_OPTION);
      }
      else {
        opt = JOptionPane.showConfirmDialog(this,
                                  "Okay to delete Occupancy Type " +
                                  ots[0].getName(), "Confirm Delete",
                                  JOptionPane.YES_NO_OPTION);
      }
      if (opt != JOptionPane.YES_OPTION) {
        return;
      }

      // Each removal is attempted on its own. A failure is reported and the loop moves on to the
      // next selected type.
      for (int ii=0; ii<ots.length; ++ii) {

        if (_occupancyTypeList.removeObject(ots[ii].getId())) {
          objectDeleted(ots[ii].getId());
        }
        else {
          JOptionPane.showMessageDialog(this, "Failed to remove Occupancy Type " +
                                ots[ii].getName());
        }

      }
  }

  /**
   * Implemented by sub classes to react to when _occupancyTypeList
   * changes
   * @param id long
   */
  protected abstract void objectDeleted(long id);

  /**
   * This is the user interface for save of an Occ Type as
   * a different name.
   * Normal use is through the OccType->Save As menu.
   * We need to check for name conflicts and
   * if there is a name conflict, then the user can optionally
   * overwrite the existing Occ Type, or not.
   */
  public void saveOccupancyTypeAs(){
    OccupancyType[] ots = getSelectedOccupancyTypes();
      if (ots == null || ots.length < 1) {
        return;
      }
      // Only the first selected type is saved; any other selection is ignored.
      OccupancyType ot = ots[0];
      if (ot == null) {
          return;
      }

      RenameDlg dlg = new RenameDlg(this, "Save As..", true);
      dlg.setShowConfirmMsg(false);
      dlg.setName(ot.getName());
      dlg.setDescription(ot.getDescription());
      dlg.setVisible(true);
      if (dlg.getCanceled())
          return;
      String newName = dlg.getName();
      String newDesc = dlg.getDescription();

      // The new name is looked up as typed, without trimming, unlike rename.
      OccupancyType newOt = (OccupancyType)_occupancyTypeList.getObject(newName);
      if (newOt == null) {
        newOt = (OccupancyType)_occupancyTypeList.newDataObject(newName, newDesc);
        // The new object is added to the list before its contents are filled in and saved.
        _occupancyTypeList.addNewObject(newOt);
        newOt.copyInto(ot);
        newOt.setName(newName);
        newOt.setDescription(newDesc);
        _occupancyTypeList.saveObject(newOt);
        objectAdded(newOt);
        setSelectedOccupancyType(newOt);
      }
      else {
        int result = RMAIO.postYesNoCancelWarning(this, "Occupancy Type " +
                                               newName +
                                               " exists.  Overwrite?");
        // 0 overwrites, 1 asks for another name, anything else cancels
        if (result != JOptionPane.YES_OPTION) {
          if (result == JOptionPane.NO_OPTION) {
            // A "No" reopens the Save As dialog through recursion, so each refused overwrite adds
            // a stack frame until the user overwrites or cancels.
            saveOccupancyTypeAs();
          }
          return;
        }
        newOt.copyInto(ot);
        newOt.setName(newName);
        newOt.setDescription(newDesc);
        _occupancyTypeList.saveObject(newOt);
        objectChanged(ot);
      }
  }

  /**
   * Implemented by sub classes to react to a changed occupancy type.
   * @param occType OccupancyType
   */
  protected abstract void objectChanged(OccupancyType occType);

  /**
   *  This is the user interface for renaming an occ type.
   * We need to check for name conflicts and if there is one, tell the
   * user that the name is in use and ask for another one.
   * Normal use is through the OccType->Rename menu
   */
  public void renameOccupancyType(){
    OccupancyType[] ots = getSelectedOccupancyTypes();
    if (ots == null || ots.length < 1)
        return;
    OccupancyType ot = ots[0];
    if (ot == null)
        return;
    // Unique types and the type named Direct (any case) keep their names. Both checks run before
    // the dialog is shown.
    if (ot.isUnique()) {
        RMAIO.postWarning(this, "Unique Occupancy Types cannot be renamed.");
        return;
    }
    if (ot.getName().equalsIgnoreCase("Direct")) {
        RMAIO.postWarning(this, "Direct Occupancy Type cannot be renamed.");
        return;
    }

    RenameDlg dlg = new RenameDlg(this, "Rename", true);
    dlg.setShowConfirmMsg(false);
    dlg.setName(ot.getName());
    dlg.setDescription(ot.getDescription());
    dlg.setVisible(true);
    if (dlg.getCanceled())
        return;
    String newName = dlg.getName();
    String newDesc = dlg.getDescription();

    newName = newName.trim();

    // A conflict shows a warning and restarts rename through recursion, which re-reads the current
    // selection. The conflict check runs before the blank-name check.
    if (_occupancyTypeList.doesExist(newName)) {
      RMAIO.postWarning(this, "Occupancy Type " + newName +
            " already exists. Please choose a new name.");
      renameOccupancyType();
    }
    else if (newName.equals("")) {
      return;
    }
    else {
        // The name and description are changed in place on the existing object, then saved, so its
        // id stays the same.
        ot.setName(newName);
        ot.setDescription(newDesc);

        _occupancyTypeList.saveObject(ot);
        objectChanged(ot);
    }
  }

  /**
   * Closes the editor.
   */
  public void closeOccupancyTypeEditor(){
	  super.closeDialog();
  }

  /* ----------------- */
  /* Implemented Events*/
  /* ----------------- */

    public void actionPerformed(ActionEvent event){
    }
  public void itemStateChanged(ItemEvent e){

    // Deselecting the item that fires this event closes the editor. Selection is ignored.
    if (e.getStateChange() == ItemEvent.DESELECTED) {
      windowClosing();
      return;
    }

  }
  public abstract void undoEdits();

  /**
   * By default this method disposes of the window
   * @param event WindowEvent
   */
  void OccupancyTypeEditor_WindowClosing(WindowEvent event) {
        dispose();
  }

  /**
   * The list listener is attached only while the editor is shown and detached on hide. A hidden
   * editor then neither receives list events nor stays referenced by the shared list.
   */
  public void setVisible(boolean b){
    if (b) {
      _occupancyTypeList.addDataListListener(this);
    }
    else {
      _occupancyTypeList.removeDataListListener(this);
    }
    super.setVisible(b);
  }

  class SymWindow extends WindowAdapter
  {
    public void windowClosing(WindowEvent event)
    {
      Object object = event.getSource();
      // Only closing events whose source is an editor dispose the window.
      if (object instanceof OccupancyTypeEditor)
        OccupancyTypeEditor_WindowClosing(event);
    }
  }

  /**
   * returns the selected occrupancy types
   * @return OccupancyType[]
   */
  protected abstract OccupancyType[] getSelectedOccupancyTypes();

  /**
   * sets the selected occupancy type.
   * @param occType OccupancyType
   */
  protected abstract void setSelectedOccupancyType(OccupancyType occType);

  /**
   * sets the visibility of the deth damage menu
   * @param tf boolean
   */
  protected void setDepthDamageMenuVisible(boolean tf) {
      // This rebuild assumes buildMenus has run and that OccType, Edit and Records are always the
      // first three menus, so the Depth Damage menu can only sit at index 3. The bar must hold at
      // least four menus, or menus[3] is out of range.
      JMenuBar menuBar = getRootPane().getJMenuBar();
      Component[] menus = menuBar.getComponents();
      menuBar.removeAll();
      int ii = 0;
      menuBar.add(menus[ii++]);
      menuBar.add(menus[ii++]);
      menuBar.add(menus[ii++]);
      if (tf) {
          // If the menu is already present it is re-added in place; otherwise it is inserted at
          // index 3 ahead of Reports. Calling this twice with true therefore never duplicates it.
          if (menus[ii].equals(depthDamageMenu)) {
              menuBar.add(menus[ii++]);
          }
          else {
              menuBar.add(depthDamageMenu);
          }
          //now add rest of menus
          while (ii < menus.length) {
              menuBar.add(menus[ii++]);
          }
      }
      else {
          // When hiding, only index 3 is checked. A bar that already lacks the menu is rebuilt
          // unchanged.
          if (menus[ii].equals(depthDamageMenu)) {
              ii++;
          }

          //now add the rest
          while (ii < menus.length) {
              menuBar.add(menus[ii++]);
          }
      }
  }

  protected void buildMenus(){

      JMenuBar menuBar = new JMenuBar();

      JMenu menu = new JMenu("OccType");
      menu.setMnemonic('O');
      menuBar.add(menu);

      JMenuItem menuItem = new JMenuItem("New...", 'N');
      // Menu items are bound by method name strings. Each string must match a public no-argument
      // method of this class or a subclass, because a renamed method is not caught when compiling.
      menuItem.addActionListener(new ReflectListener(this, "newOccupancyType"));
      menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,ActionEvent.CTRL_MASK, false));
      menu.add(menuItem);

      menuItem = new JMenuItem("Save As...", 'A');
      menuItem.addActionListener(new ReflectListener(this, "saveOccupancyTypeAs"));
      menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,ActionEvent.CTRL_MASK, false));
      menu.add(menuItem);

      menuItem = new JMenuItem("Rename...");
      menuItem.addActionListener(new ReflectListener(this, "renameOccupancyType"));
      menuItem.setMnemonic('R');
      menu.add(menuItem);

      menuItem = new JMenuItem("Delete", 'D');
      menuItem.addActionListener(new ReflectListener(this, "deleteOccupancyType"));
      menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,ActionEvent.CTRL_MASK, false));
      menu.add(menuItem);

      menu.addSeparator();

      menuItem = new JMenuItem("Close", 'C');
      menuItem.addActionListener(new ReflectListener(this, "closeOccupancyTypeEditor"));
      // Close uses Ctrl+W, and Save As uses Ctrl+A rather than Ctrl+S.
      menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W,ActionEvent.CTRL_MASK, false));
      menu.add(menuItem);

      //Edit menu
      editMenu = new JMenu("Edit");
      editMenu.setMnemonic('E');
      menuBar.add(editMenu);

      menuItem = new JMenuItem("Undo Changes");
      menuItem.setMnemonic('U');
      menuItem.addActionListener(new ReflectListener(this, "undoEdits"));
      menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,ActionEvent.CTRL_MASK, false));
      editMenu.add(menuItem);

      //Records menu
      menu = new JMenu("Records");
      menu.setMnemonic('R');
      menuBar.add(menu);

      menuItem = new JMenuItem("Find");
      menuItem.setMnemonic('F');
      menuItem.addActionListener(new ReflectListener(this, "findRecord"));
      menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,ActionEvent.CTRL_MASK, false));
      menu.add(menuItem);

      //Sort menu added to records menu
      JMenu sortMenu = new JMenu("Sort");
      sortMenu.setMnemonic('S');
      menu.add(sortMenu);

      // The group makes Ascending and Descending mutually exclusive. Ascending starts selected.
      ButtonGroup group = new ButtonGroup();

      menuItem = new JCheckBoxMenuItem("Ascending");
      group.add(menuItem);
      menuItem.setMnemonic('A');
      menuItem.setSelected(true);
      menuItem.addActionListener(new ReflectListener(this, "sortAscending"));
      sortMenu.add(menuItem);

      menuItem = new JCheckBoxMenuItem("Descending");
      group.add(menuItem);
      menuItem.setMnemonic('D');
      menuItem.addActionListener(new ReflectListener(this, "sortDescending"));
      sortMenu.add(menuItem);

      menuItem = new JMenuItem("Filter");
      menuItem.setMnemonic('I');
      menuItem.addActionListener(new ReflectListener(this, "filterRecords"));
      menu.add(menuItem);

      menuItem = new JMenuItem("Remove Filter");
      menuItem.setMnemonic('R');
      menuItem.addActionListener(new ReflectListener(this, "removeFilter"));
      menu.add(menuItem);

      //Go To menu added to Records menu
      _gotoMenu = new JMenu("Go To");
      _gotoMenu.setMnemonic('G');
      menu.add(_gotoMenu);

      menuItem = new JMenuItem("First");
      menuItem.setMnemonic('F');
      menuItem.addActionListener(new ReflectListener(this, "firstRecord"));
      _gotoMenu.add(menuItem);

      menuItem = new JMenuItem("Last");
      menuItem.setMnemonic('L');
      menuItem.addActionListener(new ReflectListener(this, "lastRecord"));
      _gotoMenu.add(menuItem);

      menuItem = new JMenuItem("Next");
      menuItem.setMnemonic('N');
      menuItem.addActionListener(new ReflectListener(this, "nextRecord"));
      _gotoMenu.add(menuItem);

      menuItem = new JMenuItem("Previous");
      menuItem.setMnemonic('P');
      menuItem.addActionListener(new ReflectListener(this, "previousRecord"));
      _gotoMenu.add(menuItem);

      //Depth Damage Menu
      depthDamageMenu = new JMenu("Depth Damage");
      // The Depth Damage menu must be added fourth, right after Records. setDepthDamageMenuVisible
      // finds it by that position when showing or hiding it.
      depthDamageMenu.setMnemonic('D');
      menuBar.add(depthDamageMenu);

      menuItem = new JMenuItem("Insert Row");
      menuItem.setMnemonic('I');
      menuItem.addActionListener(new ReflectListener(this, "insertDepthDamageRow"));
      depthDamageMenu.add(menuItem);

      menuItem = new JMenuItem("Delete Row");
      menuItem.setMnemonic('D');
      menuItem.addActionListener(new ReflectListener(this, "deleteDepthDamageRow"));
      depthDamageMenu.add(menuItem);

      menuItem = new JMenuItem("Clear Row");
      menuItem.setMnemonic('R');
      menuItem.addActionListener(new ReflectListener(this, "clearDepthDamageRow"));
      depthDamageMenu.add(menuItem);

      menuItem = new JMenuItem("Clear Table");
      menuItem.setMnemonic('T');
      menuItem.addActionListener(new ReflectListener(this, "clearDepthDamageTable"));
      depthDamageMenu.add(menuItem);

      menuItem = new JMenuItem("Clear All Tables");
      menuItem.setMnemonic('A');
      menuItem.addActionListener(new ReflectListener(this, "clearAllDepthDamageTables"));
      depthDamageMenu.add(menuItem);

      //Reports menu
      menu = new JMenu("Reports");
      menu.setMnemonic('P');
      menuBar.add(menu);

    ReportsAction action = new ReportsAction(this,
        "Depth-Damage Functions", "hec.fda.client.reports.OccTypeDmgFuncReportPanel");
    action.setReportTitle("Depth-Damage Functions Report");
    menu.add(action);

    action = new OccTypeValuesReportAction(this, "First Floor Elevations",
                                           0);
    action.setReportTitle("First Floor Elevations Report");
    menu.add(action);

    action = new OccTypeValuesReportAction(this, "Structure Values",
                                           1);
    action.setReportTitle("Structure Values Report");
    menu.add(action);

    action = new OccTypeValuesReportAction(this,
                                           "Content-to-Structure Value Ratios",
                                           2);
    action.setReportTitle("Content-to-Structure Value Ratios Report");
    menu.add(action);

    action = new OccTypeValuesReportAction(this,
                                           "Other-to-Structure Value Ratios",
                                           3);

    action.setReportTitle("Other-to-Structure Value Ratios Report");
    menu.add(action);

    action = new OccTypeValuesReportAction(this,
                                           "Car-to-Structure Value Ratios",
                                           4);

    action.setReportTitle("Car-to-Structure Value Ratios Report");
    menu.add(action);

      action = new ReportsAction(this,
          "General Information", "hec.fda.client.reports.OccTypeGeneralInfoReportPanel");

      action.setReportTitle("General Information");

      menu.add(action);

      menuItem = new JMenuItem("Individual Structure Occupancy Type Report");
      menuItem.addActionListener(new ActionListener() {

          public void actionPerformed(ActionEvent e) {

              SingleOccTypeReportPanel panel = new SingleOccTypeReportPanel();
              OccupancyType[] occTypes = getSelectedOccupancyTypes();

              // The report uses only the first selected type, and an empty selection shows
              // nothing.
              if (occTypes == null || occTypes.length < 1) {
                  return;
              }
              OccupancyType occType = occTypes[0];
              if (occType == null)
                  return;
              panel.fillPanel(occType);

              String title = (occType != null) ? occType.getName() : "";
              title = "Structure Occupancy Type Report - " + title;

              ReportsDialog rd;
              // The report dialog is parented to the editor's own parent. A Frame parent passes on
              // the editor's modality, and any other parent, including null, shows no report.
              if (_parent instanceof Dialog) {
                  rd = new ReportsDialog((Dialog) _parent, title);
              }
              else if (_parent instanceof Frame) {

                  rd = new ReportsDialog((Frame) _parent, isModal(), title);
              }
              else {
                  return;
              }

              rd.addReportPanel(panel);
              rd.pack();
              rd.setLocationRelativeTo(_parent);
              rd.setVisible(true);
          }

      });
      final JMenuItem indivMenuItem = menuItem; //we need this to enable/disable it based on selected items

      // The individual report is enabled each time the Reports menu opens, and only when exactly
      // one type is selected.
      menu.addMenuListener(new MenuListener(){

          public void menuSelected(MenuEvent e) {
              OccupancyType[] ots = getSelectedOccupancyTypes();
              indivMenuItem.setEnabled(ots != null && ots.length == 1);

          }
          public void menuDeselected(MenuEvent e) {}
          public void menuCanceled(MenuEvent e) {}
      });

      menu.add(menuItem);

     //Tools menu
    menu = new JMenu("Tools");
    menu.setMnemonic('T');
    menuBar.add(menu);

      menuItem = new JMenuItem("Options");
      menuItem.setMnemonic('O');
      menuItem.addActionListener(new ReflectListener(this, "showOptions"));
      menu.add(menuItem);

      menuItem = new JMenuItem("Damage Function Comparison");
      menuItem.setMnemonic('D');
      menuItem.addActionListener(new ReflectListener(this, "showFunctionComparison"));
      menu.add(menuItem);

      //Help menu
      menuItem = new JMenuItem("Damage Function Comparison");
      JMenu helpMenu = HelpMenuManager.createHelpMenu();
      // The Help menu is optional and, when present, is always the last menu.
      if (helpMenu != null) {
          menuBar.add(helpMenu);
      }

      getRootPane().setJMenuBar(menuBar);
  }

  public void findRecord() {
    // The editor is both the owner of the find dialog and the listener that receives its searches.
    FindDialog dialog = new FindDialog(this, this);
    dialog.pack();
    dialog.setLocationRelativeTo(this);
    dialog.setVisible(true);
  }

    public abstract void firstRecord();

    public abstract void lastRecord();

    public abstract void nextRecord();

    public abstract void previousRecord();

    public abstract void  sortAscending();

    public abstract void  sortDescending();

    public void filterRecords() {
    }

    public void removeFilter() {
    }

    public void showOptions() {
        OccupancyTypeEditorOptions optionsDialog;
        // A parent that is neither a Dialog nor a Frame, including null, means the options dialog
        // is not shown.
        if (this._parent instanceof Dialog) {
            optionsDialog = new OccupancyTypeEditorOptions((Dialog) this._parent);
        }
        else if (this._parent instanceof Frame) {
            optionsDialog = new OccupancyTypeEditorOptions((Frame) this._parent);
        }
        else {
            return;
        }
        optionsDialog.pack();
        optionsDialog.setLocationRelativeTo(this);
        optionsDialog.setVisible(true);
    }

    public void showFunctionComparison() {
        FunctionComparisonDialog dialog = new FunctionComparisonDialog(this);
        dialog.fillForm();
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /**
     * Inserts a row into the selected damage function. Does nothing by default.
     */
    public void insertDepthDamageRow() {
    }

    /**
     * Deletes a row from the selected damage function. Does nothing by default.
     */
    public void deleteDepthDamageRow() {
    }

    /**
     * Clears the values from one row in the selected damage function. Does nothing by default.
     */
    public void clearDepthDamageRow() {
    }

    /**
     * Clears all the values from the selected damage function.  Does nothing by default.
     */
    public void clearDepthDamageTable() {
    }

    /**
     * Clears all the values from the all the damage functions.  Does nothing by default.
     */
    public void clearAllDepthDamageTables() {
    }

}
