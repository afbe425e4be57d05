package hec.fda.client;

import hec.client.AbstractAlternativeEditor;
import hec.client.ClientApp;
import hec.client.ClientWorkspace;
import hec.fda.model.FdaAlt;
import hec.fda.model.FdaConfig;
import hec.io.Identifier;
import hec.lang.ModelReference;
import hec.model.AltItem;
import hec.model.Manager;
import hec.model.ManagerProxy;
import hec.model.ModelAlt;
import hec.model.SimulationRun;
import hec.watershed.model.Condition;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;

import rma.lang.Modifiable;
import rma.util.RMAIO;

/**
 * A class for editing FDA Alternatives
 * <p>
 */
public class AlternativeEditor extends AbstractAlternativeEditor {
    /**
     * The alternative shown in the form. After Save As completes it is a new unsaved FdaAlt built
     * from the name panel. After a new save it is a clone of the saved alternative.
     */
    private FdaAlt _selectedAlt = null;
    private FdaConfig _system = null;


    /**
     * Construct Alternative Editor
     * @param parent - parent frame
     * @param modal - true if modal
     */
    public AlternativeEditor(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("FDA Alternative Editor");               // over write super title
    }


    /**
     * Creates controls for the editor.
     */
    @Override
    protected void buildControls() {
        super.buildControls();              // build common between DSS and FDAA
        systemLabel.setText("Impact Area Set:");
        pack();                 // redo size
        Dimension d = getPreferredSize();
        setSize(d.width+50, d.height);              // add some for the extra column in tables
        setDefaultSize(d.width+50, d.height);                // set default window size
    }


    /**
     * Called when configuration combo box changes.
     * Lists the alternatives that belong to the selected condition.
     */
    protected void configurationComboBoxChanged() {
        Condition cond = (Condition) configurationComboBox.getSelectedItem();
        if(cond == null) return;            // nothing selected

        if(isModified()) {
            // A result of 0 means Yes and saves first. If that save fails, the rest is skipped and
            // the table keeps its previous listing.
            int results = RMAIO.postYesNoWarning(this, "Data Has Changed!\nWould you like to save?");
            if (results == JOptionPane.YES_OPTION)
                if (!saveForm()) return;
        }

        // A study condition lists every alternative that passes the name filter. Any other
        // condition loads each alternative's ModelAlt to check its configuration ids.
        boolean isStudyConfig = cond.isStudyCondition();
        ((AlternativeTableModel)alternativeTable.getModel()).clearTable();
        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The table was cleared just above, so rebuilding it from m_alternativeList cannot add
            // duplicate rows.
            for ( int i=0; i<m_alternativeList.size(); i++) {
                FdaAlt alt = (FdaAlt)m_alternativeList.get(i);
                if(alt != null && passesFilter(alt.getName())) {
                    boolean addIt;
                    if(isStudyConfig) {             // study condition shows every alternative
                        addIt = true;
                    } else {
                        Identifier id = alt.getIdentifier();
                        ModelAlt malt = getModelAlt(id, "fda");
                        if(malt != null) {
                            addIt = malt.getConfigurationIds().contains(cond.getId());
                            // Unload the ModelAlt right after reading its ids, so that scanning
                            // many alternatives does not leave them all loaded.
                            _wksp.unloadManager("fda", malt.getIdentifier());
                        } else {
                            // An alternative without a ModelAlt is never listed under a non-study
                            // condition.
                            addIt = false;
                        }
                    }
                    if(addIt) {
                        ((AlternativeTableModel)alternativeTable.getModel()).addAlternative(alt);
                    }
                }
            }
        } finally {
            // Restored in finally so an exception while loading cannot leave the wait cursor
            // showing.
            this.setCursor(Cursor.getDefaultCursor());
        }
    }


    /**
     * Called when system combo box changes
     */
    protected void systemComboBoxChanged() {
        Identifier id = (Identifier) systemComboBox.getSelectedItem();
        if(id == null) return;              // nothing selected

        if(DEBUG) System.out.println("ID Selected = " + id);

        if(_system != null) {
        }

        if(id == null) _system = null;
        if(_system != null)
            _okToClearForm = true;
    }

    /**
     *  Open a SaveAs dialog
     */
    protected void menuItemSaveAs_Action() {
        if(_selectedAlt == null) {
            JOptionPane.showMessageDialog(this, "Please select an Alternative to Save As");
            return;
        }

        // Keep the current state so a canceled dialog can restore it. m_newAlt is set before the
        // dialog opens, so any saveForm call made while it is open takes the new-alternative
        // branch instead of saving over the selected one.
        boolean saveNewAltFlg = m_newAlt;
        FdaAlt saveModelAlt = _selectedAlt;

        m_newAlt = true;
        SaveAsDialog sad = new SaveAsDialog(this, this,
                "Save " + nameDescriptionPanel.getName() + " As...", null);
        sad.setSaveOnClose(true);
        sad.setVisible(true);
        if(sad.isCanceled()) {              // restore state
            _selectedAlt = saveModelAlt;
            m_newAlt = saveNewAltFlg;
        } else {                    // build the new Alternative
            // On completion, the selection becomes a fresh FdaAlt named from the dialog's entries.
            _selectedAlt = newFdaAlt(nameDescriptionPanel.getName(),
                    nameDescriptionPanel.getDescription());
        }
    }

    protected void menuItemDelete_Action() {
        // Make sure they want to do this
        int row = alternativeTable.getSelectedRow();
        // -1 means no row is selected.
        if(row == -1) {
            RMAIO.postWarning(this, "Please Select an alternative to delete");
            return;
        }

        FdaAlt alternative = (FdaAlt)((AlternativeTableModel)alternativeTable.getModel()).getAlternativeAt(row);
        if(alternative == null) return;

        int result = RMAIO.postYesNoWarning(this, "Do you really want to delete Alternative - " +
                alternative.getName());
        // Only 1 (No) stops here. Any other answer goes on to delete.
        if (result == JOptionPane.NO_OPTION) return;

        ClientWorkspace clwksp = null;
        if (_wksp instanceof ClientWorkspace) {
            clwksp = (ClientWorkspace) _wksp;

            // Delete FDA Alternative
            if (!clwksp.deleteManager("fda", alternative.getIdentifier())) {
                RMAIO.postError(this, "An error occurred while trying to delete Alternative - " + alternative.getName());
                return;
            }

            // remove alternative from table
            ((AlternativeTableModel) alternativeTable.getModel()).removeAlternativeAt(row);

            // Delete ModelAlt from workspace file
            Identifier id = clwksp.getManagerIdentifier("fda","hec.model.ModelAlt", alternative.getName(), ".malt");
            // The FdaAlt is already gone at this point, so a missing or undeletable ModelAlt is
            // reported only under DEBUG and deletion carries on.
            if(id == null || !clwksp.deleteManager("fda",id)) {
                if(DEBUG) System.out.println("Could not find identifer for hec.model.ModelAlt - " + alternative.getName());
            }

            // Delete SimulationRun from workspace file
            String padName = getPaddedName(alternative.getName());
            id = clwksp.getManagerIdentifier("fda","hec.fda.model.FdaSimRun", padName , ".simrun");
            if (id == null || !clwksp.deleteManager("fda", id)) {
                if(DEBUG) System.out.println("Could not find identifer for hec.fda.model.FdaSimRun - " + alternative.getName());
            }

            // remove alternative from the list
            m_alternativeList.remove(alternative);
            // select another
            if (alternativeTable.getRowCount() > 0) {
                // Move the selection to the first remaining row. With no rows left, the form is
                // cleared, which only happens when _okToClearForm is set.
                alternativeTable.updateSelection( 0,0, false, false);
            } else {
                clearForm();            // no alternative take form panel entry
            }
            // Return here so the message below appears only when _wksp is not a ClientWorkspace.
            return;
        }
        System.out.println("Can't delete Alternative. Don't have a ClientWorkspace");
        JOptionPane.showMessageDialog(this,"Can't delete Alternative");
    }

    // The form has been changed. If the name doesn't exist then this is a new
    // Alternative
    protected boolean saveForm() {
        // check name
        String name = nameDescriptionPanel.getName();
        // Returning false makes the callers that prompted for a save abandon their action.
        if (!isValidName(name)) return false;

        boolean success = false;
        // A new alternative needs both the flag and a selected alternative. Otherwise the edited
        // values are saved into the alternative _selectedAlt refers to.
        if (m_newAlt && _selectedAlt != null) {             // do save as
            if(DEBUG) {
                System.out.println("-------------------------------------------------------------");
                System.out.println("Saving New Alternative");
                System.out.println("-------------------------------------------------------------");
            }

            ClientWorkspace clwksp = null;
            if (!(_wksp instanceof ClientWorkspace)) {
                System.out.println("saveForm: don't have a clientWorkspace. Can't create new Alt");
                JOptionPane.showMessageDialog(this,"Failed to create new Alternative");
                return false;
            }
            clwksp = (ClientWorkspace) _wksp;
            // see if we already have an alternative by this name, in memory, not looking on disk
            if ( findAlternative(name) != null) {
                RMAIO.postError(this,"Alternative \""+ name+ "\" already exist. Please choose another name!");
                return false;
            }
            Identifier sysid = (Identifier) systemComboBox.getSelectedItem();
            if(sysid == null) {
                RMAIO.postError(this, "You must select a FDA System in order to save this Alternative");
                return false;
            }

            Condition condition =  (Condition) configurationComboBox.getSelectedItem();
            if( condition == null) {
                RMAIO.postError(this, "Cannot create an Alternative without a Condition");
                return false;
            }
            // All is OK create a new Reservoir Alternative (.falt) and a simulation(model alt) and simulation run
            Identifier id =
                clwksp.getManagerIdentifier("fda","hec.fda.model.FdaAlt", name, ".falt");   // FDA Alternative
            id.setDescription("");

            // Create new alternative
            FdaAlt alternative = (FdaAlt) _wksp.newManager("fda", "hec.fda.model.FdaAlt");
            if(alternative == null) {
                RMAIO.postError(this, "An Error Occurred when creating a new Reservoir Alternative!\nSave aborted");
                return false;
            }

            // fill in alternative
            alternative.setName(id.getName());
            alternative.setDescription(nameDescriptionPanel.getDescription());
                        // save the relative path
            alternative.setSystemPath(alternative.getRelativePath(sysid.getPath()));

            success = clwksp.saveManagerAs("fda", alternative, id);
            if(!success) {
                RMAIO.postError(this, "An Error Occurred when saving the new Reservoir Alternative!\nSave aborted");
                return false;
            }

            // The table and m_alternativeList get a clone rather than the instance passed to
            // saveManagerAs.
            _selectedAlt = (FdaAlt) alternative.clone();

            // update our table list
            ((AlternativeTableModel)alternativeTable.getModel()).addAlternative(_selectedAlt);

            // create reference to system
            ModelReference modelRef = new ModelReference(alternative.getIndex(), alternative.getClass().getName(), "fda");

            // Create new model simulation Alternative (.malt)
            Identifier maltId = clwksp.getManagerIdentifier("fda","hec.model.ModelAlt", alternative.getName(), ".malt");
            maltId.setDescription(alternative.getDescription() + " (Simulation)");
            ModelAlt modelAlt = (ModelAlt) ClientApp.Workspace().newManager("fda", "hec.model.ModelAlt");     // Create Simuation Alternative
            if(modelAlt == null) {
                RMAIO.postError(this, "An Error Occurred when createing a new Model Simulation Alternative!\nSave aborted");
                return false;
            }

            modelAlt.setModelRef(modelRef);         // set reference, filled when table changes
            // The ModelAlt is keyed by the alternative name. menuItemDelete_Action finds it by
            // that name with ".malt".
            modelAlt.setAltId(alternative.getName());
            // configurationComboBoxChanged lists this alternative only under conditions recorded
            // here.
            modelAlt.addConfiguration(condition);             // fill in the Configurations

            success = clwksp.saveManagerAs("fda", modelAlt, maltId);           // save the Model Simulation Alternative
            if(!success) {
                RMAIO.postError(this, "An Error occurred when trying to save the Model Simulation Alternative");
                // On failure, the ModelAlt identifier is deleted before returning.
                clwksp.deleteManager(maltId);
                return false;
            }

              // Create and Setup Simulation Run
            String padName = getPaddedName(alternative.getName());                  // pad name
            Identifier simRunId = clwksp.getManagerIdentifier("fda","hec.fda.model.FdaSimRun", padName, ".simrun");
            simRunId.setDescription(alternative.getDescription() + " (Simulation Run)");    // set description
            SimulationRun simRun = (SimulationRun) clwksp.newManager("fda", "hec.fda.model.FdaSimRun");
            if(simRun == null) {
                RMAIO.postError(this, "An Error occurred when trying to create the Simulation Run");
                clwksp.deleteManager(maltId);
                return false;
            }
            Vector altList = new Vector();                  // set alternative list
            // The run's single AltItem points at the ModelAlt by its index.
            AltItem altItem = new AltItem("fda", alternative.getName(), 0, modelAlt.getIndex());
            altList.addElement(altItem);
            simRun.setAltList(altList);

            simRun.setIdentifier(simRunId);
            simRun.setUserName(alternative.getName());
            simRun.setDescription( alternative.getDescription());
            // The run is tied to the same condition given to the ModelAlt.
            simRun.setConfigurationId(condition.getId());
            success = clwksp.saveManagerAs("fda", simRun, simRunId);           // save the Simulation Run in file
            if(!success) {
                RMAIO.postError(this, "An Error occurred when trying to save the Simulation Run");
                clwksp.deleteManager(maltId);
                clwksp.deleteManager(simRunId);
                return false;
            }
            setModified(false);

            // The new row was appended last, so with 3 rows the new alternative is row 2.
            int numRows = alternativeTable.getNumRows()-1;
            alternativeTable.updateSelection(numRows, 0, false, false);     // Hilight the new Alternative
            success = true;
            // Save As is turned back on here after menuItemNew_Action disabled it.
            m_saveAsMenuItem.setEnabled(true);

            // Added to the list so later condition changes relist it and hiding the editor unloads
            // it.
            m_alternativeList.add(_selectedAlt);            // save in our list.

        } else {        // get the Alternative being edited
            if(DEBUG) {
                System.out.println("-------------------------------------------------------------");
                System.out.println("Saving existing Alternative");
                System.out.println("-------------------------------------------------------------");
            }
            // Existing alternatives are loaded through a proxy by index, updated, and saved as
            // that loaded manager.
            ManagerProxy proxy = _wksp.getManagerProxy("fda", "hec.fda.model.FdaAlt",
                                        _selectedAlt.getIndex());
            if(proxy == null) {
                System.out.println("Failed to find Alternative to save to. id=" + _selectedAlt.getIndex());
                JOptionPane.showMessageDialog(this, "Failed to find Alternative to save to");
                success = false;
            } else {
                FdaAlt realAlt = (FdaAlt)proxy.loadManager(null, null);
                if(realAlt == null) {
                    System.out.println("Failed to get FDA Alternative from Proxy " + proxy);
                    success = false;
                } else {
                    // Compare before overwriting. Only a changed description triggers the
                    // simulation run update below.
                    boolean newDesc = !nameDescriptionPanel.getDescription().equals(_selectedAlt.getDescription());
                    _selectedAlt.setDescription(nameDescriptionPanel.getDescription());

                    // update FDA alternative
                    realAlt.copyInto(_selectedAlt);
                    // save FDA alternative
                    success = _wksp.saveManager("fda", realAlt);

                    // see if we need to update the simulation run
                    if (newDesc) {
                        // The run is looked up by the alternative's name.
                        SimulationRun simRun = getSimRun(realAlt.getName(), "fda", "hec.fda.model.FdaSimRun");
                        if(simRun != null) {            // update description and save
                            simRun.setDescription(_selectedAlt.getDescription());
                            simRun.getIdentifier().setDescription(_selectedAlt.getDescription() + " (Simulation Run)");
                            _wksp.saveManager("fda", simRun);
                            // Unload after saving so the run is not kept in memory. The cast below
                            // requires _wksp to implement Modifiable.
                            _wksp.unloadManager("fda", simRun.getIdentifier());  // unload manager
                            ((Modifiable)_wksp).setModified(true);               // need to let doc to be modified
                        }
                    }
                }
            }
        }
        // Modified is cleared only on success, so a failed save still prompts on the next change.
        if(success) setModified(false);

        return success;
    }


    // Clear the form so we can create an Alternative
    // Ask the user for the name and description
    // then create a temporary alternative
    protected void menuItemNew_Action() {
        if(isModified()) {
            int results = RMAIO.postYesNoWarning(this, "Data Has Changed!\nWould you like to save?");
            // If the save fails, New is abandoned and the current form stays.
            if (results == JOptionPane.YES_OPTION)
                if (!saveForm()) return;
        }
        // clearForm does nothing unless _okToClearForm is set, but the table selection is always
        // cleared.
        clearForm();                    // clear form and deselect table
        alternativeTable.clearSelection();

        SaveAsDialog sad = new SaveAsDialog(this, this,
                "New Alternative ", null);
        sad.setVisible(true);
        if(sad.isCanceled()) return;

        // create the new alternative
        _selectedAlt = newFdaAlt(nameDescriptionPanel.getName(), nameDescriptionPanel.getDescription());

        // The flag routes the next saveForm into creating files. Save As stays off until the new
        // alternative has been saved.
        m_newAlt = true;
        m_saveAsMenuItem.setEnabled(false);      // disable Save As
        setFormEnabled(true);                   // edit name and mode
        // Marked modified so switching away prompts to save the unsaved alternative.
        setModified(true);

    }


    // fill form with Alternative
    protected void fillForm(Manager manager) {
        // Managers of any other type are ignored.
        if(manager instanceof FdaAlt)
            fillForm((FdaAlt) manager);
    }

    // fill form with Alternative
    protected void fillForm(FdaAlt alternative) {
        if(alternative == null) return;

        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // unlock existing alternative , replaces clearForm
            if (_selectedAlt != null) {
                // The previously shown alternative is unlocked before the selection moves.
                ClientApp.frame().getCurrentMode().unlockManager(_selectedAlt,
                        "Failed to unlock Alternative " + alternative.toString(),
                        m_callback[0], null);
            }
            _selectedAlt = alternative;
            nameDescriptionPanel.setName(alternative.getName());
            nameDescriptionPanel.setDescription(alternative.getDescription());

            // lock this alternative and disable or enable form
            boolean locked = ClientApp.frame().getCurrentMode().lockManager(alternative,
                    "Failed to lock Alternative " + alternative.toString(), null, null, m_callback);

            setFormEnabled(true);                   // set form enabled
            // The form is always enabled but becomes editable only if the lock was obtained.
            setEditable(locked);
            // A freshly filled form has no unsaved changes.
            setModified(false);
        } finally {
            this.setCursor(Cursor.getDefaultCursor());
        }
    }

    // create a FDA Alternative
    FdaAlt newFdaAlt(String name, String description) {
        // The result has no identifier and is not saved until saveForm runs.
        FdaAlt alt = new FdaAlt();
        alt.setName(name);
        alt.setDescription(description);
        return alt;
    }

    // returns true if we have an Alternative to fill.
    protected boolean hasAlternative() {
        return _selectedAlt != null;
    }

    // find a listed Alternative
    private FdaAlt findAlternative(String name) {
        if(name == null) return null;
        // Only rows in the table are searched, so the result depends on the current condition and
        // filter.
        for ( int i=0; i<alternativeTable.getNumRows(); i++) {
            FdaAlt alt = (FdaAlt)((AlternativeTableModel)alternativeTable.getModel()).getAlternativeAt(i);
            // Names that differ only in case, such as "Base" and "base", count as the same.
            if( alt != null && alt.getName().equalsIgnoreCase(name))
                return alt;
        }
        return null;
    }

    public void stateChanged(ChangeEvent e) { }

    // Clear the form only when clearing is allowed.
    @Override
    public void clearForm() {
        // Clearing is skipped unless _okToClearForm allows it.
        if(!_okToClearForm) return;
        super.clearForm();
    }


    // Set the component as visible
    @Override
    public void setVisible(boolean visible) {
        if(visible) {
            // The form is initialized before super.setVisible shows the dialog.
            initializeForm();
        } else {
            // unload the listed alternatives so they don't stay in memory
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Hiding unloads every listed alternative. The list entries themselves are kept.
            int rows = m_alternativeList.size();
            for ( int i=0; i<rows; i++) {
                FdaAlt altClone = (FdaAlt)m_alternativeList.get(i);
                if (altClone != null) {
                    _wksp.unloadManager("fda", altClone.getIdentifier());
                }
            }
            this.setCursor(Cursor.getDefaultCursor());
        }
        super.setVisible(visible);
    }
}
