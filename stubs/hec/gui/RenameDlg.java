// Stand-in for the framework class hec.gui.RenameDlg: a modal dialog that asks for a new name and description of an object.
package hec.gui;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;

/**
 * The dialog only collects the text; whether the name is free is the caller's check. It also
 * shows (read-only) the file name the entered name gives, unless setFileNameVisible(false). With
 * the confirm message on (the default), OK on a changed name first asks to confirm the rename.
 * getName/setName work on the entered name, not on the component name.
 */
public class RenameDlg extends RmaJDialog
{
    private final RmaJTextField _nameField = new RmaJTextField();
    private final RmaJTextField _descriptionField = new RmaJTextField();
    private final JLabel _fileNameLabel = new JLabel("File Name:");
    private final RmaJTextField _fileNameField = new RmaJTextField();
    private boolean _canceled = true;
    private boolean _showConfirmMsg = true;
    private String _originalName = "";

    public RenameDlg(Dialog parent, String title, boolean modal)
    {
        super(parent, title, modal);
        buildControls();
    }

    private void buildControls()
    {
        getContentPane().setLayout(new GridBagLayout());
        _nameField.setColumns(25);
        _fileNameField.setEditable(false);
        _nameField.getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                _fileNameField.setText(toFileName(_nameField.getText()));
            }

            public void removeUpdate(DocumentEvent e)
            {
                _fileNameField.setText(toFileName(_nameField.getText()));
            }

            public void changedUpdate(DocumentEvent e)
            {
            }
        });

        addRow(0, new JLabel("Name:"), _nameField);
        addRow(1, new JLabel("Description:"), _descriptionField);
        addRow(2, _fileNameLabel, _fileNameField);

        ButtonCmdPanel cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK + ButtonCmdPanel.CANCEL);
        cmdPanel.addCmdPanelListener(e ->
        {
            if (e.getID() == ButtonCmdPanel.OK)
                okPressed();
            else
                setVisible(false);
        });
        getContentPane().add(cmdPanel, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 0, 0));

        _nameField.addActionListener(e -> okPressed());
        _descriptionField.addActionListener(e -> okPressed());
        getRootPane().registerKeyboardAction(e -> setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        pack();
    }

    private void addRow(int row, JLabel label, RmaJTextField field)
    {
        getContentPane().add(label, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        getContentPane().add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    }

    /** Characters that do not belong in a file name become underscores. */
    private static String toFileName(String name)
    {
        return name.trim().replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private void okPressed()
    {
        String name = _nameField.getText().trim();
        if (_showConfirmMsg && !name.equals(_originalName.trim()))
        {
            int opt = JOptionPane.showConfirmDialog(this,
                    "Rename " + _originalName + " to " + name + "?", getTitle(),
                    JOptionPane.YES_NO_OPTION);
            if (opt != JOptionPane.YES_OPTION)
                return;
        }
        _canceled = false;
        setVisible(false);
    }

    @Override
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            _canceled = true;
            _nameField.selectAll();
            _nameField.requestFocusInWindow();
        }
        super.setVisible(visible);
    }

    public void setShowConfirmMsg(boolean show)
    {
        _showConfirmMsg = show;
    }

    public void setFileNameVisible(boolean visible)
    {
        _fileNameLabel.setVisible(visible);
        _fileNameField.setVisible(visible);
        pack();
    }

    public boolean getCanceled()
    {
        return _canceled;
    }

    /** The entered name. */
    @Override
    public String getName()
    {
        return _nameField == null ? super.getName() : _nameField.getText();
    }

    /** Sets the name the dialog starts with (the one a rename is confirmed against). */
    @Override
    public void setName(String name)
    {
        if (_nameField == null)
        {
            super.setName(name);
            return;
        }
        _originalName = name == null ? "" : name;
        _nameField.setText(_originalName);
    }

    public String getDescription()
    {
        return _descriptionField.getText();
    }

    public void setDescription(String description)
    {
        _descriptionField.setText(description == null ? "" : description);
    }
}
