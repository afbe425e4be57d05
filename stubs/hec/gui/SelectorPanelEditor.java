// Stand-in for the framework class hec.gui.SelectorPanelEditor: an editor dialog with a record selector on top, a tab per editor panel and OK/Cancel/Apply buttons.
package hec.gui;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import hec.lang.NamedType;
import rma.swing.ButtonCmdPanel;
import rma.swing.FormManagementListener;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTabbedPane;

/**
 * Picking a record that is a NamedType in the selector fills every panel with it (fillForm);
 * records of other kinds (names, say) are left to the subclass's own listener. OK saves and
 * closes, Apply saves, Cancel and the window's close box close, offering to save unsaved edits
 * first. A subclass that lays out the content pane itself (its own layout, cmdPanel re-added)
 * also handles the buttons itself.
 */
public class SelectorPanelEditor extends RmaJDialog
{
    protected SelectorPanel selectorPanel;
    protected ButtonCmdPanel cmdPanel;
    /** the record the selector currently shows, null when none */
    protected Object _selectedItem;

    private RmaJTabbedPane _tabbedPane;
    private final List<AbstractEditorPanel> _panels = new ArrayList<>();
    private final GridBagLayout _layout = new GridBagLayout();

    public SelectorPanelEditor(Frame parent, boolean modal)
    {
        this(parent, modal, null);
    }

    public SelectorPanelEditor(Dialog parent, boolean modal)
    {
        this(parent, modal, null);
    }

    public SelectorPanelEditor(Frame parent, boolean modal, SelectorPanel panel)
    {
        super(parent, modal);
        init(panel);
    }

    public SelectorPanelEditor(Dialog parent, boolean modal, SelectorPanel panel)
    {
        super(parent, modal);
        init(panel);
    }

    private void init(SelectorPanel panel)
    {
        selectorPanel = panel != null ? panel : new SelectorPanel();
        cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK + ButtonCmdPanel.APPLY + ButtonCmdPanel.CANCEL);

        Container cp = getContentPane();
        cp.setLayout(_layout);
        cp.add(selectorPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        cp.add(cmdPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        selectorPanel.getComboBox().addItemListener(e ->
        {
            _selectedItem = selectorPanel.getSelectedItem();
            if (e.getStateChange() == ItemEvent.SELECTED && e.getItem() instanceof NamedType)
                fillForm((NamedType) e.getItem());
        });
        selectorPanel.getComboBox().addPropertyChangeListener("model",
                e -> _selectedItem = selectorPanel.getSelectedItem());

        cmdPanel.addCmdPanelListener(this::buttonPressed);

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                SelectorPanelEditor.this.windowClosing();
            }
        });
    }

    private void buttonPressed(ActionEvent e)
    {
        if (getContentPane().getLayout() != _layout)
            return;
        switch (e.getID())
        {
            case ButtonCmdPanel.OK:
                if (saveForm())
                {
                    setVisible(false);
                    dispose();
                }
                break;
            case ButtonCmdPanel.APPLY:
                saveForm();
                break;
            case ButtonCmdPanel.CANCEL:
                closeDialog();
                break;
            default:
                break;
        }
    }

    public SelectorPanel getSelectorPanel()
    {
        return selectorPanel;
    }

    /** Adds the panel as a tab named by its getTabname(). */
    public void addPanel(AbstractEditorPanel panel)
    {
        if (_tabbedPane == null)
        {
            _tabbedPane = new RmaJTabbedPane();
            getContentPane().add(_tabbedPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
        }
        _panels.add(panel);
        _tabbedPane.addTab(panel.getTabname(), panel);
    }

    /** The tabs; null until the first panel is added. */
    public RmaJTabbedPane getTabbedPane()
    {
        return _tabbedPane;
    }

    /** The panel of the selected tab, or null. */
    public AbstractEditorPanel getCurrentPanel()
    {
        if (_tabbedPane == null)
            return null;
        return (AbstractEditorPanel) _tabbedPane.getSelectedComponent();
    }

    /** Shows the object's description and fills every panel with it; the form is then unmodified. */
    public void fillForm(NamedType type)
    {
        selectorPanel.setDescription(type == null ? "" : type.getDescription());
        for (AbstractEditorPanel p : _panels)
        {
            p._filledObject = type;
            p.fillPanel(type);
        }
        setModified(false);
    }

    /**
     * Each panel saves into the object it was filled with; an edited description goes into the
     * selected record. Storing the record is left to the subclass. False when a panel fails.
     */
    public boolean saveForm()
    {
        for (AbstractEditorPanel p : _panels)
            if (!p.savePanel())
                return false;
        Object sel = selectorPanel.getSelectedItem();
        if (sel instanceof NamedType && selectorPanel.getDescriptionField().isModified())
            ((NamedType) sel).setDescription(selectorPanel.getDescription());
        setModified(false);
        return true;
    }

    /** Each panel saves into obj (Save As into a copy). False when a panel fails. */
    public boolean saveForm(NamedType obj)
    {
        for (AbstractEditorPanel p : _panels)
            if (!p.savePanel(obj))
                return false;
        setModified(false);
        return true;
    }

    /** Empties the panels that can clear themselves and the description. */
    public void clearForm()
    {
        for (AbstractEditorPanel p : _panels)
            if (p instanceof FormManagementListener)
                ((FormManagementListener) p).clearPerformed();
        selectorPanel.setDescription("");
    }

    @Override
    public boolean isModified()
    {
        if (super.isModified())
            return true;
        for (AbstractEditorPanel p : _panels)
            if (p.isModified())
                return true;
        return false;
    }

    /** false also clears the panels and the description field. */
    @Override
    public void setModified(boolean modified)
    {
        super.setModified(modified);
        if (!modified)
        {
            for (AbstractEditorPanel p : _panels)
                p.setModified(false);
            selectorPanel.getDescriptionField().setModified(false);
        }
    }

    /** Called by the close box. */
    public void windowClosing()
    {
        closeDialog();
    }

    /** Closes the editor, first offering to save unsaved edits (Cancel keeps it open). */
    public void closeDialog()
    {
        if (isModified())
        {
            int opt = JOptionPane.showConfirmDialog(this, "Data has changed. Save changes?",
                    "Confirm Changes", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
            if (opt != JOptionPane.YES_OPTION && opt != JOptionPane.NO_OPTION)
                return;
            if (opt == JOptionPane.YES_OPTION && !saveForm())
                return;
            if (opt == JOptionPane.NO_OPTION)
                setModified(false); // the edits are dropped with the editor
        }
        setVisible(false);
        dispose();
    }

    /** An editor shown with nothing in its selector first asks the selector to load its records. */
    @Override
    public void setVisible(boolean b)
    {
        if (b && !isVisible() && selectorPanel.getComboBox().getItemCount() == 0)
            selectorPanel.fillPanel();
        super.setVisible(b);
    }

    /** Asked before the user moves to another record: saves, drops or keeps the unsaved edits. */
    boolean okToLeaveRecord()
    {
        if (!isModified())
            return true;
        int opt = JOptionPane.showConfirmDialog(this,
                "Save changes to " + selectorPanel.getSelectedItem() + "?", "Confirm Changes",
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
        if (opt == JOptionPane.YES_OPTION)
            return saveForm();
        return opt == JOptionPane.NO_OPTION;
    }
}
