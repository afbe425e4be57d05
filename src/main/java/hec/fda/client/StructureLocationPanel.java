/*
 * A Swing tab that shows and edits where a structure sits: impact area, stream reach, stream
 * station, bank, and northing/easting. Each of these has an "Auto" checkbox. fillPanel copies an
 * IStructure into the controls and keeps it in _structure. savePanel writes back only controls
 * whose isModified flag is set, by default to that same structure. Picking a stream recomputes
 * station and bank from the structure's stored coordinates. Leaving a coordinate field recomputes
 * stream, station and bank from the typed coordinates. The Auto checkboxes lock their matching
 * controls through action listeners, which fillPanel fires by clicking rather than by setting.
 */
package hec.fda.client;

import hec.appInterface.AppDaddy;
import hec.fda.model.BaseStructure;
import hec.fda.model.IGlobalStructureContainer;
import hec.fda.model.IStructure;
import hec.lang.NamedType;
import hec.map.WorldPt;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataListLoader;
import hec.model.DataObject;
import hec.model.StreamElement;
import hec.watershed.model.ImpactArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import rma.swing.RmaInsets;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJLabel;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJTextField;
import rma.swing.list.RmaListModel;
import rma.util.RMAIO;

public class StructureLocationPanel extends AbstractStructurePanel implements ItemListener{
	/**
	 * Left-hand group holding the impact area, stream, station, life sim station and bank rows.
	 */
	JPanel locationInfoPanel = new JPanel(new GridBagLayout());
	/**
	 * Right-hand group holding the northing and easting fields and their Auto checkbox.
	 */
	JPanel structCoordinatePanel = new JPanel(new GridBagLayout());
	
	RmaJLabel streamLabel = new RmaJLabel("Stream:");
	RmaJLabel impactAreaLabel = new RmaJLabel("Impact Area:");
	RmaJLabel streamStationLabel = new RmaJLabel("Stream Station:");
	RmaJLabel lifeSimStreamStationLabel = new RmaJLabel("Life Sim Stream Station:");
	RmaJLabel bankLabel = new RmaJLabel("Bank:");
	
	/**
	 * Both combo models start empty. buildControls swaps in the impact areas and stream elements
	 * when they can be loaded, and fillPanel searches these models' backing vectors by ID.
	 */
	RmaJComboBox streamCombo = new RmaJComboBox(new RmaListModel(true));
	RmaJComboBox impactAreaCombo = new RmaJComboBox(new RmaListModel(true));
	RmaJDecimalField streamStationTxt = new RmaJDecimalField();
	RmaJTextField lifeSimStationTxt = new RmaJTextField();
	
	/**
	 * When selected, each Auto checkbox disables its neighbouring control or makes it read-only
	 * through a listener added in buildControls. savePanel stores its state on the structure as
	 * the matching auto-compute flag.
	 */
	RmaJCheckBox autoStreamChk = new RmaJCheckBox("Auto");
	RmaJCheckBox autoImpactAreaChk = new RmaJCheckBox("Auto");
	RmaJCheckBox autoStreamStationChk = new RmaJCheckBox("Auto");
	RmaJRadioButton leftBankRadio = new RmaJRadioButton("Left");
	RmaJRadioButton rightBankRadio = new RmaJRadioButton("Right");
	RmaJCheckBox autoBankChk = new RmaJCheckBox("Auto");

	RmaJLabel northingLabel = new RmaJLabel("Northing:");
	RmaJLabel eastingLabel = new RmaJLabel("Easting:");
	RmaJDecimalField northingTxt = new RmaJDecimalField();
	RmaJDecimalField eastingTxt = new RmaJDecimalField();
	RmaJCheckBox autoLocationChk = new RmaJCheckBox("Auto");

	/**
	 * Structure last passed to fillPanel, null until the first call. savePanel falls back to it
	 * when given null, and updateStationsByStream measures from its stored easting and northing.
	 */
	private IStructure _structure = null;
	private boolean _controlsBuilt = false;
	/**
	 * Menu titled with the tab name, created by buildMenus.
	 */
	private JMenu m_panelMenu = null;
	
	private static final String TAB_NAME = "Location";
	
	/**
	 * Controls are laid out and their models loaded once, at construction; no structure is bound
	 * until fillPanel runs.
	 */
	public StructureLocationPanel() {
		northingTxt.setPrecision(6);
		eastingTxt.setPrecision(6);
		buildControls();
		buildMenus();
	}

	@Override
	public String getTabname()
    {
        return(TAB_NAME);
    }

	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		// A combo selection change sends DESELECTED for the old item and SELECTED for the new one,
		// so dropping DESELECTED runs the stream update once per change.
		if(e.getStateChange() == ItemEvent.DESELECTED)return;
		else if(e.getSource() == streamCombo)updateStationsByStream();
	}

	@Override
	public void fillPanel(NamedType dobj)
	{
		// A null or non-structure argument leaves every control as it was.
		if ((dobj != null) && (dobj instanceof IStructure))
		{
			try {
			// Modified events are ignored while the controls are loaded from the structure, and
			// the finally block turns them back on even if a getter throws.
			setIgnoreModifiedEvents(true);
			_structure = (IStructure)dobj;
			lifeSimStationTxt.setText(_structure.getLifeSimStreamStation());
			streamStationTxt.setValue(_structure.getStreamStation());
			// doClick toggles the box and fires its action listener, so the station field's
			// editability follows the new state; setSelected alone would not run the listener. The
			// same pattern is used for every Auto box below.
			if(autoStreamStationChk.isSelected() != _structure.autoComputeStreamStation())autoStreamStationChk.doClick();
			// Any bank value other than LEFT_BANK selects Right.
			if(_structure.getBank() == BaseStructure.LEFT_BANK)leftBankRadio.setSelected(true);
			else rightBankRadio.setSelected(true);
			if(autoBankChk.isSelected() != _structure.autoComputeBank())autoBankChk.doClick();
			
			northingTxt.setValue(_structure.getNorthing());
			eastingTxt.setValue(_structure.getEasting());
			if(autoLocationChk.isSelected() != _structure.autoComputeLocation())autoLocationChk.doClick();
			
			// The auto station and bank boxes are already synced above. The item event fired by
			// this selection therefore lets updateStationsByStream overwrite station and bank only
			// where those boxes are selected. If no element's index matches the stream ID, the
			// previous selection stays.
			long index = _structure.getStreamID();
			StreamElement elem;
			Vector v = ((RmaListModel)streamCombo.getModel()).getVector();
			for(int i = 0; i < v.size(); i++){
				elem = (StreamElement)v.elementAt(i);
				if(elem != null && elem.getIndex() == index){
					streamCombo.setSelectedIndex(i);
					break;
				}
			}
			if(autoStreamChk.isSelected() != _structure.autoComputeStream())autoStreamChk.doClick();
			
			v = ((RmaListModel)impactAreaCombo.getModel()).getVector();
			index = _structure.getImpactAreaID();
			// Long.MIN_VALUE marks "no impact area" and clears the selection, matching what
			// savePanel stores for an empty selection.
			if(index != Long.MIN_VALUE){
				ImpactArea iaElem;
				for (int i = 0; i < v.size(); i++) {
					iaElem = (ImpactArea) v.elementAt(i);
					if (iaElem!=null && iaElem.getId() == index) {
						impactAreaCombo.setSelectedIndex(i);
						break;
					}
				}
			}else{
				impactAreaCombo.setSelectedIndex(-1);
			}
			if(autoImpactAreaChk.isSelected() != _structure.autoComputeImpactArea())autoImpactAreaChk.doClick();
			
			// For a structure that is an IGlobalStructureContainer, the controls are recoloured
			// from the container's per-field match flags.
			if(_structure instanceof IGlobalStructureContainer){
				setTextColor();
			}
			
		}
		finally{
		    setIgnoreModifiedEvents(false);
		}
	}
	}

	/**
	 * Returns true on every path. A null argument targets the bound structure, and a non-structure
	 * argument with nothing bound saves nothing. Only controls flagged as modified are written, so
	 * values the user did not touch stay as they are on the structure.
	 */
	@Override
	public boolean savePanel(NamedType dobj)
	{
		IStructure structure = null;
		if (dobj == null) structure=_structure;
		else if (dobj instanceof IStructure) structure = (IStructure)dobj;
		if (structure == null) return true;
		
		if(northingTxt.isModified()){
			double n = northingTxt.getValue();
			// Rounded to 6 decimal places before storing; for example, 1234.56789012 is stored as
			// 1234.567890.
			n = RMAIO.round(n,6);
			structure.setNorthing(n);
		}
		if(eastingTxt.isModified()){
			double e = eastingTxt.getValue();
			e = RMAIO.round(e,6);
			structure.setEasting(e);
		}
		// The two radios share a ButtonGroup, so a change to either one means the bank was edited.
		// The selected radio decides which value is stored.
		if(leftBankRadio.isModified() || rightBankRadio.isModified()){
			// 1 = left bank, 2 = right bank
			if(leftBankRadio.isSelected())structure.setBank(BaseStructure.LEFT_BANK);
			else structure.setBank(BaseStructure.RIGHT_BANK);
		}
		if(streamStationTxt.isModified()){
			structure.setStreamStation(streamStationTxt.getValue());
		}
		
		if(streamCombo.isModified()){
			StreamElement elem = (StreamElement)streamCombo.getSelectedItem();
			// A cleared stream selection is stored as Long.MIN_VALUE rather than left unchanged.
			if(elem == null)structure.setStreamID(Long.MIN_VALUE);
			else structure.setStreamID(elem.getIndex());
		}
		if(impactAreaCombo.isModified()){
			ImpactArea ia = (ImpactArea) impactAreaCombo.getSelectedItem();
			if (ia==null)structure.setImpactAreaID(Long.MIN_VALUE);
			else structure.setImpactAreaID(ia.getId());
		}
		
		if(autoStreamChk.isModified())structure.setAutoComputeStream(autoStreamChk.isSelected());
		if(autoImpactAreaChk.isModified())structure.setAutoComputeImpactArea(autoImpactAreaChk.isSelected());
		if(autoStreamStationChk.isModified())structure.setAutoComputeStreamStation(autoStreamStationChk.isSelected());
		if(autoBankChk.isModified())structure.setAutoComputeBank(autoBankChk.isSelected());
		if(autoLocationChk.isModified())structure.setAutoComputeLocation(autoLocationChk.isSelected());
	
		repaint();
		return true;
	}
	
	/**
	 * Both bank radios take the single bank match flag.
	 */
	private void setTextColor(){
		if(!(_structure instanceof IGlobalStructureContainer) ) return;
		IGlobalStructureContainer gsc = (IGlobalStructureContainer)_structure;
		setTextColor(impactAreaCombo, gsc.getImpactAreaIDMatch());
		setTextColor(streamCombo, gsc.getStreamIDMatch());
		setTextColor(streamStationTxt, gsc.getStreamStationMatch());
		setTextColor(northingTxt, gsc.getNorthingMatch());
		setTextColor(eastingTxt, gsc.getEastingMatch());
		setTextColor(leftBankRadio, gsc.getBankMatch());
		setTextColor(rightBankRadio, gsc.getBankMatch());
		setTextColor(autoStreamChk, gsc.autoComputeStreamMatch());
		setTextColor(autoImpactAreaChk, gsc.autoComputeImpactAreaMatch());
		setTextColor(autoStreamStationChk, gsc.autoComputeStreamStationMatch());
		setTextColor(autoBankChk, gsc.autoComputeBankMatch());
		setTextColor(autoLocationChk, gsc.autoComputeLocationMatch());
	}
	
	private void buildControls()
	{
        // Repeat calls return at once, so listeners and components are added only once.
        if(_controlsBuilt) return;
		
		setLayout(new GridBagLayout());
		streamStationTxt.setPrecision(3);
		northingTxt.setPrecision(3);
		eastingTxt.setPrecision(3);

		// The info panel spans two grid rows on the left, and the coordinate panel sits in the
		// lower right cell.
		add(locationInfoPanel, new GridBagConstraints(0, 0, 1, 2, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.INSETS5550, 0, 0));
		add(structCoordinatePanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.BOTH, RmaInsets.INSETS5555, 0, 0));

		locationInfoPanel.setBorder(new TitledBorder("Structure Location Infomation:"));
		structCoordinatePanel.setBorder(new TitledBorder("Structure Coordinates:"));

		locationInfoPanel.add(impactAreaLabel, 			new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
		locationInfoPanel.add(impactAreaCombo, 			new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5500, 0, 0));
		locationInfoPanel.add(autoImpactAreaChk, 		new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, RmaInsets.INSETS5505, 0, 0));
		
		locationInfoPanel.add(streamLabel, 				new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
		locationInfoPanel.add(streamCombo,				new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5500, 0, 0));
		locationInfoPanel.add(autoStreamChk, 				new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, RmaInsets.INSETS5505, 0, 0));
		
		locationInfoPanel.add(streamStationLabel, 		new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5550, 0, 0));
		locationInfoPanel.add(streamStationTxt, 			new GridBagConstraints(1, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5550, 0, 0));
		locationInfoPanel.add(autoStreamStationChk, 		new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, RmaInsets.INSETS5505, 0, 0));
		
		locationInfoPanel.add(lifeSimStreamStationLabel,   new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5550, 0, 0));
		locationInfoPanel.add(lifeSimStationTxt,           new GridBagConstraints(1, 3, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5550, 0, 0));
		lifeSimStationTxt.setHorizontalAlignment(RmaJTextField.RIGHT);
		// The life sim station is shown for reference only; savePanel never writes it back.
		lifeSimStationTxt.setEditable(false);
		
		JPanel bankPanel = new JPanel(new GridBagLayout());
		bankPanel.setBorder(new EtchedBorder());
		bankPanel.add(leftBankRadio, new GridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS0000, 0, 0));
		bankPanel.add(rightBankRadio, new GridBagConstraints(2, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS0000, 0, 0));
		locationInfoPanel.add(bankLabel, new GridBagConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5550, 0, 0));
		locationInfoPanel.add(bankPanel, new GridBagConstraints(1, 4, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5550, 0, 0));
		locationInfoPanel.add(autoBankChk, new GridBagConstraints(2, 4, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, RmaInsets.INSETS5555, 0, 0));
		
		autoBankChk.setMargin(RmaInsets.INSETS0000);
		leftBankRadio.setMargin(RmaInsets.INSETS0000);
		rightBankRadio.setMargin(RmaInsets.INSETS0000);
		// The group makes Left and Right mutually exclusive. Left is the default until fillPanel
		// sets the structure's bank.
		ButtonGroup group = new ButtonGroup();
		group.add(leftBankRadio);
		group.add(rightBankRadio);
		leftBankRadio.setSelected(true);
		
		streamCombo.setModifiable(true);
		impactAreaCombo.setModifiable(true);
		
		// Only the stream combo gets an item listener, so changing the impact area recomputes
		// nothing.
		streamCombo.addItemListener(this);
		
		// Auto stream disables the combo. updateStationsByLocation then chooses the nearest reach
		// for it.
		autoStreamChk.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				streamCombo.setEnabled(!autoStreamChk.isSelected());
			}
		});
		
		autoImpactAreaChk.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				impactAreaCombo.setEnabled(!autoImpactAreaChk.isSelected());
			}
		});
		
		// The station field stays enabled but becomes read-only while its value is computed.
		autoStreamStationChk.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				streamStationTxt.setEditable(!autoStreamStationChk.isSelected());
			}
		});
		
		autoBankChk.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				leftBankRadio.setEnabled(!autoBankChk.isSelected());
				rightBankRadio.setEnabled(!autoBankChk.isSelected());
			}
		});
		
		autoLocationChk.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				northingTxt.setEditable(!autoLocationChk.isSelected());
				eastingTxt.setEditable(!autoLocationChk.isSelected());
			}
		});
		
		structCoordinatePanel.add(northingLabel, 	new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
		structCoordinatePanel.add(eastingLabel, 		new GridBagConstraints(0, 1, 1, 1, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
		structCoordinatePanel.add(northingTxt, 		new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5500, 0, 0));
		structCoordinatePanel.add(eastingTxt, 		new GridBagConstraints(1, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5500, 0, 0));
		structCoordinatePanel.add(autoLocationChk,   new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, RmaInsets.INSETS5505, 0, 0));
		
		// Leaving either coordinate field recomputes stream, station and bank from the typed
		// values, even when the value did not change.
		northingTxt.addFocusListener(new FocusAdapter(){
			@Override
			public void focusLost(FocusEvent e) {
				updateStationsByLocation();
			}
			@Override
			public void focusGained(FocusEvent e){
				
			}
		});
		
		eastingTxt.addFocusListener(new FocusAdapter(){
			@Override
			public void focusLost(FocusEvent e) {
				updateStationsByLocation();
			}
			@Override
			public void focusGained(FocusEvent e){
				
			}
		});
		
		// Impact areas are loaded only when an application and a workspace exist. Otherwise the
		// combo keeps its empty model.
		DataObject[] impactAreas = null; 
		if(AppDaddy.getApp() != null && AppDaddy.getApp().getWorkspace() != null){
			impactAreas = (DataObject[])DataListLoader.getDataListLoader().getCommonDataList("hec.watershed.model.ImpactArea").getObjectArray(); 
		}
		if(impactAreas != null){
			RmaListModel iaModel = new RmaListModel(true, impactAreas);
			impactAreaCombo.setModel(iaModel);
		}

		Vector v;
		// Stream choices are the elements of the current stream alignment. Without an alignment
		// the combo stays empty.
		StreamAlignmentIfc alignment = DataListLoader.getDataListLoader().getStreamAlignment();
		if (alignment != null) {
			v = alignment.getElementVector();
		streamCombo.setModel(new RmaListModel(true, v));
		}
		_controlsBuilt = true;
	}
	
	private void buildMenus()
    {
        // Mnemonic L matches the first letter of the "Location" tab name.
        m_panelMenu = new JMenu(getTabname());
        m_panelMenu.setMnemonic('L');
    }
	
	/**
	 * Measures from the bound structure's stored coordinates, not the text fields, so unsaved
	 * coordinate edits are not used here. An empty stream selection changes nothing.
	 */
	private void updateStationsByStream(){
		WorldPt sLoc;
		StreamElement elem = (StreamElement)streamCombo.getSelectedItem();
		if(elem == null)return;
		
		sLoc = new WorldPt(_structure.getEasting(), _structure.getNorthing());
		// Station and bank are recomputed only where their Auto boxes are selected. Otherwise the
		// values the user entered stay.
		if(autoStreamStationChk.isSelected()){
		streamStationTxt.setValue(elem.getStationByLocation(sLoc));
		}
		if(autoBankChk.isSelected()){
		// a positive signed distance from the stream line means the left bank
		if(elem.getLine().getNearestLocationSigned(sLoc, new WorldPt()) > 0){
			leftBankRadio.setSelected(true);
		}else{
			rightBankRadio.setSelected(true);
			}
		}
	}
	
	/**
	 * Uses the coordinates typed in the fields. WorldPt takes easting first and northing second.
	 */
	private void updateStationsByLocation(){
		double northing = northingTxt.getValue();
		double easting = eastingTxt.getValue();
		StreamElement elem = null;
		StreamAlignmentIfc alignment = null;
		WorldPt sLoc = new WorldPt(easting, northing);
				
		
		// With auto stream on, the reach nearest the point in the alignment is used; otherwise the
		// current combo selection is used. If neither yields an element, nothing changes.
		if(autoStreamChk.isSelected()){
			alignment = DataListLoader.getDataListLoader().getStreamAlignment();
			if (alignment != null) {
				 elem = alignment.findNearestReach(sLoc, new WorldPt());
			}
		}
		else{
			elem = (StreamElement)streamCombo.getSelectedItem();
		}
		
		if (elem == null)return;
		else{
		
		// select the stream without triggering updateStationsByStream
		streamCombo.removeItemListener(this);
		// If the listener stayed attached, this selection would compute station and bank from the
		// structure's stored coordinates. Detaching it lets the typed point below decide them
		// instead.
		streamCombo.setSelectedItem(elem);
		streamCombo.addItemListener(this);
		
		
		// Same rules as in updateStationsByStream, but measured from the typed point. For example,
		// a point with a positive signed distance from the reach line is marked Left when auto
		// bank is on.
		if(autoStreamStationChk.isSelected()){
		streamStationTxt.setValue(elem.getStationByLocation(sLoc));
		}
		if(autoBankChk.isSelected()){
			if(elem.getLine().getNearestLocationSigned(sLoc, new WorldPt()) > 0){
				leftBankRadio.setSelected(true);
			}else{
				rightBankRadio.setSelected(true);
				}
		}
		
	}
	
	}
	
}
