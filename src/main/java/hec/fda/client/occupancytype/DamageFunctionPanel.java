/*
 * Edits one depth-damage function and the uncertainty of its values in a Swing panel. An
 * error-type combo box, Percent/Damage radio buttons and a six-column table of depth, value and
 * error parameters sit beside a small plot preview with Plot and Tabulate buttons. fillPanel
 * copies a DamageFunction into the table, and savePanel reads the table back into a function.
 * errorDistributionChanged hides the table's error columns and shows only those the selected error
 * type uses, and replotDistribution pushes the table into the preview's plot data. fillPanel must
 * receive a non-null function before Plot, Tabulate or the preview can work, since they rely on
 * _dataObj and plotData.
 */
package hec.fda.client.occupancytype;

import hec.appInterface.AppDaddy;
import hec.fda.client.ErrorDistributionPlotData;
import hec.fda.client.TabulateDialog;
import hec.fda.model.DamageFunction;
import hec.fda.model.ErrorDistributionType;
import hec.gfx2d.G2dDialog;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.G2dPanelProp;
import hec.gfx2d.G2dPlotProp;
import hec.gfx2d.HotPlotDefaults;
import hec.gfx2d.PlotDefaults;
import hec.gfx2d.PlotDefaultsManager;
import hec.lang.NamedType;
import hec.model.DistributionErrorTypes;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJRadioButton;
import rma.swing.RmaJTable;
import rma.swing.table.DecimalCellRenderer;
import rma.util.RMAIO;

public class DamageFunctionPanel extends JPanel {

    /**
     * Headers for the multi-line header renderer: each "\n" starts a new header line, and every
     * label has three lines. Column 0 is depth, 1 is the value, 2 holds the error for type 1, 3
     * for type 2, and 4 and 5 hold the pair for type 3.
     */
    public static final String [] PERCENT_COLUMNS   = { " \n \nDepth",
                                                        " \n \nPercent (%)",
                                                        "Standard\nDeviation\nof Error",
                                                        "Log10\nStandard\nDeviation",
                                                        " \nMinimum\nError",
                                                        " \nMaximum\nError" };
    public static final String [] DAMAGE_COLUMNS    = { " \n \nDepth",
                                                        " \n \nDamage ($)",
                                                        "Standard\nDeviation\nof Error",
                                                        "Log10\nStandard\nDeviation",
                                                        " \nMinimum\nError",
                                                        " \nMaximum\nError" };

    /**
     * Two-column headers used only by the Tabulate action. They stay on the table afterward until
     * a radio action or fillPanel sets the labels again.
     */
    public static final String [] PERCENT_COLUMNS_TABULATE  = { " \n \nDepth\n(%S)",
                                                                " \n \nPercent (%)" };
    public static final String [] DAMAGE_COLUMNS_TABULATE   = { " \n \nDepth\n(%S)",
                                                                " \n \nDamage ($)" };


    JLabel errorDistributionLbl = new JLabel("Error Distribution Type:");
    RmaJComboBox errorDistributionCombo  = new RmaJComboBox();
    JButton jPlotButton = new JButton("Plot...");
    JButton jTabulateButton = new JButton("Tabulate...");
    JPanel jTempPanel = new JPanel(new GridBagLayout());
    JPanel jTempPanel2 = new JPanel(new GridBagLayout());

    RmaJTable distributionTable = new RmaJTable();
    RmaJRadioButton percentRadio = new RmaJRadioButton("Percent (%)");
    RmaJRadioButton damageRadio  = new RmaJRadioButton("Damage ($)");
    G2dPanel plotPanel = new G2dPanel();

    /**
     * Stays null until fillPanel loads a non-null function, and replotDistribution does nothing
     * while it is null.
     */
    ErrorDistributionPlotData plotData = null;

    /**
     * Function currently shown; savePanel(null) writes the table back into this object.
     */
    DamageFunction _dataObj = null;
    /**
     * Caller-supplied label, returned by getType and not read anywhere else here.
     */
    String _type = "";

    public DamageFunctionPanel(String type) {
        _type = type;
        buildControls();
    }
    public String getType() {
        return _type;
    }

    /**
     * Layout: row 0 holds the label and combo, row 1 the radio panel across two columns, and row 2
     * the table, which takes all spare height (weighty 1). Column 2 is a side panel spanning all
     * three rows with the preview and buttons.
     */
    private void buildControls()
    {
        setLayout(new GridBagLayout());


        JScrollPane scrollPane = distributionTable.getScrollPane();
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        add( errorDistributionLbl,      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,  RmaInsets.insets( 5, 5, 0, 0 ), 0, 0 ));
        add( errorDistributionCombo,    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.insets( 5, 5, 0, 0 ), 0, 0 ));

        add( jTempPanel2,               new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.insets( 5, 5, 0, 0 ), 0, 0 ));
        jTempPanel2.add( percentRadio,  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,         RmaInsets.insets( 0, 5, 0, 0 ), 0, 0 ));
        jTempPanel2.add( damageRadio,   new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,         RmaInsets.insets( 0, 5, 0, 5 ), 0, 0 ));

        add( scrollPane,                new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,       RmaInsets.insets( 5, 5, 5, 0 ), 0, 0 ));

        add( jTempPanel,                new GridBagConstraints(2, 0, 1, 3, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,        RmaInsets.insets( 0, 0, 0, 0 ), 0, 0 ));
        // Internal padding of 100 by 100 keeps the plot preview visibly sized even though it gets
        // no layout weight.
        jTempPanel.add( plotPanel,      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,        RmaInsets.insets( 5, 5, 0, 5 ), 100, 100));
        jTempPanel.add( jPlotButton,    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,         RmaInsets.insets( 5, 5, 0, 5 ), 50, 0));
        jTempPanel.add( jTabulateButton,new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,         RmaInsets.insets( 5, 5, 5, 5 ), 25, 0));


        errorDistributionCombo.setModel(new DefaultComboBoxModel(DistributionErrorTypes.TYPES_STRING));

        jTempPanel2.setBorder(new TitledBorder("Function Type:"));

        // Precision is changed between the two setDoubleCellEditor calls, so the editors for
        // columns 0–1 and 2–5 are set up under settings 2 and 3. fillPanel rounds to 2 and 3
        // decimals to match, except for the min/max pair, which it rounds to 2.
        distributionTable.setPrecision(2);
        distributionTable.setNumColumns(6);
        distributionTable.setMlHeaderRenderer();
        distributionTable.setNumRows(10);

        distributionTable.setDoubleCellEditor( 0, 1, true );
        distributionTable.setPrecision(3);
        distributionTable.setDoubleCellEditor( 2, 5, true );

        // Fixed two-decimal renderer for the depth and value columns only.
        DecimalCellRenderer decCellRend = new DecimalCellRenderer( 2 );
        distributionTable.getColumnModel().getColumn(0).setCellRenderer( decCellRend );
        distributionTable.getColumnModel().getColumn(1).setCellRenderer( decCellRend );

        distributionTable.setColumnLabels(PERCENT_COLUMNS);
        distributionTable.setColumnWidths( new int []{ 75, 75, 75, 75, 75, 75 } );
        distributionTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

        // Auto-resize is off and every column is 75 pixels wide, so a 225-pixel viewport shows
        // three columns and the rest scroll horizontally.
        Dimension dim = distributionTable.getPreferredSize();
        distributionTable.setPreferredScrollableViewportSize( new Dimension( 225, dim.height ));

        ButtonGroup bGroup = new ButtonGroup();
        bGroup.add(percentRadio);
        bGroup.add(damageRadio);

        // Relabel the columns, then rerun errorDistributionChanged so column visibility again
        // matches the selected error type, and repaint the header so the new multi-line labels are
        // drawn.
        percentRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                distributionTable.setColumnLabels(PERCENT_COLUMNS);
                errorDistributionChanged();
                distributionTable.getTableHeader().repaint();
            }
        });

        damageRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                distributionTable.setColumnLabels(DAMAGE_COLUMNS);
                errorDistributionChanged();
                distributionTable.getTableHeader().repaint();
            }
        });

        // Percent is the default, matching the PERCENT_COLUMNS labels set above.
        percentRadio.setSelected(true);

        // listeners...
        errorDistributionCombo.setModifiable( true );
        errorDistributionCombo.addItemListener( new ItemListener() {
            public void itemStateChanged(ItemEvent ev)
            {
                // A selection change fires DESELECTED for the old item and SELECTED for the new
                // one. Ignoring DESELECTED makes each change update columns and plot once.
                if( ev.getStateChange() == ItemEvent.DESELECTED)
                {
                    return;
                }
                errorDistributionChanged();
                replotDistribution();
            }
        });

        // Each committed cell edit refreshes the preview; a cancelled edit leaves the data
        // unchanged, so nothing is redrawn.
        distributionTable.addCellEditorListener( new CellEditorListener()
        {
            public void editingCanceled( ChangeEvent e )
            {
            }
            public void editingStopped( ChangeEvent e )
            {
                replotDistribution();
            }
        });

        // A DefaultComboBoxModel built from an array starts with its first entry selected. This
        // call hides the error columns that entry does not use.
        errorDistributionChanged();

        //plot button action
        jPlotButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e )
            {
                // The dialog is given the preview's own plot-object Vector, so it shows the same
                // curves.
                G2dDialog dialog = null;
                Vector plotObjects = plotPanel.getPlotObjects();
                dialog = new G2dDialog( (Frame) null, "", false, plotObjects);
                dialog.setLocationRelativeTo( SwingUtilities.windowForComponent( DamageFunctionPanel.this ) );

                // The title has three lines (workspace title, function name, error type) and needs
                // _dataObj set by fillPanel.
                String functionName = _dataObj.getName();
                StringBuffer strBuf = new StringBuffer();
                strBuf.append( AppDaddy.getWorkspace().getTitleName() + "\n" );
                strBuf.append( "Depth-Percent Damage Function Plot for " + functionName);
                strBuf.append( "\n(" + errorDistributionCombo.getSelectedItem() + ")" );

                dialog.setPlotTitleVisible(true);
                dialog.setPlotTitleText(strBuf.toString());
                dialog.setVisible(true);
            }
        });

        //tabulate
        jTabulateButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e )
            {
                // Radio and labels follow the stored function type, not the current radio choice.
                // A PERCENT function gets the percent headings and any other type the dollar ones.
                // The pending edit is committed before the model is handed over, so the dialog
                // sees the latest cell value.
                RmaJTable table = distributionTable;

                // function type 0 is percent damage, otherwise absolute damage
                if( _dataObj.getFunctionType() == DamageFunction.PERCENT ) {

                    percentRadio.setSelected( true );
                    table.setColumnLabels( PERCENT_COLUMNS_TABULATE );
                }
                else {

                    damageRadio.setSelected( true );
                    table.setColumnLabels( DAMAGE_COLUMNS_TABULATE );
                }

                table.commitEdit( true );

                TabulateDialog dialog = new TabulateDialog();
                dialog.setTableModel(table.getModel());

                String functionName = _dataObj.getName();
                StringBuffer strBuf = new StringBuffer();
                strBuf.append( AppDaddy.getWorkspace().getTitleName() + "\n" );
                strBuf.append( "Depth-Percent Damage Function Plot for " + functionName);
                dialog.getTitleArea().setText(strBuf.toString());
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Maps the error type to the table columns holding its parameters: 0 has none, 1 uses {2}, 2
     * uses {3}, 3 uses {4, 5}, and any other value leaves null. Depth is always column 0 and value
     * column 1. For example, type 3 makes the plot read the minimum from column 4 and the maximum
     * from column 5.
     */
    void replotDistribution()
    {
        String errorTypeStr = (String) errorDistributionCombo.getSelectedItem();
        int errorType = ErrorDistributionType.getErrorDistributionType(errorTypeStr );
        int [] distribCols = null;

        // table columns holding the error parameters for each error type
        switch( errorType )
        {
            case 0 :
                distribCols = null;
                break;
            case 1 :
                distribCols = new int [] { 2 };
                break;
            case 2 :
                distribCols = new int [] { 3 };
                break;
            case 3 :
                distribCols = new int [] { 4, 5 };
                break;
        }

        if(plotData != null) {
            plotData.setData( distributionTable, errorType, 0, 1, distribCols );
        }

    }

    /**
     * For each index from the current column count up to 5, that column is made visible at width
     * 75; when the count is already 6 or more the loop does nothing. After the cells are cleared,
     * errorDistributionChanged hides the columns again to suit the current combo selection, and
     * the table is marked modified.
     */
    public void clearPanel()
    {
        for (int i = distributionTable.getColumnCount(); i < 6; i++) {
            distributionTable.setColumnVisible(i, true, 75);
        }
        distributionTable.commitEdit(false);
        distributionTable.clearCells();
        errorDistributionChanged();
        distributionTable.setModified(true);
        replotDistribution();
    }

    public void clearRow()
    {
        // The preview is redrawn so it reflects the cleared data.
        distributionTable.clear();
        replotDistribution();
    }

    public void insertRow()
    {
        // Unlike clearRow and deleteRow, this does not replot.
        distributionTable.insertRow();
    }

    public void deleteRow()
    {
        distributionTable.deleteRow();
        replotDistribution();
    }

    /**
     * Also switches the combo, table and radios; the Plot and Tabulate buttons keep their own
     * state.
     */
    public void setEnabled( boolean tf )
    {
        super.setEnabled( tf );
        errorDistributionCombo.setEnabled( tf );
        distributionTable.setEnabled( tf );
        percentRadio.setEnabled( tf );
        damageRadio.setEnabled( tf );
    }

    /**
     * Clearing first stops rows of the previous function from surviving. With null the panel stays
     * cleared, and _dataObj keeps its previous value because the method returns before the
     * assignment.
     */
    public void fillPanel(DamageFunction dFunc)
    {
        clearPanel();
        if (dFunc == null)
            return;

        _dataObj = dFunc;

        // The preview gets a new, empty plot data object for this function; replotDistribution
        // fills it at the end.
        configurePlotPanel(plotPanel);
        Vector plotvec = new Vector();
        plotData = createPlotData();
        plotvec.addElement(plotData);
        plotPanel.setPlotObjects(plotvec);

        int type = _dataObj.getErrorType();
        // The stored error type indexes TYPES_STRING directly and also drives the switch below. If
        // the selection changes, the combo's item listener also updates the columns and replots.
        errorDistributionCombo.setSelectedItem( DistributionErrorTypes.TYPES_STRING[ type ] );

        if (_dataObj.getFunctionType() == DamageFunction.PERCENT) {
            percentRadio.setSelected(true);
            distributionTable.setColumnLabels( PERCENT_COLUMNS );
            distributionTable.getTableHeader().repaint();
        }
        else {
            damageRadio.setSelected(true);
            distributionTable.setColumnLabels( DAMAGE_COLUMNS );
            distributionTable.getTableHeader().repaint();
        }

        // Each row is [depth, value, error parameters...]. Parameter index 2 goes to column 2 for
        // type 1 and column 3 for type 2. For type 3, indices 2 and 3 go to columns 4 and 5.
        // Example: type 3 row {1.0, 20.0, 5.0, 30.0} gives depth 1.0, value 20.0, minimum 5.0 and
        // maximum 30.0. Rows too short for their parameters get only depth and value, and a null
        // row leaves its table row blank.
        double[][] function = _dataObj.getFunction();
        if( function == null )
        {
            return;
        }

        for( int i = 0; i < function.length; i++)
        {
            if( function[i] == null )
            {
                continue;
            }

            distributionTable.setCell(RMAIO.setPrecision2(function[i][0], 2), i, 0);
            distributionTable.setCell(RMAIO.setPrecision2(function[i][1], 2), i, 1);
            switch( type )
            {
                case 1:
                    if( function[i].length < 3 )
                    {
                        break;
                    }
                    distributionTable.setCell(RMAIO.setPrecision2(function[i][2], 3), i, 2);
                    break;

                case 2:
                    if( function[i].length < 3 )
                    {
                        break;
                    }
                    distributionTable.setCell(RMAIO.setPrecision2(function[i][2], 3), i, 3);
                    break;

                case 3:
                    if( function[i].length < 4 )
                    {
                        break;
                    }
                    distributionTable.setCell(RMAIO.setPrecision2(function[i][2], 2), i, 4);
                    distributionTable.setCell(RMAIO.setPrecision2(function[i][3], 2), i, 5);
                    break;
            }
        }

        // Needed because the cells are filled after the combo change, and a combo set to its
        // existing item fires no SELECTED event.
        replotDistribution();
    }
    /**
     * A null argument saves into the current _dataObj; an argument that is not a DamageFunction
     * saves nothing.
     */
    public void savePanel(NamedType dobj)
    {
        DamageFunction dataObj = null;
        if( dobj == null ) {

            dataObj = _dataObj;
        }
        else if( dobj instanceof DamageFunction) {

            dataObj = (DamageFunction) dobj;
        }

        if( dataObj != null ) {

            String errorTypeStr = (String)errorDistributionCombo.getSelectedItem();
            int errorType = ErrorDistributionType.getErrorDistributionType(errorTypeStr );

            // Committing first makes a cell still being edited part of the saved data. The
            // function type is taken from the radio buttons.
            distributionTable.commitEdit(true);

            if (damageRadio.isSelected()) {
                dataObj.setFunctionType(DamageFunction.DOLLAR);
            } else {
                dataObj.setFunctionType(DamageFunction.PERCENT);
            }

            // The numRows filled rows are read in table order; rows without both depth and value
            // are skipped.
            int numRows = getValidRows();
            int numCol = distributionTable.getColumnModel().getColumnCount();

            // Width comes from the column model's count; parameter slots the error type does not
            // use stay 0.
            double values[][] = new double[numRows][numCol];

            dataObj.getName();

            // i counts output rows while row walks the table, and the inner loop skips rows whose
            // depth or value cell equals "". Example: table rows 0 and 2 filled and row 1 empty
            // gives numRows 2. i=0 reads row 0; for i=1, row 1 is skipped and row 2 is read.
            for( int i = 0, row = 0; i < numRows; i++, row++)
            {
                while( "".equals(distributionTable.getCell( row, 0 )) || "".equals(distributionTable.getCell( row, 1 )) )
                    row++;
                values[ i ][ 0 ] = RMAIO.parseDouble(distributionTable.getCell( row, 0 ));
                values[ i ][ 1 ] = RMAIO.parseDouble(distributionTable.getCell( row, 1 ));
                // Parameters go to indices 2 and 3 whichever column they came from, mirroring the
                // layout fillPanel reads.
                switch( errorType )
                {
                    case 1:
                        values[ i ][ 2 ] = RMAIO.parseDouble(distributionTable.getCell( row, 2 ));
                        break;

                    case 2:
                        values[ i ][ 2 ] = RMAIO.parseDouble(distributionTable.getCell( row, 3 ));
                        break;

                    case 3:
                        values[ i ][ 2 ] = RMAIO.parseDouble(distributionTable.getCell( row, 4 ));
                        values[ i ][ 3 ] = RMAIO.parseDouble(distributionTable.getCell( row, 5 ));
                        break;
                }
            }
            dataObj.setFunction(errorType, values);
        }
    }

    /**
     * Counts rows whose depth and value cells are both non-null and non-empty. The empty branch
     * leaves rows that have a depth but no value uncounted.
     */
    public int getValidRows()
    {
        int count = 0;

        for( int i = 0; i < distributionTable.getNumRows(); i++)
        {
            Object depthValue = distributionTable.getCell(i, 0);
            Object percentValue = distributionTable.getCell(i, 1);
            if( (depthValue != null) && (!depthValue.equals("")) )
            {
                if( percentValue == null || percentValue.equals("") )
                {
                }
                else
                {
                    count++;
                }
            }
        }

        return count;
    }

    public void errorDistributionChanged()
    {
        // Committing before columns are hidden keeps a value being typed into a soon-hidden
        // column.
        distributionTable.commitEdit(true);

        String errorTypeStr = (String)errorDistributionCombo.getSelectedItem();
        // With no selection, or a string the lookup returns -1 for, column visibility is left as
        // it is.
        if( errorTypeStr == null )
            return;
        int errorType = ErrorDistributionType.getErrorDistributionType(errorTypeStr );
        if( errorType == -1 )
            return;

        // hide all error columns, then show the ones used by the selected error type
        for( int i = ( distributionTable.getColumnModel().getColumnCount() - 1 ); i >= 2; i--)
        {
            distributionTable.setColumnVisible(i, false, 0);
        }

        switch( errorType )
        {
            case 0 :
                break;
            case 1 :
                distributionTable.setColumnVisible(2, true, 75);
                break;
            case 2 :
                distributionTable.setColumnVisible(3, true, 75);
                break;
            case 3 :
                distributionTable.setColumnVisible(4, true, 75);
                distributionTable.setColumnVisible(5, true, 75);
                break;
        }
    }

    /**
     * Starts with no table and column indices of -1, so the plot is empty until replotDistribution
     * supplies the table and columns. The y units follow the function's type string.
     */
    private ErrorDistributionPlotData createPlotData()
    {
        ErrorDistributionPlotData data = new ErrorDistributionPlotData();
        data.xunits = "Depth";
        data.yunits = _dataObj.getFunctionTypeString();
        data.setXAxisType(0);
        data.setYAxisType(0);
        data.setData( null, 0, -1, -1, null );

        return data;
    }

    /**
     * The global plot defaults are swapped to HotPlotDefaults only while this panel is configured
     * and restored afterward, so other plots keep the earlier defaults.
     */
    private void configurePlotPanel( G2dPanel gp )
    {
        PlotDefaults oldDefaults = PlotDefaultsManager.getDefaults();
        PlotDefaultsManager.setDefaults(new HotPlotDefaults());

        G2dPanelProp prop = new G2dPanelProp();
        prop.hasTitle = false;
        prop.hasToolbar = false;
        prop.hasLegend = false;

        G2dPlotProp plotprop = new G2dPlotProp();
        plotprop.hasXScroll = false;
        plotprop.hasYScroll = false;

        plotprop.x1AxisProp.name = "Depth";
        plotprop.x1AxisProp.type = 0;

        String typeString = _dataObj.getFunctionTypeString();
        // A null type string gives an unnamed y axis rather than a null name.
        plotprop.y1AxisProp.name = (typeString != null ? typeString : "");

        plotprop.x1AxisProp.numTicLabelLayers = 1;
        plotprop.hasX1Label = true;
        // The y axis is drawn reversed, and the x-axis limits are not left at their defaults.
        plotprop.y1AxisProp.isReversed = true;
        plotprop.x1AxisProp.isDefaultLimits = false;

        prop.addPlotProp(plotprop);

        gp.configurePanel(prop);

        PlotDefaultsManager.setDefaults(oldDefaults);
    }

}
