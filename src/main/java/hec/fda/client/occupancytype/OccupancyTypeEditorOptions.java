/*
 * Lets the user pick how depth-damage functions are started for structure occupancy types, and
 * saves that choice to the study that is currently open. Both constructors call buildControls()
 * and then fillForm(). buildControls() creates the radio buttons, combo box and check boxes, and
 * fillForm() loads them from the open FdaStudy. When OK is pressed, saveForm() writes the controls
 * back to that same study and saves it. Afterwards the caller can read _canceled to learn whether
 * the dialog was closed through OK.
 */
package hec.fda.client.occupancytype;

import hec.fda.model.FdaStudy;
import hec.fda.model.FdaStudyDataList;
import hec.fda.model.OccupancyType;
import hec.lang.ClientAppCheck;
import hec.lang.Const;
import hec.model.CommonDataList;
import hec.model.DataListLoader;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDialog;
import rma.swing.list.RmaListModel;
import rma.util.RMAIO;

/**
 * A dialog whose fields hold the controls and the study between fillForm(), saveForm() and the
 * button handlers.
 */
public class OccupancyTypeEditorOptions extends RmaJDialog {
	
	JRadioButton _clearValuesRadio;
	JRadioButton _usePreceedingRadio;
	JRadioButton _useExistingRadio;
	RmaJComboBox _existingCombo;
	JCheckBox _withUncertaintyChk;
	JCheckBox _sameDepthsChk;
	/**
	 * Starts true, and only the OK handler sets it to false. So closing the window, pressing
	 * Cancel, or never pressing OK all leave the dialog reported as canceled.
	 */
	boolean _canceled=true;
	/**
	 * Set by fillForm() from the open study. It stays null when no study is open, and saveForm()
	 * then writes nothing.
	 */
	FdaStudy _fdaStudy;
	
	public OccupancyTypeEditorOptions(Dialog parent) {
		
		// Takes its modality from the parent dialog, whereas the Frame constructor is always
		// modal.
		super(parent, parent.isModal());
		buildControls();
		fillForm();
	}
	
	public OccupancyTypeEditorOptions(Frame parent) {
		super(parent, true);
		buildControls();
		fillForm();		
	}

	/**
	 * Returns quickly when no client application is running, or when no study is open; in the
	 * second case it also posts an error. The controls then keep the defaults set by
	 * buildControls(), with "Clear Values" selected.
	 */
	public void fillForm() {
		if(!ClientAppCheck.haveClientApp()){return;}
		// Finds the data list by its class name and the "fda" key; the open study is taken from
		// that list.
		FdaStudyDataList fdasdl = (FdaStudyDataList)DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.FdaStudy", "fda");
		if(fdasdl != null){
			_fdaStudy = fdasdl.getOpenStudy();
		}
		if(_fdaStudy == null){
			RMAIO.postError(this, "Fda Study is Null.");
			return;
		}
		
		// get and load occ type combo with values from datalist
		CommonDataList occTypeDataList = (DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.OccupancyType", "fda"));
		// Fills the combo with every occupancy type in the list, so that a saved id can be matched
		// to an item below.
		Object[] occTypes = occTypeDataList.getObjectArray();
		((RmaListModel)_existingCombo.getModel()).setAll(occTypes);
		
		_withUncertaintyChk.setSelected(_fdaStudy.getDepthDamageUncertaintyFlag());
		_sameDepthsChk.setSelected(_fdaStudy.getDepthDamageSameDepthFlag());
		
		String opt = _fdaStudy.getDepthDamageInstantiationOption();
		
		// If the stored option matches none of the three strings, the "Clear Values" default from
		// buildControls() stays selected. Matching ignores case, so "use existing" also selects
		// the third radio.
		if( opt.equalsIgnoreCase("Clear Values")){
			_clearValuesRadio.setSelected(true);	
		}
		else if(opt.equalsIgnoreCase("Use Preceeding")){
			_usePreceedingRadio.setSelected(true);	
		}
			
		if (opt.equalsIgnoreCase("Use Existing")){	
			_useExistingRadio.setSelected(true);
			long occTypeId = _fdaStudy.getDepthDamageExistingId();
			
			// The saved id is used only when it is defined and still names a type in the list.
			// Otherwise the combo keeps whatever selection it already had.
			if (Const.isDefined(occTypeId)){
				OccupancyType occType = (OccupancyType)occTypeDataList.getObject(occTypeId);
				if (occType != null){
					_existingCombo.setSelectedItem(occType);
				}
			}	
		}
	
	}
	
	/**
	 * Returns true without saving when no study is loaded. If a study is loaded, it returns the
	 * result of the study's save(), and it clears the modified flag only when that save succeeds.
	 */
	public boolean saveForm() {
		
		if(_fdaStudy == null) return true;

		if (_clearValuesRadio.isSelected()){
			_fdaStudy.setDepthDamageInstantiationOption("Clear Values");
		}
		else if (_useExistingRadio.isSelected()){
			_fdaStudy.setDepthDamageInstantiationOption("Use Existing");
			OccupancyType occType = (OccupancyType)_existingCombo.getSelectedItem();
			// If nothing is selected in the combo, the study keeps its earlier existing-type id,
			// even though the option becomes "Use Existing".
			if(occType !=null) {
				_fdaStudy.setDepthDamageExistingId(occType.getId());
			}
		}
		else if (_usePreceedingRadio.isSelected()){
			_fdaStudy.setDepthDamageInstantiationOption("Use Preceeding");
		}	
		
		// The two format flags are written whichever radio button is selected.
		_fdaStudy.setDepthDamageSameDepthFlag(_sameDepthsChk.isSelected());
		_fdaStudy.setDepthDamageUncertaintyFlag(_withUncertaintyChk.isSelected());
	
		boolean tf = _fdaStudy.save();
		if(tf) setModified(false);
		return tf;
	
	}

	private void buildControls() {
		Container cp= getContentPane();
		
		//--set up layout --
		cp.setLayout(new GridBagLayout());
		
		//-- form setup stuff--
		setTitle("Structure Occupancy Type Editor - Options");
		
		// -- create sections --
		JPanel ddfSettings = new JPanel(new GridBagLayout());
		ddfSettings.setBorder(BorderFactory.createTitledBorder("Depth-Damage Function Settings:"));
		
		JPanel ddfFormat = new JPanel(new GridBagLayout());
		ddfFormat.setBorder(BorderFactory.createTitledBorder("Depth-Damage Function Format:"));
				
		// -- create controls --
		_clearValuesRadio = new JRadioButton("Clear Values");
		_usePreceedingRadio = new JRadioButton("Use Preceding Structure Occupancy Type");
		_useExistingRadio = new JRadioButton("Use Existing Structure Occupancy Type:");
		_existingCombo = new RmaJComboBox();
		_existingCombo.setModel(new RmaListModel(true)); 
		_withUncertaintyChk = new JCheckBox("With Uncertainty");
		_sameDepthsChk = new JCheckBox("Use the Same Depths");
		
		_clearValuesRadio.setMargin(RmaInsets.INSETS0000);
		_usePreceedingRadio.setMargin(RmaInsets.INSETS0000);
		_useExistingRadio.setMargin(RmaInsets.INSETS0000);
		_withUncertaintyChk.setMargin(RmaInsets.INSETS0000);
		_sameDepthsChk.setMargin(RmaInsets.INSETS0000);
		
		// 12 = OK and Cancel buttons; 4 = Cancel, 8 = OK action ids
		ButtonCmdPanel cmdPanel = new ButtonCmdPanel(12);
		// Dispatches on the action id from the button panel.
		cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener() {
			public void buttonCmdActionPerformed(ActionEvent e) {
				switch (e.getID()) {
					case 4:
						_canceled=true;
						setVisible(false);
						break;
					case 8:
						// The return value of saveForm() is not checked here. OK therefore marks
						// the dialog as not canceled and hides it even when the save fails.
						saveForm();
						_canceled = false;
						setVisible(false);
						break;
				}
			}
		});

		// Closing the window through its frame counts as Cancel, and no save is done.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				_canceled = true;
			}
		});
		
		// -- add to cp --
		cp.add(ddfSettings, 	new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0 ,0));
		// This is the only row with vertical weight, so the format section takes any extra height.
		// That keeps the command buttons at the bottom.
		cp.add(ddfFormat, 		new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
		cp.add(cmdPanel, 		new GridBagConstraints(0, 2, 1 ,1, 1, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5555, 0, 0));
		
		//-- add to ddfSettings --
		ddfSettings.add(_clearValuesRadio,			new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 5), 0 ,0)); 
		ddfSettings.add(_usePreceedingRadio,			new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 5), 0 ,0));  
		// The "use existing" radio, its label and its combo are grouped inside an etched
		// sub-panel, placed as the third row of the settings section.
		JPanel temp = new JPanel(new GridBagLayout());	temp.setBorder(BorderFactory.createEtchedBorder());
			JLabel label = new JLabel("Structure Occupancy Type:");	
				ddfSettings.add(temp,					new GridBagConstraints(0, 2, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0 ,0));
					temp.add(_useExistingRadio,				new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5505, 0 ,0));
					temp.add(label, 								new GridBagConstraints(0, 1, 1, 1, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 5, 0), 0 ,0));
					temp.add(_existingCombo, 				new GridBagConstraints(1, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 5, 5), 0 ,0));
		
		// -- set the enabled depending on what is selected --
		ButtonGroup bg = new ButtonGroup();
		bg.add(_clearValuesRadio);
		bg.add(_usePreceedingRadio);
		bg.add(_useExistingRadio);
		// "Clear Values" is selected before the combo's enabled state is set, so the combo starts
		// out disabled.
		_clearValuesRadio.setSelected(true);
		_existingCombo.setEnabled(_useExistingRadio.isSelected());
		// The ButtonGroup deselects this radio when another one is picked, and that deselection
		// also fires this listener. As a result, the combo is enabled only while "use existing" is
		// selected.
		_useExistingRadio.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				_existingCombo.setEnabled(_useExistingRadio.isSelected());
			}
		});
		
		// -- add to ddfFormat -- 
		ddfFormat.add(_withUncertaintyChk,	new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 5), 0 ,0)); 
		ddfFormat.add(_sameDepthsChk, 			new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 5, 5), 0 ,0));
		
	}
}
