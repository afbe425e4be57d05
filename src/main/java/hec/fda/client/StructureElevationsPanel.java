/*
 * Shows and edits the elevation settings of one structure in a tab: first floor elevation, or
 * ground elevation plus foundation height, and the depth, reference flood elevation and car depth
 * values. fillPanel copies a structure's values into the fields with change tracking suspended, so
 * that loading does not count as an edit. The two radio buttons and the Auto checkbox enable or
 * disable the ground elevation group through handlers that ReflectListener calls by method name.
 * savePanel writes back only the fields marked modified, then clears the marks, so untouched
 * values are never copied onto the structure.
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
import java.awt.Window;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import rma.swing.RmaImage;
import rma.swing.RmaInsets;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJDecimalField;
import rma.swing.RmaJDialog;
import rma.swing.RmaJFrame;
import rma.swing.RmaJLabel;
import rma.swing.RmaJRadioButton;
import rma.swing.event.ReflectListener;
import rma.util.RMAConst;

public class StructureElevationsPanel extends AbstractStructurePanel
{
   //GUI control variables...
   RmaJRadioButton firstFloorElevationRadio=new RmaJRadioButton("First Floor Elevation (%S)");
   RmaJRadioButton groundElevationRadio=new RmaJRadioButton("Ground Elevation:");
   RmaJLabel groundElevationLabel=new RmaJLabel("Ground Elevation (%S):");
   RmaJLabel foundationHeightLabel=new RmaJLabel("Foundation Height (%S):");
   RmaJLabel referenceFloodElevationLabel=new RmaJLabel("Reference Flood Elevation (%S):");
   RmaJLabel beginningDepthDamageLabel=new RmaJLabel("Beginning Damage Depth (%S):");
   RmaJLabel referenceFloodElevLabel=new RmaJLabel("Reference Flood Elevation (%S):");
   RmaJLabel carDepthDifferenceLabel=new RmaJLabel("Depth Difference for Cars (%S):");

   /**
    * Bordered sub-panel that holds the ground elevation radio, its field, the Auto checkbox and
    * the foundation height row, so they appear as one group.
    */
   JPanel groundElevationPanel=new JPanel(new GridBagLayout());

   RmaJDecimalField firstFloorElevationTxt=new RmaJDecimalField();
   RmaJDecimalField groundElevationTxt=new RmaJDecimalField();
   RmaJDecimalField foundationHeightTxt=new RmaJDecimalField();
   RmaJDecimalField referenceFloodElevationTxt=new RmaJDecimalField();
   RmaJDecimalField beginningDepthDamageTxt=new RmaJDecimalField();
   RmaJDecimalField referenceFloodElevTxt=new RmaJDecimalField();
   RmaJDecimalField carDepthDifferenceTxt=new RmaJDecimalField();
   RmaJCheckBox    autoGroundElevationChk=new RmaJCheckBox("Auto");

   /**
    * Structure last loaded by fillPanel; savePanel falls back to it when called with null.
    */
   private IStructure _struct=null;

   private static final String TAB_NAME = "Elevations";

   public StructureElevationsPanel()
   {
      super();
      buildControls();
   }

   @Override
   public String getTabname() {
       return TAB_NAME;
   }

   /**
    * Takes the unit system from the window that holds this panel, using the static getter of
    * RmaJDialog or RmaJFrame. Returns 0 when the panel is in neither kind of window or is not yet
    * in a window.
    */
   public int getUnitSystem()
   {
      final Window w = SwingUtilities.windowForComponent( this );
      if( w instanceof RmaJDialog )
      {
         final RmaJDialog dialog = (RmaJDialog)w;
         return RmaJDialog.getUnitSystem();
      }
      else if( w instanceof RmaJFrame )
      {
         final RmaJFrame frame = (RmaJFrame)w;
         return RmaJFrame.getUnitSystem();
      }
      else
         return 0;
   }

   @Override
   public void fillPanel(final NamedType dobj)
   {
      // Any object that is not an IStructure leaves the fields and _struct unchanged.
      if(!(dobj instanceof IStructure))
         return;
      try
      {
         // Suspends modified events while values are pushed in; the finally block turns them back
         // on even if a getter throws.
         setIgnoreModifiedEvents(true);
         _struct=(IStructure)dobj;

         // One ParamDouble is reused: each structure getter fills it, and the field's setValue is
         // called before the next getter overwrites it.
         final ParamDouble pd = new ParamDouble();
         // Fallback shown when no foundation height is defined anywhere: value 0.0 as an elevation
         // parameter in the window's unit system.
         final ParamDouble undefPD=new ParamDouble(0.0,Parameter.PARAMID_ELEV,
           getUnitSystem(),0);
         autoGroundElevationChk.setSelected( _struct.getAutoGroundElevation() );
         _struct.getFirstFloorElevation(pd);
         firstFloorElevationTxt.setValue(pd);
         _struct.getGroundElevation(pd);
         groundElevationTxt.setValue(pd);
         _struct.getFoundationHeight(pd);
         // The foundation height falls back in order: the structure's own value, then its
         // occupancy type's value, then undefPD. For example, an undefined structure value with an
         // occupancy height of 3.0 shows 3.0; if there is no occupancy type or its value is also
         // undefined, the field shows 0.0.
         if(RMAConst.isUndefinedValue(pd.getValue()))
         {
            final OccupancyType occType=_struct.getOccupancyType();
            if(occType!=null)
            {
               occType.getFoundationHeight(pd);
               if(!RMAConst.isUndefinedValue(pd.getValue()))
                  foundationHeightTxt.setValue(pd);
               else
                  foundationHeightTxt.setValue(undefPD);
            }
            else
               foundationHeightTxt.setValue(undefPD);
         }
         else
            foundationHeightTxt.setValue(pd);
         // elevation type 0 = first floor, otherwise ground elevation
         if(_struct.getElevationType()==BaseStructure.FIRST_FLOOR_ELEVATION)
            firstFloorElevationRadio.doClick();
         else
         {
            // doClick selects the radio in its ButtonGroup. The direct handler call then sets the
            // ground elevation enable states and the Auto state, whatever item events the click
            // produced.
            groundElevationRadio.doClick();
            groundElevationRadioSelected();
         }
         _struct.getDepthZeroDamage(pd);
         beginningDepthDamageTxt.setValue(pd);
         _struct.getReferenceFloodElevation(pd);
         referenceFloodElevTxt.setValue(pd);
         _struct.getAutoDepthDifference(pd);
         carDepthDifferenceTxt.setValue(pd);

         // Only a structure that is also an IGlobalStructureContainer gets per-field text colours.
         if (_struct instanceof IGlobalStructureContainer)
         {
             setTextColor();
         }
      }
      finally
      {
         // Loading sets the radios and fields, so their modified marks are cleared here; otherwise
         // the next savePanel would write every loaded value back.
         clearModified();
         setIgnoreModifiedEvents(false);
      }
   }

   /**
    * Handles the action events generated by an interaction with the
    * autoGroundElevationChk checkbox.
    * It enable/disable the body of the ground elevation panel control when
    * user
    * selects the autoElevationChk check box
    */
   public void autoGroundElevChkAction()
   {
      // Auto on makes the ground elevation label disabled and the field read-only, and Auto off
      // reverses both. The handler does not check which radio is selected.
      groundElevationLabel.setEnabled(!autoGroundElevationChk.isSelected());
      groundElevationTxt.setEditable(!autoGroundElevationChk.isSelected());
   }

   /**
    * This will cause ItemEvent events issued by the firstFloorElevationRadio
    * radio button to be processed.
    * The method name needs to be kept consistent with the methodName parameter
    * passed to a ReflectListener instance that gets passed to the
    * addItemListener() method associated with this button.
    */
   public void firstFloorElevationRadioSelected()
   {
      // First floor mode: only the first floor field is active, and ground elevation, Auto and
      // foundation height are all turned off.
      firstFloorElevationTxt.setEnabled(true);
      groundElevationLabel.setEnabled(false);
      groundElevationTxt.setEditable(false);

      autoGroundElevationChk.setEnabled(false);
      foundationHeightLabel.setEnabled(false);
      foundationHeightTxt.setEnabled(false);
   }

   /**
    * This will cause ItemEvent events issued by the groundElevationRadio
    * radio button to be processed.
    * The method name needs to be kept consistent with the methodName parameter
    * passed to a ReflectListener instance that gets passed to the
    * addItemListener() method associated with this button.
    */
   public void groundElevationRadioSelected()
   {
      firstFloorElevationTxt.setEnabled(false);
      // The ground elevation field can be edited only when Auto is off. This repeats the rule in
      // autoGroundElevChkAction so that switching radios keeps the Auto choice in effect.
      if (autoGroundElevationChk.isSelected())
      {
         groundElevationLabel.setEnabled(false);
         groundElevationTxt.setEditable(false);
      }
      else
      {
         groundElevationLabel.setEnabled(true);
         groundElevationTxt.setEditable(true);
      }
      autoGroundElevationChk.setEnabled(true);
      foundationHeightLabel.setEnabled(true);
      foundationHeightTxt.setEnabled(true);      
   }

   @Override
   public boolean savePanel(final NamedType dobj)
   {
      // Target is the given structure, or _struct when dobj is null. A non-null object that is not
      // an IStructure leaves the target null.
      IStructure structure=null;
      if(dobj==null)
         structure=_struct;
      else if(dobj instanceof IStructure)
         structure=(IStructure)dobj;
      // With no structure to write to, nothing is saved but the result is still success.
      if(structure==null)
         return true;
      // The elevation type is written if either radio changed, and the selected one decides the
      // value; an unchanged pair leaves the structure's type as it was.
      if(firstFloorElevationRadio.isModified() || groundElevationRadio.isModified())
      {
         if(firstFloorElevationRadio.isSelected())
            structure.setElevationType(BaseStructure.FIRST_FLOOR_ELEVATION);
         else
            structure.setElevationType(BaseStructure.GROUND_ELEVATION);
      }
      // Each value is written only if its field is modified. A foundation height shown from the
      // occupancy type fallback is therefore not stored on the structure unless the user edits it.
      if(firstFloorElevationTxt.isModified())
         structure.setFirstFloorElevation(firstFloorElevationTxt.getParamValue());
      if(groundElevationTxt.isModified())
         structure.setGroundElevation(groundElevationTxt.getParamValue());
      if(autoGroundElevationChk.isModified())
         structure.setAutoGroundElevation( autoGroundElevationChk.isSelected() );

      if(foundationHeightTxt.isModified())
         structure.setFoundationHeight(foundationHeightTxt.getParamValue());
      if(beginningDepthDamageTxt.isModified())
         structure.setDepthZeroDamage(beginningDepthDamageTxt.getParamValue());
      if(referenceFloodElevTxt.isModified())
         structure.setReferenceFloodElevation(referenceFloodElevTxt.getParamValue());
      if(carDepthDifferenceTxt.isModified())
         structure.setAutoDepthDifference(carDepthDifferenceTxt.getParamValue());
      // Clears the marks so that a second save without new edits writes nothing.
      clearModified();
      return true;
   }

   /**
    * Only called after fillPanel has confirmed that _struct is an IGlobalStructureContainer, so
    * the cast holds. Each control is coloured by the container's match flag for its property.
    */
   private void setTextColor()
   {
      final IGlobalStructureContainer gsc = (IGlobalStructureContainer) _struct;

      setTextColor(beginningDepthDamageTxt, gsc.getDepthZeroDamageMatch());
      setTextColor(referenceFloodElevTxt, gsc.getReferenceFloodElevationMatch());
      setTextColor(carDepthDifferenceTxt, gsc.getAutoDepthDifferenceMatch());

      // The first floor match flag colours both the first floor radio and its field, while the
      // ground radio follows the elevation type match.
      setTextColor(firstFloorElevationRadio, gsc.getFirstFloorElevationMatch());
      setTextColor(groundElevationRadio, gsc.getElevationTypeMatch());
      setTextColor(groundElevationTxt, gsc.getGroundElevationMatch());
      setTextColor(foundationHeightTxt, gsc.getFoundationHeightMatch());
      setTextColor(firstFloorElevationTxt, gsc.getFirstFloorElevationMatch());
   }

   /**
    * Resets the modified mark on the radios and value fields that fillPanel loads, so the panel
    * counts as unchanged.
    */
   private void clearModified()
   {
      beginningDepthDamageTxt.setModified(false);
      referenceFloodElevTxt.setModified(false);
      carDepthDifferenceTxt.setModified(false);
      
      firstFloorElevationRadio.setModified(false);
      groundElevationRadio.setModified(false);
      groundElevationTxt.setModified(false);
      foundationHeightTxt.setModified(false);
      firstFloorElevationTxt.setModified(false);
   }

   /**
    * Initializes the gui controls and adds them to the screen.
    */
   private void buildControls()
   {
      // Two columns: the diagram on the left with no horizontal weight, and the settings on the
      // right, which take all extra width.
      this.setLayout(new GridBagLayout());

      final ImageIcon structImage=RmaImage.getImageIcon("Images/structureDiagram2.jpg");

      // ----- Image ----- //
      final JPanel imagePanel = new JPanel(new GridBagLayout());
      imagePanel.add(new JLabel(structImage),
              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                      RmaInsets.insets(0, 0, 0, 0), 0, 0));
      this.add(imagePanel,
              new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                      RmaInsets.insets(5, 5, 5, 0), 0, 0));

      // ----- Settings ----- //
      final JPanel tempPanel = new JPanel(new GridBagLayout());
      this.add(tempPanel,
              new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
                      RmaInsets.insets(5, 5, 5, 5), 0, 0));

      tempPanel.add(firstFloorElevationRadio,
              new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                      RmaInsets.insets(67, 12, 0, 0), 0, 0));
      tempPanel.add(firstFloorElevationTxt,
              new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                      RmaInsets.insets(70, 5, 0, 5), 0, 0));

      // The ground elevation group spans both settings columns and gets 50 pixels of extra
      // internal width.
      tempPanel.add(groundElevationPanel,
              new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                      RmaInsets.insets(5, 5, 5, 5), 50, 0));
      groundElevationPanel.add(groundElevationRadio,
              new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                      RmaInsets.insets(0, 5, 0, 0), 0, 0));
      groundElevationPanel.add(groundElevationLabel,
              new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                      RmaInsets.insets(5, 15, 0, 0), 0, 0));
      groundElevationPanel.add(groundElevationTxt,
              new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                      RmaInsets.insets(5, 5, 0, 5), 0, 0));
      groundElevationPanel.add(autoGroundElevationChk,
              new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                      RmaInsets.insets(5, 5, 0, 5), 0, 0));
      groundElevationPanel.add(foundationHeightLabel,
              new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                      RmaInsets.insets(0, 15, 5, 0), 0, 0));
      groundElevationPanel.add(foundationHeightTxt,
              new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                      RmaInsets.insets(0, 5, 5, 5), 0, 0));

      tempPanel.add(beginningDepthDamageLabel,
              new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                      RmaInsets.insets(5, 5, 0, 0), 0, 0));
      tempPanel.add(beginningDepthDamageTxt,
              new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                      RmaInsets.insets(5, 5, 0, 5), 0, 0));
      tempPanel.add(referenceFloodElevLabel,
              new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                      RmaInsets.insets(5, 5, 0, 0), 0, 0));
      tempPanel.add(referenceFloodElevTxt,
              new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                      RmaInsets.insets(5, 5, 0, 5), 0, 0));
      // Only the last row has vertical weight 1.0, so it takes the spare height and the rows above
      // stay packed at the top.
      tempPanel.add(carDepthDifferenceLabel,
              new GridBagConstraints(0, 4, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                      RmaInsets.insets(5, 5, 5, 0), 0, 0));
      tempPanel.add(carDepthDifferenceTxt,
              new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                      RmaInsets.insets(5, 5, 5, 5), 0, 0));

      groundElevationRadio.setMargin(RmaInsets.insets(0, 0, 0, 0));
      firstFloorElevationRadio.setMargin(RmaInsets.insets(5, 0, 0, 0));
      groundElevationPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
      imagePanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
      groundElevationLabel.setLabelFor(groundElevationTxt);
      foundationHeightLabel.setLabelFor(foundationHeightTxt);
      firstFloorElevationRadio.setLabelFor(firstFloorElevationTxt);
      beginningDepthDamageLabel.setLabelFor(beginningDepthDamageTxt);
      referenceFloodElevLabel.setLabelFor(referenceFloodElevTxt);
      carDepthDifferenceLabel.setLabelFor(carDepthDifferenceTxt);

      // The ButtonGroup makes the two radios mutually exclusive, so exactly one elevation mode is
      // selected.
      final ButtonGroup group=new ButtonGroup();
      group.add(groundElevationRadio);
      group.add(firstFloorElevationRadio);
      // The item listeners are added only at the end of this method, so this selection fires no
      // handler; the direct call sets the initial first floor enable states.
      firstFloorElevationRadio.setSelected(true);
      firstFloorElevationRadioSelected();

      // Both elevation fields keep two decimals and accept values from -300 to 30000. The other
      // fields set only their precision.
      groundElevationTxt.setPrecision(2);
      groundElevationTxt.setMaxValue(30000);
      groundElevationTxt.setMinValue(-300);
      firstFloorElevationTxt.setPrecision(2);
      firstFloorElevationTxt.setMaxValue(30000);
      firstFloorElevationTxt.setMinValue(-300);
      foundationHeightTxt.setPrecision(2);
      beginningDepthDamageTxt.setPrecision(2);
      referenceFloodElevTxt.setPrecision(2);
      carDepthDifferenceTxt.setPrecision(2);
      // ReflectListener calls the handler by its name, so these strings must match the method
      // names exactly, or the handlers stop running after a rename.
      firstFloorElevationRadio.addItemListener(new ReflectListener(this, "firstFloorElevationRadioSelected"));
      groundElevationRadio.addItemListener(new ReflectListener(this, "groundElevationRadioSelected"));
      autoGroundElevationChk.addActionListener( new ReflectListener(this,"autoGroundElevChkAction")) ;
   }
}
