package hec.fda.client.impactarea;

import hec.client.AbstractEditorPanel;
import hec.client.SelectorPanelEditor;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import rma.swing.RmaImage;

/**
 * Elevation-Damage tab that shows only a centered "Under Construction" banner.
 */
public class ElevationDamagePanel extends AbstractEditorPanel
{
   private static final String TAB_NAME = "Elevation-Damage";
   /**
    * Guards buildControls so the banner is not added twice.
    */
   private boolean m_controlsBuilt = false;
   SelectorPanelEditor m_parent = null;
   
   public ElevationDamagePanel(SelectorPanelEditor parent)
   {
      m_parent = parent;
      buildControls();
   }
   
   private void buildControls()
   {
      if (m_controlsBuilt)
         return;
      
      setLayout(new GridBagLayout());
      ImageIcon underConstruction = RmaImage.getImageIcon("Images/construct.gif");
      JLabel constructionBanner = new JLabel("Under Construction", underConstruction, JLabel.CENTER);
      // Weights of 1.0 give the single cell all the space. Fill NONE with the CENTER anchor keeps
      // the banner at its own size in the middle.
      add(constructionBanner, 
         new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, 
            GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));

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
