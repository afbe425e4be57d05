/*
 * Edits the depth-damage functions of an OccupancyType in a Swing panel. A list of check boxes on
 * the left picks which DamageFunctionPanel card the CardLayout on the right shows, using the check
 * box text as the card name. fillPanel loads damage functions by index into four sub-panels and
 * ticks each box whose panel has valid rows, and savePanel writes them back and ticks the boxes
 * again. Row commands go to the panel for the selected list item through dmgFuncMap. buildControls
 * must run before any other method, because it creates listControl and every sub-panel.
 */
package hec.fda.client.occupancytype;

import hec.fda.model.OccupancyType;
import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import rma.swing.FormManagementListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJCheckBox;
import rma.swing.list.RmaListCellRenderer;

public class DepthDamageFunctionPanel extends AbstractEditorPanel implements FormManagementListener {
    protected DamageFunctionPanel structureDamagePanel;
    protected DamageFunctionPanel contentDamagePanel;
    protected DamageFunctionPanel otherDamagePanel;
    protected DamageFunctionPanel carDamagePanel;
    protected DamageFunctionPanel totalDamagePanel;
    /**
     * The object last accepted by fillPanel; undoEdits reloads the sub-panels from it.
     */
    OccupancyType _dataObj = null;
    JPanel controlPanel = new JPanel(new GridBagLayout()); //control panel
    JPanel cardPanel = new JPanel(new CardLayout()); //card panel
    RmaJCheckBox structureRadio = new RmaJCheckBox("Structure");
    RmaJCheckBox contentRadio = new RmaJCheckBox("Content");
    RmaJCheckBox otherRadio = new RmaJCheckBox("Other");
    RmaJCheckBox carRadio = new RmaJCheckBox("Car");
    RmaJCheckBox totalRadio = new RmaJCheckBox("Total");

    //damage function panels keyed by type
    Map dmgFuncMap = new HashMap();

    /**
     * Its items are the four check boxes, not strings, so every selection handler checks for
     * JCheckBox and keys on getText().
     */
    private JList listControl;

    /**
     * Returned by getTabname as the tab label.
     */
    public static final String PANEL_NAME = "Depth-Damage Functions";

    public DepthDamageFunctionPanel() {
        buildControls();
        // The list starts with no selection, so picking index 0 fires the selection listener,
        // which shows the Structure card and sets the border title.
        listControl.setSelectedIndex(0);
    }

    public void setBorderTitle(String title){
        // For example "Residential" gives "Residential Depth-Damage Function"; the next list
        // selection replaces it through updateBorder, whose title ends with a colon.
        this.setBorder(new TitledBorder(title+" Depth-Damage Function"));
    }


    public String getTabname(){
        return PANEL_NAME;
    }

    /**
     * The card name is the check box text, the same name the card was added under in
     * buildControls.
     */
    public void structureRadioSelected() {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, structureRadio.getText());
    }

    public void contentRadioSelected() {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, contentRadio.getText());
    }

    public void otherRadioSelected() {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, otherRadio.getText());
    }

    public void carRadioSelected() {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, carRadio.getText());
    }

    /**
     * The Total card is not in the list, so this method is the only code shown here that displays
     * it.
     */
    public void totalRadioSelected() {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, totalRadio.getText());
    }


    //Populate the panel with data.
    public void fillPanel(NamedType dobj) {
        // A null or non-OccupancyType argument changes nothing and leaves the previous data and
        // ticks in place.
        if (dobj == null || !(dobj instanceof OccupancyType))
            return;
        _dataObj = (OccupancyType) dobj;
        structureDamagePanel.fillPanel(_dataObj.getDamageFunction(0)); //structure
        contentDamagePanel.fillPanel(_dataObj.getDamageFunction(1)); //Content
        otherDamagePanel.fillPanel(_dataObj.getDamageFunction(2)); //Other
        // Car reads index 4; index 3 is not read by this panel.
        carDamagePanel.fillPanel(_dataObj.getDamageFunction(4)); //Car
        // A box is ticked only when its panel reports at least one valid row, so an empty function
        // leaves its box unticked.
        structureRadio.setSelected(structureDamagePanel.getValidRows()>0);
        contentRadio.setSelected(contentDamagePanel.getValidRows()>0);
        otherRadio.setSelected(otherDamagePanel.getValidRows()>0);
        carRadio.setSelected(carDamagePanel.getValidRows()>0);
        // The check boxes are drawn by the list's cell renderer rather than shown as live
        // components, so the list must be repainted to show the new ticks.
        listControl.repaint();

    }


    /**
     * The same dobj goes to each sub-panel with no type check, and the method returns true
     * whatever the sub-panels do.
     */
    public boolean savePanel(NamedType dobj) {

        structureDamagePanel.savePanel(dobj); //structure
        contentDamagePanel.savePanel(dobj); //Content
        otherDamagePanel.savePanel(dobj); //Other
        carDamagePanel.savePanel(dobj); //Car

        //Update main radio buttons
        structureRadio.setSelected(structureDamagePanel.getValidRows()>0);
        contentRadio.setSelected(contentDamagePanel.getValidRows()>0);
        otherRadio.setSelected(otherDamagePanel.getValidRows()>0);
        carRadio.setSelected(carDamagePanel.getValidRows()>0);

        listControl.repaint();


        return true;
    }

    //clears the panels.
    public void clearPerformed() {
        clearAllPanels();
    }

    public void setEnabled(boolean tf) {
        // Only the four listed sub-panels and their boxes change; the list and the Total panel
        // keep their enabled state.
        structureDamagePanel.setEnabled(tf); //structure
        contentDamagePanel.setEnabled(tf); //Content
        otherDamagePanel.setEnabled(tf); //Other
        carDamagePanel.setEnabled(tf); //Car

        //update main radio buttons
        structureRadio.setEnabled(tf);
        contentRadio.setEnabled(tf);
        otherRadio.setEnabled(tf);
        carRadio.setEnabled(tf);


    }

    /**
     * _dataObj is kept, so undoEdits can still reload the data after this call.
     */
    public void clearAllPanels(){
        //update main radio buttons
        structureRadio.setSelected(false);
        contentRadio.setSelected(false);
        otherRadio.setSelected(false);
        carRadio.setSelected(false);

        listControl.repaint();

        //clear panels
        structureDamagePanel.clearPanel();
        contentDamagePanel.clearPanel();
        otherDamagePanel.clearPanel();
        carDamagePanel.clearPanel();
    }

    public void clearCurrentPanel(){
        // With nothing selected this is null, the instanceof test fails and the method does
        // nothing.
        Object obj = listControl.getSelectedValue();
        if(obj instanceof JCheckBox){
            String key = ((JCheckBox)obj).getText();
            ((JCheckBox)obj).setSelected(false);
            // The map is keyed by each panel's getType() while this lookup uses the check box
            // text, so a panel is found only when those two strings agree; if none is found, the
            // box is still unticked.
            DamageFunctionPanel dmgPanel = (DamageFunctionPanel)dmgFuncMap.get(key);
            if(dmgPanel != null)
                dmgPanel.clearPanel();
        }

    }

    /**
     * Sends the command to the panel for the selected list item, the same way clearCurrentPanel
     * finds it.
     */
    public void insertRow(){
        Object obj = listControl.getSelectedValue();
        if(obj instanceof JCheckBox){
            String key = ((JCheckBox)obj).getText();
            DamageFunctionPanel dmgPanel = (DamageFunctionPanel)dmgFuncMap.get(key);
            if(dmgPanel != null)
                dmgPanel.insertRow();
        }
    }

    public void deleteRow(){
        Object obj = listControl.getSelectedValue();
        if(obj instanceof JCheckBox){
            String key = ((JCheckBox)obj).getText();
            DamageFunctionPanel dmgPanel = (DamageFunctionPanel)dmgFuncMap.get(key);
            if(dmgPanel != null)
                dmgPanel.deleteRow();
        }

    }

    public void clearRow(){
        Object obj = listControl.getSelectedValue();
        if(obj instanceof JCheckBox){
            String key = ((JCheckBox)obj).getText();
            DamageFunctionPanel dmgPanel = (DamageFunctionPanel)dmgFuncMap.get(key);
            if(dmgPanel != null)
                dmgPanel.clearRow();
        }

    }

    /**
     * If fillPanel never accepted an object, _dataObj is null, fillPanel returns early, and the
     * panels stay cleared but are still marked unmodified.
     */
    public void undoEdits(){
        clearPerformed();
        this.fillPanel(_dataObj);
        this.setModified(false);
    }



    //helper method to set border title
    private void updateBorder(String type){
        TitledBorder border = new TitledBorder(type+" Depth-Damage Function:");
        this.setBorder(border);

    }


    private void buildControls() {



        this.setLayout(new GridBagLayout());
        //Add a list of the radio buttons to a list (vertical)
        Vector controlElements = new Vector();
        controlElements.addElement(structureRadio);
        controlElements.addElement(contentRadio);
        controlElements.addElement(otherRadio);
        controlElements.addElement(carRadio);
        // Only four boxes are listed; totalRadio is left out.
        listControl = new JList(controlElements);
        listControl.setCellRenderer(new RmaListCellRenderer());
        // This local panel, not the controlPanel field, is the one added to the layout.
        JPanel controlPanel = new JPanel(new BorderLayout());
        TitledBorder controlTit = new TitledBorder("Function Name:");
        controlPanel.setBorder(controlTit);
        controlPanel.add(listControl, BorderLayout.CENTER);
        // Column 0 fills vertically with 35 pixels of extra width, and the card panel in column 1
        // takes all the spare horizontal space.
        this.add(controlPanel,  new GridBagConstraints(0, 0, 1, 1, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, RmaInsets.insets(5, 5, 5, 0), 35, 0));



        //add panels
        this.add(cardPanel, new GridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, RmaInsets.insets(0, 0, 0, 0), 0, 0));

        //structure radio
        structureRadio.setMargin(RmaInsets.insets(0, 0, 0, 0));
        //contents radio
        contentRadio.setMargin(RmaInsets.insets(0, 0, 0, 0));
        //other radio
        otherRadio.setMargin(RmaInsets.insets(0, 0, 0, 0));
        //cars radio
        carRadio.setMargin(RmaInsets.insets(0, 0, 0, 0));
        //Total radio
        totalRadio.setMargin(RmaInsets.insets(0, 0, 0, 0));



        //-CARD PANELS
        //This is the Plot/Tab on the right that shows specific data
        structureDamagePanel = new DamageFunctionPanel(structureRadio.getText());

        // Each panel is named after its check box text, so that text can serve as its card name
        // and, when getType returns that name, as its map key.
        contentDamagePanel = new DamageFunctionPanel(contentRadio.getText());

        otherDamagePanel = new DamageFunctionPanel(otherRadio.getText());

        carDamagePanel = new DamageFunctionPanel(carRadio.getText());

        totalDamagePanel = new DamageFunctionPanel(totalRadio.getText());

        //map panels by type
        dmgFuncMap.put(structureDamagePanel.getType(),structureDamagePanel);
        dmgFuncMap.put(contentDamagePanel.getType(),contentDamagePanel);
        dmgFuncMap.put(otherDamagePanel.getType(),otherDamagePanel);
        dmgFuncMap.put(carDamagePanel.getType(),carDamagePanel);
        dmgFuncMap.put(totalDamagePanel.getType(),totalDamagePanel);


        //Add the card panels
        cardPanel.add(structureDamagePanel, structureRadio.getText());
        cardPanel.add(contentDamagePanel, contentRadio.getText());
        cardPanel.add(otherDamagePanel, otherRadio.getText());
        cardPanel.add(carDamagePanel, carRadio.getText());
        // The Total card is registered here and in the map, but fillPanel, savePanel and the clear
        // methods never touch it.
        cardPanel.add(totalDamagePanel, totalRadio.getText());



        listControl.addListSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent e){
                // The listener ignores events while the selection is still changing, as during a
                // mouse drag, so the card and border update once per settled selection.
                if(e.getValueIsAdjusting()){
                    return;
                }
                JList list = (JList)e.getSource();
                Object obj = list.getSelectedValue();
                if(obj instanceof JCheckBox){
                    // The check box text is both the card name and the border prefix.
                    String name = ((JCheckBox)obj).getText();
                    ((CardLayout)cardPanel.getLayout()).show(cardPanel, name);

                    //update border
                    updateBorder(name);
                }


            }
        });

    }

}
