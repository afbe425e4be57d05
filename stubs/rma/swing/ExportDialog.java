// Stand-in for the framework class rma.swing.ExportDialog: a modal dialog that asks for the export delimiter and title.
package rma.swing;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class ExportDialog extends JDialog
{
    private final JRadioButton m_tabRadio = new JRadioButton("Tab", true);
    private final JRadioButton m_commaRadio = new JRadioButton("Comma");
    private final JRadioButton m_semicolonRadio = new JRadioButton("Semicolon");
    private final JRadioButton m_spaceRadio = new JRadioButton("Space");
    private final JRadioButton m_otherRadio = new JRadioButton("Other:");
    private final JTextField m_otherField = new JTextField(2);
    private final JCheckBox m_titleCheck = new JCheckBox("Title:");
    private final JTextField m_titleField = new JTextField(30);
    private boolean m_canceled = true;

    public ExportDialog(Frame parent)
    {
        super(parent, "Export", true);
        buildControls();
    }

    public ExportDialog(Dialog parent)
    {
        super(parent, "Export", true);
        buildControls();
    }

    private void buildControls()
    {
        JPanel delimPanel = new JPanel(new GridBagLayout());
        delimPanel.setBorder(BorderFactory.createTitledBorder("Delimiter"));
        ButtonGroup group = new ButtonGroup();
        JRadioButton[] radios = {m_tabRadio, m_commaRadio, m_semicolonRadio, m_spaceRadio, m_otherRadio};
        for (int i = 0; i < radios.length; i++)
        {
            group.add(radios[i]);
            delimPanel.add(radios[i], new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        }
        m_otherField.setEnabled(false);
        m_otherRadio.addItemListener(e -> m_otherField.setEnabled(m_otherRadio.isSelected()));
        delimPanel.add(m_otherField, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));

        JPanel titlePanel = new JPanel(new GridBagLayout());
        m_titleField.setEnabled(false);
        m_titleCheck.addItemListener(e -> m_titleField.setEnabled(m_titleCheck.isSelected()));
        titlePanel.add(m_titleCheck, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        titlePanel.add(m_titleField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 0, 0));

        JButton okButton = new JButton("OK");
        okButton.addActionListener(e -> okPressed());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        getRootPane().setDefaultButton(okButton);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        content.add(delimPanel, BorderLayout.NORTH);
        content.add(titlePanel, BorderLayout.CENTER);
        content.add(buttonPanel, BorderLayout.SOUTH);
        setContentPane(content);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    private void okPressed()
    {
        // "Other" needs exactly one character, since exporters strip one trailing delimiter.
        if (m_otherRadio.isSelected() && m_otherField.getText().length() != 1)
        {
            Toolkit.getDefaultToolkit().beep();
            m_otherField.requestFocusInWindow();
            return;
        }
        m_canceled = false;
        dispose();
    }

    /**
     * Fills the title field and checks the title box; used by RmaJTable to offer its print title.
     */
    public void setTitleText(String title)
    {
        m_titleField.setText(title);
        m_titleCheck.setSelected(title != null && !title.isEmpty());
    }

    /**
     * True until OK is pressed, so closing the window counts as a cancel.
     */
    public boolean isCanceled()
    {
        return m_canceled;
    }

    public ExportOptions getExportOptions()
    {
        ExportOptions options = new ExportOptions();
        if (m_commaRadio.isSelected())
            options.delimiter = ",";
        else if (m_semicolonRadio.isSelected())
            options.delimiter = ";";
        else if (m_spaceRadio.isSelected())
            options.delimiter = " ";
        else if (m_otherRadio.isSelected())
            options.delimiter = m_otherField.getText();
        else
            options.delimiter = "\t";
        options.title = m_titleCheck.isSelected() ? m_titleField.getText() : null;
        return options;
    }
}
