// Stand-in for the framework class hec.gui.NameDialog: a modal dialog that asks for a name and a description.
package hec.gui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;

/**
 * The dialog only collects the text: checking the name (blank, already used) is the caller's job.
 * Each showing starts out canceled; only OK (or Enter) clears it. getName/setName work on the
 * entered name, not on the component name.
 */
public class NameDialog extends RmaJDialog
{
    private final JLabel _nameLabel = new JLabel("Name:");
    private final RmaJTextField _nameField = new RmaJTextField();
    private final RmaJTextField _descriptionField = new RmaJTextField();
    private boolean _canceled = true;

    public NameDialog(Dialog parent, boolean modal)
    {
        super(parent, modal);
        buildControls();
    }

    public NameDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        buildControls();
    }

    private void buildControls()
    {
        getContentPane().setLayout(new GridBagLayout());
        _nameField.setColumns(25);
        getContentPane().add(_nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        getContentPane().add(_nameField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        getContentPane().add(new JLabel("Description:"), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        getContentPane().add(_descriptionField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));

        ButtonCmdPanel cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK + ButtonCmdPanel.CANCEL);
        cmdPanel.addCmdPanelListener(e ->
        {
            if (e.getID() == ButtonCmdPanel.OK)
                okPressed();
            else
                setVisible(false);
        });
        getContentPane().add(cmdPanel, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 0, 0));

        _nameField.addActionListener(e -> okPressed());
        _descriptionField.addActionListener(e -> okPressed());
        getRootPane().registerKeyboardAction(e -> setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowOpened(WindowEvent e)
            {
                _nameField.requestFocusInWindow();
            }
        });
        pack();
    }

    private void okPressed()
    {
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
        }
        super.setVisible(visible);
    }

    public void setNameLabel(String label)
    {
        _nameLabel.setText(label);
    }

    /** Centers the dialog on its owner. */
    public void setLocation()
    {
        setLocationRelativeTo(getOwner());
    }

    public boolean isCanceled()
    {
        return _canceled;
    }

    /** The entered name. */
    @Override
    public String getName()
    {
        return _nameField == null ? super.getName() : _nameField.getText();
    }

    @Override
    public void setName(String name)
    {
        if (_nameField == null)
            super.setName(name);
        else
            _nameField.setText(name == null ? "" : name);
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
