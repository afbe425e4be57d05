/*
 * Builds a dialog for choosing one stream element and one structure group before an import. The
 * constructor fills both combo boxes from the client workspace, using the "fda" structure group
 * data list and the elements of the first stream alignment manager found, then leaves both with no
 * selection. The Import button is enabled only while both combos hold a selection, and pressing it
 * clears the cancel flag and hides the dialog. A caller shows the dialog, then checks isCanceled
 * before reading the two selected values through the getters.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.fda.model.StructureGroup;
import hec.io.Identifier;
import hec.model.DataList;
import hec.model.StreamAlignment;
import hec.model.StreamElement;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class SIDImportDialog extends JDialog {
    String[] testData = {"Test 1", "Test 2"};

    JLabel m_streamLabel = new JLabel("Stream Name:");
    JLabel m_structureGroupLabel = new JLabel("Structure Group Name:");
    JComboBox m_streamNameCombo = new JComboBox();
    JComboBox m_structureGroupCombo = new JComboBox();
    JButton m_importButton = new JButton("Import...");

    /**
     * Starts true so that closing the dialog in any way other than the Import button is reported
     * as a cancel.
     */
    boolean m_canceled = true;

    public SIDImportDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // Exceptions from building the dialog are only printed, so the constructor still returns a
        // dialog even if jbInit stopped partway.
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout(new GridBagLayout());

        getContentPane().add(m_streamLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                                                                   GridBagConstraints.NORTHWEST,
                                                                   GridBagConstraints.NONE,
                                                                   new Insets(5, 5, 0, 0), 0, 0));
        getContentPane().add(m_structureGroupLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0,
                                                                   GridBagConstraints.NORTHWEST,
                                                                   GridBagConstraints.NONE,
                                                                   new Insets(5, 5, 5, 0), 1, 1));
        getContentPane().add(m_streamNameCombo, new GridBagConstraints(1, 0, 1, 1, 1, 0,
                                                                   GridBagConstraints.NORTHEAST,
                                                                   GridBagConstraints.HORIZONTAL,
                                                                   new Insets(5, 5, 0, 5), 1, 1));
        getContentPane().add(m_structureGroupCombo, new GridBagConstraints(1, 1, 1, 1, 1, 0,
                                                                   GridBagConstraints.NORTHEAST,
                                                                   GridBagConstraints.HORIZONTAL,
                                                                   new Insets(5, 5, 0, 5), 1, 1));
        // The button spans both columns and is the only cell with vertical weight, so any extra
        // height goes to its row and the SOUTH anchor keeps it at the bottom.
        getContentPane().add(m_importButton, new GridBagConstraints(0, 2, 2, 1, 1, 1,
                                                                   GridBagConstraints.SOUTH,
                                                                   GridBagConstraints.NONE,
                                                                   new Insets(5, 5, 5, 5), 0, 0));

        // Every selection change in either combo re-checks whether Import may be enabled.
        m_streamNameCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateImportButton();
            }
        });

        m_structureGroupCombo.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               updateImportButton();
           }
       });

        m_importButton.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               // The flag is cleared before hiding because, for a modal dialog, hiding is what
               // lets the caller's setVisible(true) call return and read isCanceled.
               m_canceled = false;
               setVisible(false);
           }
       });

        // Get the list of structure groups...
        ClientApp.app();
        DataList dl = ClientApp.Workspace().getDataListContainer().getDataList(StructureGroup.class.getName(), "fda");
        // A missing data list and a list returning a null array both become an empty array, so the
        // combo model is never built from null.
        Object[] objs = (dl != null) ? dl.getObjects() : new Object[0];
        if (objs == null)
            objs = new Object[0];
        m_structureGroupCombo.setModel(new DefaultComboBoxModel(objs));
        // Force the default selection to be none.
        m_structureGroupCombo.setSelectedIndex(-1);

        ClientApp.app();
        // Only the first StreamAlignment identifier is opened; any further alignments in the
        // workspace contribute nothing to the stream combo.
        Vector idlist = ClientApp.Workspace().getManagerIDList(StreamAlignment.class.getName());
        // With no alignments the stream combo stays empty, so Import can never be enabled.
        if(idlist.size() <= 0){
            m_streamNameCombo.setModel(new DefaultComboBoxModel());
        }
        else{
            ClientApp.app();
            StreamAlignment alignment = (StreamAlignment)ClientApp.Workspace().openManager((Identifier) idlist.elementAt(0));
            if(alignment == null){
                m_streamNameCombo.setModel(new DefaultComboBoxModel());
            }
            else{
                Vector v = alignment.getElementVector();
                m_streamNameCombo.setModel(new DefaultComboBoxModel(v));

                ClientApp.app();
                // The manager is unloaded once its element vector has been handed to the combo
                // model.
                ClientApp.Workspace().unloadManager("main", alignment.getIdentifier());
            }
        }

        // Force the default selection to be none.
        m_streamNameCombo.setSelectedIndex(-1);

        // Both combos were just set to index -1, so this call starts the dialog with Import
        // disabled.
        updateImportButton();
        pack();
    }

    public boolean isCanceled() {
        return m_canceled;
    }

    public StreamElement getSelectedStream() {
        // Returns null when no stream is selected.
        return (StreamElement) m_streamNameCombo.getSelectedItem();
    }

    public StructureGroup getSelectedStructureGroup() {
        return (StructureGroup) m_structureGroupCombo.getSelectedItem();
    }

    private void updateImportButton() {
        m_importButton.setEnabled((m_structureGroupCombo.getSelectedItem() != null) && (m_streamNameCombo.getSelectedItem() != null));
    }

    public static void runTest() {
        main(new String[0]);
    }

    /**
     * Runs the dialog with no parent frame; being modal, setVisible blocks until the dialog is
     * hidden.
     */
    public static void main(String[] args) {
        SIDImportDialog siddlg = new SIDImportDialog((Frame) null, true);
        siddlg.setLocation(200, 200);
        siddlg.setVisible(true);
    }
}
