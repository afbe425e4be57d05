// Stand-in for the framework class rma.swing.RmaJTable: a JTable with the editors, cell attributes, popup, print and export FDA calls.
package rma.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import hec.data.ParameterString;
import rma.lang.Modifiable;
import rma.swing.list.RmaListModel;
import rma.swing.print.PageText;
import rma.swing.table.DecimalCellRenderer;
import rma.swing.table.RmaCellEditor;
import rma.swing.table.RmaTableModel;

/**
 * Without a model of its own the table keeps its cells in an RmaTableModel, which setNumRows,
 * setNumColumns, setCell (it adds rows as needed), insertRow, deleteRow and deleteCells change.
 *
 * Column numbers: the column-wide setters (widths, editors, renderers, alignment, enabled,
 * background, setColumnVisible(col, false, w)) take a view index, that is a position among the
 * visible columns; setCell/getCell/setCellEnabled/setCellBackground and
 * setColumnVisible(col, true, w) take a model column. Attributes are kept per model column, so
 * they follow a column when others are hidden.
 *
 * Undefined numbers, -3.4028234663852886E38 and Integer.MIN_VALUE, show blank. The parent given to
 * the constructor gets setModified(true), when it is Modifiable, whenever the user changes a cell.
 */
public class RmaJTable extends JTable implements ActionListener, Modifiable
{
    private Component m_parent;
    private JScrollPane m_scrollPane;
    private JPopupMenu m_popupMenu;
    private boolean m_popupMenuEnabled = true;
    private final MouseAdapter m_popupListener = new MouseAdapter()
    {
        @Override
        public void mousePressed(MouseEvent e)
        {
            showPopupMenu(e);
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
            showPopupMenu(e);
        }
    };

    private int m_precision = -1;
    private boolean m_editable = true;
    private boolean m_modified = false;
    private Color m_modifiedForeground;
    private PageText m_printTitle;

    /** Cell keys are Point(modelColumn, row). */
    private final Set<Point> m_modifiedCells = new HashSet<>();
    private final Set<Point> m_disabledCells = new HashSet<>();
    private final Set<Integer> m_disabledColumns = new HashSet<>();
    private final Map<Point, Color> m_cellBackgrounds = new HashMap<>();
    private final Map<Integer, Color> m_rowBackgrounds = new HashMap<>();
    private final Map<Integer, Color> m_columnBackgrounds = new HashMap<>();
    private final Map<Integer, Integer> m_columnAlignments = new HashMap<>();
    /** Columns taken out by setColumnVisible, by model index, kept with their editors. */
    private final Map<Integer, TableColumn> m_hiddenColumns = new HashMap<>();

    private TableCellRenderer m_headerRenderer;
    private final TableCellRenderer m_renderer = new CellRenderer();
    private final TableCellEditor m_textEditor = new RmaCellEditor(new JTextField());
    private TableCellRenderer m_allDoubleRenderer;
    private TableCellEditor m_allDoubleEditor;

    public RmaJTable()
    {
        this((Component) null);
    }

    /**
     * @param parent told of user edits when it is Modifiable
     */
    public RmaJTable(Component parent)
    {
        this(parent, new RmaTableModel());
    }

    public RmaJTable(Component parent, String[] columnNames)
    {
        this(parent, new RmaTableModel(columnNames, 0));
    }

    public RmaJTable(Component parent, Vector rowData, Vector columnNames)
    {
        this(parent, new RmaTableModel(rowData, columnNames));
    }

    private RmaJTable(Component parent, TableModel model)
    {
        super(model);
        m_parent = parent;
        m_popupMenu = new JPopupMenu();
        addPopupItem("Print...", "print");
        addPopupItem("Print Preview...", "printPreview");
        addPopupItem("Export...", "export");
        addMouseListener(m_popupListener);
    }

    private void addPopupItem(String text, String command)
    {
        JMenuItem item = new JMenuItem(text);
        item.setActionCommand(command);
        item.addActionListener(this);
        m_popupMenu.add(item);
    }

    // ---------------------------------------------------------------- scroll pane, header, popup

    /**
     * The scroll pane holding this table, made on first use.
     */
    public JScrollPane getScrollPane()
    {
        if (m_scrollPane == null)
        {
            m_scrollPane = new JScrollPane(this);
            m_scrollPane.getViewport().addMouseListener(m_popupListener);
        }
        return m_scrollPane;
    }

    @Override
    public void setTableHeader(JTableHeader tableHeader)
    {
        super.setTableHeader(tableHeader);
        // A header set after the table went into its scroll pane must replace the one shown there.
        if (m_scrollPane != null)
            m_scrollPane.setColumnHeaderView(tableHeader);
    }

    public JPopupMenu getPopupMenu()
    {
        return m_popupMenu;
    }

    /**
     * Replaces the right-click menu, by default Print..., Print Preview... and Export....
     */
    public void setPopupMenu(JPopupMenu popupMenu)
    {
        m_popupMenu = popupMenu;
    }

    public void setPopupMenuEnabled(boolean enabled)
    {
        m_popupMenuEnabled = enabled;
    }

    private void showPopupMenu(MouseEvent e)
    {
        if (!e.isPopupTrigger() || !m_popupMenuEnabled || m_popupMenu == null)
            return;
        if (e.getComponent() == this)
        {
            // A right click on an unselected row selects it, so menu items act on that row.
            int row = rowAtPoint(e.getPoint());
            int column = columnAtPoint(e.getPoint());
            if (row >= 0 && !isRowSelected(row))
                changeSelection(row, Math.max(column, 0), false, false);
        }
        m_popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    /**
     * Handles the popup commands "print", "printPreview" and "export".
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if ("print".equals(command))
            printData();
        else if ("printPreview".equals(command))
            printPreview();
        else if ("export".equals(command))
            exportData();
    }

    // ---------------------------------------------------------------- header renderers and labels

    /**
     * Headers show one line per "\n" in the column name.
     */
    public void setMlHeaderRenderer()
    {
        setHeaderRenderer(new MlHeaderRenderer());
    }

    /**
     * Multi-line headers in which "%S" becomes the units of the parameter that the model's
     * getColumnParameter(int) gives for the column (no change when it gives -1 or has no such
     * method).
     */
    public void setUnitsHeaderRenderer()
    {
        setHeaderRenderer(new UnitsHeaderRenderer());
    }

    private void setHeaderRenderer(TableCellRenderer renderer)
    {
        m_headerRenderer = renderer;
        for (TableColumn column : getAllColumns())
        {
            column.setHeaderRenderer(renderer);
        }
        getTableHeader().resizeAndRepaint();
    }

    @Override
    public void addColumn(TableColumn column)
    {
        // Columns made for a new model or number of columns get the chosen header renderer too.
        if (m_headerRenderer != null && column.getHeaderRenderer() == null)
            column.setHeaderRenderer(m_headerRenderer);
        super.addColumn(column);
    }

    @Override
    public void createDefaultColumnsFromModel()
    {
        // The model's columns changed, so columns hidden from the old layout are dropped.
        if (m_hiddenColumns != null)
            m_hiddenColumns.clear();
        super.createDefaultColumnsFromModel();
    }

    /**
     * Renames the columns in model order, hidden ones included, keeping the columns as they are.
     */
    public void setColumnLabels(String[] labels)
    {
        if (getModel() instanceof RmaTableModel)
            ((RmaTableModel) getModel()).setColumnLabels(labels);
        for (TableColumn column : getAllColumns())
        {
            if (column.getModelIndex() < labels.length)
                column.setHeaderValue(labels[column.getModelIndex()]);
        }
        getTableHeader().resizeAndRepaint();
    }

    private List<TableColumn> getAllColumns()
    {
        List<TableColumn> columns = new ArrayList<>();
        TableColumnModel cm = getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++)
        {
            columns.add(cm.getColumn(i));
        }
        columns.addAll(m_hiddenColumns.values());
        return columns;
    }

    // ---------------------------------------------------------------- columns

    public void setColumnWidth(int column, int width)
    {
        TableColumn tc = getColumnModel().getColumn(column);
        tc.setPreferredWidth(width);
        tc.setWidth(width);
    }

    public void setColumnWidths(int[] widths)
    {
        for (int i = 0; i < widths.length && i < getColumnCount(); i++)
        {
            setColumnWidth(i, widths[i]);
        }
    }

    /**
     * Hiding takes out the column now at view position column; showing puts model column column
     * back in model order, with the given width (the width also applies to an already visible
     * column).
     */
    public void setColumnVisible(int column, boolean visible, int width)
    {
        TableColumnModel cm = getColumnModel();
        if (!visible)
        {
            TableColumn tc = cm.getColumn(column);
            removeColumn(tc);
            m_hiddenColumns.put(tc.getModelIndex(), tc);
            return;
        }
        TableColumn tc = null;
        for (int i = 0; i < cm.getColumnCount(); i++)
        {
            if (cm.getColumn(i).getModelIndex() == column)
                tc = cm.getColumn(i);
        }
        if (tc == null)
        {
            tc = m_hiddenColumns.remove(column);
            if (tc == null)
                tc = new TableColumn(column);
            addColumn(tc);
            int position = 0;
            for (int i = 0; i < cm.getColumnCount() - 1; i++)
            {
                if (cm.getColumn(i).getModelIndex() < column)
                    position++;
            }
            moveColumn(cm.getColumnCount() - 1, position);
        }
        tc.setPreferredWidth(width);
        tc.setWidth(width);
    }

    public void setColumnEnabled(boolean enabled, int column)
    {
        int modelColumn = convertColumnIndexToModel(column);
        if (enabled)
            m_disabledColumns.remove(modelColumn);
        else
            m_disabledColumns.add(modelColumn);
    }

    public void setColumnBackground(int column, Color color)
    {
        m_columnBackgrounds.put(convertColumnIndexToModel(column), color);
        repaint();
    }

    /**
     * @param alignment a SwingConstants value such as RIGHT
     */
    public void setHorizontalAlignment(int alignment, int column)
    {
        m_columnAlignments.put(convertColumnIndexToModel(column), alignment);
        repaint();
    }

    public void setNumColumns(int numColumns)
    {
        DefaultTableModel store = getCellStore();
        if (store != null)
            store.setColumnCount(numColumns);
    }

    // ---------------------------------------------------------------- cells and rows

    public void setCellEnabled(boolean enabled, int row, int column)
    {
        if (enabled)
            m_disabledCells.remove(new Point(column, row));
        else
            m_disabledCells.add(new Point(column, row));
    }

    public void setCellBackground(int row, int column, Color color)
    {
        m_cellBackgrounds.put(new Point(column, row), color);
        repaint();
    }

    public void setRowBackground(int row, Color color)
    {
        m_rowBackgrounds.put(row, color);
        repaint();
    }

    /**
     * false makes every cell read-only.
     */
    public void setEditable(boolean editable)
    {
        m_editable = editable;
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        if (!m_editable)
            return false;
        int modelColumn = convertColumnIndexToModel(column);
        if (m_disabledColumns.contains(modelColumn) || m_disabledCells.contains(new Point(modelColumn, row)))
            return false;
        return super.isCellEditable(row, column);
    }

    /**
     * The table's own cell store, or null when the table shows a model set from outside that is
     * not a DefaultTableModel.
     */
    private DefaultTableModel getCellStore()
    {
        return getModel() instanceof DefaultTableModel ? (DefaultTableModel) getModel() : null;
    }

    public int getNumRows()
    {
        return getModel().getRowCount();
    }

    public void setNumRows(int numRows)
    {
        DefaultTableModel store = getCellStore();
        if (store != null)
            store.setRowCount(numRows);
    }

    /**
     * Sets a cell by model column without counting as a user edit; rows are added when row is past
     * the end.
     */
    public void setCell(Object value, int row, int column)
    {
        DefaultTableModel store = getCellStore();
        if (store != null && row >= store.getRowCount())
            store.setRowCount(row + 1);
        getModel().setValueAt(value, row, column);
    }

    /**
     * The value by model column; an empty cell gives "".
     */
    public Object getCell(int row, int column)
    {
        Object value = getModel().getValueAt(row, column);
        return value == null ? "" : value;
    }

    /**
     * All rows, each a Vector of getCell values in model column order.
     */
    public Vector getCells()
    {
        Vector<Vector<Object>> rows = new Vector<>();
        for (int row = 0; row < getModel().getRowCount(); row++)
        {
            Vector<Object> cells = new Vector<>();
            for (int column = 0; column < getModel().getColumnCount(); column++)
            {
                cells.add(getCell(row, column));
            }
            rows.add(cells);
        }
        return rows;
    }

    /**
     * The model values of one row, in model column order.
     */
    public Vector getRow(int row)
    {
        Vector<Object> cells = new Vector<>();
        for (int column = 0; column < getModel().getColumnCount(); column++)
        {
            cells.add(getModel().getValueAt(row, column));
        }
        return cells;
    }

    /**
     * Inserts an empty row above the selected row, or at the end when nothing is selected.
     */
    public void insertRow()
    {
        commitEdit(true);
        DefaultTableModel store = getCellStore();
        if (store == null)
            return;
        int row = getSelectedRow();
        store.insertRow(row < 0 ? store.getRowCount() : row, new Vector<>());
    }

    /**
     * Deletes the selected rows.
     */
    public void deleteRow()
    {
        commitEdit(false);
        DefaultTableModel store = getCellStore();
        if (store == null)
            return;
        int[] rows = getSelectedRows();
        for (int i = rows.length - 1; i >= 0; i--)
        {
            store.removeRow(rows[i]);
        }
    }

    /**
     * Empties every cell of the selected rows.
     */
    public void clear()
    {
        commitEdit(false);
        for (int row : getSelectedRows())
        {
            for (int column = 0; column < getModel().getColumnCount(); column++)
            {
                getModel().setValueAt(null, row, column);
            }
        }
    }

    /**
     * Empties every cell, keeping the rows.
     */
    public void clearCells()
    {
        for (int row = 0; row < getModel().getRowCount(); row++)
        {
            for (int column = 0; column < getModel().getColumnCount(); column++)
            {
                getModel().setValueAt(null, row, column);
            }
        }
    }

    /**
     * Removes all rows of the table's own cell store.
     */
    public void deleteCells()
    {
        setNumRows(0);
    }

    // ---------------------------------------------------------------- editing and modification

    /**
     * Ends the edit in progress: true stores the edited value (or drops it if the editor refuses
     * it), false drops it.
     */
    public void commitEdit(boolean commit)
    {
        if (!isEditing())
            return;
        TableCellEditor editor = getCellEditor();
        if (!commit || !editor.stopCellEditing())
            editor.cancelCellEditing();
    }

    /**
     * The listener hears each edit of this table end, after the value is stored.
     */
    public void addCellEditorListener(CellEditorListener listener)
    {
        listenerList.add(CellEditorListener.class, listener);
    }

    public void removeCellEditorListener(CellEditorListener listener)
    {
        listenerList.remove(CellEditorListener.class, listener);
    }

    @Override
    public void editingStopped(ChangeEvent e)
    {
        super.editingStopped(e);
        for (CellEditorListener listener : listenerList.getListeners(CellEditorListener.class))
        {
            listener.editingStopped(e);
        }
    }

    @Override
    public void editingCanceled(ChangeEvent e)
    {
        super.editingCanceled(e);
        for (CellEditorListener listener : listenerList.getListeners(CellEditorListener.class))
        {
            listener.editingCanceled(e);
        }
    }

    /**
     * Stores an edited value; a changed value marks the cell and the table modified.
     */
    @Override
    public void setValueAt(Object value, int row, int column)
    {
        Object old = getValueAt(row, column);
        super.setValueAt(value, row, column);
        if (!Objects.equals(DecimalCellRenderer.toText(old, -1), DecimalCellRenderer.toText(value, -1)))
        {
            m_modifiedCells.add(new Point(convertColumnIndexToModel(column), row));
            setModified(true);
        }
    }

    /**
     * true also tells the parent; false forgets which cells were changed.
     */
    public void setModified(boolean modified)
    {
        boolean was = m_modified;
        m_modified = modified;
        if (modified)
        {
            notifyParentModified();
        }
        else
        {
            m_modifiedCells.clear();
            repaint();
        }
        // an editor panel holding the table hears of the change like any other control's
        firePropertyChange("modified", was, modified);
    }

    public boolean isModified()
    {
        return m_modified;
    }

    private void notifyParentModified()
    {
        if (m_parent instanceof Modifiable)
            ((Modifiable) m_parent).setModified(true);
    }

    /**
     * Cells the user changed since the last setModified(false) are drawn in this color.
     */
    public void setModifiedForegroundColor(Color color)
    {
        m_modifiedForeground = color;
        repaint();
    }

    // ---------------------------------------------------------------- editors and renderers

    /**
     * Decimal places for numbers shown by the double editors set after this call (and by those
     * set before any precision was given); -1, the default, shows numbers as they are.
     */
    public void setPrecision(int precision)
    {
        m_precision = precision;
        repaint();
    }

    public int getPrecision()
    {
        return m_precision;
    }

    /**
     * Every column without an editor of its own edits and shows decimal numbers.
     *
     * @param allowBlanks whether a cell may be left empty
     */
    public void setDoubleCellEditor(boolean allowBlanks)
    {
        m_allDoubleEditor = new DoubleCellEditor(allowBlanks);
        m_allDoubleRenderer = new DoubleRenderer(m_precision);
        repaint();
    }

    public void setDoubleCellEditor(int column, boolean allowBlanks)
    {
        setDoubleCellEditor(column, column, allowBlanks);
    }

    /**
     * Columns firstColumn to lastColumn, both included, edit and show decimal numbers.
     */
    public void setDoubleCellEditor(int firstColumn, int lastColumn)
    {
        setDoubleCellEditor(firstColumn, lastColumn, true);
    }

    public void setDoubleCellEditor(int firstColumn, int lastColumn, boolean allowBlanks)
    {
        for (int column = firstColumn; column <= lastColumn; column++)
        {
            TableColumn tc = getColumnModel().getColumn(column);
            tc.setCellEditor(new DoubleCellEditor(allowBlanks));
            tc.setCellRenderer(new DoubleRenderer(m_precision));
        }
    }

    /**
     * The column shows and edits its values (Boolean, or text "true"/"false") as check boxes.
     */
    public void setCheckBoxCellEditor(int column)
    {
        TableColumn tc = getColumnModel().getColumn(column);
        tc.setCellEditor(new RmaCellEditor(new JCheckBox()));
        tc.setCellRenderer(new CheckBoxRenderer());
    }

    /**
     * The column picks its value from the items; the returned combo box is the editor's, an
     * RmaJComboBox over an RmaListModel.
     */
    public JComboBox setComboBoxEditor(int column, Object[] items)
    {
        RmaJComboBox comboBox = new RmaJComboBox();
        RmaListModel listModel = new RmaListModel(false);
        listModel.setAll(items);
        comboBox.setModel(listModel);
        getColumnModel().getColumn(column).setCellEditor(new RmaCellEditor(comboBox));
        return comboBox;
    }

    public JComboBox setComboBoxEditor(int column, Vector items)
    {
        return setComboBoxEditor(column, items.toArray());
    }

    /**
     * The column's cells are buttons showing the cell value. Clicking one selects its row, ends the
     * edit without changing the value, then fires the returned button's action listeners.
     */
    public JButton setButtonCellEditor(int column)
    {
        ButtonCellEditor editor = new ButtonCellEditor();
        TableColumn tc = getColumnModel().getColumn(column);
        tc.setCellEditor(editor);
        tc.setCellRenderer(editor);
        return editor.m_button;
    }

    /**
     * The column holds dates as text in the given format, with DD day, MMM month name, YY or YYYY
     * year; for "DDMMM" a cell holds text such as "15Jan". Text that is not such a date is refused.
     */
    public void setDateCellEditor(int column, String format, boolean allowBlanks)
    {
        getColumnModel().getColumn(column).setCellEditor(new DateCellEditor(format, allowBlanks));
    }

    public void setColumnEditor(int column, TableCellEditor editor)
    {
        getColumnModel().getColumn(column).setCellEditor(editor);
    }

    /**
     * The renderer used for cells whose column has none: undefined numbers blank, numbers
     * right-aligned.
     */
    protected TableCellRenderer getDefaultCellRenderer()
    {
        return m_renderer;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        TableCellRenderer renderer = getColumnModel().getColumn(column).getCellRenderer();
        if (renderer != null)
            return renderer;
        Class<?> cls = getColumnClass(column);
        if (Boolean.class.equals(cls) || Icon.class.isAssignableFrom(cls))
            return super.getCellRenderer(row, column);
        return m_allDoubleRenderer != null ? m_allDoubleRenderer : m_renderer;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column)
    {
        TableCellEditor editor = getColumnModel().getColumn(column).getCellEditor();
        if (editor != null)
            return editor;
        if (Boolean.class.equals(getColumnClass(column)))
            return super.getCellEditor(row, column);
        return m_allDoubleEditor != null ? m_allDoubleEditor : m_textEditor;
    }

    /**
     * Applies the column alignment, the cell/row/column backgrounds and the modified color.
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
    {
        Component c = super.prepareRenderer(renderer, row, column);
        int modelColumn = convertColumnIndexToModel(column);
        Integer alignment = m_columnAlignments.get(modelColumn);
        if (alignment != null && c instanceof JLabel)
            ((JLabel) c).setHorizontalAlignment(alignment);
        if (!isCellSelected(row, column) && !(c instanceof JButton))
        {
            Point cell = new Point(modelColumn, row);
            Color background = m_cellBackgrounds.get(cell);
            if (background == null)
                background = m_rowBackgrounds.get(row);
            if (background == null)
                background = m_columnBackgrounds.get(modelColumn);
            c.setBackground(background != null ? background : getBackground());
            boolean modified = m_modifiedForeground != null && m_modifiedCells.contains(cell);
            c.setForeground(modified ? m_modifiedForeground : getForeground());
        }
        return c;
    }

    // ---------------------------------------------------------------- print and export

    /**
     * Printed above the table on every page.
     */
    public void setPrintTitle(PageText title)
    {
        m_printTitle = title;
    }

    /**
     * Asks for a printer and prints the print title and the table, fitted to the page width.
     */
    public void printData()
    {
        commitEdit(true);
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(new TablePrintable());
        if (!job.printDialog())
            return;
        try
        {
            job.print();
        }
        catch (PrinterException e)
        {
            JOptionPane.showMessageDialog(this, "Printing failed: " + e.getMessage(), "Print",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    private void printPreview()
    {
        commitEdit(true);
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window instanceof Dialog)
            new PrintPreview((Dialog) window, new TablePrintable(), "Print Preview");
        else
            new PrintPreview(window instanceof Frame ? (Frame) window : null, new TablePrintable(), "Print Preview");
    }

    /**
     * Asks for the delimiter, title and file, then writes the title line (if any), the column
     * headers and every row of the visible columns as they are shown.
     */
    public void exportData()
    {
        commitEdit(true);
        Window window = SwingUtilities.getWindowAncestor(this);
        ExportDialog dialog = window instanceof Dialog ? new ExportDialog((Dialog) window)
                : new ExportDialog(window instanceof Frame ? (Frame) window : null);
        if (m_printTitle != null)
            dialog.setTitleText(m_printTitle.getText().replace('\n', ' '));
        dialog.setLocationRelativeTo(window);
        dialog.setVisible(true);
        if (dialog.isCanceled())
            return;
        ExportOptions options = dialog.getExportOptions();

        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        File file = chooser.getSelectedFile();
        try (BufferedWriter writer = Files.newBufferedWriter(file.toPath()))
        {
            if (options.title != null && !options.title.isEmpty())
            {
                writer.write(options.title);
                writer.newLine();
            }
            List<String> fields = new ArrayList<>();
            for (int column = 0; column < getColumnCount(); column++)
            {
                fields.add(quoted(getExportHeader(column), options.delimiter));
            }
            writer.write(String.join(options.delimiter, fields));
            writer.newLine();
            for (int row = 0; row < getRowCount(); row++)
            {
                fields.clear();
                for (int column = 0; column < getColumnCount(); column++)
                {
                    fields.add(quoted(getExportText(row, column), options.delimiter));
                }
                writer.write(String.join(options.delimiter, fields));
                writer.newLine();
            }
        }
        catch (IOException e)
        {
            JOptionPane.showMessageDialog(this, "Failed to write export file " + file.getPath() + ": "
                    + e.getMessage(), "Export", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** a value holding the delimiter or a double quote goes in double quotes (its own quotes doubled), so it stays one field */
    private static String quoted(String text, String delimiter)
    {
        return text.contains(delimiter) || text.contains("\"") ? "\"" + text.replace("\"", "\"\"") + "\"" : text;
    }

    private String getExportHeader(int column)
    {
        Object value = getColumnModel().getColumn(column).getHeaderValue();
        String text = value == null ? "" : value.toString();
        if (m_headerRenderer instanceof UnitsHeaderRenderer)
            text = ((UnitsHeaderRenderer) m_headerRenderer).getHeaderText(this, text, column);
        return toPlainText(text);
    }

    private String getExportText(int row, int column)
    {
        Component c = prepareRenderer(getCellRenderer(row, column), row, column);
        if (c instanceof JCheckBox)
            return String.valueOf(((JCheckBox) c).isSelected());
        if (c instanceof JLabel)
            return toPlainText(((JLabel) c).getText());
        if (c instanceof AbstractButton)
            return toPlainText(((AbstractButton) c).getText());
        if (c instanceof JComboBox)
            return DecimalCellRenderer.toText(((JComboBox) c).getSelectedItem(), -1);
        return DecimalCellRenderer.toText(getValueAt(row, column), -1);
    }

    /**
     * One line without HTML tags, e.g. "<html>Total<br>Damage</html>" and "Total\nDamage" both give
     * "Total Damage".
     */
    private static String toPlainText(String text)
    {
        if (text == null)
            return "";
        return text.replaceAll("(?i)<br>|<p>", " ").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
                .replaceAll("\\s+", " ").trim();
    }

    /**
     * The print title above the table's own printable, which restarts at page 0 so the same
     * object serves a preview and then a printer job.
     */
    private class TablePrintable implements Printable
    {
        private static final int TITLE_GAP = 10;
        private Printable m_tablePrintable;

        @Override
        public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException
        {
            if (pageIndex == 0 || m_tablePrintable == null)
                m_tablePrintable = getPrintable(PrintMode.FIT_WIDTH, null, new MessageFormat("Page {0}"));
            int titleHeight = m_printTitle == null ? 0 : m_printTitle.getHeight(g) + TITLE_GAP;
            PageFormat belowTitle = new PageFormat()
            {
                @Override
                public double getImageableX()
                {
                    return pageFormat.getImageableX();
                }

                @Override
                public double getImageableY()
                {
                    return pageFormat.getImageableY() + titleHeight;
                }

                @Override
                public double getImageableWidth()
                {
                    return pageFormat.getImageableWidth();
                }

                @Override
                public double getImageableHeight()
                {
                    return pageFormat.getImageableHeight() - titleHeight;
                }

                @Override
                public double getWidth()
                {
                    return pageFormat.getWidth();
                }

                @Override
                public double getHeight()
                {
                    return pageFormat.getHeight();
                }
            };
            Graphics tableGraphics = g.create();
            int result = m_tablePrintable.print(tableGraphics, belowTitle, pageIndex);
            tableGraphics.dispose();
            if (result == PAGE_EXISTS && m_printTitle != null)
            {
                g.setColor(Color.black);
                m_printTitle.draw(g, (int) pageFormat.getImageableX(), (int) pageFormat.getImageableY(),
                        (int) pageFormat.getImageableWidth());
            }
            return result;
        }
    }

    // ---------------------------------------------------------------- renderer and editor classes

    private static class CellRenderer extends DefaultTableCellRenderer
    {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setText(DecimalCellRenderer.toText(value, -1));
            setHorizontalAlignment(value instanceof Number ? RIGHT : LEFT);
            return this;
        }
    }

    /**
     * Rounds to the precision the table had when the editor was set, or to the table's current
     * precision if it had none then.
     */
    private class DoubleRenderer extends DecimalCellRenderer
    {
        DoubleRenderer(int precision)
        {
            super(precision);
        }

        @Override
        protected int getPrecision(JTable table)
        {
            return m_precision >= 0 ? m_precision : RmaJTable.this.m_precision;
        }
    }

    private static class CheckBoxRenderer extends JCheckBox implements TableCellRenderer
    {
        CheckBoxRenderer()
        {
            setHorizontalAlignment(CENTER);
            setBorderPainted(false);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column)
        {
            setSelected(value != null && Boolean.parseBoolean(value.toString()));
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            return this;
        }
    }

    /**
     * Refuses text that is not a number, and empty text unless blanks are allowed; the value is
     * the trimmed text.
     */
    private static class DoubleCellEditor extends RmaCellEditor
    {
        private final boolean m_allowBlanks;

        DoubleCellEditor(boolean allowBlanks)
        {
            super(new JTextField());
            ((JTextField) getComponent()).setHorizontalAlignment(JTextField.RIGHT);
            m_allowBlanks = allowBlanks;
        }

        @Override
        public Object getCellEditorValue()
        {
            return ((JTextField) getComponent()).getText().trim();
        }

        @Override
        public boolean stopCellEditing()
        {
            String text = ((JTextField) getComponent()).getText().trim();
            boolean valid;
            if (text.isEmpty())
            {
                valid = m_allowBlanks;
            }
            else
            {
                try
                {
                    Double.parseDouble(text);
                    valid = true;
                }
                catch (NumberFormatException e)
                {
                    valid = false;
                }
            }
            if (!valid)
            {
                Toolkit.getDefaultToolkit().beep();
                return false;
            }
            return super.stopCellEditing();
        }
    }

    private static class DateCellEditor extends RmaCellEditor
    {
        /** A leap year, so "29Feb" parses when the format has no year. */
        private static final String PARSE_YEAR = "2000";

        private final SimpleDateFormat m_displayFormat;
        private final SimpleDateFormat m_parseFormat;
        private final boolean m_hasYear;
        private final boolean m_allowBlanks;
        private String m_value = "";

        DateCellEditor(String format, boolean allowBlanks)
        {
            super(new JTextField());
            String pattern = format.replace("YYYY", "yyyy").replace("YY", "yy").replace("DD", "dd");
            m_hasYear = pattern.contains("y");
            m_displayFormat = new SimpleDateFormat(pattern, Locale.US);
            m_parseFormat = new SimpleDateFormat(m_hasYear ? pattern : pattern + " yyyy", Locale.US);
            m_parseFormat.setLenient(false);
            m_allowBlanks = allowBlanks;
        }

        @Override
        public Object getCellEditorValue()
        {
            return m_value;
        }

        @Override
        public boolean stopCellEditing()
        {
            String text = ((JTextField) getComponent()).getText().trim();
            if (text.isEmpty())
            {
                if (!m_allowBlanks)
                {
                    Toolkit.getDefaultToolkit().beep();
                    return false;
                }
                m_value = "";
                return super.stopCellEditing();
            }
            String parseText = m_hasYear ? text : text + " " + PARSE_YEAR;
            ParsePosition position = new ParsePosition(0);
            Date date = m_parseFormat.parse(parseText, position);
            if (date == null || position.getIndex() != parseText.length())
            {
                Toolkit.getDefaultToolkit().beep();
                return false;
            }
            m_value = m_displayFormat.format(date);
            return super.stopCellEditing();
        }
    }

    private static class ButtonCellEditor extends AbstractCellEditor implements TableCellEditor, TableCellRenderer
    {
        private Object m_value;
        private final JButton m_rendererButton = new JButton();
        final JButton m_button = new JButton()
        {
            @Override
            protected void fireActionPerformed(ActionEvent e)
            {
                // The edit ends first, so the listeners' sub-editors can change the row freely.
                cancelCellEditing();
                super.fireActionPerformed(e);
            }
        };

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                     int row, int column)
        {
            m_value = value;
            m_button.setText(DecimalCellRenderer.toText(value, -1));
            return m_button;
        }

        @Override
        public Object getCellEditorValue()
        {
            return m_value;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column)
        {
            m_rendererButton.setText(DecimalCellRenderer.toText(value, -1));
            return m_rendererButton;
        }
    }

    /**
     * One header line per "\n", centered, aligned at the bottom; HTML text is shown as is.
     */
    private static class MlHeaderRenderer extends JLabel implements TableCellRenderer
    {
        MlHeaderRenderer()
        {
            setHorizontalAlignment(SwingConstants.CENTER);
            setVerticalAlignment(SwingConstants.BOTTOM);
            setOpaque(true);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column)
        {
            JTableHeader header = table == null ? null : table.getTableHeader();
            if (header != null)
            {
                setFont(header.getFont());
                setForeground(header.getForeground());
                setBackground(header.getBackground());
            }
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            setText(toHtml(getHeaderText(table, value == null ? "" : value.toString(), column)));
            return this;
        }

        String getHeaderText(JTable table, String text, int column)
        {
            return text;
        }

        /**
         * For example " \nStream\nName" gives three lines, the first blank.
         */
        private static String toHtml(String text)
        {
            if (text.regionMatches(true, 0, "<html>", 0, 6))
                return text;
            StringBuilder html = new StringBuilder("<html><center>");
            String[] lines = text.split("\n", -1);
            for (int i = 0; i < lines.length; i++)
            {
                if (i > 0)
                    html.append("<br>");
                String line = lines[i].replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                html.append(line.trim().isEmpty() ? "&nbsp;" : line);
            }
            return html.append("</center></html>").toString();
        }
    }

    private static class UnitsHeaderRenderer extends MlHeaderRenderer
    {
        @Override
        String getHeaderText(JTable table, String text, int column)
        {
            if (table == null || !text.contains("%S"))
                return text;
            int parameter = getColumnParameter(table.getModel(), table.convertColumnIndexToModel(column));
            if (parameter < 0)
                return text;
            return new ParameterString(text, parameter).toString();
        }

        /**
         * The model's getColumnParameter(int), or -1 when it has none.
         */
        private static int getColumnParameter(TableModel model, int modelColumn)
        {
            try
            {
                Method method = model.getClass().getMethod("getColumnParameter", int.class);
                // The model class itself may be package-private, e.g. an anonymous subclass.
                method.setAccessible(true);
                return (Integer) method.invoke(model, modelColumn);
            }
            catch (NoSuchMethodException e)
            {
                return -1;
            }
            catch (IllegalAccessException | InvocationTargetException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }
}
