package hec.fda.client.impactarea;

import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import rma.swing.RmaImage;

/**
 * Levees tab that shows only a centered "Under Construction" banner.
 */
public class LeveePanel extends AbstractEditorPanel
{
   private static String TAB_NAME = "Levees";
   /**
    * Prevents a repeat call to buildControls from adding a second banner.
    */
   private boolean m_controlsBuilt = false;
   
   public LeveePanel()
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
      // The single cell takes all the space through weights of 1.0. Fill NONE and the CENTER
      // anchor keep the banner at its own size, centered.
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
