// Stand-in for the framework class hec.gui.SelectorPanel: the record selector at the top of an editor, a combo of the records with first/previous/next/last buttons and the record's description.
package hec.gui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.util.Objects;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import rma.lang.Modifiable;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJTextField;
import rma.swing.list.RmaListModel;

/**
 * The combo's model is always an RmaListModel (kept sorted, ascending until told otherwise). When
 * the user picks another record (in the combo or with the buttons) while the editor holds unsaved
 * edits, the editor is asked first and may keep the current record.
 */
public class SelectorPanel extends JPanel
{
    private RmaJComboBox _comboBox;
    private RmaJTextField _descriptionField;
    private JButton _firstButton;
    private JButton _previousButton;
    private JButton _nextButton;
    private JButton _lastButton;
    private boolean _settingDescription;

    private final ListDataListener _modelListener = new ListDataListener()
    {
        public void intervalAdded(ListDataEvent e)
        {
            updateNavPanel();
        }

        public void intervalRemoved(ListDataEvent e)
        {
            updateNavPanel();
        }

        public void contentsChanged(ListDataEvent e)
        {
            updateNavPanel();
        }
    };

    public SelectorPanel()
    {
        super(new GridBagLayout());
        buildControls();
    }

    protected void buildControls()
    {
        _comboBox = new RmaJComboBox(new RmaListModel(true))
        {
            @Override
            public void setSelectedItem(Object item)
            {
                if (!Objects.equals(item, getSelectedItem()) && isUserAction() && !okToLeaveRecord())
                    return;
                super.setSelectedItem(item);
            }
        };
        _comboBox.getModel().addListDataListener(_modelListener);
        _comboBox.addPropertyChangeListener("model", e ->
        {
            if (e.getOldValue() != null)
                ((RmaListModel) e.getOldValue()).removeListDataListener(_modelListener);
            if (e.getNewValue() != null)
                ((RmaListModel) e.getNewValue()).addListDataListener(_modelListener);
            updateNavPanel();
        });
        _comboBox.addItemListener(e ->
        {
            if (e.getStateChange() == ItemEvent.SELECTED)
                updateNavPanel();
        });

        _firstButton = navButton("|<", "First");
        _previousButton = navButton("<", "Previous");
        _nextButton = navButton(">", "Next");
        _lastButton = navButton(">|", "Last");
        _firstButton.addActionListener(e -> setSelectedIndex(0));
        _previousButton.addActionListener(e -> setSelectedIndex(getSelectedIndex() - 1));
        _nextButton.addActionListener(e -> setSelectedIndex(getSelectedIndex() + 1));
        _lastButton.addActionListener(e -> setSelectedIndex(_comboBox.getItemCount() - 1));
        JPanel navPanel = new JPanel(new GridBagLayout());
        JButton[] buttons = {_firstButton, _previousButton, _nextButton, _lastButton};
        for (int i = 0; i < buttons.length; i++)
            navPanel.add(buttons[i], new GridBagConstraints(i, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, i == 0 ? 0 : 2, 0, 0), 0, 0));

        _descriptionField = new RmaJTextField();
        _descriptionField.addPropertyChangeListener("modified", e ->
        {
            if (_settingDescription || !Boolean.TRUE.equals(e.getNewValue()))
                return;
            Window w = SwingUtilities.getWindowAncestor(this);
            if (w instanceof Modifiable)
                ((Modifiable) w).setModified(true);
        });

        add(new JLabel("Name:"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        add(_comboBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
        add(navPanel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        add(new JLabel("Description:"), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        add(_descriptionField, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        updateNavPanel();
    }

    private static JButton navButton(String text, String tip)
    {
        JButton b = new JButton(text);
        b.setToolTipText(tip);
        b.setMargin(new Insets(1, 4, 1, 4));
        b.setFocusable(false);
        return b;
    }

    public RmaJComboBox getComboBox()
    {
        return _comboBox;
    }

    /** Replaces the records (in a new model, sorted ascending); none is selected afterwards. */
    public void setSelectionList(Vector list)
    {
        _comboBox.setModel(new RmaListModel(true, list));
    }

    /**
     * Loads the records into the combo. This one has no records of its own to load; subclasses
     * that know their data list override it.
     */
    public void fillPanel()
    {
    }

    public Object getSelectedItem()
    {
        return _comboBox.getSelectedItem();
    }

    public void setSelectedItem(Object item)
    {
        _comboBox.setSelectedItem(item);
    }

    public int getSelectedIndex()
    {
        return _comboBox.getSelectedIndex();
    }

    /** An index outside the list is ignored. */
    public void setSelectedIndex(int index)
    {
        if (index >= 0 && index < _comboBox.getItemCount())
            _comboBox.setSelectedIndex(index);
    }

    public RmaJTextField getDescriptionField()
    {
        return _descriptionField;
    }

    public String getDescription()
    {
        return _descriptionField.getText();
    }

    /** Shows the record's description; this is not an edit, so the field stays unmodified. */
    public void setDescription(String description)
    {
        _settingDescription = true;
        try
        {
            _descriptionField.setText(description == null ? "" : description);
            _descriptionField.setModified(false);
        }
        finally
        {
            _settingDescription = false;
        }
    }

    /** Enables the first/previous/next/last buttons for the current position in the list. */
    public void updateNavPanel()
    {
        if (_lastButton == null)
            return;
        int n = _comboBox.getItemCount();
        int i = _comboBox.getSelectedIndex();
        _firstButton.setEnabled(n > 0 && i != 0);
        _previousButton.setEnabled(i > 0);
        _nextButton.setEnabled(i < n - 1);
        _lastButton.setEnabled(n > 0 && i != n - 1);
    }

    /** Whether the event being handled is the user working this panel's controls or the combo's list. */
    private boolean isUserAction()
    {
        AWTEvent e = EventQueue.getCurrentEvent();
        if (!(e instanceof InputEvent))
            return false;
        if (_comboBox.isPopupVisible())
            return true;
        Object src = e.getSource();
        return src instanceof Component && SwingUtilities.isDescendingFrom((Component) src, this);
    }

    private boolean okToLeaveRecord()
    {
        Window w = SwingUtilities.getWindowAncestor(this);
        return !(w instanceof SelectorPanelEditor) || ((SelectorPanelEditor) w).okToLeaveRecord();
    }
}
