/*
 * A Swing form for viewing and editing crop records held in the shared data list named
 * "hec.fda.model.Crop". The crop combo drives everything: picking an entry saves the form into the
 * crop that was showing (savePanel) and then copies the newly picked crop into the fields
 * (fillPanel(Crop)). Add and Delete change both the data list and the combo, and the crop loss
 * dialog, created on first use, is kept pointed at the same crop. The Crops menu returned by
 * getPanelMenus opens plots of the selected crop's loss table. Code that changes the combo itself
 * sets _ignoreCropCombo around the change, and fillPanel() must be called before any crops appear.
 */
package hec.fda.client.watershed;

import hec.appInterface.AppDaddy;
import hec.fda.client.CropPlotProperties;
import hec.fda.model.Crop;
import hec.gfx2d.G2dDialog;
import hec.gfx2d.SimpleArray;
import hec.model.CommonDataList;
import hec.model.DataListLoader;
import hec.model.DataStruct;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import rma.swing.DefaultJPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJTextField;
import rma.swing.event.ReflectMultiListener;
import rma.swing.list.RmaListModel;
import rma.swing.text.DateDocument;
import rma.util.RMAIO;

public class CropsPanel extends DefaultJPanel {
   JMenu _cropsMenu;
   ReflectMultiListener rml = new ReflectMultiListener();
   /**
    * Crop whose values the fields currently show, or null when none is selected; savePanel writes
    * into it and fillPanel(Crop) replaces it.
    */
   Crop _currentCrop = null;
   /**
    * Built on the first use of the crop loss button and reused afterwards, so its visibility and
    * loaded crop outlive any single call.
    */
   CropLossDialog _cropLossDialog = null;
    RmaJComboBox _cropCombo;
    JButton cmdCropLoss;
    JButton _cmdDelete;
    JButton _cmdAdd;
    RmaJTextField _descriptionTxt;
    RmaJTextField _firstPlantTxt;
    RmaJDecimalField _yieldTxt;
    RmaJComboBox _unitCmb;
    RmaJDecimalField _unitPriceTxt;
    RmaJDecimalField _harvestCostTxt;
    RmaJDecimalField _addnlLossTxt;
    RmaJRadioButton _primaryCropRadio;
    RmaJRadioButton _secondaryCropRadio;
    RmaJIntegerField _dryoutTxt;
    RmaJTextField _endHarvestTxt;
    RmaJTextField _lastPlantTxt;
    RmaJTextField _fullYieldTxt;
   
   
   /**
    * Constructor
    */
   public CropsPanel() {
      buildComponents();
      buildMenuItems();
      
   }
  
   
   private GridBagConstraints gbc(int x, int y, int width, int height, double wx, double wy, int anchor, int fill, Insets insets, int ipadx, int ipady) {
      return new GridBagConstraints(x, y, width, height, wx, wy, anchor, fill, insets, ipadx, ipady);
   }
   
   /**
    * True while code changes the crop combo's model or selection, so the combo listener skips
    * cropComboChanged, which would otherwise save and refill the form in the middle of the change.
    */
   private boolean _ignoreCropCombo = false;
   
   private void buildComponents() {
 	
	   setLayout(new GridBagLayout());
       JLabel label;
       
       //add components
       label = new JLabel("Name:");
       add(label, gbc(0,0,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       label = new JLabel("Description:");
       add(label, gbc(0,1,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       label = new JLabel("Yield Per Acre:");
       add(label, gbc(0,2,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       label = new JLabel("Unit:");
       add(label, gbc(0,3,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       label = new JLabel("Unit Price Value $:");
       add(label, gbc(0,4,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       label = new JLabel("Harvest Cost/Acre $:");
       add(label, gbc(0,5,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       label = new JLabel("Addnl Losses % Total:");
       add(label, gbc(0,6,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       
       _cropCombo = new RmaJComboBox(new RmaListModel(true));
       _cropCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               // Selections made by code are ignored here; only user selections go on to save the
               // old crop and load the new one.
               if(_ignoreCropCombo) return;
               cropComboChanged();
            }
         });
            
       add(_cropCombo, gbc(1,0,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));
      
       _descriptionTxt = new RmaJTextField();
       add(_descriptionTxt, gbc(1,1,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));
      
       _yieldTxt = new RmaJDecimalField();
       add(_yieldTxt, gbc(1,2,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));
      
       _unitCmb = new RmaJComboBox();
       // Editable so a unit outside the default list can be typed; savePanel reads the selected
       // item back as a String.
       _unitCmb.setEditable(true);
       
       add(_unitCmb, gbc(1,3,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));
      
       _unitPriceTxt = new RmaJDecimalField();
       add(_unitPriceTxt, gbc(1,4,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));
      
       _harvestCostTxt = new RmaJDecimalField();
       add(_harvestCostTxt, gbc(1,5,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));
      
       _addnlLossTxt = new RmaJDecimalField();
       add(_addnlLossTxt, gbc(1,6,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));
      
       label = new JLabel("First Plant Date:");
       add(label, gbc(2,2,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       label = new JLabel("Full Yield Date:");
       add(label, gbc(2,3,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       label = new JLabel("Last Planting Date:");
       add(label, gbc(2,4,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       label = new JLabel("End of Harvest Date:");
       add(label, gbc(2,5,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       label = new JLabel("Dryout Period (days):");
       add(label, gbc(2,6,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0,0));
      
       _firstPlantTxt = new RmaJTextField();
       // Each date is kept as text in the pattern given to the document and is handed to the crop
       // as a plain string, not parsed here.
       _firstPlantTxt.setDocument(new DateDocument("DDMMM"));
       add(_firstPlantTxt, gbc(3,2,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));
      
       _fullYieldTxt = new RmaJTextField();
       _fullYieldTxt.setDocument(new DateDocument("DDMMM"));
       add(_fullYieldTxt, gbc(3,3,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  RmaInsets.INSETS5505, 0,0));
      
       _lastPlantTxt = new RmaJTextField();
       _lastPlantTxt.setDocument(new DateDocument("DDMMM"));
       add(_lastPlantTxt, gbc(3,4,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));
      
       _endHarvestTxt = new RmaJTextField();
       _endHarvestTxt.setDocument(new DateDocument("DDMMM"));
       add(_endHarvestTxt, gbc(3,5,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));
      
       _dryoutTxt = new RmaJIntegerField();
       add(_dryoutTxt, gbc(3,6,1,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0,0));
      
       // Holds the two radio buttons on one row spanning all four columns. Because the buttons are
       // not direct children of this panel, enablePanel has to reach them separately.
       JPanel tempPanel = new JPanel(new GridBagLayout());
       add(tempPanel, gbc(0,7,4,1, 1,0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  RmaInsets.INSETS5505, 0,0));
      
     
       _primaryCropRadio = new RmaJRadioButton("Primary Crop");
       _secondaryCropRadio = new RmaJRadioButton("Secondary Crop");
       // Primary is the default, matching the reset done by clearPanel and clearCropRecord.
       _primaryCropRadio.setSelected(true);
       ButtonGroup bg = new ButtonGroup();
       bg.add(_primaryCropRadio);
       bg.add(_secondaryCropRadio);
      
       GridBagConstraints gbc = new GridBagConstraints();
       gbc.gridx   = 0;
       gbc.gridy   = 0;
       gbc.weightx = 0;
       gbc.anchor  = GridBagConstraints.WEST;
       gbc.insets  = new Insets(0, 0, 0, 0);
       tempPanel.add(_primaryCropRadio, gbc);
      
       gbc = new GridBagConstraints();
       gbc.gridx   = 1;
       gbc.gridy   = 0;
       gbc.weightx = 0;
       gbc.anchor  = GridBagConstraints.WEST;
       gbc.insets  = new Insets(0, 0, 0, 0);
       tempPanel.add(_secondaryCropRadio, gbc);
      
       _cmdAdd = new JButton("Add...");
       _cmdAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               createCrop();
            }   
         });
      
       add(_cmdAdd, gbc(2,0,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 35,0));
      
       _cmdDelete = new JButton("Delete");
       _cmdDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               deleteCrop();
            }   
         });
      
       add(_cmdDelete, gbc(3,0,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 20,0));
      
       cmdCropLoss = new JButton("Define Crop Loss Function...");
      
       cmdCropLoss.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               editCropLossFunction();
            }   
         });
      
       // The only row with a vertical weight, so it takes all extra height and keeps the fields
       // packed at the top.
       add(cmdCropLoss, gbc(0,8,4,1, 1,1, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0,0));
      
       setSize(getPreferredSize());
   };
   
   /**
    * Opens the loss dialog on the current crop. The panel's window is cast to JDialog to serve as
    * owner, so the panel is expected to sit inside a JDialog.
    */
   private void editCropLossFunction() {
		Window w = SwingUtilities.windowForComponent(this);
		if (_cropLossDialog == null) {
			_cropLossDialog = new CropLossDialog((JDialog) w, false);
			_cropLossDialog.setLocationRelativeTo(this);
			_cropLossDialog.pack();
		}
		// Reloads when the dialog is hidden or shows a different crop. For example, if it is open
		// on crop A while B is current, it is reloaded with B. If it already shows the current
		// crop it only gets focus, which keeps unsaved edits in the dialog.
		if ((_cropLossDialog.isVisible() == false) || (_cropLossDialog.getData() != _currentCrop)) {
			_cropLossDialog.setData(_currentCrop);
			_cropLossDialog.fillForm();
			_cropLossDialog.setVisible(true);
		} else {
			_cropLossDialog.requestFocus();
		}
	}
	
   private void buildMenuItems() {
      //build crop Menu
      _cropsMenu = new JMenu("Crops");
      _cropsMenu.setMnemonic('C');
      JMenuItem menuItem = new JMenuItem("Initial & Last Plan Loss Plot...", KeyEvent.VK_I);
      // The strings name methods of this panel, so renaming plotInitalLastPlantLoss or
      // notImplemented means changing these strings too.
      menuItem.addActionListener(rml.add(this, menuItem, "plotInitalLastPlantLoss"));
		_cropsMenu.add(menuItem);
      menuItem = new JMenuItem("Loss by Flood Duration Plot...", KeyEvent.VK_L);
      menuItem.addActionListener(rml.add(this, menuItem, "notImplemented"));
		_cropsMenu.add(menuItem);
      
   } 
  
   /**
    * Lets a host window add this panel's Crops menu to its own menu bar.
    */
   public Vector getPanelMenus(){
      Vector vector = new Vector();
      vector.addElement(_cropsMenu);
      return vector;
   }
   
   /**
    * Plots two series from the crop loss table: column 0 is depth (x), column 1 the initial plant
    * loss and column 2 the last plant loss.
    */
   public void plotInitalLastPlantLoss(){
		if(_currentCrop == null){
         RMAIO.postError(this, "There is not a valid crop selected in order to plot the\nInitial and Last Plant Loss Functions");
			return;
      }
		String title = new String("Inital & Last Plant Loss - " + _currentCrop.getName());
		int[][] cropLossFunction = _currentCrop.getCropLossFunction();
		SimpleArray initialLoss = CropPlotProperties.genearateNewCropLossArrayPlot();
      SimpleArray lastLoss = CropPlotProperties.genearateNewCropLossArrayPlot();
		initialLoss.setXAxisType(1);
      initialLoss.yunits = "Percentage Loss";
      initialLoss.setName("Initial\nPlant Loss\nPercentage");
      lastLoss.setXAxisType(1);
      lastLoss.yunits = "Percentage Loss";
      lastLoss.setName("Last\nPlant Loss\nPercentage");
		// A missing or empty table still opens the plot, with two empty series.
		if((cropLossFunction == null) || (cropLossFunction.length == 0)){
			initialLoss.setData(new double[]{}, new double[]{});
         lastLoss.setData(new double[]{}, new double[]{});
		}else{
         double[] xarray = new double[cropLossFunction.length];
         // The row count comes from the width of the first table row, but only rows 0 and 1 are
         // filled and plotted.
         double[][] yarray = new double[cropLossFunction[0].length][cropLossFunction.length];
			for(int i = 0; i < cropLossFunction.length; i++){
				xarray[i] = cropLossFunction[i][0];  //depth
				yarray[0][i] = cropLossFunction[i][1]; // initial loss
				yarray[1][i] = cropLossFunction[i][2]; // last loss
			}
			initialLoss.setData(xarray, yarray[0]);
			lastLoss.setData(xarray, yarray[1]);
		}
		Vector plots = new Vector();
		plots.addElement(initialLoss);
      plots.addElement(lastLoss);
      
		// Non-modal and without an owner frame, so several plots can stay open beside the form.
		G2dDialog dlg = new G2dDialog((JFrame)null, title, false, plots);
		dlg.setVisible(true);
   }
   
   /**
    * Plots loss against depth for each flood duration. Column 0 is depth, and duration j is read
    * from column j+3. For example, with getNumDurationDays() of 2, columns 3 and 4 become two
    * series named with getDurationDays()[0] and [1].
    */
   public void notImplemented(){
		if(_currentCrop == null){
         RMAIO.postError(this, "There is not a valid crop selected in order to plot the\nInitial and Last Plant Loss Functions");
			return;
      }
		String title = new String("Loss By Flood Duration - " + _currentCrop.getName());
		int[][] cropLossFunction = _currentCrop.getCropLossFunction();
      SimpleArray[] durationData = new SimpleArray[_currentCrop.getNumDurationDays()];
      for(int i = 0; i < durationData.length; i++){
         durationData[i] = CropPlotProperties.genearateNewCropLossArrayPlot();
         durationData[i].setXAxisType(1);
         durationData[i].yunits = "Percentage Loss By Flood Duration";
         durationData[i].setName("Duration Days " + _currentCrop.getDurationDays()[i]);
      }
		Vector plots = new Vector();
      // With no table, only one placeholder series with no data is plotted, and the per-duration
      // series built above are dropped.
      if((cropLossFunction == null) || (cropLossFunction.length == 0)){
			SimpleArray array = CropPlotProperties.genearateNewCropLossArrayPlot();
         plots.addElement(array);
         array.setXAxisType(1);
         array.yunits = "Percentage Loss By Flood Duration";
         array.setName("Duration Days ");
		}else{
         double[] xarray = new double[cropLossFunction.length];
         double[][] yarray = new double[_currentCrop.getNumDurationDays()][cropLossFunction.length];
			for(int i = 0; i < cropLossFunction.length; i++){
				xarray[i] = cropLossFunction[i][0];  //depth
            for(int j = 0; j < _currentCrop.getNumDurationDays(); j++)
               yarray[j][i] = cropLossFunction[i][j+3];
         }
         for(int i = 0; i < _currentCrop.getNumDurationDays(); i++){
            durationData[i].setData(xarray, yarray[i]);
				plots.addElement(durationData[i]);
         }
		}

		SwingUtilities.windowForComponent(this);
		G2dDialog dlg = new G2dDialog((JFrame)null, title, false, plots);
		dlg.setVisible(true);
      
      
   }
   
   
   /**
    * Deletes the selected crop after a confirmation. It first removes the crop by id from the
    * shared data list, and if that fails it stops with the combo unchanged. Otherwise it hides any
    * open loss dialog, removes the crop from the combo and then loads the first remaining crop, or
    * blanks and disables the form when none are left.
    */
   private void deleteCrop() {
      Crop crop = (Crop)_cropCombo.getSelectedItem();
      if(crop == null) return;
      
      int retValue = RMAIO.postYesNoWarning(this, "Do you really want to delete\n" + crop.getName() + "?");
		// Only an explicit NO_OPTION cancels; any other return from the warning goes on with the
		// delete.
		if(retValue == JOptionPane.NO_OPTION) return;
      CommonDataList cropDL = DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.Crop");
      if(!cropDL.removeObject(crop.getId())) return;
			
      if((_cropLossDialog != null) && (_cropLossDialog.isVisible())) _cropLossDialog.setVisible(false);
      
      _ignoreCropCombo = true;
      ((RmaListModel)_cropCombo.getModel()).removeElement(crop);
      _ignoreCropCombo = false;
      
      if(_cropCombo.getItemCount() == 0){
         clearPanel();
         enablePanel(false);
         _currentCrop = null;
         return;
      }
      
      _ignoreCropCombo = true;
      _cropCombo.setSelectedIndex(0);
      _ignoreCropCombo = false;
      // Called directly rather than through the listener, so the deleted crop is not saved before
      // the form moves on.
      fillPanel((Crop)_cropCombo.getSelectedItem());
            
   }
   
   /**
    * Creates and selects a new crop. A null name means the input dialog was cancelled. Before
    * creating it, pending edits in an open loss dialog are applied and the dialog is closed, and
    * the user is offered a save of the current crop. Declining leaves those form edits unsaved,
    * and fillPanel then overwrites them.
    */
   private void createCrop() {
      String wName = AppDaddy.getWorkspace().getTitleName();
      String cropName = JOptionPane.showInputDialog(this, "New Crop Name", wName + " - New Crop Name", JOptionPane.QUESTION_MESSAGE);
      
      if(cropName == null) return;
      if(_cropLossDialog != null && _cropLossDialog.isVisible()){
			if(_cropLossDialog.isModified()){
				_cropLossDialog.validateAndSet();
				// Marks the panel modified so the check below offers to save the crop the dialog
				// just changed.
				setModified(true);
			}
			_cropLossDialog.setVisible(false);
		}
      
      if(isModified() && _currentCrop != null){
         StringBuffer sb = new StringBuffer();
         sb.append("Crop, ");
         sb.append(_currentCrop.getName());
         sb.append(", has been modified. Do you want to save changes?");
         int opt = RMAIO.postYesNoWarning(this, sb.toString());
			if(opt == JOptionPane.YES_OPTION) savePanel();
         
      }
      
      CommonDataList cropDL = DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.Crop");
      Crop crop = (Crop)cropDL.newDataObject(cropName, "");
      cropDL.addNewObject(crop);
      // Selecting the new crop with the flag set skips cropComboChanged; fillPanel below switches
      // _currentCrop itself.
      _ignoreCropCombo = true;
      _cropCombo.addItem(crop);
      _cropCombo.setSelectedItem(crop);
      _ignoreCropCombo = false;
      fillPanel(crop);
      
   }
   
   /**
    * Runs after a user selection. At this point _currentCrop is still the previous crop, so
    * savePanel writes the form into that crop without asking before fillPanel loads the new one.
    * Only the loss dialog's edits get a yes/no prompt.
    */
   private void cropComboChanged(){
      if((_cropLossDialog != null) && (_cropLossDialog.isVisible()) && _cropLossDialog.isModified()){
         StringBuffer sb = new StringBuffer();
			sb.append("Crop");
			if(_cropLossDialog.getData() != null){
				sb.append(", ");
				sb.append(_cropLossDialog.getData().getName());
				sb.append(",");
			}
			sb.append(" has been modified. Do you want to save changes?");
			int opt = RMAIO.postYesNoWarning(_cropLossDialog, sb.toString());
			if(opt == JOptionPane.YES_OPTION) _cropLossDialog.validateAndSet();
		}
      savePanel();
      
      fillPanel((Crop)_cropCombo.getSelectedItem());
      // Keeps an open loss dialog on the same crop as the form.
      if((_cropLossDialog != null) && (_cropLossDialog.isVisible())){
			_cropLossDialog.setData((Crop)_cropCombo.getSelectedItem());
			_cropLossDialog.fillForm();
		}
   }
   
   
   /**
    * Copies every field into _currentCrop and asks it to save itself. With no current crop there
    * is nothing to write, so it reports success. The modified flag is cleared only when the save
    * returns true, so a failed save keeps the form marked as changed.
    */
   public boolean savePanel() {
      if(_currentCrop == null) return true;
      
      _currentCrop.setDescription(_descriptionTxt.getText());
      _currentCrop.setYieldPerAcre(_yieldTxt.getValue());
      _currentCrop.setUnitPrice(_unitPriceTxt.getValue());
      _currentCrop.setHarvestCost(_harvestCostTxt.getValue());
      _currentCrop.setAddnlLoss(_addnlLossTxt.getValue());
      _currentCrop.setFirstPlantDate(_firstPlantTxt.getText());
      _currentCrop.setFullYieldDate(_fullYieldTxt.getText());
      _currentCrop.setLastPlantDate(_lastPlantTxt.getText());
      _currentCrop.setEndHarvestDate(_endHarvestTxt.getText());
      _currentCrop.setDryoutPeriod(_dryoutTxt.getValue());
      // Maps the radio pair to the crop type; when secondary is selected, SECONDARY_CROP is
      // stored.
      _currentCrop.setCropType(_primaryCropRadio.isSelected() ? Crop.PRIMARY_CROP : Crop.SECONDARY_CROP);
      _currentCrop.setCropUnits((String)_unitCmb.getSelectedItem());
      
      boolean tf = _currentCrop.save();

		if(tf==true)this.setModified(false);
      
      return tf;
      
   }
   
   /**
    * Enables or disables the direct children except Add, so a new crop can still be created when
    * the list is empty. The radio buttons are nested in another panel, so they are set explicitly.
    */
   private void enablePanel(boolean e){
      
      Component[] comps = this.getComponents();
      for(int i = 0; i < comps.length; i++){
         if(comps[i] == _cmdAdd) continue;
         comps[i].setEnabled(e);
      }
		_primaryCropRadio.setEnabled(e);
      _secondaryCropRadio.setEnabled(e);
   }
   
   /**
    * Shows one crop. Fields and the unit list are reset first, so nothing from the previous crop
    * remains. A null crop leaves the form cleared and disabled with _currentCrop null.
    */
   protected void fillPanel(Crop crop) {
      clearCropRecord();
      _currentCrop = crop;
      if(crop == null){
         enablePanel(false);
         return;
      }
		
		enablePanel(true);
      
      _descriptionTxt.setText(crop.getDescription());
      _yieldTxt.setValue(crop.getYieldPerAcre());
      _dryoutTxt.setValue(crop.getDryoutPeriod());
      _unitPriceTxt.setValue(crop.getUnitPrice());
      _harvestCostTxt.setValue(crop.getHarvestCost());
      _addnlLossTxt.setValue(crop.getAddnlLoss());
      _firstPlantTxt.setText(crop.getFirstPlantDate());
      _fullYieldTxt.setText(crop.getFullYieldDate());
      _lastPlantTxt.setText(crop.getLastPlantDate());
      _endHarvestTxt.setText(crop.getEndHarvestDate());
		
      // A stored unit is added to the default units and selected. With a null or empty unit the
      // combo keeps only the defaults.
      if((crop.getCropUnits() != null) && !crop.getCropUnits().equals("")){
			_unitCmb.addItemExclusive(crop.getCropUnits());
         _unitCmb.setSelectedItem(crop.getCropUnits());
      }
      // Any type other than PRIMARY_CROP is shown as secondary.
      if(crop.getCropType() == Crop.PRIMARY_CROP) _primaryCropRadio.setSelected(true);
      else _secondaryCropRadio.setSelected(true);
		
      
   }
   
   
    /**
     * Reloads the whole crop list from the shared data list and shows the first crop. A missing
     * list is reported, and a null or empty array leaves the form disabled.
     */
    public void fillPanel() {
      clearPanel();
      CommonDataList cropDL = DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.Crop");
      if(cropDL == null) {
         RMAIO.postError(this, "NULL CROP DATA LIST");
         return;
      }
      DataStruct[] objs = cropDL.getObjectArray();
		if(objs == null){
			enablePanel(false);
			return;
		}
      
      // The finally block resets the flag even on the early return for an empty list.
      try{
         _ignoreCropCombo = true;
         ((RmaListModel)_cropCombo.getModel()).setAll(objs);
         if(objs.length == 0){
            enablePanel(false);
            return;
         }
         _cropCombo.setSelectedIndex(0);
      }finally{
         _ignoreCropCombo = false;
      }
      
      
      fillPanel((Crop)_cropCombo.getSelectedItem());
      
    }
   
   
  /**
   * Blanks every direct text field and empties every direct combo, which includes both the crop
   * list and the unit list. The flag is held while each combo empties so removing crop items does
   * not start a save. The default units and the primary type are restored afterwards.
   */
  protected void clearPanel() {
      Component[] c = getComponents();
      for (int i = 0; i < c.length; i++) {
         if (c[i] instanceof JTextField) {
            ((JTextField) c[i]).setText("");
         } else if (c[i] instanceof JComboBox) {
            _ignoreCropCombo = true;
            if (((JComboBox) c[i]).getItemCount() > 0) {
               ((JComboBox) c[i]).removeAllItems();
            }
            _ignoreCropCombo = false;
         }
      }
  
      addDefaultUnits();
      _primaryCropRadio.setSelected(true);
      
   };
   
   /**
    * Like clearPanel, but keeps the crop list: only text fields and the unit combo are reset, so
    * it is safe to call while switching crops.
    */
   protected void clearCropRecord() {
      Component[] c = getComponents();
      for (int i = 0; i < c.length; i++) {
         if (c[i] instanceof JTextField) ((JTextField) c[i]).setText("");
      }
		
		if(_unitCmb.getItemCount() > 0) _unitCmb.removeAllItems();
		addDefaultUnits();
      _primaryCropRadio.setSelected(true);
      
   }
  
   /**
    * Called after each reset, so the unit list always starts with these two entries ahead of any
    * crop-specific unit.
    */
   private void addDefaultUnits() {
      _unitCmb.addItem("Bushel");
      _unitCmb.addItem("Ton");
      
   }
   
   /**
    * Shows the panel in a plain frame with no crops loaded, since fillPanel() is never called here
    * and the Crops menu is not attached.
    */
   public static void main(String[] args) {
      JFrame frame = new JFrame();
      frame.getContentPane().setLayout(new BorderLayout());
      frame.getContentPane().add(new CropsPanel(), BorderLayout.CENTER);
      frame.pack();
      frame.setLocation(300,300);
      frame.setVisible(true);
   }

}
