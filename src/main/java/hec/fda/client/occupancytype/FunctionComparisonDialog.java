/*
 * Shows a dialog that plots the depth-damage functions of the occupancy types a user ticks in a
 * check-box tree, for one function type at a time chosen by radio buttons. The constructors build
 * the controls and menus, then load the shared occupancy type list. fillForm must be called next:
 * it puts that list's names in the tree and hooks tree changes to fillPlot. Each tick change or
 * radio change rebuilds the graph: fillPlot looks up every ticked type and turns its function into
 * plot data through createPlotData. It then reconfigures the graph panel with a percent plot, a
 * dollar plot or both, depending on the units found, and printing previews and prints that same
 * panel.
 */
package hec.fda.client.occupancytype;

import hec.fda.client.ErrorDistributionPlotData;
import hec.fda.client.HelpMenuManager;
import hec.fda.model.DamageFunction;
import hec.fda.model.OccupancyType;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.G2dPanelProp;
import hec.gfx2d.G2dPlotProp;
import hec.gfx2d.HotPlotDefaults;
import hec.gfx2d.PlotDefaults;
import hec.gfx2d.PlotDefaultsManager;
import hec.model.CommonDataList;
import hec.model.DataListLoader;
import hec.model.DataObject;
import hec.watershed.client.DefaultEditorNode;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.PrintPreview;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJRadioButton;
import rma.swing.event.ReflectActionListener;
import rma.swing.event.TreeModelAdapter;
import rma.swing.tree.CheckBoxEditor;
import rma.swing.tree.CheckBoxRenderer;

public class FunctionComparisonDialog extends RmaJDialog implements Printable
{

    /**
     * Exclusive choices grouped in buildControls; radioButtonAction maps the selected one into
     * _damageFunctionType.
     */
    RmaJRadioButton _structureRadioButton;
    RmaJRadioButton _contentRadioButton;
    RmaJRadioButton _otherRadioButton;
    RmaJRadioButton _carRadioButton;


    /**
     * Check-box tree of occupancy type names; its root starts as an empty placeholder and fillForm
     * replaces it in the same model.
     */
    JTree _occTypeTree;
    /**
     * Root whose children hold occupancy type names as user objects; it is null until fillForm
     * runs, and fillPlot needs it set.
     */
    DefaultEditorNode _occTypeRootNode;
    /**
     * Occupancy types looked up by name in fillPlot; each constructor loads it only after the
     * controls and menus are built.
     */
    CommonDataList _occTypeDataList;
    
    /**
     * Graph panel that fillPlot reconfigures and refills on every replot, and that print draws
     * from.
     */
    G2dPanel _g2dPanel;
    // either STRUCTURE TYPE (0)
    // CONTENT TYPE (1)
    // OTHER TYPE (2)
    // CAR TYPE (4)
    int _damageFunctionType = 0;

    /**
     * The owner and modality given here are passed straight to the dialog base class.
     */
    public FunctionComparisonDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        buildControls();
        buildMenus();
        _occTypeDataList = DataListLoader.getDataListLoader()
                .getCommonDataList("hec.fda.model.OccupancyType", "fda");
    }

    public FunctionComparisonDialog(Dialog parent)
    {
        // Takes modality from the owning dialog, so a modal parent gives a modal comparison
        // dialog.
        super(parent, parent.isModal());
        buildControls();
        buildMenus();
        _occTypeDataList = DataListLoader.getDataListLoader()
                .getCommonDataList("hec.fda.model.OccupancyType", "fda");
    }

    /**
     * Puts one unticked child per non-null occupancy type name under a new root. The TreeMap sorts
     * the names, and a repeated name yields a single entry. Each tree node change calls fillPlot,
     * and the graph starts with both a dollar and a percent plot before anything is ticked.
     */
    public void fillForm(){
        // we are going to fill the tree
        Map childrenMap = new TreeMap();
        DataObject[] occTypes = (DataObject[]) _occTypeDataList.getObjectArray();

        for(int ii = 0; ii < occTypes.length; ii++){
            if(occTypes[ii] != null)
                childrenMap.put(occTypes[ii].getName(), false);
        }

        _occTypeRootNode = new DefaultEditorNode("Structure Occupancy Types", childrenMap, true);
        DefaultTreeModel model = (DefaultTreeModel) _occTypeTree.getModel();
        model.setRoot(_occTypeRootNode);
        model.addTreeModelListener(new TreeModelAdapter(){
            public void treeNodesChanged(TreeModelEvent e)
            {
                fillPlot();
            }
        });
        configurePlotPanel(true, true);
    }

    /**
     * Builds panel properties with a title and legend plus one plot per requested unit: the dollar
     * plot is added first, and the percent plot is given row 1 and is the only one that draws an
     * x-axis label. With both flags false no plot is added. Plot defaults are switched to
     * HotPlotDefaults only while the properties are built and applied, then the previous defaults
     * are put back.
     */
    private void configurePlotPanel(boolean hasPercent, boolean hasDollar)
    {
        // by default we use the HotPlot Defaults
        PlotDefaults oldDefaults = PlotDefaultsManager.getDefaults();
        PlotDefaultsManager.setDefaults(new HotPlotDefaults());

        G2dPanelProp prop = new G2dPanelProp();
        prop.hasTitle = true;
        prop.titleProp.drawTitle = true;
        prop.titleProp.text = "Depth-Damage Functions";
        prop.hasToolbar = false;
        prop.hasLegend = true;
        prop.legendProp.layoutPosition = 1;
        
        if(hasDollar){
            G2dPlotProp plotprop = new G2dPlotProp();
            plotprop.hasXScroll = false;
            plotprop.hasYScroll = false;
            plotprop.x1AxisProp.name="Elevations";
            plotprop.x1AxisProp.type = 0;
            plotprop.y1AxisProp.name="Damage ($)";
            plotprop.x1AxisProp.numTicLabelLayers=1;
            plotprop.hasX1Label = false;
            plotprop.y1AxisProp.isReversed = true;
            plotprop.x1AxisProp.isDefaultLimits = false;
            plotprop.hasX1Tics = false;
            prop.addPlotProp(plotprop);
        }
        if(hasPercent){
            G2dPlotProp plotprop = new G2dPlotProp();
            plotprop.hasXScroll = false;
            plotprop.hasYScroll = false;
            plotprop.x1AxisProp.name="Elevations";
            plotprop.x1AxisProp.type = 0;
            plotprop.y1AxisProp.name="Percent (%)";
            plotprop.x1AxisProp.numTicLabelLayers=1;
            plotprop.hasX1Label = true;
            plotprop.y1AxisProp.isReversed = true;
            plotprop.x1AxisProp.isDefaultLimits = false;
            plotprop.row = 1;
            prop.addPlotProp(plotprop);
        }
        _g2dPanel.configurePanel(prop);

        PlotDefaultsManager.setDefaults(oldDefaults);
    }
    /**
     * Maps Structure, Content, Other and Car to 0, 1, 2 and 4, the code that fillPlot passes to
     * getDamageFunction, then replots with that code.
     */
    public void radioButtonAction(){
        // switch the plot depending on the selected function type
        if(_structureRadioButton.isSelected())
            _damageFunctionType = 0;
        else if(_contentRadioButton.isSelected())
            _damageFunctionType = 1;
        else if(_otherRadioButton.isSelected())
            _damageFunctionType = 2;
        else if(_carRadioButton.isSelected())
            _damageFunctionType = 4;
        fillPlot();
    }

    /**
     * Collects plot data for every ticked type and sets a flag for each unit seen, so the panel
     * only gets plots for units that occur. Example: ticking one type whose function is in percent
     * and another in dollars sets both flags and gives two plots. Ticking none leaves both flags
     * false, so the panel gets no plots and an empty object list.
     */
    private void fillPlot(){
        ArrayList plotObjects = new ArrayList(_occTypeRootNode.getChildCount());
        boolean hasPercent = false;
        boolean hasDollar = false;
        for(int ii = 0; ii < _occTypeRootNode.getChildCount(); ii++){
            DefaultEditorNode node = (DefaultEditorNode) _occTypeRootNode.getChildAt(ii);
            if(node.isSelected()){
                String occTypeName = (String) node.getUserObject();
                // The node's user object is the occupancy type name, used as the key into the data
                // list.
                OccupancyType occType = (OccupancyType) _occTypeDataList.getObject(occTypeName);
                DamageFunction function = occType.getDamageFunction(_damageFunctionType);

                ErrorDistributionPlotData plotData = createPlotData(occTypeName, function);
                // Types with no function of the chosen kind, or whose function lacks x or y data,
                // are left out of the plot.
                if(plotData == null)
                    continue;
                // look at the y units of the error distribution plot data
                if(plotData.yunits.equals("Percent (%)")){
                    hasPercent = true;
                }
                else if(plotData.yunits.equals("Damage ($)"))
                    hasDollar = true;

                plotObjects.add(plotData);
            }

        }
        // The panel is hidden while it is reconfigured and filled, then shown again.
        _g2dPanel.setVisible(false);
        configurePlotPanel(hasPercent, hasDollar);
        _g2dPanel.setPlotObjects(plotObjects);
        _g2dPanel.setVisible(true);
    }

    /**
     * Creates a Plot Distribution Data object for a Damage Function.
     * If the given function is null or has no x or y data, then null is returned.
     * @param name The name that is to be given to the returned plotdata class.
     * @return ErrorDistributionPlotData
     */
    private ErrorDistributionPlotData createPlotData(String name, DamageFunction function)
    {
        if(function == null)
            return null;

        double[] xData = function.getXData();
        double[] yData = function.getYData();
        ErrorDistributionPlotData plotData = null;

        if(xData !=null && yData != null){
            plotData = new ErrorDistributionPlotData(name);
            int errorType = function.getErrorType();
            double[][] errorData = function.getErrorData();

            // The error type picks the uncertainty form: 0 gives a plain curve, 1 normal and 2
            // log-normal with errorData[0], and 3 triangular with errorData[0] and errorData[1].
            // Any other value leaves the plot data without curve data, yet it is still returned
            // with its units set.
            switch(errorType){

                case 0:
                    plotData.setData(xData, yData);
                    break;
                case 1:
                    plotData.setNormalData(xData, yData, errorData[0]);
                    break;
                case 2:
                    plotData.setLogNormalData(xData, yData, errorData[0]);
                    break;
                case 3:
                    plotData.setTriangularData(xData, yData, errorData[0], errorData[1]);
                    break;
                default:
                    break;

            }
            plotData.xunits = "Elevations";
            // A PERCENT function gets the percent label; every other function type is labelled as
            // dollars.
            if(function.getFunctionType() == DamageFunction.PERCENT)
                plotData.yunits = "Percent (%)";
            else
                plotData.yunits = "Damage ($)";
            plotData.setXAxisType(0);
        plotData.setYAxisType(0);

        }

        return plotData;

    }

    public void plotAction(){

    }


    /**
     * Opens the print preview on a new thread, passing this dialog as both the owner and the
     * Printable, so print below supplies the pages.
     */
    public void printAction()
    {
        Thread t = new Thread(new Runnable(){
            public void run()
           {
               PrintPreview pp = new PrintPreview(FunctionComparisonDialog.this,
                                                  FunctionComparisonDialog.this,
                                                  "Print Preview");
           }
          });
        t.start();
    }
    /**
     * Delegates to the graph panel, so what is printed is the plot as currently configured.
     */
    public int print(Graphics g, PageFormat pf, int pageNum) throws PrinterException
    {
        return _g2dPanel.print(g, pf, pageNum);
    }
    /**
     * Hides rather than disposes, so the dialog and its tree can be shown again.
     */
    public void closeAction()
    {
        setVisible(false);
    }

    /**
     * Menu items name their handler methods by string, so printAction, plotAction and closeAction
     * must keep these names. The help menu is added only when HelpMenuManager returns one.
     */
    protected void buildMenus()
    {
        JMenuBar menuBar = new JMenuBar();
        JMenu menu;
        JMenuItem menuItem;

        menu = new JMenu("File");
        menu.setMnemonic('F');
        menuBar.add(menu);
        menuItem = new JMenuItem("Print");
        menuItem.setMnemonic('P');
        menuItem.addActionListener(new ReflectActionListener(this, "printAction"));
        menu.add(menuItem);
        menuItem = new JMenuItem("Plot");
        menuItem.setMnemonic('L');
        menuItem.addActionListener(new ReflectActionListener(this, "plotAction"));
        menu.add(menuItem);

        menuItem = new JMenuItem("Close");
        menuItem.setMnemonic('C');
        menuItem.addActionListener(new ReflectActionListener(this, "closeAction"));
        menu.add(menuItem);

        JMenu helpMenu = HelpMenuManager.createHelpMenu();
        if (helpMenu != null) {
            menuBar.add(helpMenu);
        }

        setJMenuBar(menuBar);
    }

    /**
     * Lays out the type radio buttons in row 0, the check-box tree and the graph side by side in
     * row 1, and a button bar across both columns in row 2. The ipadx of 400 adds to the graph's
     * width so it gets most of the row.
     */
    protected void buildControls()
    {
        setTitle("Depth-Damage Function Comparison");

        getContentPane().setLayout(new GridBagLayout());

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new TitledBorder("Depth-Damage Function Type:"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy=0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5555;
        getContentPane().add(panel,gbc);
        _structureRadioButton = new RmaJRadioButton("Structure");
        // Structure starts selected to match the initial _damageFunctionType of 0.
        _structureRadioButton.setSelected(true);
        gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5555;
        panel.add(_structureRadioButton, gbc);

         _contentRadioButton = new RmaJRadioButton("Content");
        gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5555;
        panel.add(_contentRadioButton, gbc);

         _otherRadioButton = new RmaJRadioButton("Other");
        gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5555;
        panel.add(_otherRadioButton, gbc);

        _carRadioButton = new RmaJRadioButton("Car");
        gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.INSETS5555;
        panel.add(_carRadioButton, gbc);

        // Grouping makes the four choices exclusive; all four share one listener that calls
        // radioButtonAction.
        ButtonGroup bg = new ButtonGroup();
        bg.add(_structureRadioButton);
        bg.add(_contentRadioButton);
        bg.add(_otherRadioButton);
        bg.add(_carRadioButton);
        ActionListener al = new ReflectActionListener(this, "radioButtonAction");
        _structureRadioButton.addActionListener(al);
        _contentRadioButton.addActionListener(al);
        _otherRadioButton.addActionListener(al);
        _carRadioButton.addActionListener(al);

        // The check-box renderer and editor let a click toggle a node; committing that edit
        // changes the node in this model, which fires the change that fillForm listens for and so
        // replots.
        _occTypeTree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode()));
        _occTypeTree.setEditable(true);
           CheckBoxRenderer renderer = new CheckBoxRenderer();

          CheckBoxEditor editor = new CheckBoxEditor();

          _occTypeTree.setCellRenderer(renderer);
          _occTypeTree.setCellEditor(editor);

        JScrollPane sp = new JScrollPane(_occTypeTree);
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        gbc = new GridBagConstraints();
        gbc.gridx =0;
        gbc.gridy= 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.INSETS5555;
        getContentPane().add(sp, gbc);
        
        _g2dPanel = new G2dPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx =1;
        gbc.weighty=1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = RmaInsets.INSETS5555;
        gbc.ipadx = 400;
        getContentPane().add(_g2dPanel, gbc);


        // The listener hides the dialog when the event ID equals the same code passed to this
        // constructor.
        ButtonCmdPanel buttonPanel = new ButtonCmdPanel(256);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.anchor= GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.INSETS5555;
        getContentPane().add(buttonPanel, gbc);
        buttonPanel.addCmdPanelListener(new ButtonCmdPanelListener()
        {
            public void buttonCmdActionPerformed(ActionEvent event)
            {
                if (event.getID() == 256)
                    setVisible(false);
            }
      });
        // Closing the window only hides it, as closeAction does.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                setVisible(false);
            }
      });

    }
}
