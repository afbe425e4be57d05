// Stand-in for the framework class hec.client.AbstractAlternativeEditor: the dialog editing a model's
// alternatives: a table of the alternatives of the chosen configuration, a name/description form, a
// system choice and a File menu (New, Save, Save As, Delete, Close) whose actions the subclass supplies.
package hec.client;

import hec.csinterface.RmiWorkspace;
import hec.io.Identifier;
import hec.model.DataList;
import hec.model.DataObject;
import hec.model.Manager;
import hec.model.ModelAlt;
import hec.model.SimulationRun;
import hec.model.StreamAlignment;
import hec.watershed.model.Condition;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.rmi.RemoteException;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;

import rma.swing.RmaJDialog;
import rma.swing.RmaJTable;
import rma.util.RMAIO;

public abstract class AbstractAlternativeEditor extends RmaJDialog
{
    protected static final boolean DEBUG = false;

    /** the workspace type and manager class of the alternatives listed */
    private static final String ALT_WORKSPACE_TYPE = "fda";
    private static final String ALT_CLASS = "hec.fda.model.FdaAlt";

    protected ClientWorkspace _wksp;
    /** given to the mode's lockManager, which may keep the lock's listener in [0] for unlockManager */
    protected Object[] m_callback = new Object[1];
    /** every alternative of the workspace (the table shows those of the chosen configuration) */
    protected Vector m_alternativeList = new Vector();
    /** true while the form holds an alternative not saved yet */
    protected boolean m_newAlt;
    protected boolean _okToClearForm = true;

    protected AlternativeTable alternativeTable;
    protected JComboBox configurationComboBox;
    protected JComboBox systemComboBox;
    protected JLabel systemLabel = new JLabel("System:");
    protected NameDescriptionPanel nameDescriptionPanel;
    protected JMenuItem m_saveAsMenuItem;

    private JMenuItem _saveMenuItem;
    private JMenuItem _deleteMenuItem;
    private final JTextField _filterField = new JTextField(12);
    /** true while the form is being (re)loaded, so its controls' events are not user edits */
    private boolean _loading;

    public AbstractAlternativeEditor(Frame parent, boolean modal)
    {
        super(parent, "Alternative Editor", modal);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                close();
            }
        });
        buildControls();
    }

    /** builds the menus, the configuration and filter line, the table and the form */
    protected void buildControls()
    {
        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu("File");
        file.setMnemonic('F');
        file.add(menuItem("New...", 'N', KeyEvent.VK_N, this::menuItemNew_Action));
        _saveMenuItem = menuItem("Save", 'S', KeyEvent.VK_S, this::save);
        file.add(_saveMenuItem);
        m_saveAsMenuItem = menuItem("Save As...", 'A', 0, this::menuItemSaveAs_Action);
        file.add(m_saveAsMenuItem);
        _deleteMenuItem = menuItem("Delete", 'D', 0, this::menuItemDelete_Action);
        file.add(_deleteMenuItem);
        file.addSeparator();
        file.add(menuItem("Close", 'C', 0, this::close));
        bar.add(file);
        setJMenuBar(bar);

        configurationComboBox = new JComboBox();
        configurationComboBox.addActionListener(e -> {
            if (!_loading)
            {
                configurationComboBoxChanged();
            }
        });
        systemComboBox = new JComboBox();
        systemComboBox.setRenderer(new DefaultListCellRenderer()
        {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
                    boolean focus)
            {
                return super.getListCellRendererComponent(list, value instanceof Identifier
                        ? fileBaseName((Identifier)value) : value, index, selected, focus);
            }
        });
        systemComboBox.addActionListener(e -> {
            if (!_loading)
            {
                systemComboBoxChanged();
            }
        });
        _filterField.setToolTipText("Show only the alternatives whose names match (* and ? are wildcards)");
        _filterField.getDocument().addDocumentListener(onChange(() -> {
            if (!_loading)
            {
                configurationComboBoxChanged();
            }
        }));

        JPanel top = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5, 5, 0, 5);
        gbc.anchor = GridBagConstraints.WEST;
        top.add(new JLabel("Configuration:"), gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        top.add(configurationComboBox, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        top.add(new JLabel("Filter:"), gbc);
        top.add(_filterField, gbc);

        alternativeTable = new AlternativeTable(this);
        alternativeTable.setModel(new AlternativeTableModel());
        alternativeTable.setEditable(false);
        alternativeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        alternativeTable.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && !_loading)
            {
                alternativeSelected();
            }
        });
        JScrollPane tablePane = new JScrollPane(alternativeTable);
        tablePane.setBorder(BorderFactory.createTitledBorder("Alternatives"));
        tablePane.setPreferredSize(new java.awt.Dimension(420, 180));

        nameDescriptionPanel = new NameDescriptionPanel();
        JPanel form = new JPanel(new BorderLayout());
        form.add(nameDescriptionPanel, BorderLayout.CENTER);
        JPanel system = new JPanel(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 5, 5, 5);
        gbc.anchor = GridBagConstraints.WEST;
        system.add(systemLabel, gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        system.add(systemComboBox, gbc);
        form.add(system, BorderLayout.SOUTH);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(tablePane, BorderLayout.CENTER);
        getContentPane().add(form, BorderLayout.SOUTH);
        setFormEnabled(false);
        pack();
    }

    private JMenuItem menuItem(String text, char mnemonic, int ctrlKey, Runnable action)
    {
        JMenuItem item = new JMenuItem(text);
        item.setMnemonic(mnemonic);
        if (ctrlKey != 0)
        {
            item.setAccelerator(KeyStroke.getKeyStroke(ctrlKey, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        }
        item.addActionListener(e -> action.run());
        return item;
    }

    private static DocumentListener onChange(Runnable action)
    {
        return new DocumentListener()
        {
            @Override
            public void insertUpdate(DocumentEvent e)
            {
                action.run();
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                action.run();
            }

            @Override
            public void changedUpdate(DocumentEvent e)
            {
                action.run();
            }
        };
    }

    private static String fileBaseName(Identifier id)
    {
        String file = id.getPath() == null ? "" : new File(id.getPath()).getName();
        int dot = file.lastIndexOf('.');
        return dot > 0 ? file.substring(0, dot) : file;
    }

    /** lists the alternatives of the chosen configuration in the table */
    protected abstract void configurationComboBoxChanged();

    protected abstract void systemComboBoxChanged();

    /** saves the form (as a new alternative when m_newAlt); false when nothing was saved */
    protected abstract boolean saveForm();

    protected abstract void menuItemNew_Action();

    protected abstract void menuItemSaveAs_Action();

    protected abstract void menuItemDelete_Action();

    /** shows the alternative in the form */
    protected abstract void fillForm(Manager manager);

    /** true when the form holds an alternative */
    protected abstract boolean hasAlternative();

    /**
     * Reads the workspace again: its configurations, its systems (the stream alignments an
     * alternative's impact areas lie on) and its alternatives, then lists those of the first
     * configuration with an empty form.
     */
    protected void initializeForm()
    {
        _wksp = ClientApp.Workspace();
        _loading = true;
        try
        {
            m_newAlt = false;
            m_alternativeList.clear();
            ((AlternativeTableModel)alternativeTable.getModel()).clearTable();
            configurationComboBox.removeAllItems();
            systemComboBox.removeAllItems();
            if (_wksp != null)
            {
                DataList conditions = _wksp.getDataListContainer().getDataList(Condition.class.getName());
                if (conditions != null)
                {
                    for (DataObject o : conditions.getObjects())
                    {
                        configurationComboBox.addItem(o);
                    }
                }
                for (Object id : _wksp.getManagerIDList(StreamAlignment.class.getName()))
                {
                    systemComboBox.addItem(id);
                }
                RmiWorkspace altWorkspace = _wksp.getChildWorkspace(ALT_WORKSPACE_TYPE);
                if (altWorkspace != null)
                {
                    try
                    {
                        for (Object id : altWorkspace.getManagerIdentifiers(ALT_CLASS))
                        {
                            Manager alt = _wksp.openManager((Identifier)id);
                            if (alt != null)
                            {
                                m_alternativeList.add(alt);
                            }
                        }
                    }
                    catch (RemoteException e)
                    {
                        RMAIO.postError(this, "Cannot read the alternatives: " + e.getMessage());
                    }
                }
            }
        }
        finally
        {
            _loading = false;
        }
        clearForm();
        setModified(false);
        m_saveAsMenuItem.setEnabled(true);
        configurationComboBoxChanged();
    }

    /** empties the form; it stays disabled until an alternative is chosen or made */
    public void clearForm()
    {
        _loading = true;
        try
        {
            nameDescriptionPanel.setName("");
            nameDescriptionPanel.setDescription("");
        }
        finally
        {
            _loading = false;
        }
        setFormEnabled(false);
        setModified(false);
    }

    /** enables the name/description form and the system choice */
    protected void setFormEnabled(boolean enabled)
    {
        nameDescriptionPanel.setEnabled(enabled);
        systemComboBox.setEnabled(enabled);
        systemLabel.setEnabled(enabled);
    }

    /** lets the alternative in the form be changed, saved and deleted (false when another user holds it) */
    protected void setEditable(boolean editable)
    {
        nameDescriptionPanel.setEditable(editable);
        _saveMenuItem.setEnabled(editable);
        _deleteMenuItem.setEnabled(editable);
    }

    /** true when the name matches the filter (all names do when the filter is empty) */
    protected boolean passesFilter(String name)
    {
        String filter = _filterField.getText().trim();
        if (filter.isEmpty())
        {
            return true;
        }
        if (name == null)
        {
            return false;
        }
        if (filter.indexOf('*') < 0 && filter.indexOf('?') < 0)
        {
            return name.toLowerCase().contains(filter.toLowerCase());
        }
        StringBuilder regex = new StringBuilder();
        for (char c : filter.toCharArray())
        {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE).matcher(name).matches();
    }

    /** true when the name can name an alternative and its files; otherwise says why */
    protected boolean isValidName(String name)
    {
        if (name == null || name.trim().isEmpty())
        {
            RMAIO.postError(this, "Please enter a name for the Alternative");
            return false;
        }
        for (char c : name.toCharArray())
        {
            if ("\\/:*?\"<>|".indexOf(c) >= 0 || Character.isISOControl(c))
            {
                RMAIO.postError(this, "The name \"" + name + "\" may not hold the character '" + c + "'");
                return false;
            }
        }
        return true;
    }

    /** the name as used in file names: blanks become '_' */
    protected String getPaddedName(String name)
    {
        return name.trim().replaceAll("\\s", "_");
    }

    /** the model alternative (file <alternative name>.malt) of the alternative with the identifier */
    protected ModelAlt getModelAlt(Identifier altId, String workspaceType)
    {
        if (_wksp == null || altId == null || altId.getPath() == null)
        {
            return null;
        }
        Identifier id = _wksp.getManagerIdentifier(workspaceType, ModelAlt.class.getName(), fileBaseName(altId), ".malt");
        Manager m = id == null ? null : _wksp.openManager(id);
        return m instanceof ModelAlt ? (ModelAlt)m : null;
    }

    /** the simulation run (file <padded name>.simrun) of the alternative with the name */
    protected SimulationRun getSimRun(String altName, String workspaceType, String className)
    {
        if (_wksp == null || altName == null)
        {
            return null;
        }
        Identifier id = _wksp.getManagerIdentifier(workspaceType, className, getPaddedName(altName), ".simrun");
        Manager m = id == null ? null : _wksp.openManager(id);
        return m instanceof SimulationRun ? (SimulationRun)m : null;
    }

    private void alternativeSelected()
    {
        int row = alternativeTable.getSelectedRow();
        Manager alt = row < 0 ? null : ((AlternativeTableModel)alternativeTable.getModel()).getAlternativeAt(row);
        if (alt == null)
        {
            return;
        }
        if (isModified()
                && RMAIO.postYesNoWarning(this, "Data Has Changed!\nWould you like to save?") == JOptionPane.YES_OPTION
                && !saveForm())
        {
            return;
        }
        m_newAlt = false;
        m_saveAsMenuItem.setEnabled(true);
        fillForm(alt);
    }

    private void save()
    {
        if (!hasAlternative())
        {
            RMAIO.postWarning(this, "Please select an Alternative to save");
            return;
        }
        if (saveForm())
        {
            alternativeTable.repaint();
        }
    }

    private void close()
    {
        if (isModified())
        {
            int r = RMAIO.postYesNoCancelWarning(this, "Data Has Changed!\nWould you like to save?");
            if (r == JOptionPane.CANCEL_OPTION || (r == JOptionPane.YES_OPTION && !saveForm()))
            {
                return;
            }
            setModified(false);
        }
        setVisible(false);
    }

    /** the alternatives table */
    public static class AlternativeTable extends RmaJTable
    {
        public AlternativeTable(Component parent)
        {
            super(parent);
        }

        /** selects the cell (as a click would) and scrolls it into view */
        public void updateSelection(int row, int column, boolean toggle, boolean extend)
        {
            if (row < 0 || row >= getRowCount())
            {
                return;
            }
            changeSelection(row, column, toggle, extend);
        }
    }

    /** the rows of the alternatives table: one alternative (a Manager) each, by name and description */
    public static class AlternativeTableModel extends AbstractTableModel
    {
        private final Vector _alternatives = new Vector();

        @Override
        public int getRowCount()
        {
            return _alternatives.size();
        }

        @Override
        public int getColumnCount()
        {
            return 2;
        }

        @Override
        public String getColumnName(int column)
        {
            return column == 0 ? "Name" : "Description";
        }

        @Override
        public Object getValueAt(int row, int column)
        {
            Manager alt = (Manager)_alternatives.get(row);
            return column == 0 ? alt.getName() : alt.getDescription();
        }

        public void clearTable()
        {
            _alternatives.clear();
            fireTableDataChanged();
        }

        /** adds a row for the alternative (nothing for null) */
        public void addAlternative(Manager alternative)
        {
            if (alternative != null)
            {
                _alternatives.add(alternative);
                fireTableRowsInserted(_alternatives.size() - 1, _alternatives.size() - 1);
            }
        }

        public Manager getAlternativeAt(int row)
        {
            return row < 0 || row >= _alternatives.size() ? null : (Manager)_alternatives.get(row);
        }

        public void removeAlternativeAt(int row)
        {
            if (row >= 0 && row < _alternatives.size())
            {
                _alternatives.remove(row);
                fireTableRowsDeleted(row, row);
            }
        }
    }

    /**
     * The name and description of the alternative in the form. The name is shown only (it is given
     * by the New and Save As dialogs); editing the description marks the editor modified.
     */
    public class NameDescriptionPanel extends JPanel
    {
        private final JTextField _nameField = new JTextField(20);
        private final JTextField _descriptionField = new JTextField(30);
        private final JLabel _nameLabel = new JLabel("Name:");
        private final JLabel _descriptionLabel = new JLabel("Description:");

        NameDescriptionPanel()
        {
            super(new GridBagLayout());
            _nameField.setEditable(false);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(5, 5, 5, 5);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridx = 0;
            add(_nameLabel, gbc);
            add(_descriptionLabel, gbc);
            gbc.gridx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            add(_nameField, gbc);
            add(_descriptionField, gbc);
            _descriptionField.getDocument().addDocumentListener(onChange(() -> {
                if (!_loading)
                {
                    setModified(true);
                }
            }));
        }

        @Override
        public String getName()
        {
            return _nameField == null ? super.getName() : _nameField.getText().trim();
        }

        @Override
        public void setName(String name)
        {
            if (_nameField == null)
            {
                super.setName(name);
                return;
            }
            _nameField.setText(name == null ? "" : name);
        }

        public String getDescription()
        {
            return _descriptionField.getText();
        }

        public void setDescription(String description)
        {
            _descriptionField.setText(description == null ? "" : description);
            _descriptionField.setCaretPosition(0);
        }

        public void setEditable(boolean editable)
        {
            _descriptionField.setEditable(editable);
        }

        @Override
        public void setEnabled(boolean enabled)
        {
            super.setEnabled(enabled);
            _nameLabel.setEnabled(enabled);
            _nameField.setEnabled(enabled);
            _descriptionLabel.setEnabled(enabled);
            _descriptionField.setEnabled(enabled);
        }
    }

    /**
     * Asks a name and description for a new alternative (New, Save As) and puts them in the editor's
     * form; with setSaveOnClose(true) OK also saves the form and the dialog stays open when that fails.
     */
    public static class SaveAsDialog extends RmaJDialog
    {
        private final AbstractAlternativeEditor _editor;
        private final JTextField _nameField = new JTextField(24);
        private final JTextField _descriptionField = new JTextField(24);
        private boolean _saveOnClose;
        private boolean _canceled = true;

        /** name: the name to start with (none when null) */
        public SaveAsDialog(Dialog owner, AbstractAlternativeEditor editor, String title, String name)
        {
            super(owner, title, true);
            _editor = editor;
            _nameField.setText(name == null ? "" : name);
            _descriptionField.setText(editor.nameDescriptionPanel.getDescription());

            JPanel fields = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(5, 5, 5, 5);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridx = 0;
            fields.add(new JLabel("Name:"), gbc);
            fields.add(new JLabel("Description:"), gbc);
            gbc.gridx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            fields.add(_nameField, gbc);
            fields.add(_descriptionField, gbc);

            JButton ok = new JButton("OK");
            ok.addActionListener(e -> ok());
            JButton cancel = new JButton("Cancel");
            cancel.addActionListener(e -> dispose());
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buttons.add(ok);
            buttons.add(cancel);
            getRootPane().setDefaultButton(ok);

            getContentPane().add(fields, BorderLayout.CENTER);
            getContentPane().add(buttons, BorderLayout.SOUTH);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            pack();
            setLocationRelativeTo(owner);
        }

        public void setSaveOnClose(boolean save)
        {
            _saveOnClose = save;
        }

        public boolean isCanceled()
        {
            return _canceled;
        }

        /** sets the form without taking it as the user's edit */
        private void fill(NameDescriptionPanel form, String name, String description)
        {
            _editor._loading = true;
            try
            {
                form.setName(name);
                form.setDescription(description);
            }
            finally
            {
                _editor._loading = false;
            }
        }

        private void ok()
        {
            String name = _nameField.getText().trim();
            if (!_editor.isValidName(name))
            {
                return;
            }
            NameDescriptionPanel form = _editor.nameDescriptionPanel;
            String oldName = form.getName();
            String oldDescription = form.getDescription();
            fill(form, name, _descriptionField.getText());
            if (_saveOnClose && !_editor.saveForm())
            {
                fill(form, oldName, oldDescription);
                return;
            }
            _canceled = false;
            dispose();
        }
    }
}
