/*
 * Shows one occupancy type as a report: a title block, four damage-function plots with captions,
 * and HTML labels for value distributions and other attributes. It can also export the same data
 * as rows or print it as one page. fillPanel(NamedType) stores the occupancy type in _occType and
 * rebuilds every label text and plot data object from it, so nothing is shown until that call.
 * exportData reads _occType directly and emits label/value rows through writeLine, with helpers
 * for damage functions and error distributions. printPanel builds a PrintReport that copies the
 * current label texts and paints them, together with the live plot panels, scaled to the page.
 */
package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.client.ClientApp;
import hec.fda.client.ErrorDistributionPlotData;
import hec.fda.model.DamageFunction;
import hec.fda.model.ErrorDistribution;
import hec.fda.model.ErrorDistributionType;
import hec.fda.model.NaicsDatabase;
import hec.fda.model.OccupancyType;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.G2dPanelProp;
import hec.gfx2d.G2dPlotProp;
import hec.gfx2d.HotPlotDefaults;
import hec.gfx2d.PlotDefaults;
import hec.gfx2d.PlotDefaultsManager;
import hec.lang.NamedType;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import rma.services.units.UnitsComponent;
import rma.swing.ExportOptions;
import rma.swing.PrintPreview;
import rma.swing.RmaInsets;
import rma.swing.RmaJLabel;
import rma.util.RMAIO;

/**
 * Besides being a report panel the class is a UnitsComponent, but its three unit methods below do
 * nothing, so display units never change what is shown.
 */
public class SingleOccTypeReportPanel extends AbstractReportsPanel
        implements UnitsComponent {

    /**
     * These headings label both the on-screen distribution labels and the export rows.
     * FIRST_FLOOR_ELEVATION and STRUCTURE_VALUE are also compared by value in setErrorDist and
     * writeErrorDistribution to leave out the most likely value for those two.
     */
    private static final String FIRST_FLOOR_ELEVATION = "First Floor Elevation";
    private static final String STRUCTURE_VALUE = "Structure Value";
    private static final String CONTENT_VALUE = "Content-to-Structure Value Ratio";
    private static final String OTHER_VALUE = "Other-to-Structure Value Ratio";
    private static final String CAR_VALUE = "Car-to-Structure Value Ratio";
    /**
     * Complete body text for error type 0; unlike the other distribution formats it has no
     * parameters, so it is a plain string.
     */
    private static final String NONE_DISTRIBUTION = "Distribution Type: None<p>";

    /**
     * Unit system last passed to fillPanel(int); it starts at 0, and fillPanel(NamedType) reuses
     * it because nothing else supplies one.
     */
    int _oldUnitSystem;
    /**
     * Occupancy type being reported; stays null until fillPanel receives an OccupancyType, and
     * fillPanel(int) and exportPanel return early while it is null.
     */
    OccupancyType _occType;

    G2dPanel _structurePlot = new G2dPanel();
    G2dPanel _contentPlot = new G2dPanel();
    G2dPanel _otherPlot = new G2dPanel();
    G2dPanel _carPlot = new G2dPanel();
    /**
     * Fixed order structure, content, other, car: index i is grid column i in the plot row and
     * pairs with dataArray[i] when plot objects are assigned.
     */
    G2dPanel[] panelArray = {_structurePlot, _contentPlot, _otherPlot, _carPlot};


    /**
     * Each of these is replaced with a new object on every fill rather than updated in place.
     */
    ErrorDistributionPlotData _structurePlotData;
    ErrorDistributionPlotData _contentPlotData;
    ErrorDistributionPlotData _otherPlotData;
    ErrorDistributionPlotData _carPlotData;

    /**
     * Null until the first fill; rebuilt afterward from the four fields above in panelArray order.
     */
    ErrorDistributionPlotData[] dataArray;

    JLabel _structureDfLbl = new JLabel();
    JLabel _contentDfLbl = new JLabel();
    JLabel _otherDfLbl = new JLabel();
    JLabel _carDfLbl = new JLabel();

    JLabel _watershedLabel = new JLabel();   //row 0

    /**
     * Caption under each plot: {0} is the function name and {1} its error distribution name,
     * centered on two lines.
     */
    MessageFormat _dfFormat = new MessageFormat("<HTML><CENTER>{0}<p>({1})</CENTER></HTML>");

    /**
     * Bold heading over an indented body; setErrorDist uses it directly, and the four section
     * formats below are built from it.
     */
    MessageFormat _htmlFormat =
            new MessageFormat("<HTML><B>{0}</B><Blockquote>{1}</Blockquote></HTML>");
    MessageFormat _watershedFormat =
            new MessageFormat("<HTML><CENTER><B>{0}</B><p><I>{1}</I><p><I>{2}</I></CENTER></HTML>");

    MessageFormat _normalDistFormat =
            new MessageFormat("Distribution Type: Normal<p>" +
                    "Standard Deviation of Error: {0}<p>");

    MessageFormat _logNormalDistFormat =
            new MessageFormat("Distribution Type: Log Normal<p>" +
                    "Log10 Standard Deviation of Error: {0}<p>");

    MessageFormat _triangularDistFormat =
            new MessageFormat("Distribution Type: Triangular<p>" +
                    "Minimum Error: {0}<p>" +
                    " Maximum Error: {1}<p>");
    MessageFormat _mostLikelyValueFormat = new MessageFormat("Most Likely Value: {0}<p>{1}");
    /**
     * Built in two stages: the outer format call inserts the body text unchanged, so its {0} and
     * {1} survive as placeholders of the new MessageFormat, which fillPanel then fills with
     * formatted values. The NAICS, grid cell and automobile formats are built the same way.
     */
    MessageFormat _miscellanousFormat = new MessageFormat(_htmlFormat.format(new String[]{"Miscellaneous", "Foundation Height (%S): {0}<p>" +
            "Number of People in Structure: {1}<p>"})
    );

    MessageFormat _naicsFormat = new MessageFormat(_htmlFormat.format(new String[]{"NAICS Classification", "Industry Type: {0}<p>" +
            "Code: {1}<p>"})
    );

    MessageFormat _gridCellFormat = new MessageFormat(_htmlFormat.format(
            new String[]{"Grid Cell Parameters", "Vacancy Factor (% developed): {0}<p>" +
                    "Number of Structures per Acre: {1}<p>"})
    );

    MessageFormat _automobileFormat = new MessageFormat(_htmlFormat.format(
            new String[]{"Automobile Data", "Car Height Difference (%S): {0}<p>" +
                    "Car Value ($): {1}<p>" +
                    "Number of Cars: {2}<p>" +
                    "Car Carry Capacity: {3}<p>"})
    );

    String[] empty = new String[0];


    RmaJLabel _ffElevLabel;
    RmaJLabel _structureLabel;
    RmaJLabel _contentLabel;
    RmaJLabel _otherLabel;
    RmaJLabel _carLabel;
    RmaJLabel _miscLabel;
    RmaJLabel _naicsLabel;
    RmaJLabel _gridCellLabel;
    RmaJLabel _autoLabel;

    /**
     * Menus offered through getPanelMenus; built once in buildMenus and holding the single Options
     * menu.
     */
    Vector _menuList;

    /**
     * Only builds the empty layout and the menu list; content appears after fillPanel.
     */
    public SingleOccTypeReportPanel() {
        buildComponents();
        buildMenus();
    }

    /**
     * Transposes the damage function table so each row of invData collects one position of every
     * entry, then hands those rows to the setter for the error type. For example data
     * {{0,0},{1,10},{2,25}} becomes {{0,1,2},{0,10,25}}. Type 0 uses two rows, types 1 and 2
     * three, and type 3 four, so each entry must hold at least that many values. Any other type
     * leaves plotData as createPlotData set it.
     */
    private void setPlotData(ErrorDistributionPlotData plotData, DamageFunction df, int unitSystem) {
        double[][] data = df.getFunction();
        int type = df.getErrorType();
        int width = data.length;
        // Height comes from the first entry, so all entries are taken to have that length.
        int height = width > 0 ? data[0].length : 0;
        double[][] invData;
        // swap x & y data
        if (width != 0) {
            invData = new double[height][width];
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    invData[j][i] = data[i][j];
                }
            }
        } else {
            // An empty table still yields two empty rows, enough for the type 0 case.
            invData = new double[][]{new double[0], new double[0]};
        }
        switch (type) {
            case 0:
                plotData.setData(invData[0], invData[1]);
                break;
            case 1:
                plotData.setNormalData(invData[0], invData[1], invData[2]);
                break;
            case 2:
                plotData.setLogNormalData(invData[0], invData[1], invData[2]);
                break;
            case 3:
                plotData.setTriangularData(invData[0], invData[1], invData[2], invData[3]);
                break;
        }
    }

    @Override
    public Vector getPanelMenus() {
        return _menuList;
    }

    /**
     * Clears the panel with removeAll and rebuilds it. Row 0 is the title spanning two columns,
     * row 1 a sub-panel with the four plots above their captions, and row 2 the titled information
     * panel, which alone takes extra vertical space through weighty 1.0.
     */
    private void buildComponents() {
        removeAll();
        _watershedLabel = new JLabel();
        _watershedLabel.setOpaque(false);
        _watershedLabel.setHorizontalAlignment(SwingConstants.CENTER);

        add(_watershedLabel, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 0));

        JPanel plotPanel = new JPanel(new GridBagLayout());
        JPanel infoPanel = new JPanel(new GridBagLayout());

        // The internal padding of 75 adds height to the plot row beyond its minimum.
        add(plotPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.INSETS5505, 0, 75));
        add(infoPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.INSETS5555, 0, 0));

        infoPanel.setBorder(BorderFactory.createTitledBorder("Structure Occupancy Type Information:"));

        for (int i = 0; i < panelArray.length; i++) {
            // Each plot sits in column i of the first sub-row, padded by 75 pixels in width and
            // height, and the caption with the same column index goes in the row beneath it.
            plotPanel.add(panelArray[i], new GridBagConstraints(i, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, RmaInsets.INSETS5555, 75, 75));
        }

        plotPanel.add(_structureDfLbl, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, RmaInsets.INSETS5555, 0, 0));
        plotPanel.add(_contentDfLbl, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, RmaInsets.INSETS5555, 0, 0));
        plotPanel.add(_otherDfLbl, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, RmaInsets.INSETS5555, 0, 0));
        plotPanel.add(_carDfLbl, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, RmaInsets.INSETS5555, 0, 0));

        // Created here rather than at declaration, so each rebuild puts new labels in the fields
        // that fillPanel and PrintReport read.
        _ffElevLabel = new RmaJLabel();
        _structureLabel = new RmaJLabel();
        _contentLabel = new RmaJLabel();
        _otherLabel = new RmaJLabel();
        _carLabel = new RmaJLabel();
        _miscLabel = new RmaJLabel();
        _naicsLabel = new RmaJLabel();
        _gridCellLabel = new RmaJLabel();
        _autoLabel = new RmaJLabel();

        // The left column holds the five distribution labels in rows 0 to 4. The right column
        // holds the miscellaneous, NAICS, grid cell and automobile labels in rows 0 to 3, which is
        // the pairing print follows.
        infoPanel.add(_ffElevLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        infoPanel.add(_structureLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        infoPanel.add(_contentLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        infoPanel.add(_otherLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        infoPanel.add(_carLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        infoPanel.add(_miscLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        infoPanel.add(_naicsLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        infoPanel.add(_gridCellLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        infoPanel.add(_autoLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        _miscLabel.setLabelFor(_miscLabel);
    }

    /**
     * Creates an Options menu with mnemonic O and no items and stores it as the only entry of
     * _menuList.
     */
    private void buildMenus() {

        JMenu menu = new JMenu("Options");
        menu.setMnemonic('O');

        _menuList = new Vector();
        _menuList.addElement(menu);
    }

    /**
     * Creates new plot data whose unit names match the axis names configurePlotPanel gives, with
     * axis type 0 on both axes and an empty data set until setPlotData fills it.
     */
    private ErrorDistributionPlotData createPlotData(DamageFunction func) {
        ErrorDistributionPlotData plotData = new ErrorDistributionPlotData();
        plotData.xunits = "Depth";
        plotData.yunits = func.getFunctionTypeString();
        plotData.setXAxisType(0);
        plotData.setYAxisType(0);

        plotData.setData(null, 0, -1, -1, null);
        return plotData;
    }


    /**
     * Unit handling is inert: this returns an empty string for any system, and the two setters
     * below return at once.
     */
    public String getDisplayUnitsString(int unitSystem) {
        return "";
    }

    public void setDisplayUnitsSystem(int unitSystem) {
        return;
    }

    public void setDisplayScaleFactor(int paramId, double scaleFactor) {
        return;
    }

    /**
     * Fills the panel from the given object if it is an OccupancyType;
     * any other object is ignored.
     */
    @Override
    public void fillPanel(NamedType dObj) {
        if (!(dObj instanceof OccupancyType)) {
            return;
        }
        OccupancyType ot = (OccupancyType) dObj;
        // Refills with the last remembered unit system, since the object carries none.
        _occType = ot;
        fillPanel(_oldUnitSystem);

    }

    /**
     * Rebuilds every displayed value from _occType in a fixed order. The order is the title, the
     * four plot captions and plot data, the assignment of plot data to panels, the five
     * distribution labels, then the miscellaneous, NAICS, grid cell and automobile sections.
     */
    private void fillPanel(int unitSystem) {
        if (_occType == null) return;
        // Three title lines: workspace title, occupancy type name, description.
        String[] strArray = {
                AppDaddy.getWorkspace().getTitleName(),
                _occType.getName(),
                _occType.getDescription()
        };
        _watershedLabel.setText(_watershedFormat.format(strArray));

        // Damage function indices 0, 1, 2 and 4 feed the structure, content, other and car plots;
        // each must be non-null because its error type is read at once.
        DamageFunction df = _occType.getDamageFunction(0);
        _structureDfLbl.setText(_dfFormat.format(new Object[]{"Structure", ErrorDistributionType.getErrorDistributionString(df.getErrorType())}));

        // The panel is configured before its plot data is made; both take their axis text from the
        // same function.
        configurePlotPanel(_structurePlot, df);
        _structurePlotData = createPlotData(df);
        setPlotData(_structurePlotData, df, unitSystem);

        df = _occType.getDamageFunction(1);
        _contentDfLbl.setText(_dfFormat.format(new Object[]{"Content", ErrorDistributionType.getErrorDistributionString(df.getErrorType())}));

        configurePlotPanel(_contentPlot, df);
        _contentPlotData = createPlotData(df);
        setPlotData(_contentPlotData, df, unitSystem);

        df = _occType.getDamageFunction(2);
        _otherDfLbl.setText(_dfFormat.format(new Object[]{"Other", ErrorDistributionType.getErrorDistributionString(df.getErrorType())}));

        configurePlotPanel(_otherPlot, df);
        _otherPlotData = createPlotData(df);
        setPlotData(_otherPlotData, df, unitSystem);

        df = _occType.getDamageFunction(4);
        _carDfLbl.setText(_dfFormat.format(new Object[]{"Car", ErrorDistributionType.getErrorDistributionString(df.getErrorType())}));

        configurePlotPanel(_carPlot, df);
        _carPlotData = createPlotData(df);
        setPlotData(_carPlotData, df, unitSystem);

        // Built after the four plot data objects are replaced, so it refers to the current ones.
        // Its order matches panelArray, and each plot is given its data.
        dataArray = new ErrorDistributionPlotData[]{_structurePlotData,
                _contentPlotData,
                _otherPlotData,
                _carPlotData
        };
        // List.of wraps each single data object; none is null because createPlotData always
        // returns a new one.
        for (int i = 0; i < panelArray.length; i++)
            panelArray[i].setPlotObjects(List.of(dataArray[i]));


        // setErrorDist returns on a null distribution, so that label keeps whatever text it had
        // from an earlier fill.
        ErrorDistribution distrib = _occType.getFirstFloorStageDistirbution();

        setErrorDist(_ffElevLabel, FIRST_FLOOR_ELEVATION, distrib);

        distrib = _occType.getStructureValueDistribution();
        setErrorDist(_structureLabel, STRUCTURE_VALUE, distrib);

        distrib = _occType.getContentValueDistribution();
        setErrorDist(_contentLabel, CONTENT_VALUE, distrib);

        distrib = _occType.getOtherValueDistribution();
        setErrorDist(_otherLabel, OTHER_VALUE, distrib);

        distrib = _occType.getCarValueDistribution();
        setErrorDist(_carLabel, CAR_VALUE, distrib);


        String str = _miscellanousFormat.format(new Object[]{RMAIO.toTable(_occType.getFoundationHeight()),
                RMAIO.toTable(_occType.getNumPeopleInStruct())});

        _miscLabel.setText(str);

        // A null NAICS title shows as an empty industry type. Any exception in the lookup or
        // formatting is swallowed and leaves the NAICS label as it was.
        try {
            str = NaicsDatabase.getDatabase().getTitle(_occType.getNAICSCode());
            if (str == null) str = "";

            Object[] naicsArgs = {str, RMAIO.toTable(_occType.getNAICSCode())};

            _naicsLabel.setText(_naicsFormat.format(naicsArgs));
        } catch (Exception ex) {
        }

        _gridCellLabel.setText(_gridCellFormat.format(new Object[]{RMAIO.toTable(_occType.getVacancyFactor()),
                RMAIO.toTable(_occType.getNumStructsPerAcre())}));

        _autoLabel.setText(_automobileFormat.format(new Object[]{RMAIO.toTable(_occType.getCarHeightDiff()),
                RMAIO.toTable(_occType.getCarValue()),
                RMAIO.toTable(_occType.getNumCars()),
                RMAIO.toTable(_occType.getCarCarryCap())}));
        // Recorded only after every section has been filled; fillPanel(NamedType) passes it back
        // in on the next fill.
        _oldUnitSystem = unitSystem;
    }

    /**
     * Builds one distribution label. The body depends on the error type: 0 none, 1 normal with
     * standard deviation, 2 log normal with log10 standard deviation, 3 triangular with minimum
     * and maximum error; any other type leaves the body empty. All labels except first floor
     * elevation and structure value get a Most Likely Value line in front, and the result is
     * wrapped under the bold heading. For a normal content ratio the body reads the most likely
     * value, then the type line, then the deviation line.
     */
    private void setErrorDist(JLabel label, String distType, ErrorDistribution distrib) {
        if (distrib == null) return;

        String str = "";
        String valStr1 = null;
        String valStr2 = null;

        switch (distrib.getErrorType()) {
            case 0:
                str = NONE_DISTRIBUTION;
                break;
            case 1:
                valStr1 = RMAIO.toTable(distrib.getStandardDev());
                str = _normalDistFormat.format(new String[]{valStr1});
                break;
            case 2:
                valStr1 = RMAIO.toTable(distrib.getLogStandardDev());
                str = _logNormalDistFormat.format(new String[]{valStr1});
                break;
            case 3:
                valStr1 = RMAIO.toTable(distrib.getMinError());
                valStr2 = RMAIO.toTable(distrib.getMaxError());
                str = _triangularDistFormat.format(new String[]{valStr1, valStr2});
                break;
        }

        // The heading string passed in decides whether the most likely value line is added.
        if (!distType.equals(FIRST_FLOOR_ELEVATION) && !distType.equals(STRUCTURE_VALUE)) {
            valStr1 = RMAIO.toTable(distrib.getMostLikelyValue());
            str = _mostLikelyValueFormat.format(new String[]{valStr1, str});
        }

        str = _htmlFormat.format(new String[]{distType, str});

        label.setText(str);

    }

    /**
     * Swaps the global PlotDefaultsManager defaults for HotPlotDefaults only while the panel is
     * configured, then puts the previous defaults back so other plots keep theirs. The plot has no
     * title, toolbar, legend or scroll bars. The x axis is named Depth and does not use default
     * limits. The y axis takes the function type name and is marked reversed.
     */
    private void configurePlotPanel(G2dPanel gp,
                                    DamageFunction func) {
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
        plotprop.y1AxisProp.name = func.getFunctionTypeString();


        plotprop.hasX1Label = true;
        plotprop.y1AxisProp.isReversed = true;
        plotprop.x1AxisProp.isDefaultLimits = false;

        prop.addPlotProp(plotprop);
        gp.configurePanel(prop);
        PlotDefaultsManager.setDefaults(oldDefaults);
    }

    /**
     * Exports the contents of this panel.
     */
    @Override
    public void exportPanel() {
        // Without an occupancy type there is nothing to export, so the base class's exportSingle
        // is not called.
        if (_occType == null) return;
        super.exportSingle();
        return;
    }

    @Override
    protected void exportData(BufferedWriter writer, ExportOptions options) {
        if (writer == null) return;
        StringBuffer line = new StringBuffer();
        Frame parent = JOptionPane.getFrameForComponent(this);

        try {
            if (parent != null) {
                parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
            // write title
            if (options.title != null) {
                writer.write(options.title);
                writer.newLine();
            }
            //export header info
            List list = new ArrayList();
            list.add("Watershed Name");
            list.add(ClientApp.Workspace().getTitleName());
            writeLine(writer, line, list, options);
            list.add("Structure Occupancy Type Name");
            list.add(_occType.getName());
            writeLine(writer, line, list, options);
            // Damage functions come from named getters here, whereas fillPanel reads them by
            // index.
            DamageFunction func = _occType.getStructureDamageFunction();
            writeDamageFunction(writer, list, line, options, "Structure Function", func);
            func = _occType.getContentDamageFunction();
            writeDamageFunction(writer, list, line, options, "Content Function", func);
            func = _occType.getOtherDamageFunction();
            writeDamageFunction(writer, list, line, options, "Other Function", func);
            func = _occType.getCarDamageFunction();
            writeDamageFunction(writer, list, line, options, "Car Function", func);
            ErrorDistribution errorDist = _occType.getFirstFloorStageDistirbution();
            writeErrorDistribution(writer, list, line, options, "First Floor Elevation", errorDist);
            errorDist = _occType.getStructureValueDistribution();
            writeErrorDistribution(writer, list, line, options, "Structure Value", errorDist);
            // The raw and depreciated structure values follow the structure value distribution
            // rows.
            list.add("Structure Value");
            list.add(RMAIO.toTable(_occType.getStructureValue()));
            writeLine(writer, line, list, options);
            list.add("Depreciated Structure Value");
            list.add(RMAIO.toTable(_occType.getDepreciatedStructValue()));
            writeLine(writer, line, list, options);
            errorDist = _occType.getContentValueDistribution();
            writeErrorDistribution(writer, list, line, options, "Content-to-Structure Value Ratio", errorDist);
            errorDist = _occType.getOtherValueDistribution();
            writeErrorDistribution(writer, list, line, options, "Other-to-Structure Value Ratio", errorDist);
            errorDist = _occType.getCarValueDistribution();
            writeErrorDistribution(writer, list, line, options, "Car-to-Structure Value Ratio", errorDist);
            list.add("Foundation Height");
            list.add(RMAIO.toTable(_occType.getFoundationHeight()));
            writeLine(writer, line, list, options);
            list.add("Number of People in Structure");
            list.add(RMAIO.toTable(_occType.getNumPeopleInStruct()));
            writeLine(writer, line, list, options);
            // A null title becomes an empty cell.
            String str = NaicsDatabase.getDatabase().getTitle(_occType.getNAICSCode());
            if (str == null) str = "";
            list.add("NAICS Industry Type");
            list.add(str);
            writeLine(writer, line, list, options);
            list.add("NAICS Code");
            list.add(RMAIO.toTable(_occType.getNAICSCode()));
            writeLine(writer, line, list, options);
            list.add("Vacancy Factor");
            list.add(RMAIO.toTable(_occType.getVacancyFactor()));
            writeLine(writer, line, list, options);
            list.add("Number of Structures per Acre");
            list.add(RMAIO.toTable(_occType.getNumStructsPerAcre()));
            writeLine(writer, line, list, options);
            list.add("Car Height Difference");
            list.add(RMAIO.toTable(_occType.getCarHeightDiff()));
            writeLine(writer, line, list, options);
            list.add("Car Value");
            list.add(RMAIO.toTable(_occType.getCarValue()));
            writeLine(writer, line, list, options);
            list.add("Number of Cars");
            list.add(RMAIO.toTable(_occType.getNumCars()));
            writeLine(writer, line, list, options);
            list.add("Car Carry Capacity");
            list.add(RMAIO.toTable(_occType.getCarCarryCap()));
            writeLine(writer, line, list, options);
        } catch (IOException ioe) {
            // An IOException is only printed; rows written before it stay in the writer and the
            // rest are skipped.
            System.out.println("exportData: IOExpception writing title " + ioe);
        } finally {
            if (parent != null) {
                parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * Writes rows for one distribution: its type name, then a most likely value row unless the
     * heading is first floor elevation or structure value. Types 1 and 2 then add one parameter
     * row and type 3 adds two. Type 0 and unknown types get no parameter rows, and a null
     * distribution writes nothing. Unlike the on-screen label, the most likely value comes after
     * the type here.
     */
    private void writeErrorDistribution(BufferedWriter writer, List list,
                                        StringBuffer line, ExportOptions options,
                                        String distType, ErrorDistribution distrib) throws IOException {


        if (distrib == null) return;

        list.add(distType + " DistributionType");
        int errorType = distrib.getErrorType();
        list.add(ErrorDistributionType.getErrorDistributionString(errorType));
        writeLine(writer, line, list, options);

        if (!distType.equals(FIRST_FLOOR_ELEVATION) && !distType.equals(STRUCTURE_VALUE)) {
            list.add(distType + " Most Likely Value");
            list.add(RMAIO.toTable(distrib.getMostLikelyValue()));
            writeLine(writer, line, list, options);
        }

        switch (errorType) {
            case 1:
                list.add(distType + " Standard Deviation of Error");
                list.add(RMAIO.toTable(distrib.getStandardDev()));
                writeLine(writer, line, list, options);
                break;
            case 2:
                list.add(distType + " Log10 Standard Deviation of Error");
                list.add(RMAIO.toTable(distrib.getLogStandardDev()));
                writeLine(writer, line, list, options);
                break;
            case 3:
                list.add(distType + " Minimum Error");
                list.add(RMAIO.toTable(distrib.getMinError()));
                writeLine(writer, line, list, options);
                list.add(distType + " Maximum Error");
                list.add(RMAIO.toTable(distrib.getMaxError()));
                writeLine(writer, line, list, options);
                break;
        }
    }

    /**
     * Writes the function's points, then its error type and function type rows; func must be
     * non-null. The first point row starts with the name cell. For x {0,2}, y {0,10} and errordata
     * {{1,2}} the points give name,0,0,1 and then 2,10,2, preceded by a blank cell if the list is
     * empty. With no points the name is written alone.
     */
    private void writeDamageFunction(BufferedWriter writer, List list,
                                     StringBuffer line, ExportOptions options,
                                     String name, DamageFunction func) throws IOException {
        list.add(name);
        double[] xdata = func.getXData();
        if (xdata.length < 1) {
            writeLine(writer, line, list, options);
        } else {
            double[] ydata = func.getYData();
            double[][] errordata = func.getErrorData();
            // ydata must be at least as long as xdata, since both are read at ii.
            for (int ii = 0; ii < xdata.length; ii++) {
                if (list.size() == 0) list.add("");
                list.add(RMAIO.toTable(xdata[ii]));
                list.add(RMAIO.toTable(ydata[ii]));
                // errordata is indexed column first, with one array per error column read at the
                // point index. Error cells are written only while ii is within the first column's
                // length.
                if (errordata.length > 0 && ii < errordata[0].length) {
                    for (int col = 0; col < errordata.length; col++) {
                        list.add(RMAIO.toTable(errordata[col][ii]));
                    }
                }
                writeLine(writer, line, list, options);
            }
        }

        list.add(name + " Error Distribution Type");
        list.add(ErrorDistributionType.getErrorDistributionString(func.getErrorType()));
        writeLine(writer, line, list, options);
        list.add(name + " Function Type");
        list.add(func.getFunctionTypeString());
        writeLine(writer, line, list, options);
    }


    /**
     * Runs on a new thread that opens a PrintPreview owned by the panel's window, using the Frame
     * or Dialog constructor; if the window is neither, nothing is shown. The PrintReport is built
     * there, so it copies the label texts present at that moment.
     */
    @Override
    public void printPanel() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Window window = SwingUtilities.windowForComponent(SingleOccTypeReportPanel.this);
                if (window instanceof Frame) {
                    new PrintPreview((Frame) window, new PrintReport(SingleOccTypeReportPanel.this), "Print Preview");
                } else if (window instanceof Dialog) {
                    new PrintPreview((Dialog) window, new PrintReport(SingleOccTypeReportPanel.this), "Print Preview");
                }
            }
        });
        thread.start();
    }

    /**
     * Printable that draws the report on a single page. It prints copies of the labels because
     * printLabel changes size and alignment, which would otherwise disturb the on-screen labels.
     * The plots are the live panels, painted through paintGfx.
     */
    private class PrintReport implements Printable {

        boolean NEED_MORE_PAGES = false;
        /**
         * Vertical gap added between printed rows.
         */
        int BUFFER = 5;
        /**
         * Shared by the compute and print helpers. Each compute call widens _dim to the largest
         * size in the current group and lowers the scale to fit it, and print resets all three
         * before each new group so groups are scaled independently.
         */
        double _scalex = 1.0;
        double _scaley = 1.0;
        Dimension _dim;
        SingleOccTypeReportPanel _panel;

        JLabel report_watershedLabel;   //row 0

        JLabel report_structureDfLbl;
        JLabel report_contentDfLbl;
        JLabel report_otherDfLbl;
        JLabel report_carDfLbl;


        RmaJLabel report_ffElevLabel;
        RmaJLabel report_structureLabel;
        RmaJLabel report_contentLabel;
        RmaJLabel report_otherLabel;
        RmaJLabel report_carLabel;
        RmaJLabel report_miscLabel;
        RmaJLabel report_naicsLabel;
        RmaJLabel report_gridCellLabel;
        RmaJLabel report_autoLabel;

        public PrintReport(SingleOccTypeReportPanel panel) {
            _panel = panel;

            report_watershedLabel = new JLabel(_watershedLabel.getText(), SwingConstants.CENTER);     //row 0
            report_watershedLabel.setOpaque(false);


            report_structureDfLbl = new JLabel(_structureDfLbl.getText());
            report_structureDfLbl.setOpaque(false);

            report_contentDfLbl = new JLabel(_contentDfLbl.getText());
            report_contentDfLbl.setOpaque(false);

            report_otherDfLbl = new JLabel(_otherDfLbl.getText());
            report_otherDfLbl.setOpaque(false);

            report_carDfLbl = new JLabel(_carDfLbl.getText());
            report_carDfLbl.setOpaque(false);

            report_ffElevLabel = new RmaJLabel(_ffElevLabel.getText());
            report_ffElevLabel.setOpaque(false);

            report_structureLabel = new RmaJLabel(_structureLabel.getText());
            report_structureLabel.setOpaque(false);

            report_contentLabel = new RmaJLabel(_contentLabel.getText());
            report_contentLabel.setOpaque(false);

            report_otherLabel = new RmaJLabel(_otherLabel.getText());
            report_otherLabel.setOpaque(false);

            report_carLabel = new RmaJLabel(_carLabel.getText());
            report_carLabel.setOpaque(false);

            report_miscLabel = new RmaJLabel(_miscLabel.getText());
            report_miscLabel.setOpaque(false);

            report_naicsLabel = new RmaJLabel(_naicsLabel.getText());
            report_naicsLabel.setOpaque(false);

            report_gridCellLabel = new RmaJLabel(_gridCellLabel.getText());
            report_gridCellLabel.setOpaque(false);

            report_autoLabel = new RmaJLabel(_autoLabel.getText());
            report_autoLabel.setOpaque(false);
        }

        /**
         * Only page 0 has content; any other index returns NO_SUCH_PAGE, so the report is always
         * one page.
         */
        @Override
        public int print(Graphics g, PageFormat pf, int pageNum) {
            _scalex = 1.0;
            _scaley = 1.0;
            _dim = new Dimension();

            // put on 0,0 in corner
            g.translate((int) pf.getImageableX(), (int) pf.getImageableY());
            if (pageNum == 0) {
                // The title is scaled to fit the full imageable width and drawn centered without a
                // horizontal shift.
                computeLabelScaling(pf, report_watershedLabel, 1);
                printLabel(g, pf, report_watershedLabel, 0, SwingConstants.CENTER);

                // Moves down by the scaled title height plus BUFFER, then resets the shared sizing
                // for the plot row.
                g.translate(0, (int) (_dim.height * _scaley + BUFFER));
                _scalex = 1.0;
                _scaley = 1.0;
                _dim = new Dimension();

                // All four plots share one scale that fits the widest into a quarter of the width
                // and never enlarges them. With an imageable width of 480 and a widest plot of
                // 200, the scale is 480/4/200 = 0.6, so each plot is 120 wide and xtrans is 120.
                computePlotScaling(pf, _structurePlot);
                computePlotScaling(pf, _contentPlot);
                computePlotScaling(pf, _otherPlot);
                computePlotScaling(pf, _carPlot);

                int xtrans = (int) (pf.getImageableWidth() / 4.0);
                ((Graphics2D) g).scale(_scalex, _scaley);
                // Each plot is drawn under the scale, the scale is undone, and the origin moves
                // right one quarter for the next plot.
                _structurePlot.paintGfx(g);
                ((Graphics2D) g).scale(1.0 / _scalex, 1.0 / _scaley);
                g.translate(xtrans, 0);

                ((Graphics2D) g).scale(_scalex, _scaley);
                _contentPlot.paintGfx(g);
                ((Graphics2D) g).scale(1.0 / _scalex, 1.0 / _scaley);
                g.translate(xtrans, 0);

                ((Graphics2D) g).scale(_scalex, _scaley);
                _otherPlot.paintGfx(g);
                ((Graphics2D) g).scale(1.0 / _scalex, 1.0 / _scaley);
                g.translate(xtrans, 0);

                ((Graphics2D) g).scale(_scalex, _scaley);
                _carPlot.paintGfx(g);
                ((Graphics2D) g).scale(1.0 / _scalex, 1.0 / _scaley);
                // After the fourth plot the origin returns three quarters to the left edge and
                // drops below the tallest scaled plot.
                xtrans = -(xtrans * 3);
                g.translate(xtrans, (int) (_dim.height * _scaley + BUFFER));

                _scalex = 1.0;
                _scaley = 1.0;
                _dim = new Dimension();

                // The captions are sized as one group for four columns. Each printLabel call moves
                // one quarter right, so the four moves are undone at once afterward.
                computeLabelScaling(pf, report_structureDfLbl, 4);
                computeLabelScaling(pf, report_contentDfLbl, 4);
                computeLabelScaling(pf, report_otherDfLbl, 4);
                computeLabelScaling(pf, report_carDfLbl, 4);

                xtrans = (int) (pf.getImageableWidth() / 4.0);
                printLabel(g, pf, report_structureDfLbl, xtrans, SwingConstants.CENTER);
                printLabel(g, pf, report_contentDfLbl, xtrans, SwingConstants.CENTER);
                printLabel(g, pf, report_otherDfLbl, xtrans, SwingConstants.CENTER);
                printLabel(g, pf, report_carDfLbl, xtrans, SwingConstants.CENTER);
                xtrans = -(xtrans * 4);

                // A gap of five BUFFERs separates the captions from the information section.
                g.translate(xtrans, (int) (_dim.height * _scaley + BUFFER * 5));

                _scalex = 1.0;
                _scaley = 1.0;
                _dim = new Dimension();


                // All nine information labels are sized together for two columns, so every row
                // advances by the height of the tallest one.
                computeLabelScaling(pf, report_ffElevLabel, 2);
                computeLabelScaling(pf, report_miscLabel, 2);
                computeLabelScaling(pf, report_structureLabel, 2);
                computeLabelScaling(pf, report_naicsLabel, 2);
                computeLabelScaling(pf, report_contentLabel, 2);
                computeLabelScaling(pf, report_gridCellLabel, 2);
                computeLabelScaling(pf, report_otherLabel, 2);
                computeLabelScaling(pf, report_autoLabel, 2);
                computeLabelScaling(pf, report_carLabel, 2);

                // Labels print in pairs, left column then right, and each pair moves the origin
                // two halves right. The next translate takes that back while stepping down one
                // row. The last row has one label, so only one half is taken back.
                xtrans = (int) (pf.getImageableWidth() / 2.0);
                printLabel(g, pf, report_ffElevLabel, xtrans, SwingConstants.LEFT);
                printLabel(g, pf, report_miscLabel, xtrans, SwingConstants.LEFT);

                g.translate(-(xtrans * 2), (int) (_dim.height * _scaley + BUFFER));
                printLabel(g, pf, report_structureLabel, xtrans, SwingConstants.LEFT);
                printLabel(g, pf, report_naicsLabel, xtrans, SwingConstants.LEFT);

                g.translate(-(xtrans * 2), (int) (_dim.height * _scaley + BUFFER));
                printLabel(g, pf, report_contentLabel, xtrans, SwingConstants.LEFT);
                printLabel(g, pf, report_gridCellLabel, xtrans, SwingConstants.LEFT);

                g.translate(-(xtrans * 2), (int) (_dim.height * _scaley + BUFFER));
                printLabel(g, pf, report_otherLabel, xtrans, SwingConstants.LEFT);
                printLabel(g, pf, report_autoLabel, xtrans, SwingConstants.LEFT);

                g.translate(-(xtrans * 2), (int) (_dim.height * _scaley + BUFFER));
                printLabel(g, pf, report_carLabel, xtrans, SwingConstants.LEFT);

                g.translate(-xtrans, (int) (_dim.height * _scaley + BUFFER));

                return PAGE_EXISTS;
            } else {
                if (NEED_MORE_PAGES) {
                    return NO_SUCH_PAGE;
                } else {
                    return NO_SUCH_PAGE;
                }
            }
        }


        /**
         * Gives the label the group's shared size, top alignment and the given horizontal
         * alignment, and paints it under the current scale. It then moves the origin right by
         * xtrans for the next label in the row.
         */
        private void printLabel(Graphics g, PageFormat pf, JLabel label, int xtrans, int halign) {
            label.setVerticalAlignment(JLabel.TOP);
            label.setHorizontalAlignment(halign);
            label.setSize(_dim);
            ((Graphics2D) g).scale(_scalex, _scaley);
            label.paint(g);
            ((Graphics2D) g).scale(1.0 / _scalex, 1.0 / _scaley);
            g.translate(xtrans, 0);

        }

        /**
         * Widens _dim to the largest plot size seen in this group and keeps the smallest scale
         * that fits it into a quarter of the imageable width. Because _scalex starts at 1.0, plots
         * are only ever shrunk. The vertical scale follows the horizontal one to keep proportions.
         */
        private void computePlotScaling(PageFormat pf, G2dPanel plotPanel) {
            Dimension dim1 = plotPanel.getSize();
            _dim.width = Math.max(dim1.width, _dim.width);
            _dim.height = Math.max(dim1.height, _dim.height);
            double new_scalex = pf.getImageableWidth() / 4.0 / (double) _dim.width;
            _scalex = Math.min(new_scalex, _scalex);
            _scaley = _scalex;
        }

        /**
         * Works like computePlotScaling but uses preferred label sizes and a chosen column count.
         * When everything so far fits at scale 1.0, the width is set to a full column so alignment
         * works across it. With width 480, two columns and a widest label of 200, the scale stays
         * 1.0 and _dim.width becomes 240. A widest label of 300 gives a scale of 240/300 = 0.8 and
         * keeps width 300.
         */
        private void computeLabelScaling(PageFormat pf, JLabel label, int columns) {
            Dimension dim1 = label.getPreferredSize();
            _dim.width = Math.max(dim1.width, _dim.width);
            _dim.height = Math.max(dim1.height, _dim.height);
            double new_scalex = pf.getImageableWidth() / (double) columns / (double) _dim.width;
            _scalex = Math.min(new_scalex, _scalex);
            if (_scalex >= 1.0) {
                _dim.width = (int) (pf.getImageableWidth() / columns);
                _scalex = 1.0;
            }
            _scaley = _scalex;
        }
    }

}
