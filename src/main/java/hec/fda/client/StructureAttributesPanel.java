/*
 * Swing tab panel that shows and edits a structure's descriptive attributes: floor areas, stories,
 * age, condition, tax assessor data, construction categories, NAICS code and whether its value
 * comes from a price per square foot or an algorithm. The constructor lays out every control once.
 * fillPanel copies a structure's values into the controls, turns each stored category id into its
 * display string, and remembers the structure in _structure. savePanel writes back only the
 * controls that report a modification, turning selected strings back into codes. When it is passed
 * null it falls back to _structure, so the expected order is build, then fill, then save.
 */
package hec.fda.client;

import hec.data.ParamDouble;
import hec.data.Parameter;
import hec.fda.client.naics.NaicsEditPanel;
import hec.fda.model.BaseStructure;
import hec.fda.model.ConstructionType;
import hec.fda.model.ExteriorWallType;
import hec.fda.model.FoundationType;
import hec.fda.model.HeatingCoolingType;
import hec.fda.model.IStructure;
import hec.fda.model.RoofType;
import hec.fda.model.StructureCondition;
import hec.fda.model.StructureQuality;
import hec.fda.model.StyleType;
import hec.lang.NamedType;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJTextField;
import rma.swing.list.RmaListModel;

/**
 * One instance can be refilled with different structures; its state is the control set plus the
 * last structure loaded.
 */
public class StructureAttributesPanel extends AbstractStructurePanel {
    /**
     * Structure from the last successful fillPanel, or null after fillPanel received something
     * that is not an IStructure; savePanel writes to it when called with null.
     */
    IStructure _structure;
    /**
     * Created in buildControls rather than at declaration, so it exists only once the constructor
     * has run; it edits the structure's NAICS code.
     */
    NaicsEditPanel naicsPanel;

    /**
     * This button and _useAlgorithm are joined in a ButtonGroup in buildControls, so only one is
     * selected at a time; whichever is selected decides the BaseStructure constant savePanel
     * stores.
     */
    RmaJRadioButton _usePricePerSqFoot = new RmaJRadioButton(
            "Use Price per Square Foot");
    RmaJRadioButton _useAlgorithm = new RmaJRadioButton(
            "Use Algorithm");

    /**
     * Controls initialized at their declaration already exist when buildControls runs, because
     * field initializers execute before the constructor body.
     */
    RmaJIntegerField _floorAreaTxt = new RmaJIntegerField(); // Attributes Panel
    RmaJIntegerField _numStoriesTxt = new RmaJIntegerField(); // Attributes Panel
    RmaJIntegerField _effectiveAgeTxt = new RmaJIntegerField(); // Attributes
    // Panel
    RmaJComboBox _conditionCombo = new RmaJComboBox(); // Attributes Panel
    RmaJIntegerField _IRISLandUseTxt = new RmaJIntegerField(); // Attributes Panel
    RmaJIntegerField _basementAreaTxt = new RmaJIntegerField(); // Attributes
    // Panel
    RmaJDecimalField _assessedValueTxt = new RmaJDecimalField(); // Attributes
    // Panel
    RmaJIntegerField _yearAssessedTxt = new RmaJIntegerField(); // Attributes Panel
    RmaJTextField _parcelNumberTxt = new RmaJTextField(); // Attributes Panel
    /**
     * Left unassigned here; buildControls creates each of these, so they are non-null only after
     * the constructor returns.
     */
    RmaJComboBox _contructiondescCombo; // Attributes Panel
    RmaJComboBox _exteriorWallCombo; // Attributes Panel
    RmaJComboBox _foundationTypeCombo; // Attributes Panel
    RmaJDecimalField _priceSqFootTxt; // Attributes Panel
    RmaJComboBox _qualityCombo; // Attributes Panel
    RmaJComboBox _styleCombo; // Attributes Panel
    RmaJComboBox _roofTypeCombo; // Attributes Panel
    RmaJComboBox _heatCoolCombo; // Attributes Panel
    RmaJDecimalField _numChimneysTxt; // Attributes Panel

    /**
     * Builds the whole layout up front; no structure is shown until fillPanel is called.
     */
    public StructureAttributesPanel() {
        buildControls();
    }

    @Override
    public String getTabname() {
        return "Attributes";
    }

    @Override
    public boolean savePanel(NamedType dobj) {
        IStructure structure = null;
        if (dobj == null)
            structure = _structure;
        else if (dobj instanceof IStructure)
            structure = (IStructure)dobj;
        if (structure == null)
            return true;

        // Each value is copied only when its control reports a change, so attributes the user left
        // alone keep whatever the structure already holds.
        if (naicsPanel.isModified())
            structure.setNAICSCode(naicsPanel.getNaicsCode());

        if (_floorAreaTxt.isModified())
            structure.setTotalFloorArea(_floorAreaTxt.getValue());

        if (_numStoriesTxt.isModified())
            structure.setNumStories(_numStoriesTxt.getValue());

        if (_effectiveAgeTxt.isModified())
            structure.setEffectiveAge(_effectiveAgeTxt.getValue());

        if (_basementAreaTxt.isModified())
            structure.setBasementFloorArea(_basementAreaTxt.getValue());

        if (_assessedValueTxt.isModified())
            structure.setAssessedValue(_assessedValueTxt.getValue());

        if (_yearAssessedTxt.isModified())
            structure.setAssessedYear(_yearAssessedTxt.getValue());

        if (_parcelNumberTxt.isModified())
            structure.setParcelNumber(_parcelNumberTxt.getText());

        // The decimal field holds the ParamDouble set in fillPanel; only its plain double value is
        // stored.
        if (_priceSqFootTxt.isModified())
            structure.setPricePerSquareFoot(_priceSqFootTxt.getParamValue()
                    .getValue());

        // A change to either radio button counts, since selecting one deselects the other; the
        // stored mode is PRICE_PER_SQUARE_FOOT when that button is selected and ALGORITHM
        // otherwise.
        if (_useAlgorithm.isModified() || _usePricePerSqFoot.isModified())
            structure
                    .setComputeStructAttributes(_usePricePerSqFoot.isSelected() ? BaseStructure.PRICE_PER_SQUARE_FOOT
                            : BaseStructure.ALGORITHM);


        // The selected string is found in TYPE_STRINGS and the code at the same position in
        // TYPE_IDS is stored, so the two arrays must stay parallel. The selection must also be one
        // of those strings: indexOf returns -1 otherwise, and TYPE_IDS[-1] throws
        // ArrayIndexOutOfBoundsException.
        if (_conditionCombo.isModified()) { //structure condition
            Object o = _conditionCombo.getSelectedItem();
            int idx = Arrays.asList(StructureCondition.TYPE_STRINGS).indexOf(o);
            structure.setCondition((int)StructureCondition.TYPE_IDS[idx]);
        }

        if (_qualityCombo.isModified()) { //structure QUALITY
            Object o = _qualityCombo.getSelectedItem();
            int idx = Arrays.asList(StructureQuality.TYPE_STRINGS).indexOf(o);
            structure.setQuality((int)StructureQuality.TYPE_IDS[idx]);
        }

        // Same lookup as for condition: the position of the selected string in
        // CONSTRUCTION_TYPE_STRINGS picks the id at that position in CONSTRUCTION_TYPE_IDS.
        if (_contructiondescCombo.isModified()) { //structure construction type
            Object o = _contructiondescCombo.getSelectedItem();
            int idx = Arrays.asList(ConstructionType.CONSTRUCTION_TYPE_STRINGS).indexOf(o);
            structure.setConstructionType((int)ConstructionType.CONSTRUCTION_TYPE_IDS[idx]);
        }

        // Exterior wall follows the same pattern, with EXTERIOR_WALL_STRINGS and EXTERIOR_WALL_IDS
        // as the parallel arrays.
        if (_exteriorWallCombo.isModified()) { 
            Object o = _exteriorWallCombo.getSelectedItem();
            int idx = Arrays.asList(ExteriorWallType.EXTERIOR_WALL_STRINGS).indexOf(o);
            structure.setExteriorWall((int)ExteriorWallType.EXTERIOR_WALL_IDS[idx]);
        }

        if (_foundationTypeCombo.isModified()) { 
            Object o = _foundationTypeCombo.getSelectedItem();
            int idx = Arrays.asList(FoundationType.FOUNDATION_STRINGS).indexOf(o);
            structure.setFoundationType(idx);
        }

        if (_qualityCombo.isModified()) { //structure quality
            Object o = _qualityCombo.getSelectedItem();
            int idx = Arrays.asList(StructureQuality.TYPE_STRINGS).indexOf(o);
            structure.setQuality(idx);
        }

        if (_styleCombo.isModified()) { 
            Object o = _styleCombo.getSelectedItem();
            int idx = Arrays.asList(StyleType.STYLE_STRINGS).indexOf(o);
            structure.setStyle(idx);
        }

        if (_roofTypeCombo.isModified()) { 
            Object o = _roofTypeCombo.getSelectedItem();
            int idx = Arrays.asList(RoofType.ROOF_STRINGS).indexOf(o);
            structure.setRoofType(idx);
        }
        
        if (_heatCoolCombo.isModified()) { 
            Object o = _heatCoolCombo.getSelectedItem();
            int idx = Arrays.asList(HeatingCoolingType.HEATING_COOLING_STRINGS).indexOf(o);
            structure.setHeatingCooling(idx);
        }



        return true;
    }

    @Override
    public void fillPanel(NamedType dobj) {
        if (!(dobj instanceof IStructure)) {
            _structure = null;
            return;
        }
        try {
            // Modified-event handling is switched off while values are loaded programmatically;
            // the finally block turns it back on even if a getter or setter throws part way
            // through.
            setIgnoreModifiedEvents(true);
            clearPanel();
            _structure = (IStructure)dobj;

            // Wraps the raw price in a ParamDouble tagged as currency in the structure's unit
            // system with two decimals, matching the precision of 2 that buildControls gives the
            // field.
            _priceSqFootTxt.setValue(new ParamDouble(_structure
                    .getPricePerSquareFoot(),
                    Parameter.PARAMID_CURENCY, _structure.getUnitSystem(), 2));
            // The NAICS editor receives the stored code directly; its own modified state is what
            // savePanel later checks.
            naicsPanel.setNaicsInformation(_structure.getNAICSCode());
            _floorAreaTxt.setValue(_structure.getTotalFloorArea());
            _numStoriesTxt.setValue(_structure.getNumStories());
            _effectiveAgeTxt.setValue(_structure.getEffectiveAge());
            _basementAreaTxt.setValue(_structure.getBasementFloorArea());
            _assessedValueTxt.setValue(_structure.getAssessedValue());
            _yearAssessedTxt.setValue(_structure.getAssessedYear());
            _parcelNumberTxt.setText(_structure.getParcelNumber());

            // Any mode other than PRICE_PER_SQUARE_FOOT selects the algorithm button; the
            // ButtonGroup clears the other button.
            if (_structure.getComputeStructAttributes() == BaseStructure.PRICE_PER_SQUARE_FOOT)
                _usePricePerSqFoot.setSelected(true);
            else
                _useAlgorithm.setSelected(true);

            
            //contruction type combo
            int id = _structure.getConstructionType();
            // Linear search for the stored id in the id array, whose position picks the string to
            // show. An id that is not present leaves idx at 0, so the first string appears; an id
            // found at position 3 selects the fourth string.
            int idx=0;
            for (int pos=0;pos<ConstructionType.CONSTRUCTION_TYPE_IDS.length; pos++){
                if (id==ConstructionType.CONSTRUCTION_TYPE_IDS[pos]){
                    idx=pos;
                    break;
                }
            }
            // The string comes from the same array the combo was built from, so setSelectedItem
            // matches an entry in its list.
            _contructiondescCombo.setSelectedItem(ConstructionType.CONSTRUCTION_TYPE_STRINGS[idx]);
            
            //condition combo
           id = _structure.getCondition();
           // idx is reset before each search because all the lookups share the variable; without
           // the reset, a missing id would show the string at the previous category's position.
           idx=0;
            for (int pos=0;pos<StructureCondition.TYPE_IDS.length; pos++){
                if (id==StructureCondition.TYPE_IDS[pos]){
                    idx=pos;
                    break;
                }
            }
            _conditionCombo.setSelectedItem(StructureCondition.TYPE_STRINGS[idx]);
           
            //quality combo
            id = _structure.getQuality();
            idx=0;
            // Quality uses the same position search over StructureQuality.TYPE_IDS, defaulting to
            // the first quality string.
            for (int pos=0;pos<StructureQuality.TYPE_IDS.length; pos++){
                if (id==StructureQuality.TYPE_IDS[pos]){
                    idx=pos;
                    break;
                }
            }
            _qualityCombo.setSelectedItem(StructureQuality.TYPE_STRINGS[idx]);
            
            //exterior wall combo
            id = _structure.getExteriorWall();
            idx=0;
            for (int pos=0;pos<ExteriorWallType.EXTERIOR_WALL_IDS.length; pos++){
                if (id==ExteriorWallType.EXTERIOR_WALL_IDS[pos]){
                    idx=pos;
                    break;
                }
            }
            _exteriorWallCombo.setSelectedItem(ExteriorWallType.EXTERIOR_WALL_STRINGS[idx]);
            
              //foundation type combo
            id = _structure.getFoundationType();
            // Same id-to-position search, here over FOUNDATION_IDS, with FOUNDATION_STRINGS
            // supplying the displayed text.
            idx=0;
            for (int pos=0;pos<FoundationType.FOUNDATION_IDS.length; pos++){
                if (id==FoundationType.FOUNDATION_IDS[pos]){
                    idx=pos;
                    break;
                }
            }
            _foundationTypeCombo.setSelectedItem(FoundationType.FOUNDATION_STRINGS[idx]);
            
              //style type combo
            id = _structure.getStyle();
            idx=0;
            for (int pos=0;pos<StyleType.STYLE_IDS.length; pos++){
                if (id==StyleType.STYLE_IDS[pos]){
                    idx=pos;
                    break;
                }
            }
            _styleCombo.setSelectedItem(StyleType.STYLE_STRINGS[idx]);
            
              //roof type combo
            id = _structure.getRoofType();
            idx=0;
            for (int pos=0;pos<RoofType.ROOF_IDS.length; pos++){
                if (id==RoofType.ROOF_IDS[pos]){
                    idx=pos;
                    break;
                }
            }
            _roofTypeCombo.setSelectedItem(RoofType.ROOF_STRINGS[idx]);
            
              //HVAC  combo
            id = _structure.getHeatingCooling();
            // The last lookup, for heating and cooling, also falls back to position 0 when the
            // stored id is not listed.
            idx=0;
            for (int pos=0;pos<HeatingCoolingType.HEATING_COOLING_IDS.length; pos++){
                if (id==HeatingCoolingType.HEATING_COOLING_IDS[pos]){
                    idx=pos;
                    break;
                }
            }
            _heatCoolCombo.setSelectedItem(HeatingCoolingType.HEATING_COOLING_STRINGS[idx]);	
            
           
        } finally {
            setIgnoreModifiedEvents(false);
        }
    }

    /**
     * Creates the five titled sub-panels, places them on a two-column grid on this panel, then
     * fills each one with label and control rows. It runs once, from the constructor, before
     * fillPanel or savePanel use any control.
     */
    private void buildControls() {
        // add controls in the background panel

        setLayout(new GridBagLayout());

        // The NAICS editor is created first because the border setup and the outer layout below
        // both refer to it.
        naicsPanel = new NaicsEditPanel();

        JPanel basicParamPanel = new JPanel(new GridBagLayout());
        JPanel taxPanel = new JPanel(new GridBagLayout());
        JPanel constructionPanel = new JPanel(new GridBagLayout());
        JPanel structValuePanel = new JPanel(new GridBagLayout());

        basicParamPanel.setBorder(BorderFactory.createTitledBorder("Basic Parameters:"));
        taxPanel.setBorder(BorderFactory.createTitledBorder("Tax Assessor Data:"));
        constructionPanel.setBorder(BorderFactory.createTitledBorder("Construction Type:"));
        naicsPanel.setBorder(BorderFactory.createTitledBorder("NAICS Classification:"));
        structValuePanel.setBorder(BorderFactory.createTitledBorder("Compute Structure Value from Attributes:"));

        // Outer grid: basic parameters and tax data stack in column 0, construction spans rows 0
        // and 1 of column 1, and NAICS and the valuation choice share row 2, the only row given
        // vertical weight.
        add(basicParamPanel, gbc(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5500, 0, 0));
        add(taxPanel, gbc(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5500, 0, 0));
        add(constructionPanel, gbc(1, 0, 1, 2, 1.0, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
                RmaInsets.INSETS5505, 0, 0));
        // An ipady of 30 makes the NAICS panel at least 30 pixels taller than its minimum height.
        add(naicsPanel, gbc(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5550, 0, 30));
        add(structValuePanel, gbc(1, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                RmaInsets.INSETS5555, 0, 0));

        JLabel label;
        // basic param panel controls
        label = new JLabel("Total Floor Area (sq ft):");
        // Labels sit in column 0 with no weight and no fill, so column 1, with weightx 1.0 and
        // horizontal fill, takes all the extra width.
        basicParamPanel.add(label, gbc(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Number of Stories");
        basicParamPanel.add(label, gbc(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Effective Age (years):");
        basicParamPanel.add(label, gbc(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Condition:");
        basicParamPanel.add(label, gbc(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("IRIS Land Use:");
        basicParamPanel.add(label, gbc(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Basement Floor Area (sq ft):");
        basicParamPanel.add(label, gbc(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5550, 0, 0));
        
        //Condition Combo box
        _conditionCombo.setModel(new RmaListModel(false, StructureCondition.TYPE_STRINGS));
        _conditionCombo.setModifiable(true);
        
        basicParamPanel.add(_floorAreaTxt, gbc(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        basicParamPanel.add(_numStoriesTxt, gbc(1, 1, 1, 1, 1.0, 0.0,GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        basicParamPanel.add(_effectiveAgeTxt, gbc(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        basicParamPanel.add(_conditionCombo, gbc(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        basicParamPanel.add(_IRISLandUseTxt, gbc(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        basicParamPanel.add(_basementAreaTxt, gbc(1, 5, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5555, 0, 0));
        // tax panel controls
        label = new JLabel("Assessed Value ($):");
        // The tax panel repeats the label-column and field-column pattern with three rows.
        taxPanel.add(label, gbc(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Year Assessed:");
        taxPanel.add(label, gbc(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Parcel Number:");
        taxPanel.add(label, gbc(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));

        _assessedValueTxt.setPrecision(2);
        _yearAssessedTxt.setMaxLength(4);
        taxPanel.add(_assessedValueTxt, gbc(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                RmaInsets.INSETS5505, 0, 0));
        taxPanel.add(_yearAssessedTxt, gbc(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                RmaInsets.INSETS5505, 0, 0));
        taxPanel.add(_parcelNumberTxt, gbc(1, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                RmaInsets.INSETS5555, 0, 0));

        // construction type panel controls
        label = new JLabel("Construction Description:");
        constructionPanel.add(label, gbc(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Exterior Wall:");
        constructionPanel.add(label, gbc(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Foundation Type:");
        constructionPanel.add(label, gbc(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Price per Squre Foot ($):");
        constructionPanel.add(label, gbc(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Quality:");
        constructionPanel.add(label, gbc(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Style:");
        constructionPanel.add(label, gbc(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Roof Type:");
        constructionPanel.add(label, gbc(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Heating/Cooling:");
        constructionPanel.add(label, gbc(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        label = new JLabel("Number of Chimneys:");
        constructionPanel.add(label, gbc(0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        
        // The combos are built from the same string arrays that fillPanel and savePanel search,
        // which keeps the displayed entries and the lookups aligned; each one except quality is
        // set to its first entry here.
        _contructiondescCombo = new RmaJComboBox(ConstructionType.CONSTRUCTION_TYPE_STRINGS);
        _contructiondescCombo.setSelectedIndex(0);
        _contructiondescCombo.setModifiable(true);

        //exterior wall combo
        _exteriorWallCombo = new RmaJComboBox(ExteriorWallType.EXTERIOR_WALL_STRINGS);
        _exteriorWallCombo.setSelectedIndex(0);
        _exteriorWallCombo.setModifiable(true);
        
        //foundation combo
        _foundationTypeCombo = new RmaJComboBox(FoundationType.FOUNDATION_STRINGS);
        _foundationTypeCombo.setSelectedIndex(0);
        _foundationTypeCombo.setModifiable(true);
        _priceSqFootTxt = new RmaJDecimalField();
        _qualityCombo = new RmaJComboBox(StructureQuality.TYPE_STRINGS);
        _qualityCombo.setModifiable(true);
        
          //style combo
        _styleCombo = new RmaJComboBox(StyleType.STYLE_STRINGS);
        _styleCombo.setSelectedIndex(0);
        _styleCombo.setModifiable(true);
        
        //roof combo
        _roofTypeCombo = new RmaJComboBox(RoofType.ROOF_STRINGS);
        _roofTypeCombo.setSelectedIndex(0);
        _roofTypeCombo.setModifiable(true);
        
        //HeatCool Combo
        _heatCoolCombo = new RmaJComboBox(HeatingCoolingType.HEATING_COOLING_STRINGS);
        _heatCoolCombo.setSelectedIndex(0);
        _heatCoolCombo.setModifiable(true);
        _numChimneysTxt = new RmaJDecimalField();
        
        // Every construction control has weighty 1.0, so extra height in this panel is shared
        // among its rows.
        constructionPanel.add(_contructiondescCombo, gbc(1, 0, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        constructionPanel.add(_exteriorWallCombo, gbc(1, 1, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        constructionPanel.add(_foundationTypeCombo, gbc(1, 3, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        constructionPanel.add(_priceSqFootTxt, gbc(1, 4, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        constructionPanel.add(_qualityCombo, gbc(1, 5, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        constructionPanel.add(_styleCombo, gbc(1, 6, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        constructionPanel.add(_roofTypeCombo, gbc(1, 7, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        constructionPanel.add(_heatCoolCombo, gbc(1, 8, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        constructionPanel.add(_numChimneysTxt, gbc(1, 9, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5555, 0, 0));
        _priceSqFootTxt.setPrecision(2);

        structValuePanel.add(_usePricePerSqFoot, gbc(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                RmaInsets.INSETS5505, 0, 0));
        structValuePanel.add(_useAlgorithm, gbc(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                RmaInsets.INSETS5555, 0, 0));
        // Grouping makes the two buttons mutually exclusive; selecting price per square foot gives
        // a default that fillPanel later replaces with the structure's mode.
        ButtonGroup bg = new ButtonGroup();
        bg.add(_usePricePerSqFoot);
        bg.add(_useAlgorithm);

        _usePricePerSqFoot.setSelected(true);

    }

    /**
     * Thin wrapper over the full GridBagConstraints constructor; its arguments are gridx, gridy,
     * gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx and ipady, in that
     * order.
     */
    private GridBagConstraints gbc(int x, int y, int w, int h, double wx,
            double wy, int anchor, int fill, Insets ins, int padx, int pady) {
        return new GridBagConstraints(x, y, w, h, wx, wy, anchor, fill, ins,
                padx, pady);
    }

    private void clearPanel() {
    }

    /**
     * Shows the panel alone in a packed frame with no structure loaded, so every control shows the
     * default it was built with.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(new StructureAttributesPanel(),
                BorderLayout.CENTER);
        frame.setLocation(200, 200);
        frame.pack();
        frame.setVisible(true);

    }
}
