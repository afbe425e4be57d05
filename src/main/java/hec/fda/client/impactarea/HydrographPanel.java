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
 * Hydrograph tab that shows only a centered "Under Construction" banner.
 */
public class HydrographPanel extends AbstractEditorPanel
{
   private static final String TAB_NAME = "Hydrograph";
   /**
    * Once true, buildControls returns at once, so the banner is never added twice.
    */
   private boolean m_controlsBuilt = false;
   
   public HydrographPanel(SelectorPanelEditor parent)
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
      // Weights of 1.0 let the one cell fill the tab. With fill NONE the banner keeps its natural
      // size, centered by the anchor.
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
    * Save the information from the panel.
    *
    * @param k the NamedType to save the data to.
    * @return true.
    */
   public boolean savePanel(NamedType k)
   {
      return true;
   }

   /**
    * Fill the panel.
    *
    * @param k the NamedType to read the data from.
    */
   public void fillPanel(NamedType k)
   {
   }
   
   
}
