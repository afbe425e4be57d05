/*
 * An editor tab for the general information of an occupancy type: foundation height, stories and
 * people, structure value and depreciation, NAICS classification, vacancy factor and structures
 * per acre, and automobile data. The constructor builds the nested layout once and blanks every
 * field. fillPanel copies an OccupancyType's values into the fields and remembers that object in
 * _dataObj. savePanel writes the field values back through the matching setters, either to the
 * object it is given or to the remembered one. undoEdits refills the fields from the remembered
 * object, which discards any field edits that have not been saved into it.
 */
package hec.fda.client.occupancytype;

import hec.client.AbstractEditorPanel;
import hec.data.ParamDouble;
import hec.data.Parameter;
import hec.fda.client.naics.NaicsEditPanel;
import hec.fda.model.OccupancyType;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import rma.swing.RmaInsets;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJLabel;

public class OccupancyTypeMiscPanel
        extends AbstractEditorPanel
{

	private static final String TAB_NAME = "General Infomation";

    /**
     * The object last shown by fillPanel. It stays null until fillPanel receives an OccupancyType.
     * A later fillPanel call with null or another type blanks the fields but leaves this reference
     * at the previous object, so savePanel(null) would then write the blank fields into that
     * object.
     */
    OccupancyType _dataObj = null;

    /**
     * Java runs the field initializers below before this body, so every label, field and sub-panel
     * already exists when buildControls places them.
     */
    public OccupancyTypeMiscPanel() {

        buildControls();
        // Clearing right after the layout is built makes a new panel start with empty fields
        // rather than whatever defaults the field classes hold.
        clearPerformed();
    }

    RmaJLabel foundationHtLbl = new RmaJLabel("Foundation Height (%S):");
    RmaJDecimalField dfFoundationHtTxt = new RmaJDecimalField();
    RmaJLabel numStoriesLbl = new RmaJLabel("Number of Stories:");
    RmaJIntegerField numStoriesTxt = new RmaJIntegerField( );
    RmaJLabel numPeopleLbl = new RmaJLabel("Number of People in Structure:");
    RmaJDecimalField ifNumPeopleTxt = new RmaJDecimalField( );
    JPanel structInfoPanel = new JPanel(new GridBagLayout());

    RmaJLabel structureValueLbl = new RmaJLabel("Structure Value ($):");
    RmaJDecimalField dfStructureValueTxt = new RmaJDecimalField( );
    RmaJLabel structureDepricatedLbl = new RmaJLabel("Depreciated Structure Value(Percent):");
    RmaJDecimalField dfStructureDepricatedTxt = new RmaJDecimalField( );
    JPanel structValuePanel = new JPanel(new GridBagLayout());

    NaicsEditPanel naicsEditPanel = new NaicsEditPanel();
    JPanel gridCellParamPanel = new JPanel(new GridBagLayout());

    RmaJLabel vacancyFactorLbl = new RmaJLabel("Vacancy Factor(percent developed):");
    RmaJDecimalField dfVacancyFactorTxt = new RmaJDecimalField( );
    RmaJLabel numStructuresLbl = new RmaJLabel("Number or Structures per Acre:");
    RmaJIntegerField ifNumStructuresTxt = new RmaJIntegerField( );
    JPanel automobileDataPanel = new JPanel(new GridBagLayout());

    RmaJLabel carHtDifferenceLbl = new RmaJLabel("Car Height Difference(%S):");
    RmaJDecimalField dfCarHtDifferenceTxt = new RmaJDecimalField( );
    RmaJLabel carValueLbl = new RmaJLabel("Car Value($):");
    RmaJDecimalField ifCarValueTxt = new RmaJDecimalField( );
    RmaJLabel numCarsLbl = new RmaJLabel("Number of Cars:");
    RmaJDecimalField ifNumCarsTxt = new RmaJDecimalField( );
    RmaJLabel carCarryCapLbl = new RmaJLabel("Car Carry Capacity:");
    RmaJDecimalField ifCarCarryCapTxt = new RmaJDecimalField( );

    /**
     * Five sub-panels sit in a two-column grid: structure info and structure value on row 0, NAICS
     * and automobile data on row 1, and grid cell parameters on row 2 below NAICS. The automobile
     * panel spans two rows.
     */
    private void buildControls()
    {
        setLayout(new GridBagLayout());

        // The top inset of 13 and internal padding of 3 differ from the 5 used by the structure
        // value panel beside it. The two panels share row 0 but carry different borders, and these
        // values line up their contents.
        add(structInfoPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.insets(13,5,0,0), 0, 3));
            structInfoPanel.add(foundationHtLbl,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, RmaInsets.insets(15, 5, 0, 0), 0, 0));

            structInfoPanel.add(dfFoundationHtTxt,
                    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(15, 5, 0, 5), 0, 0));

            structInfoPanel.add(numStoriesLbl,
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));

            structInfoPanel.add(numStoriesTxt,
                    new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

            // The weighty of 1.0 on this last row gives any extra height inside the structure info
            // panel to the people row, keeping the rows above packed at the top.
            structInfoPanel.add(numPeopleLbl,
                    new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, RmaInsets.insets(5, 5, 5, 0), 0, 0));

            structInfoPanel.add(ifNumPeopleTxt,
                    new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 5, 5), 0, 0));
        structInfoPanel.setBorder(new EtchedBorder());

        foundationHtLbl.setLabelFor( dfFoundationHtTxt );
        numPeopleLbl.setLabelFor( ifNumPeopleTxt );

        // Column 1 of row 0 takes the structure value panel, which has the same weightx of 1.0 as
        // the structure info panel, so the two columns share extra width equally.
        add(structValuePanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL, RmaInsets.insets(5,5,0,5), 0, 0));
            structValuePanel.add(structureValueLbl,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));

            structValuePanel.add(dfStructureValueTxt,
                    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

            structValuePanel.add(structureDepricatedLbl,
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, RmaInsets.insets(5, 5, 5, 0), 0, 0));

            structValuePanel.add(dfStructureDepricatedTxt,
                    new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 5, 5), 0, 0));
        structValuePanel.setBorder(new TitledBorder("Structure Value:"));

        structureValueLbl.setLabelFor( dfStructureValueTxt );
        structureDepricatedLbl.setLabelFor( dfStructureDepricatedTxt );

        // The NAICS panel has weighty 1.0 but fills only horizontally, so extra height in row 1
        // becomes empty space around it and does not stretch it.
        add(naicsEditPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0 ,GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.insets(5,5,5,5), 0, 0));
        naicsEditPanel.setBorder(new TitledBorder("NAICS Classification:"));

        add(gridCellParamPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0 ,GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.insets(5,5,5,5), 0, 0));
            gridCellParamPanel.add(vacancyFactorLbl,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));

            gridCellParamPanel.add(dfVacancyFactorTxt,
                    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

            gridCellParamPanel.add(numStructuresLbl,
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, RmaInsets.insets(5, 5, 5, 0), 0, 0));

            gridCellParamPanel.add(ifNumStructuresTxt,
                    new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 5, 5), 0, 0));
        gridCellParamPanel.setBorder(new EtchedBorder());

        vacancyFactorLbl.setLabelFor( dfVacancyFactorTxt );
        numStructuresLbl.setLabelFor( ifNumStructuresTxt );

        // A gridheight of 2 covers rows 1 and 2 in column 1, placing the automobile panel beside
        // both the NAICS panel and the grid cell panel.
        add(automobileDataPanel, new GridBagConstraints(1, 1, 1, 2, 1.0, 1.0 , GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL, RmaInsets.insets(5,5,5,5), 0, 0));
            automobileDataPanel.add(carHtDifferenceLbl,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));

            automobileDataPanel.add(dfCarHtDifferenceTxt,
                    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

            automobileDataPanel.add(carValueLbl,
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));

            automobileDataPanel.add(ifCarValueTxt,
                    new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

            automobileDataPanel.add(numCarsLbl,
                    new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, RmaInsets.insets(5, 5, 5, 0), 0, 0));

            automobileDataPanel.add(ifNumCarsTxt,
                    new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 5, 5), 0, 0));


            automobileDataPanel.add(carCarryCapLbl,
                    new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, RmaInsets.insets(5, 5, 5, 0), 0, 0));

            automobileDataPanel.add(ifCarCarryCapTxt,
                    new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
                    java.awt.GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 5, 5), 0, 0));

        automobileDataPanel.setBorder(new TitledBorder("Automobile Data:"));

        carHtDifferenceLbl.setLabelFor( dfCarHtDifferenceTxt );
        carValueLbl.setLabelFor( ifCarValueTxt );
        numCarsLbl.setLabelFor( ifNumCarsTxt );
        carCarryCapLbl.setLabelFor( ifCarCarryCapTxt );

        // Precision 2 is applied only to the car value and structure value fields, the two dollar
        // amounts. The other decimal fields keep the field class default.
        ifCarValueTxt.setPrecision(2);
        dfStructureValueTxt.setPrecision(2);



    }

    @Override
	public void undoEdits() {
        fillPanel(_dataObj);
        setModified(false);
    }

    /**
     * Blanks every field so that nothing from a previous object carries over. Most fields get
     * empty text, while the depreciated value, structure value and vacancy factor fields are given
     * Double.NEGATIVE_INFINITY through setValue. The NAICS sub-panel is not reset here.
     */
    public void clearPerformed() {
        dfFoundationHtTxt.setText("");
        dfCarHtDifferenceTxt.setText("");
        dfStructureDepricatedTxt.setValue(Double.NEGATIVE_INFINITY);
        dfStructureValueTxt.setValue(Double.NEGATIVE_INFINITY);
        dfVacancyFactorTxt.setValue(Double.NEGATIVE_INFINITY);
        numStoriesTxt.setText("");
        ifNumPeopleTxt.setText("");
        ifNumStructuresTxt.setText("");
        ifCarValueTxt.setText("");
        ifNumCarsTxt.setText("");
        ifCarCarryCapTxt.setText("");

    }


    @Override
	public void fillPanel(hec.lang.NamedType dobj) {
        // Clearing first means that a null or non-OccupancyType argument leaves an empty form. The
        // values of the previous object do not stay on screen.
        clearPerformed();
        if (dobj != null && dobj instanceof OccupancyType) {

            _dataObj = (OccupancyType) dobj;
            // The foundation height is read through an out-parameter: the getter fills this
            // ParamDouble, and the whole parameter is passed to the field, not a bare number.
            ParamDouble pd = new ParamDouble();
            _dataObj.getFoundationHeight(pd);
            dfFoundationHtTxt.setValue(pd);
            ifNumPeopleTxt.setValue(_dataObj.getNumPeopleInStruct());
            dfStructureDepricatedTxt.setValue(_dataObj.getDepreciatedStructValue());
            dfStructureValueTxt.setValue(_dataObj.getStructureValue());
            dfVacancyFactorTxt.setValue(_dataObj.getVacancyFactor());
            ifNumStructuresTxt.setValue(_dataObj.getNumStructsPerAcre());
            numStoriesTxt.setValue(_dataObj.getNumberOfStories());
            // The car height difference comes from the object as a plain value, so it is wrapped
            // in a ParamDouble tagged as an elevation in the object's own unit system before it is
            // shown. Foundation height is the only other field loaded as a ParamDouble.
            dfCarHtDifferenceTxt.setValue(new ParamDouble(_dataObj.getCarHeightDiff(),
                    Parameter.PARAMID_ELEV, _dataObj.getUnitSystem()));
            ifCarValueTxt.setValue(_dataObj.getCarValue());
            ifNumCarsTxt.setValue(_dataObj.getNumCars());
            ifCarCarryCapTxt.setValue(_dataObj.getCarCarryCap());





            // The NAICS code is handed to the embedded NaicsEditPanel, which owns the display of
            // the classification, and savePanel reads it back through getNaicsCode.
            naicsEditPanel.setNaicsInformation(_dataObj.getNAICSCode());
        }
    }

    @Override
	public String getTabname() {
        return TAB_NAME;
    }

    @Override
	public boolean savePanel(hec.lang.NamedType dobj) {
        OccupancyType dataObj = null;
        if (dobj == null) {
            dataObj = _dataObj;
        } else if (dobj instanceof OccupancyType) {
            dataObj = (OccupancyType) dobj;
        }
        if ( dataObj == null ){
            // When no target is found, true is returned and nothing is written. The caller treats
            // this the same as a successful save.
            return true; // this panel has no OccType - nothing to save -- return as if all is good
            
        }





        // Every field is written back without a check, so a field still blank from clearPerformed
        // passes whatever getValue returns for an empty entry into the object.
        dataObj.setFoundationHeight( dfFoundationHtTxt.getValue());
        dataObj.setNumPeopleInStruct( ifNumPeopleTxt.getValue());
        dataObj.setDepreciatedStructValue( dfStructureDepricatedTxt.getValue());
        dataObj.setStructureValue( dfStructureValueTxt.getValue());
        dataObj.setNumberOfStories( numStoriesTxt.getValue());
        dataObj.setVacancyFactor( dfVacancyFactorTxt.getValue());
        dataObj.setNumStructsPerAcre( ifNumStructuresTxt.getValue());
        dataObj.setCarHeightDiff(dfCarHtDifferenceTxt.getValue());
        dataObj.setCarValue(ifCarValueTxt.getValue());
        dataObj.setNumCars(ifNumCarsTxt.getValue());
        dataObj.setCarCarryCap(ifCarCarryCapTxt.getValue());
        // The classification comes from the NAICS sub-panel rather than from a field of this
        // panel, and completes the round trip started in fillPanel.
        dataObj.setNAICSCode(naicsEditPanel.getNaicsCode());

        // The result is always true whenever a target exists, because no field value is validated
        // before it is stored.
        return true;
    }

}
