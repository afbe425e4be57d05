package hec.fda.client.impactarea;

import hec.client.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import rma.swing.RmaInsets;
import rma.swing.RmaJTable;
import rma.swing.event.ReflectMultiListener;
import rma.util.RMAIO;

/**
 * Other Projects tab: a read-only three-column table, plus an Other Projects menu that is returned
 * by getPanelMenus.
 */
public class OtherProjectsPanel extends AbstractEditorPanel
{
   private static final String TAB_NAME = "Other Projects";

   private boolean m_controlsBuilt = false;
   ReflectMultiListener m_rml = null;
   RmaJTable otherProjectsTable = null;
   JMenu m_editMenu = null;
   
   public OtherProjectsPanel()
   {
      buildControls();
   }
   
   public void buildControls()
   {
      if (m_controlsBuilt)
         return;
      
      m_rml = new ReflectMultiListener();    
      this.setLayout(new GridBagLayout());
      // Column 2, "Corps Project", gets the check-box editor below. Reordering these headers means
      // updating that index.
      String [] colHeads = {
         "Project Name", "Project Type", "Corps Project"};
      otherProjectsTable = new RmaJTable(this, colHeads);
      otherProjectsTable.setCheckBoxCellEditor(2);
      otherProjectsTable.setEditable(false);
      // The table starts empty, and the viewport size below is taken from this zero-row table.
      otherProjectsTable.setNumRows(0);
      otherProjectsTable.setPreferredScrollableViewportSize(otherProjectsTable.getPreferredSize());
      this.add(otherProjectsTable.getScrollPane(), 
         new GridBagConstraints(0,0,1,1,1.0,1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, RmaInsets.insets(5, 5, 5, 5), 0, 0));

      m_editMenu = new JMenu("Other Projects");
      JMenuItem menuItem = new JMenuItem("Edit Projects");
      // Links the item to openProjects by name. The string must match that public method and the
      // compiler does not check it, so renaming one requires changing the other.
      menuItem.addActionListener(m_rml.add(this, menuItem, "openProjects"));
      m_editMenu.add(menuItem);
      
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
   
   /**
    * Public because the menu listener invokes it by name.
    */
   public void openProjects()
   {
      RMAIO.postWarning(this, "This is not implemented yet");
   }
   /**
    * Get the menus for this panel.
    *
    * @return a Vector containing the menu.
    */
   public Vector getPanelMenus()
   {
      // Builds a new Vector on each call holding the same menu. m_editMenu is non-null because the
      // constructor always builds the controls.
      Vector menus = new Vector();
      menus.addElement(m_editMenu);
      
      return menus;
   }
}
