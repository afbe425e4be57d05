package hec.fda.client.impactarea;

import hec.gui.AbstractEditorPanel;
import hec.gui.PanelSelector;
import hec.gui.SelectorPanelEditor;
import hec.lang.NamedType;
import hec.watershed.client.ImpactAreaLocationPanel;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JList;
import javax.swing.JPanel;

import rma.swing.RmaInsets;

/**
 * The Locations panel for the ImpactArea editor.  It shows the secondary
 * panel selectors, which are:
 *    Location
 *    Boundaries
 *    Landmarks
 *    Landmarks Table
 */
public class LocationsPanel extends AbstractEditorPanel
{
  private static final String TAB_NAME = "Locations";
  JPanel cardPanel = null;
  JList panelSelectList = null; 
  BoundariesPanel boundariesPanel = null;
  LandmarksPanel landmarksPanel = null;
  LandmarksTablePanel landmarksTablePanel = null;
  ImpactAreaLocationPanel iaLocationPanel = null;
  PanelSelector selectorPanel = null;
  SelectorPanelEditor m_parent = null;
  boolean m_controlsBuilt = false;


  public LocationsPanel(SelectorPanelEditor parent)
  {
     // Must be set before buildControls, which passes it to ImpactAreaLocationPanel and calls
     // setComponentsEditable on it. A null parent throws NullPointerException there.
     m_parent = parent;
     buildControls();
  }
  
  private void buildControls()
  {
     if (m_controlsBuilt)
        return;
     
     this.setLayout(new GridBagLayout());
     
     cardPanel = new JPanel(new CardLayout());
     panelSelectList = new JList();
     
     boundariesPanel = new BoundariesPanel();
     landmarksPanel = new LandmarksPanel();
     landmarksTablePanel = new LandmarksTablePanel();
     iaLocationPanel = new ImpactAreaLocationPanel(m_parent);

     // The array order matches the class comment: Location, Boundaries, Landmarks, Landmarks
     // Table.
     selectorPanel = new PanelSelector(
        new AbstractEditorPanel[]{iaLocationPanel, boundariesPanel, landmarksPanel,
        landmarksTablePanel});
  
     // The selector fills the tab with zero insets. The read-only call that follows acts only on
     // the children iaLocationPanel holds at that moment, as returned by getComponents.
     this.add(selectorPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
        RmaInsets.insets(0,0,0,0), 0, 0)); 
      
    // make the impact area location panel non-editable
    m_parent.setComponentsEditable(iaLocationPanel.getComponents(), false);
      // Set last, so an exception above leaves the flag false.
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

}
