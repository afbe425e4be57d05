/*
 * Builds a form of nine labelled, modifiable combo boxes for boundary names such as corps
 * district, state, county and watershed, laid out in a two-column grid. The constructor calls
 * buildControls once, and the m_controlsBuilt flag makes any later call return early. Each row
 * places a label in column 0 and its combo in column 1, and ties them together so the label's
 * mnemonic moves focus to the combo. getTabname supplies the tab title, while savePanel and
 * fillPanel leave the combos untouched.
 */
package hec.fda.client.impactarea;

import hec.client.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;

public class BoundariesPanel extends AbstractEditorPanel
{
   /**
    * Title for this panel's tab, returned unchanged by getTabname.
    */
   private static final String TAB_NAME = "Boundaries";
   /**
    * Set at the end of buildControls; once true, any further buildControls call returns before
    * adding a second set of rows.
    */
   private boolean m_controlsBuilt = false;

   /**
    * These nine combos are package-private and null until buildControls runs; the constructor
    * creates all of them, so code in this package can read them once construction finishes.
    */
   RmaJComboBox corpsDistrictCombo = null;
   RmaJComboBox stateCombo  =  null;
   RmaJComboBox countyCombo = null;
   RmaJComboBox townshipCombo = null;
   RmaJComboBox watershedCombo = null;
   RmaJComboBox subbassinCombo = null;
   RmaJComboBox congressionalDistrictCombo = null;
   RmaJComboBox communityCombo = null;
   RmaJComboBox floodControlCombo = null;
   
   public BoundariesPanel()
   {
      buildControls();
   }
   
   
   private void buildControls()
   {
      // Without this guard a second call would add a duplicate label and combo into every grid
      // cell already in use.
      if (m_controlsBuilt)
         return;

      // One variable is reused for every row, but each row makes a fresh JLabel, so earlier labels
      // stay in the panel.
      JLabel jLabel1;
      // Set before any add so that the GridBagConstraints passed with each component take effect.
      setLayout(new GridBagLayout());

      jLabel1 = new JLabel("Corps District");
      corpsDistrictCombo = new RmaJComboBox();
      corpsDistrictCombo.setModifiable(true);
      // setLabelFor plus the displayed mnemonic lets the mnemonic key move keyboard focus to the
      // combo; each row uses a different letter from its own label text, 'o' from Corps here.
      jLabel1.setLabelFor(corpsDistrictCombo);
      jLabel1.setDisplayedMnemonic('o');
      // The label column has weightx 0 and the combo column 1.0, so all surplus width goes to the
      // combos: if the panel is 200 px wider than preferred, each combo grows by 200 px while the
      // labels keep their size. Labels get 5 px top and left insets; combos also get 5 px on the
      // right.
      this.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));
      this.add(corpsDistrictCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

      // Rows 1 to 7 repeat the row-0 pattern, raising gridy by one for each row.
      jLabel1 = new JLabel("State");
      stateCombo = new RmaJComboBox();
      stateCombo.setModifiable(true);
      jLabel1.setLabelFor(stateCombo);
      jLabel1.setDisplayedMnemonic('s');
      this.add(jLabel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));
      this.add(stateCombo, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

      jLabel1 = new JLabel("County");
      countyCombo = new RmaJComboBox();
      countyCombo.setModifiable(true);
      jLabel1.setLabelFor(countyCombo);
      jLabel1.setDisplayedMnemonic('u');
      this.add(jLabel1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));
      this.add(countyCombo, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

      jLabel1 = new JLabel("Township");
      townshipCombo = new RmaJComboBox();
      townshipCombo.setModifiable(true);
      jLabel1.setLabelFor(townshipCombo);
      jLabel1.setDisplayedMnemonic('t');
      this.add(jLabel1, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));
      this.add(townshipCombo, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

      jLabel1 = new JLabel("Watershed");
      watershedCombo = new RmaJComboBox();
      watershedCombo.setModifiable(true);
      jLabel1.setLabelFor(watershedCombo);
      jLabel1.setDisplayedMnemonic('w');
      this.add(jLabel1, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));
      this.add(watershedCombo, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

      jLabel1 = new JLabel("Subbassin");
      subbassinCombo = new RmaJComboBox();
      subbassinCombo.setModifiable(true);
      jLabel1.setLabelFor(subbassinCombo);
      jLabel1.setDisplayedMnemonic('b');
      this.add(jLabel1, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));
      this.add(subbassinCombo, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

      jLabel1 = new JLabel("Congressional District");
      congressionalDistrictCombo = new RmaJComboBox();
      congressionalDistrictCombo.setModifiable(true);
      jLabel1.setLabelFor(congressionalDistrictCombo);
      jLabel1.setDisplayedMnemonic('g');
      this.add(jLabel1, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));
      this.add(congressionalDistrictCombo, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

      jLabel1 = new JLabel("Community");
      communityCombo = new RmaJComboBox();
      communityCombo.setModifiable(true);
      jLabel1.setLabelFor(communityCombo);
      jLabel1.setDisplayedMnemonic('m');
      this.add(jLabel1, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, RmaInsets.insets(5, 5, 0, 0), 0, 0));
      this.add(communityCombo, new GridBagConstraints(1, 7, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 0, 5), 0, 0));

      jLabel1 = new JLabel("Flood Control District");
      floodControlCombo = new RmaJComboBox();
      floodControlCombo.setModifiable(true);
      jLabel1.setLabelFor(floodControlCombo);
      jLabel1.setDisplayedMnemonic('F');
      // Only this last row has weighty 1.0, so surplus height collects in row 8 instead of
      // spreading between rows. The NORTHWEST anchors then keep the whole form packed at the top.
      // This row alone also has a 5 px bottom inset, which spaces the form from the panel's lower
      // edge.
      this.add(jLabel1, new GridBagConstraints(0, 8, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, RmaInsets.insets(5, 5, 5, 0), 0, 0));
      this.add(floodControlCombo, new GridBagConstraints(1, 8, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.HORIZONTAL, RmaInsets.insets(5, 5, 5, 5), 0, 0));

      // Set only after all nine rows are added.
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
      // Returns true without reading k or the combos; fillPanel likewise changes nothing, so
      // values in the combos are not copied to or from k.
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
