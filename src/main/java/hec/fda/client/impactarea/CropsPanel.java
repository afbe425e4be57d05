package hec.fda.client.impactarea;

import hec.fda.client.UnderConstructionPanel;
import hec.fda.model.CommonCropsTableModel;
import hec.gui.AbstractEditorPanel;
import hec.gui.PanelSelector;
import hec.gui.SelectorPanelEditor;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;

/**
 * Crops tab. A PanelSelector switches between a Common crops table and a Unique subpanel.
 */
public class CropsPanel extends AbstractEditorPanel
{
  private static final String TAB_NAME = "Crops";
  PanelSelector selectorPanel = null;
  CommonCropPanel commonCropPanel = null;
  UniqueCropPanel uniqueCropPanel = null;
  SelectorPanelEditor m_parent = null;
  private boolean m_controlsBuilt = false;
  
  public CropsPanel(SelectorPanelEditor parent)
  {
     m_parent = parent;
     buildControls();
  }
  
  /**
   * This is public, so it may be called again. The flag makes repeat calls return without adding a
   * second selector.
   */
  public void buildControls()
  {
     if (m_controlsBuilt)
        return;
           
     setLayout(new GridBagLayout());
     commonCropPanel = new CommonCropPanel();
     uniqueCropPanel = new UniqueCropPanel();
     
     selectorPanel = new PanelSelector(
             new AbstractEditorPanel[]{commonCropPanel, uniqueCropPanel});
     // Fills the whole tab with zero insets, because each subpanel adds its own 5-pixel margin.
     this.add(selectorPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
        RmaInsets.insets(0, 0, 0, 0), 0, 0)); 

     m_controlsBuilt = true;
  }

   /**
    * Get the name of the panel tab.
    *
    * @return the String name of the tab.
    */
   public String getTabname()
   {
      return TAB_NAME;
   }

   /**
    * Update the database.
    *
    * @param k the NamedType to update.
    * @return true (should return true only if the update is successful).
    */
   public boolean savePanel(NamedType k)
   {
      return true;
   }

   /**
    * Update the panel information.
    *
    * @param k the NamedType to read the data from.
    */
   public void fillPanel(NamedType k)
   {
   }

   class CommonCropPanel extends hec.client.AbstractEditorPanel
   {
     /**
      * Created during field initialization, which runs before the constructor calls buildControls,
      * so the table already exists there.
      */
     RmaJTable cropsTable = new RmaJTable();

     CommonCropPanel()
     {
        buildControls();
     }

     /**
      * There is no built flag here, so call it only once. Each call adds another scroll pane.
      */
     public void buildControls()
     {
        this.setLayout(new GridBagLayout());
        
        // initialize commonCropsModel
        cropsTable.setModel(new CommonCropsTableModel());
        // Must come after setModel so the viewport is sized from the model's columns and rows at
        // build time.
        cropsTable.setPreferredScrollableViewportSize(cropsTable.getPreferredSize());
        
        this.add(cropsTable.getScrollPane(), 
           new GridBagConstraints(0,0,1,1,1.0,1.0, GridBagConstraints.NORTHWEST,
           GridBagConstraints.BOTH, RmaInsets.insets(5,5,5,5), 0, 0));
      }
      
      /**
       * Get the name of the panel tab.
       *
       * @return the String name of the tab.
       */
      public String getTabname()
      {
         return "Common";
      }

      /**
       * Update the panel information.
       *
       * @param k the NamedType to read the data from.
       */
      public void fillPanel(NamedType k)
      {
      }

      /**
       * Update the database.
       *
       * @param k the NamedType to update.
       * @return true (should return true only if the update is successful).
       */
      public boolean savePanel(NamedType k)
      {
         return true;
      }
   }
   
  class UniqueCropPanel extends hec.client.AbstractEditorPanel
  {
     public UniqueCropPanel()
     {
        buildControls();
     }
    
     /**
      * Like the Common panel, this has no built flag, so call it only once.
      */
     public void buildControls()  
     {   
        this.setLayout(new GridBagLayout());
        this.add(new UnderConstructionPanel(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
          GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
          RmaInsets.insets(5, 5, 5, 5), 0, 0));
     }
       
     /**
      * Get the name of the panel tab.
      *
      * @return the String name of the tab.
      */
     public String getTabname()
     {
        return "Unique";
     }
  
     /**
      * Update the panel information.
      *
      * @param k the NamedType to read the data from.
      */
     public void fillPanel(NamedType k)
     {
     }

     /**
      * Update the database.
      *
      * @param k the NamedType to update.
      * @return true (should return true only if the update is successful).
      */
     public boolean savePanel(NamedType k)
     {
        return true;
     }
  }
}
