/*
 * Shows one structure's address in ten text fields and writes the user's changes back. fillPanel
 * copies the values from an IStructure into the fields with change tracking suspended, then
 * remembers that structure in _structure. For a container of several structures it also colors
 * each field by whether the structures agree on that value. savePanel writes only the fields the
 * user changed, either to the structure it is given or, when given null, to the one fillPanel
 * remembered. The layout is built once, in the constructor.
 */
package hec.fda.client;

import hec.fda.model.IGlobalStructureContainer;
import hec.fda.model.IStructure;
import hec.fda.model.GlobalStructureContainer;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.swing.RmaInsets;
import rma.swing.RmaJTextField;

/**
 * The Address tab of the structure form editor: the street address of a structure, both as one
 * line and as its parts, and its city, state and zip code.
 */
public class StructureAddressPanel extends AbstractStructurePanel {
    /**
     * The structure last loaded by fillPanel, and the target of savePanel(null). It is null before
     * the first fill and after a fill with a non-structure argument.
     */
    IStructure _structure;

    /**
     * _streetTxt holds the whole street line. The six fields from _houseNumTxt to _suffixDirTxt
     * hold its parts, and each field has its own getter and setter pair on IStructure, so editing
     * one never changes another.
     */
    RmaJTextField _streetTxt = new RmaJTextField();
    RmaJTextField _houseNumTxt = new RmaJTextField();
    RmaJTextField _prefixDirTxt = new RmaJTextField();
    RmaJTextField _prefixTypeTxt = new RmaJTextField();
    RmaJTextField _streetNameTxt = new RmaJTextField();
    RmaJTextField _streetTypeTxt = new RmaJTextField();
    RmaJTextField _suffixDirTxt = new RmaJTextField();
    RmaJTextField _cityTxt = new RmaJTextField();
    RmaJTextField _stateTxt = new RmaJTextField();
    RmaJTextField _zipTxt = new RmaJTextField();

    public StructureAddressPanel() {
        // Field initializers run before the constructor body, so all ten fields exist when
        // buildControls places them.
        buildControls();
    }

    @Override
    public String getTabname() {
        return "Address";
    }

    @Override
    public void fillPanel(NamedType dobj) {
        // A non-structure argument clears _structure, so a later savePanel(null) writes nothing.
        if (!(dobj instanceof IStructure)) {
            _structure = null;
            return;
        }
        // Loading the stored values is not an edit, so modified tracking is off meanwhile.
        try {
            setIgnoreModifiedEvents(true);
            _structure = (IStructure)dobj;
            _streetTxt.setText(_structure.getStreetName());
            _houseNumTxt.setText(_structure.getHouseNum());
            _prefixDirTxt.setText(_structure.getStreetPrefixDir());
            _prefixTypeTxt.setText(_structure.getStreetPrefixType());
            _streetNameTxt.setText(_structure.getStreetNameText());
            _streetTypeTxt.setText(_structure.getStreetType());
            _suffixDirTxt.setText(_structure.getStreetSuffixDir());
            _cityTxt.setText(_structure.getCityName());
            _stateTxt.setText(_structure.getStateName());
            _zipTxt.setText(_structure.getZipCode());
            // Resets the panel's modified state after loading, so a freshly filled structure does
            // not count as edited.
            setModified(false);
            // Only a container of several structures has match flags, so a single structure skips
            // the coloring step.
            if (_structure instanceof IGlobalStructureContainer)
                setTextColor();
        } finally {
            // In a finally block so tracking resumes even if a getter throws; otherwise later user
            // edits would not be noticed.
            setIgnoreModifiedEvents(false);
        }
    }

    /**
     * Fields whose value differs between the structures being edited together are shown in blue.
     */
    private void setTextColor() {
        // Each field is paired with the container's match flag for the same property. Pairing a
        // field with another property's flag would color it by the wrong comparison.
        GlobalStructureContainer gsc = (GlobalStructureContainer)_structure;
        setTextColor(_streetTxt, gsc.getStreetNameMatch());
        setTextColor(_houseNumTxt, gsc.getHouseNumMatch());
        setTextColor(_prefixDirTxt, gsc.getStreetPrefixDirMatch());
        setTextColor(_prefixTypeTxt, gsc.getStreetPrefixTypeMatch());
        setTextColor(_streetNameTxt, gsc.getStreetNameTextMatch());
        setTextColor(_streetTypeTxt, gsc.getStreetTypeMatch());
        setTextColor(_suffixDirTxt, gsc.getStreetSuffixDirMatch());
        setTextColor(_cityTxt, gsc.getCityNameMatch());
        setTextColor(_stateTxt, gsc.getStateNameMatch());
        setTextColor(_zipTxt, gsc.getZipCodeMatch());
    }

    @Override
    public boolean savePanel(NamedType dobj) {
        // Picks the target: null means the structure remembered by fillPanel, and anything that is
        // not an IStructure means no target. With no target nothing is written. Every path returns
        // true, so this panel never reports a failed save.
        IStructure structure = null;
        if (dobj == null)
            structure = _structure;
        else if (dobj instanceof IStructure)
            structure = (IStructure)dobj;
        if (structure == null)
            return true;

        // Only the fields the user changed are written, so the other values of several structures
        // edited together are kept.
        if (_streetTxt.isModified())
            structure.setStreetName(_streetTxt.getText());
        if (_houseNumTxt.isModified())
            structure.setHouseNum(_houseNumTxt.getText());
        if (_prefixDirTxt.isModified())
            structure.setStreetPrefixDir(_prefixDirTxt.getText());
        if (_prefixTypeTxt.isModified())
            structure.setStreetPrefixType(_prefixTypeTxt.getText());
        if (_streetNameTxt.isModified())
            structure.setStreetNameText(_streetNameTxt.getText());
        if (_streetTypeTxt.isModified())
            structure.setStreetType(_streetTypeTxt.getText());
        if (_suffixDirTxt.isModified())
            structure.setStreetSuffixDir(_suffixDirTxt.getText());
        if (_cityTxt.isModified())
            structure.setCityName(_cityTxt.getText());
        if (_stateTxt.isModified())
            structure.setStateName(_stateTxt.getText());
        if (_zipTxt.isModified())
            structure.setZipCode(_zipTxt.getText());
        return true;
    }

    /**
     * Two titled groups stacked in one column. The street group has weighty 0 and keeps its
     * natural height. The parts group has weighty 1.0 and so takes the extra height, but it fills
     * only horizontally and is anchored northwest, which keeps both groups at the top.
     */
    private void buildControls() {
        setLayout(new GridBagLayout());

        JPanel streetPanel = new JPanel(new GridBagLayout());
        streetPanel.setBorder(BorderFactory.createTitledBorder("Street Address:"));
        JPanel partsPanel = new JPanel(new GridBagLayout());
        partsPanel.setBorder(BorderFactory.createTitledBorder("Address Parts:"));

        add(streetPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
        add(partsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5555, 0, 0));

        // City, state and zip sit in the one-line group; the parts group holds only the pieces of
        // the street.
        addRow(streetPanel, 0, "Street:", _streetTxt);
        addRow(streetPanel, 1, "City:", _cityTxt);
        addRow(streetPanel, 2, "State:", _stateTxt);
        addRow(streetPanel, 3, "Zip Code:", _zipTxt);

        addRow(partsPanel, 0, "House Number:", _houseNumTxt);
        addRow(partsPanel, 1, "Street Prefix Direction:", _prefixDirTxt);
        addRow(partsPanel, 2, "Street Prefix Type:", _prefixTypeTxt);
        addRow(partsPanel, 3, "Street Name:", _streetNameTxt);
        addRow(partsPanel, 4, "Street Type:", _streetTypeTxt);
        addRow(partsPanel, 5, "Street Suffix Direction:", _suffixDirTxt);

        // The lengths are the widths of the address columns of the structure table.
        _streetTxt.setMaxLength(32);
        _cityTxt.setMaxLength(32);
        _stateTxt.setMaxLength(2);
        _zipTxt.setMaxLength(10);
        _houseNumTxt.setMaxLength(8);
        _prefixDirTxt.setMaxLength(6);
        _prefixTypeTxt.setMaxLength(10);
        _streetNameTxt.setMaxLength(32);
        _streetTypeTxt.setMaxLength(10);
        _suffixDirTxt.setMaxLength(6);
    }

    /**
     * The label goes in column 0 with no weight and no fill, so it keeps its width. The field goes
     * in column 1 with weightx 1.0 and horizontal fill, so it takes the rest of the width. The row
     * argument alone decides the vertical order inside the panel.
     */
    private void addRow(JPanel panel, int row, String label, RmaJTextField field) {
        panel.add(new JLabel(label), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.INSETS5500, 0, 0));
        panel.add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));
    }
}
