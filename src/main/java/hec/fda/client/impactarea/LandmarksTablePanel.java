package hec.fda.client.impactarea;

import hec.client.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import rma.swing.RmaImage;

/**
 * Landmarks Table tab that shows only a centered "Under Construction" banner.
 */
public class LandmarksTablePanel extends AbstractEditorPanel
{
   private static final String TAB_NAME = "Landmarks Table";
   /**
    * Once set, buildControls returns early, so the banner is not added a second time.
    */
   boolean m_controlsBuilt = false;

   public LandmarksTablePanel()
   {
      buildControls();
   }
   
   private void buildControls()
   {
      if (m_controlsBuilt)
         return;
      
      setLayout(new GridBagLayout());
      ImageIcon underConstruction = RmaImage.getImageIcon("Images/construct.gif");
      JLabel constructionBanner = new JLabel("Under Construction", underConstruction, JLabel.CENTER);
      // All space goes to the single cell (weights 1.0). Fill NONE with the CENTER anchor keeps
      // the banner unstretched in the middle.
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
