/*
 * Modal options dialog for the ASCII export. The left panel picks one field separator and the
 * right panel ticks which kinds of data to export. The Export button only hides the dialog; the
 * caller then reads the choices through getFieldSeparator and getExportItems. Those methods turn
 * the radio state into a char and the check-box state into a bitmask of the public flag constants.
 * Select All, Deselect All and Export share one ActionListener that dispatches by event source.
 * The water-surface-profile and years boxes are laid out but disabled, so the user cannot tick
 * them.
 */
package hec.fda.client;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;

public class ExportDataDlg
    extends RmaJDialog implements ActionListener {
  /**
   * Titled container for the separator radio buttons, placed in column 0 of the content pane.
   */
  JPanel        m_separatorPanel = new JPanel();
  /**
   * Titled container for the data check boxes, placed in column 1 beside the separator panel.
   */
  JPanel        m_optionPanel = new JPanel();
  /**
   * Separator choices made exclusive by a ButtonGroup in jbInit; only Other takes its character
   * from m_otherTxt.
   */
  JRadioButton  m_tabRadio = new JRadioButton("Tab"),
                m_semicolonRadio = new JRadioButton("Semicolon"),
                m_commaRadio = new JRadioButton("Comma"),
                m_spaceRadio = new JRadioButton("Space"),
                m_otherRadio = new JRadioButton("Other Character:");
  /**
   * Holds the custom separator; jbInit caps it at one character and enables it only while Other is
   * selected.
   */
  RmaJTextField m_otherTxt = new RmaJTextField();

  /**
   * One box per exportable kind; getExportItems maps each ticked box to its flag.
   */
  JCheckBox     m_configCheck = new JCheckBox("Configurations"),
                m_dmgCatCheck = new JCheckBox("Damage Categories"),
                m_impAreaCheck = new JCheckBox("Impact Areas"),
                m_streamsCheck = new JCheckBox("Streams"),
                m_structCheck = new JCheckBox("Structures"),
                m_structGrpCheck = new JCheckBox("Structure Groups"),
                m_occTypeCheck = new JCheckBox("Structure Occupancy Types"),
                m_wspCheck = new JCheckBox("Water Surface Profiles"),
                m_yearsCheck = new JCheckBox("Years");

  /**
   * Export hides the dialog; the other two tick or untick the enabled check boxes together.
   */
  JButton       m_exportButton = new JButton("Export..."),
                m_selectAllBtn = new JButton("Select All"),
                m_deSelectAllBtn = new JButton("Deselect All");
  /**
   * Each flag is a distinct bit, so any set of kinds fits in one int and can be tested with &. For
   * example, STREAM | STRUCTURE_GROUP = 0x08 | 0x20 = 0x28.
   */
  public static final int CONFIGURATION        = 0x00000001,
                          DAMAGE_CATEGORY      = 0x00000002,
                          IMPACT_AREA          = 0x00000004,
                          STREAM               = 0x00000008,
                          STRUCTURES           = 0x00000010,
                          STRUCTURE_GROUP      = 0x00000020,
                          OCCUPANCY_TYPE       = 0x00000040,
                          WATER_SURFACE_PROFILE= 0x00000080,
                          YEARS                = 0x00000100;

  /**
   * Builds the layout, packs, and records the packed preferred size as the default size. Any
   * exception raised while building is printed, and the dialog is still returned, possibly only
   * partly built.
   */
  public ExportDataDlg(Frame frame, String title, boolean modal) {
    super(frame, title, modal);

    try {
      jbInit();
      this.pack();
      Dimension d = this.getPreferredSize();

      this.setDefaultSize(d.width, d.height);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Ownerless, untitled and non-modal.
   */
  public ExportDataDlg() {
    this(null, "", false);
  }

  /**
   * Builds the two titled panels, their grid constraints, the radio group and the listeners; it is
   * called once, from the constructor.
   */
  void jbInit() throws Exception {
    this.getContentPane().setLayout(new GridBagLayout());
    m_separatorPanel.setLayout(new GridBagLayout());
    m_optionPanel.setLayout(new GridBagLayout());

    m_separatorPanel.setBorder(BorderFactory.createTitledBorder(
        "Export Field Separator(s):"));
    m_optionPanel.setBorder(BorderFactory.createTitledBorder("Export Options:"));

    this.getContentPane().add(m_separatorPanel,
                              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        new Insets(5, 5, 5, 0), 1, 1));

    m_separatorPanel.add(m_tabRadio,
                         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(0, 5, 0, 5), 1, 1));
    m_separatorPanel.add(m_semicolonRadio,
                         new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                                new Insets(5, 5, 0, 5), 1, 1));
    m_separatorPanel.add(m_commaRadio,
                         new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                                new Insets(5, 5, 0, 5), 0, 0));
    m_separatorPanel.add(m_spaceRadio,
                         new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                                new Insets(5, 5, 0, 5), 0, 0));
    m_separatorPanel.add(m_otherRadio,
                         new GridBagConstraints(0, 4, 1, 1, 0.0, 1.0,
                                                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                                new Insets(5, 5, 5, 5), 0, 0));
    // Sits beside the Other radio in the same grid row. The extra horizontal padding widens it
    // beyond its one-character content.
    m_separatorPanel.add(m_otherTxt,
                         new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0,
                                                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                                new Insets(5, 0, 5, 5), 25, 0));
    // The separator is a single char, so input is capped at one character.
    m_otherTxt.setMaxLength(1);

    //set up radio buttons
    ButtonGroup bg = new ButtonGroup();

    // Grouping makes the five radios mutually exclusive. Their display order comes from the grid
    // rows, not from this add order.
    bg.add(m_tabRadio);
    bg.add(m_semicolonRadio);
    bg.add(m_spaceRadio);
    bg.add(m_otherRadio);
    bg.add(m_commaRadio);
    // Tab is the default, so a separator is selected even if the user changes nothing.
    m_tabRadio.setSelected(true);
    // Sets the field's state once now, because the listener below reacts only to later changes.
    m_otherTxt.setEnabled(m_otherRadio.isSelected());
    m_otherRadio.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        m_otherTxt.setEnabled(m_otherRadio.isSelected());
      }
    });

    this.getContentPane().add(m_optionPanel,
                              new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
        new Insets(5, 5, 5, 5), 1, 1));

    //m_optionPanel
    m_optionPanel.add(m_configCheck,
                      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                             new Insets(0, 5, 0, 0), 0, 0));
    m_optionPanel.add(m_dmgCatCheck,
                      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                             new Insets(5, 5, 0, 0), 0, 0));
    m_optionPanel.add(m_impAreaCheck,
                      new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                             new Insets(5, 5, 0, 0), 0, 0));
    m_optionPanel.add(m_streamsCheck,
                      new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                             new Insets(5, 5, 0, 0), 0, 0));
    m_optionPanel.add(m_structCheck,
                      new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                             new Insets(5, 5, 5, 0), 0, 0));
    m_optionPanel.add(m_structGrpCheck,
                      new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                             GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                             new Insets(0, 5, 0, 5), 0, 0));
    m_optionPanel.add(m_occTypeCheck,
                      new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                             GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                             new Insets(5, 5, 0, 5), 0, 0));
    m_optionPanel.add(m_wspCheck,
                      new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                                             GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                             new Insets(5, 5, 0, 5), 0, 0));
    m_optionPanel.add(m_yearsCheck,
                      new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
                                             GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                             new Insets(5, 5, 0, 5), 0, 0));
    JPanel temp = new JPanel(new GridBagLayout());
    temp.add(m_selectAllBtn,
                      new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                             GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                             new Insets(5, 5, 5, 5), 0, 0));
    temp.add(m_deSelectAllBtn,
                      new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                             GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                             new Insets(5, 5, 5, 5), 0, 0));
    // The Select All and Deselect All row spans both check-box columns, below the last row of
    // boxes.
    m_optionPanel.add(temp,
                      new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0,
                                             GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                             new Insets(0,0,0,0), 0, 0));

    //Export Button
    this.getContentPane().add(m_exportButton,
                              new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
        GridBagConstraints.SOUTH, GridBagConstraints.NONE,
        new Insets(5, 5, 5, 5), 0, 0));

    //add the listeners
    m_selectAllBtn.addActionListener(this);
    // One handler serves all three buttons and tells them apart by source.
    m_deSelectAllBtn.addActionListener(this);
    m_exportButton.addActionListener(this);

    //YEARS AND WATER SURFACE PROFILES NOT YET SUPPORTED
    m_wspCheck.setEnabled(false);
    // With both boxes disabled, the user cannot set their flags in getExportItems.
    m_yearsCheck.setEnabled(false);
  }

  /**
   * Dispatches by source; any other source is ignored. Export only hides the dialog, which ends
   * its display so the caller can read the choices.
   */
  public void actionPerformed(ActionEvent e) {
    Component src = (Component)e.getSource();

    if (src == m_selectAllBtn)
      selectCheckBoxes(true);
    else if (src == m_deSelectAllBtn)
      selectCheckBoxes(false);
    else if (src == m_exportButton)
      closeDialog();

  }

  /**
   * Leaves the two disabled boxes unchanged.
   */
  private void selectCheckBoxes(boolean b) {

    m_configCheck.setSelected(b);
    m_dmgCatCheck.setSelected(b);
    m_impAreaCheck.setSelected(b);
    m_streamsCheck.setSelected(b);
    m_structCheck.setSelected(b);
    m_structGrpCheck.setSelected(b);
    m_occTypeCheck.setSelected(b);
  }

  private void closeDialog() {
    setVisible(false);
  }

  /**
   * Maps the selected radio to its character. With Other selected but its text empty, or with no
   * radio selected, the result is a space.
   */
  public char getFieldSeparator() {
    if (m_tabRadio.isSelected()) {
      return '\t';
    }
    else if (m_semicolonRadio.isSelected()) {
      return ';';
    }
    else if (m_commaRadio.isSelected()) {
      return ',';
    }
    else if (m_spaceRadio.isSelected()) {
      return ' ';
    }
    else if (m_otherRadio.isSelected()) {
      String s = m_otherTxt.getText();

      if (s != null && s.length() != 0) {
        // Only the first character is used; the text field already caps input at one character.
        return s.charAt(0);
      }
      else {
        return ' ';
      }
    }
    else {
      return ' ';
    }
  }

  /**
   * ORs the flag of each ticked box into one int, so zero means nothing is ticked. For example,
   * Configurations and Damage Categories give 0x01 | 0x02 = 0x03.
   */
  public int getExportItems() {
    int items = 0x00000000;
    if(m_configCheck.isSelected()) {
      items |= CONFIGURATION;
    }
    if(m_dmgCatCheck.isSelected()) {
      items |= DAMAGE_CATEGORY;
    }
    if(m_impAreaCheck.isSelected()) {
      items |= IMPACT_AREA;
    }
    if(m_streamsCheck.isSelected()) {
      items |= STREAM;
    }
    if(m_structCheck.isSelected()) {
      items |= STRUCTURES;
    }
    if(m_structGrpCheck.isSelected()) {
      items |= STRUCTURE_GROUP;
    }
    if(m_occTypeCheck.isSelected()) {
      items |= OCCUPANCY_TYPE;
    }
    if(m_wspCheck.isSelected()) {
      items |= WATER_SURFACE_PROFILE;
    }
    if(m_yearsCheck.isSelected()) {
      items |= YEARS;
    }
    return items;
  }
  /**
   * Shows the dialog on its own with the system look and feel; any failure to set the look and
   * feel is ignored.
   */
  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception ex) {
    }

    ExportDataDlg dlg = new ExportDataDlg( (Frame) null, "", true);
    dlg.setLocation(200, 200);
    dlg.setVisible(true);
  }
}
