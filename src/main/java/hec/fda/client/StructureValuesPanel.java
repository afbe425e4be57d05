/*
 * Shows and edits one structure's numbers: four money values (structure, content, other, car),
 * population counts by age band and time of day, car capacity and count, year in service and
 * number of structures. fillPanel stores the structure in m_structure and copies its values into
 * the fields. updateValues fills the four money fields, using occupancy-type values wherever the
 * structure's own value is not valid. savePanel writes back only the fields flagged as modified,
 * and both fill paths end with clearModified so that loading values never counts as an edit. When
 * the structure is also an IGlobalStructureContainer, its match flags are passed to the inherited
 * setTextColor for six of the fields.
 */
package hec.fda.client;

import hec.data.ParamDouble;
import hec.data.Parameter;
import hec.fda.model.BaseStructure;
import hec.fda.model.IGlobalStructureContainer;
import hec.fda.model.IStructure;
import hec.fda.model.OccupancyType;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DecimalFormat;

import javax.swing.JPanel;

import rma.swing.RmaInsets;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJLabel;
import rma.util.RMAConst;

/**
 * <p>Panel to display structure specific data for a Structure</p>
 */
public class StructureValuesPanel
    extends AbstractStructurePanel
{

  /**
   * Inner grid holding the money and population rows; the panel's own grid puts it in column 0 and
   * places the year, structure-count and car fields to its right.
   */
  JPanel valuesPanel = new JPanel( new GridBagLayout() );
  RmaJLabel structureLabel = new RmaJLabel( "Structure (%S):" );
  RmaJLabel contentLabel = new RmaJLabel( "Content (%S):" );
  RmaJLabel otherLabel = new RmaJLabel( "Other (%S):" );
  RmaJLabel carLabel = new RmaJLabel( "Car (%S):" );
  RmaJLabel populationLabel = new RmaJLabel( "Population" );
  RmaJLabel populationOver65DayLabel = new RmaJLabel( "Population Over 65 Day" );
  RmaJLabel populationOver65NightLabel = new RmaJLabel( "Population Over 65 Night" );
  RmaJLabel populationUnder65DayLabel = new RmaJLabel( "Population Under 65 Day" );
  RmaJLabel populationUnder65NightLabel = new RmaJLabel( "Population Under 65 Night" );

  /**
   * The four money fields receive ParamDouble values tagged with the currency parameter and the
   * structure's unit system; the rest receive plain numbers.
   */
  RmaJDecimalField structureTxt = new RmaJDecimalField();
  RmaJDecimalField contentTxt = new RmaJDecimalField();
  RmaJDecimalField otherTxt = new RmaJDecimalField();
  RmaJDecimalField carTxt = new RmaJDecimalField();
  RmaJDecimalField populationTxt = new RmaJDecimalField();
  RmaJDecimalField populationOver65DayTxt = new RmaJDecimalField();
  RmaJDecimalField populationOver65NightTxt = new RmaJDecimalField();
  RmaJDecimalField populationUnder65DayTxt = new RmaJDecimalField();
  RmaJDecimalField populationUnder65NightTxt = new RmaJDecimalField();
  RmaJDecimalField carCapacityTxt = new RmaJDecimalField();
  RmaJDecimalField numberCarsTxt = new RmaJDecimalField();

  RmaJLabel carCapacityLabel = new RmaJLabel( "Car Capacity" );
  RmaJLabel numberCarsLabel = new RmaJLabel( "Number of Cars" );

  RmaJLabel yearInServiceLabel = new RmaJLabel( "Year in Service:");
  RmaJLabel numberStructsLabel = new RmaJLabel( "Number of Structures:");
  /**
   * Whole-number fields for year in service and number of structures.
   */
  RmaJIntegerField yearInServiceTxt = new RmaJIntegerField();
  RmaJIntegerField numberStructsTxt = new RmaJIntegerField();

  /**
   * Structure last loaded by fillPanel; while it is null, updateValues does nothing and
   * savePanel(null) saves nothing.
   */
  private IStructure m_structure = null;
  private final static String TAB_NAME = "Values";

  public StructureValuesPanel()
  {
    // The layout is built once here; the fields stay empty until fillPanel is called.
    buildControls();
  }

  /**
   * Resets the modified flags so savePanel skips these fields until the user edits them again.
   */
  private void clearModified()
  {
    this.structureTxt.setModified(false);
    this.contentTxt.setModified(false);
    this.otherTxt.setModified(false);
    this.carTxt.setModified(false);

    this.yearInServiceTxt.setModified(false);
    this.numberStructsTxt.setModified(false);
    
     this.populationOver65DayTxt.setModified(false);
    this.populationUnder65DayTxt.setModified(false);
    this.populationOver65NightTxt.setModified(false);
    this.populationUnder65NightTxt.setModified(false);
    
    this.carCapacityTxt.setModified(false);
    this.numberCarsTxt.setModified(false);
  }

  @Override
  public String getTabname()
  {
    return TAB_NAME;
  }

  /**
   * Input that is not an IStructure, including null, is ignored, so the previous structure and
   * field contents stay in place.
   */
  public void fillPanel( NamedType dobj )
  {
    if(dobj instanceof IStructure)
    {
      // m_structure must be set before updateValues runs, because updateValues reads it and
      // returns early while it is null.
      this.m_structure = (IStructure)dobj;

      this.yearInServiceTxt.setValue(m_structure.getYearInService());
      this.numberStructsTxt.setValue(m_structure.getNumberStructures());

      // occType may be null; updateValues then shows the structure's own values with no fallback.
      OccupancyType occType = null;
      occType=m_structure.getOccupancyType();
        
      updateValues(occType);

      // Only global containers carry match flags, and the casts in setTextColor() rely on this
      // check.
      if(m_structure instanceof IGlobalStructureContainer)
      {
        setTextColor();
      }

      this.populationTxt.setValue(m_structure.getPopulation());

     this.populationOver65DayTxt.setValue(m_structure.getPopulationOver65Day());
    this.populationUnder65DayTxt.setValue(m_structure.getPopulationUnder65Day());
    this.populationOver65NightTxt.setValue(m_structure.getPopulationOver65Night());
    this.populationUnder65NightTxt.setValue(m_structure.getPopulationUnder65Night());
      
      this.numberCarsTxt.setValue(m_structure.getNumberCars());
      this.carCapacityTxt.setValue(m_structure.getCarCarryCap());

      // Runs after every setValue so the loaded numbers are not treated as user edits and written
      // back by the next save.
      clearModified();
    }
  }

  /**
   * updateValues - public for use by external classes.
   * Values not set on the structure fall back to the occupancy type values.
   */
  public void updateValues(OccupancyType occType){
      
      // Nothing to show before a structure is loaded.
      if (this.m_structure==null)
          return;
      
      // Example: if the stored STRUCTURE value fails RMAConst.isValidValue and the occupancy
      // type's structure value is 100000, the field shows 100000; a valid stored value such as
      // 80000 is shown as is, whatever the occupancy type holds.
      double value = this.m_structure.getValue(BaseStructure.STRUCTURE);
      if(occType!=null&&!RMAConst.isValidValue(value))
          value=occType.getStructureValue();
      this.structureTxt.setValue(
              new ParamDouble(value,
              Parameter.PARAMID_CURENCY, this.m_structure.getUnitSystem()));
      
      // Content, other and car fall back to the most likely value of the occupancy type's
      // distribution, not to a single fixed value.
      value = this.m_structure.getValue(BaseStructure.CONTENT);
      if(occType!=null&&!RMAConst.isValidValue(value))
          value=occType.getContentValueDistribution().getMostLikelyValue();
      
      this.contentTxt.setValue(new ParamDouble(value,
                                               Parameter.PARAMID_CURENCY,
                                               m_structure.getUnitSystem())); 
      
      value = this.m_structure.getValue(BaseStructure.OTHER);
      if(occType!=null&&!RMAConst.isValidValue(value))
          value=occType.getOtherValueDistribution().getMostLikelyValue();
      
     this.otherTxt.setValue(new ParamDouble(value,
                                               Parameter.PARAMID_CURENCY,
                                               m_structure.getUnitSystem()));
     
      value = this.m_structure.getValue(BaseStructure.CAR);
      if(occType!=null&&!RMAConst.isValidValue(value))
          value=occType.getCarValueDistribution().getMostLikelyValue();
      
      this.carTxt.setValue(new ParamDouble(value,
                                                Parameter.PARAMID_CURENCY,
                                                m_structure.getUnitSystem()));
      
    // Because the flags are cleared here, fallback values from the occupancy type are not saved
    // unless edited. This resets every field's flag, not just the four money fields, so edits made
    // before this call are no longer written by savePanel.
    clearModified();
  }

  /**
   * A null argument saves into m_structure. Any other non-IStructure argument leaves nothing to
   * save. Every path returns true.
   */
  public boolean savePanel(NamedType dobj)
  {
    IStructure structure = null;
    if(dobj == null)
    {
      structure = m_structure;
    }
    else if (dobj instanceof IStructure)
    {
      structure = (IStructure)dobj;
    }

    if(structure == null)
      return true;

    // Each value is written only when its field is modified, so untouched fields leave the model
    // as it was, including a stored value that was invalid and shown through the fallback.
    if(this.yearInServiceTxt.isModified())
    {
        structure.setYearInService(this.yearInServiceTxt.getValue());
    }

    if(this.numberStructsTxt.isModified())
    {
      structure.setNumberStructures(this.numberStructsTxt.getValue());
    }

    // Money values are stored under the same BaseStructure keys that updateValues reads with
    // getValue.
    if(this.structureTxt.isModified())
    {
      structure.setValue(BaseStructure.STRUCTURE, this.structureTxt.getValue());
    }

    if(this.contentTxt.isModified())
    {
      structure.setValue(BaseStructure.CONTENT, this.contentTxt.getValue());
    }

    if(this.otherTxt.isModified())
    {
      structure.setValue(BaseStructure.OTHER, this.otherTxt.getValue());
    }

    if(this.carTxt.isModified())
    {
      structure.setValue(BaseStructure.CAR, this.carTxt.getValue());
    }

    if(this.populationTxt.isModified())
    {
       structure.setPopulation(this.populationTxt.getValue());
    }

    if( this.populationOver65DayTxt.isModified()){
        structure.setPopulationOver65Day( this.populationOver65DayTxt.getValue() );
    }

    if( this.populationUnder65DayTxt.isModified()){
        structure.setPopulationUnder65Day( this.populationUnder65DayTxt.getValue() );
    }

    if( this.populationOver65NightTxt.isModified()){
        structure.setPopulationOver65Night( this.populationOver65NightTxt.getValue() );
    }

    if( this.populationUnder65NightTxt.isModified()){
        structure.setPopulationUnder65Night( this.populationUnder65NightTxt.getValue() );
    }

    if( this.carCapacityTxt.isModified()){
        structure.setCarCarryCap( this.carCapacityTxt.getValue());
    }
    if( this.numberCarsTxt.isModified()){
        structure.setNumberCars( this.numberCarsTxt.getValue() );
    }
    return true;
  }

  /**
   * Casts m_structure to IGlobalStructureContainer, so it is only called after fillPanel's
   * instanceof check. Only the year, count and four money fields are colored; the population and
   * car fields are not.
   */
  private void setTextColor()
  {
    setTextColor(this.yearInServiceTxt,((IGlobalStructureContainer)this.m_structure).getYearInServiceMatch());
    setTextColor(this.numberStructsTxt,((IGlobalStructureContainer)this.m_structure).getNumberStructuresMatch());
    setTextColor(this.structureTxt,((IGlobalStructureContainer)this.m_structure).getValueMatch(BaseStructure.STRUCTURE));
    setTextColor(this.contentTxt,((IGlobalStructureContainer)this.m_structure).getValueMatch(BaseStructure.CONTENT));
    setTextColor(this.otherTxt,((IGlobalStructureContainer)this.m_structure).getValueMatch(BaseStructure.OTHER));
    setTextColor(this.carTxt,((IGlobalStructureContainer)this.m_structure).getValueMatch(BaseStructure.CAR));
  }

  /**
   * Inner grid: labels in column 0, fields in column 1, rows 0 to 3 for money, row 4 for total
   * population and rows 5 to 8 for the age and time bands. The outer grid puts the inner grid in
   * column 0 spanning 15 rows, with the year, structure count, car capacity and car count in rows
   * 0 to 3 (labels in column 1, fields in column 2).
   */
  private void buildControls()
  {
    setLayout(new GridBagLayout());
    // Only the four money labels are linked to their fields.
    structureLabel.setLabelFor(structureTxt);
    contentLabel.setLabelFor(contentTxt);
    otherLabel.setLabelFor(otherTxt);
    carLabel.setLabelFor(carTxt);

    valuesPanel.add(structureLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        RmaInsets.INSETS5500, 0, 0));
    valuesPanel.add(contentLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        RmaInsets.INSETS5500, 0, 0));
    valuesPanel.add(otherLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        RmaInsets.INSETS5500, 0, 0));
    valuesPanel.add(carLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        RmaInsets.INSETS5500, 0, 0));
    valuesPanel.add(populationLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        RmaInsets.INSETS5550, 0, 0));
    // Rows 5, 7 and 8 carry weighty 1.0 and share any extra vertical height inside the inner grid.
    valuesPanel.add(this.populationOver65DayLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 1.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5555, 0, 0));
    valuesPanel.add(this.populationUnder65DayLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        RmaInsets.INSETS5550, 0, 0));
    valuesPanel.add(this.populationOver65NightLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 1.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5555, 0, 0));                                        
    valuesPanel.add(this.populationUnder65NightLabel, new GridBagConstraints(0, 8, 1, 1, 0.0, 1.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5555, 0, 0));                                             
    valuesPanel.add(structureTxt, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5505, 0, 0));
    valuesPanel.add(contentTxt, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5505, 0, 0));
    valuesPanel.add(otherTxt, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5505, 0, 0));
    valuesPanel.add(carTxt, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5505, 0, 0));
    
    // The population field shows at most five decimals and drops trailing ones, for example 3
    // rather than 3.00000 and 2.5 for 2.5.
    DecimalFormat df=new DecimalFormat();
    df.setMaximumFractionDigits(5);
    df.setMinimumFractionDigits(0);
    populationTxt.setDecimalFormat(df);
    valuesPanel.add(populationTxt, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5555, 0, 0));
    valuesPanel.add(this.populationOver65DayTxt, new GridBagConstraints(1, 5, 1, 1, 1.0, 1.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5555, 0, 0));
    valuesPanel.add(this.populationUnder65DayTxt, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5555, 0, 0));
    valuesPanel.add(this.populationOver65NightTxt, new GridBagConstraints(1, 7, 1, 1, 1.0, 1.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5555, 0, 0)); 
    valuesPanel.add(this.populationUnder65NightTxt, new GridBagConstraints(1, 8, 1, 1, 1.0, 1.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.INSETS5555, 0, 0)); 
    
    // ipadx 75 adds internal width to the inner grid; weightx 0 keeps it from taking extra width,
    // which goes to the outer field column.
    add(valuesPanel, new GridBagConstraints(0, 0, 1, 15, 0.0, 1.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        RmaInsets.INSETS5550, 75, 0));

    //add the year in service fields

    add(this.yearInServiceLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        RmaInsets.insets(15,5, 0, 0), 0, 0));

    add(this.numberStructsLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        RmaInsets.INSETS5500, 0, 0));


    // A 100-pixel right inset keeps the stretched fields off the right edge.
    add(this.yearInServiceTxt, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.insets(15,5, 0, 100), 0, 0));

    add(this.numberStructsTxt, new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.NORTHWEST,
                                         GridBagConstraints.HORIZONTAL,
                                         RmaInsets.insets(5,5, 0, 100), 0, 0));

    add(this.carCapacityLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        RmaInsets.insets(5,5, 0, 0), 0, 0));
    
    add(this.carCapacityTxt, new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.insets(5,5, 0, 100), 0, 0));
    
     // weighty 1.0 on the last row takes the leftover height so that rows 0 to 3 stay at the top.
     add(this.numberCarsLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 1.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.NONE,
                                        RmaInsets.insets(5,5, 0, 0), 0, 0));
     
    add(this.numberCarsTxt, new GridBagConstraints(2, 3, 1, 1, 1.0, 1.0,
                                        GridBagConstraints.NORTHWEST,
                                        GridBagConstraints.HORIZONTAL,
                                        RmaInsets.insets(5,5, 0, 100), 0, 0));                                                                       
  }
}
