/*
 * A Swing dialog for editing one crop's loss function as a table. Row 0 holds up to six flood
 * durations in columns 3 to 8. Each later row holds a day-of-year date, initial and last plant
 * loss percentages, and one loss value per duration. Showing the dialog calls fillForm, which
 * loads the table from the Crop passed to setData. OK and Apply run validateAndSet, which parses
 * the table back into the crop. Two radio buttons switch both the visible table columns and a card
 * layout of two plots, and each finished cell edit redraws the active plot.
 */
package hec.fda.client.watershed;

import hec.appInterface.AppDaddy;
import hec.dssgui.BrowseDSS;
import hec.dssgui.DataReference;
import hec.fda.client.CropPlotProperties;
import hec.fda.model.Crop;
import hec.gfx2d.G2dDialog;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.G2dPanelProp;
import hec.gfx2d.G2dPlotProp;
import hec.gfx2d.SimpleJTableData;
import hec.heclib.util.HecTime;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumnModel;

import rma.lang.Modifiable;
import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaGridBagConstraints;
import rma.swing.RmaJDialog;
import rma.swing.RmaJIntegerField;
import rma.swing.RmaJTable;
import rma.swing.print.PageText;
import rma.swing.table.RmaCellEditor;
import rma.util.RMAIO;

/**
 * The dialog for crop loss functions properties for crops in stage damage of a reach.
 */
public class CropLossDialog extends RmaJDialog
  implements java.awt.event.ActionListener, java.awt.event.ItemListener,
  CellEditorListener{

  /**
   * Owner of the dialog; it owns any DSS browser, and it is marked modified after a commit when it
   * implements Modifiable.
   */
  JDialog _parent;
  /**
   * Set to true by Cancel or closing the window and to false by OK, so callers can read isCanceled
   * after dispose.
   */
  boolean canceled = false;
  BrowseDSS _browseDSS = null;
  G2dPanel _cropLossPanel;
  G2dPanel _cropLossByDayPanel;
  SimpleJTableData _cropLossArray;
  SimpleJTableData _cropLossByDayArray = new SimpleJTableData();
  /**
   * Crop being edited; set with setData and read by fillForm and written by validateAndSet, so
   * setData must come before the dialog is shown.
   */
  Crop _crop = null;
  /**
   * These two label sets differ only in how many line breaks come before "Date".
   */
  String headers1[] = {" \n \n Date","Initial\nPlant Loss\nPercentage","Last\nPlant Loss\nPercentage","Duration\n  Days","Duration\n  Days","Duration\n  Days","Duration\n  Days","Duration\n  Days","Duration\n  Days"};
  String headers2[] = {" \n Date","Initial\nPlant Loss\nPercentage","Last\nPlant Loss\nPercentage","Duration\n  Days","Duration\n  Days","Duration\n  Days","Duration\n  Days","Duration\n  Days","Duration\n  Days"};
  /**
   * Guards addNotify so the inset adjustment is applied once even if the peer is created again.
   */
  boolean fComponentsAdjusted= false;

  JPanel tablePanel = new JPanel();
  JPanel plotPanel = new JPanel();
  JPanel _plotPanel = new JPanel();
  JPanel cmdPanel = new JPanel();
  JPanel _cropLossPlotPanel = new JPanel();


  RmaJTable _cropLossTable;
  JRadioButton jRadio_Initial = new JRadioButton();
  JRadioButton jRadio_Loss = new JRadioButton();
  JButton _plotCmd = new JButton("Plot");
  JButton _dssImportCmd = new JButton("Import From DSS");
  JButton _okCmd = new JButton("OK");
  JButton _applyCmd = new JButton("Apply");
  JButton _cancelCmd = new JButton("Cancel");
  JButton _helpCmd = new JButton("Help");

  public CropLossDialog(JDialog parent, boolean modal)  {
    super(parent, modal);
    _parent = parent;
    getContentPane().setLayout(new GridBagLayout());

    setSize(700, 400);
    setDefaultSize(700, 450);
    setVisible(false);
    // Row 0 of this table is a header-like row for durations; its first three cells are disabled
    // and it takes the dialog background.
    _cropLossTable = new RmaJTable(this, headers1);
    _cropLossTable.setNumColumns(9);
    _cropLossTable.setColumnWidth(0,75);
    _cropLossTable.setMlHeaderRenderer();
    _cropLossTable.setCellEnabled(false, 0, 0);
    _cropLossTable.setCellEnabled(false, 0, 1);
    _cropLossTable.setCellEnabled(false, 0, 2);
    _cropLossTable.setRowBackground(0, this.getBackground());
    _cropLossTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    // Column 0 holds dates edited in DDMMM form, with no year.
    _cropLossTable.setDateCellEditor(0,"DDMMM",false);
    // Columns 1 and 2 get integer editors limited to 0 through 100 because they are percentages.
    RmaJIntegerField ifield = new RmaJIntegerField();
    ifield.setMinValue(0);
    ifield.setMaxValue(100);
    _cropLossTable.getColumnModel().getColumn(1).setCellEditor(new RmaCellEditor(ifield));
    _cropLossTable.setHorizontalAlignment(SwingConstants.RIGHT, 1);
    ifield = new RmaJIntegerField();
    ifield.setMinValue(0);
    ifield.setMaxValue(100);
    _cropLossTable.getColumnModel().getColumn(2).setCellEditor(new RmaCellEditor(ifield));
    _cropLossTable.setHorizontalAlignment(SwingConstants.RIGHT, 2);
    // Duration loss columns 3 and up get integer editors with no range limit.
    for (int i = 3; i < _cropLossTable.getColumnModel().getColumnCount(); i++) {
      _cropLossTable.getColumnModel().getColumn(i).setCellEditor(new RmaCellEditor(new RmaJIntegerField()));
      _cropLossTable.setHorizontalAlignment(SwingConstants.RIGHT, i);
    }

    getContentPane().add(_cropLossTable.getScrollPane(), new RmaGridBagConstraints(0,0,1,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(5,5,0,5),0,0));
    _cropLossTable.getScrollPane().setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    _cropLossTable.getScrollPane().setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

    // The popup plot from this panel shows one layer of x-axis tick labels, and the change is
    // applied by resetting the popup's properties.
    _cropLossByDayPanel = new G2dPanel() {
      protected G2dDialog createPopupPlot() {
        G2dDialog dialog = super.createPopupPlot();
        ((G2dPlotProp)dialog.getPlotpanel().getProperties().plotPropVector.get(0)).x1AxisProp.numTicLabelLayers = 1;
        dialog.getPlotpanel().resetProperties(dialog.getPlotpanel().getProperties());
        return dialog;
      }
    };
    _cropLossByDayPanel.configurePanel(CropPlotProperties.getFloodDurationProp());
    _cropLossByDayPlotVector = new Vector();
    // Six empty placeholder data sets, one per duration column, are installed until plotLossByDay
    // replaces them; the field ends up holding the last one.
    for (int i = 3; i < 9; i++) { // populate the vector with data
      _cropLossByDayArray = getCropLossByDayArray();
      _cropLossByDayPlotVector.addElement(_cropLossByDayArray);
    }
    _cropLossByDayPanel.setPlotObjects(_cropLossByDayPlotVector);

    // this is the inital loss plot panel code
     _cropLossPanel = new G2dPanel() {
      protected G2dDialog createPopupPlot() {
        G2dDialog dialog = super.createPopupPlot();
        ((G2dPlotProp)dialog.getPlotpanel().getProperties().plotPropVector.get(0)).x1AxisProp.numTicLabelLayers = 1;
        dialog.getPlotpanel().resetProperties(dialog.getPlotpanel().getProperties());
        return dialog;
      }
    };
    _cropLossPanel.configurePanel(CropPlotProperties.getInitialCropLossProp());
    _initialCropLossVector = new Vector();
    // Three empty placeholder data sets fill the initial-loss plot until plotInitialLoss replaces
    // them.
    for (int j = 0; j < 3; j++) { // populate the vector with data
      _initialCropLossVector.addElement(getCropLossArray());
    }
    _cropLossPanel.setPlotObjects(_initialCropLossVector);
    // The two plot panels share one area; plotInitialLoss shows card "loss" and plotLossByDay
    // shows card "lossByDays".
    _cropLossPlotPanel.setLayout(new java.awt.CardLayout());


    _cropLossPlotPanel.add("loss",_cropLossPanel);
    _cropLossPlotPanel.add("lossByDays",_cropLossByDayPanel);
    ((CardLayout)_cropLossPlotPanel.getLayout()).show(_cropLossPlotPanel, "loss");

    plotPanel.setLayout(new GridBagLayout());
    plotPanel.add(_cropLossPlotPanel, new RmaGridBagConstraints(0,0,2,2,1.0,0.0,GridBagConstraints.NORTHEAST,GridBagConstraints.BOTH,new Insets(3, 5, 3, 5),100,100));
    getContentPane().add(plotPanel, new RmaGridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0, 5, 0, 5), 0, 0));

    jRadio_Initial.setText("Initial & Last Plant Loss");
    plotPanel.add(jRadio_Initial, new RmaGridBagConstraints(0,3,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0, 5, 0, 0), 0, 0));
    jRadio_Loss.setText("Loss by Flood Duration");
    plotPanel.add(jRadio_Loss, new RmaGridBagConstraints(0,4,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));
    plotPanel.add(_plotCmd, new RmaGridBagConstraints(0,5,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0, 5, 5, 5),0,0));
    _dssImportCmd.setEnabled(false);
    plotPanel.add(_dssImportCmd, new RmaGridBagConstraints(0,6,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0, 5, 0, 5),0,0));

    // This local panel hides the cmdPanel field; it is the one added to the dialog, and its
    // listener maps event IDs to actions.
    ButtonCmdPanel cmdPanel = new ButtonCmdPanel(15);
    cmdPanel.setButtonEnable(1,false);
    RmaGridBagConstraints rgbc = new RmaGridBagConstraints(0,1,2,1,1,0,GridBagConstraints.SOUTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0, 5, 5, 5),0,0);
    getContentPane().add(cmdPanel,rgbc);
    cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener() {
      public void buttonCmdActionPerformed(ActionEvent e) {
        switch(e.getID()) {
          case 2: // apply
            applyCmd_Action(e);
            break;
          case 4: // cancel
            cancelCmd_Action(e);
            break;
          case 8: // ok
            okCmd_Action(e);
            break;
        }
      }
    });
    _helpCmd.setEnabled(false);
    cmdPanel.add( _helpCmd,new RmaGridBagConstraints   (3,0,1,1,0,1,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(0,0,0,5),17,0));
    setTitle("Crop Loss Editor");
    SymWindow aSymWindow = new SymWindow();
    //Handle windowClosing events for the window
    this.addWindowListener(aSymWindow);

    _okCmd.addActionListener(this);
    _plotCmd.addActionListener(this);
    _applyCmd.addActionListener(this);
    _cancelCmd.addActionListener(this);
    _helpCmd.addActionListener(this);
    _dssImportCmd.addActionListener(this);
    jRadio_Loss.addItemListener(this);
    jRadio_Initial.addItemListener(this);
    _cropLossTable.addCellEditorListener(this);
    setResizable(true);
    _plotPanel.setBorder(new EtchedBorder());
    plotPanel.setBorder(new EtchedBorder());
    ButtonGroup floodGroup = new ButtonGroup();
    floodGroup.add(jRadio_Initial);
    floodGroup.add(jRadio_Loss);
    // The item listener is already attached, so selecting this button here fires itemStateChanged,
    // which sets the initial column layout and draws the first plot.
    jRadio_Initial.setSelected(true);

  }


  /**
   * constructor for CropLossDialog
   * @param parent JDialog
   * @param title String
   * @param modal boolean
   */
  public CropLossDialog(JDialog parent, String title, boolean modal) {
    // Builds the full dialog first, then replaces the default "Crop Loss Editor" title.
    this(parent, modal);
    setTitle(title);
  }


  /**
   * overrides setVisible
   * and centers the dialog on its parent and fills the form before
   * setVisibility occurs.
   * @param b boolean
   */
  public void setVisible(boolean b) {
    // Centering is computed from the current sizes, for example a parent at x 100 with width 1000
    // and a dialog of width 700 gives x = 100 + 300/2 = 250. The form is filled before
    // super.setVisible, so the table already holds the crop when it appears.
    if (b) {
      Rectangle bounds = getParent().getBounds();
      Rectangle abounds = getBounds();
      setLocation(bounds.x + (bounds.width - abounds.width) / 2,
                  bounds.y + (bounds.height - abounds.height) / 2);
      fillForm();
    }
    super.setVisible(b);
  }


  // set the number of columns based on which table is being shown
  public synchronized void setCropTableColumns(){

    // Any open cell edit is saved before the columns are rearranged, so the value being typed is
    // kept.
    _cropLossTable.commitEdit(true);
    int col;
    int select;
    if(jRadio_Loss.isSelected()) select = 1;
    else select = 0;

    // Passes column 0 to setColumnVisible on each pass, up to nine times, and stops at the first
    // exception.
    for (col =0; col < 9; col++)
    {
      try{
        _cropLossTable.setColumnVisible(0,false,0);
      }
      catch (Exception e)
      {break;}

    }
    // Before the dialog is shown the viewport has no real size, so 450 pixels is assumed; once
    // visible, the viewport width is used.
    int width = 450;
    if (this.isVisible())
    {
      java.awt.Dimension d = _cropLossTable.getScrollPane().getViewport().getExtentSize();
      width = d.width;
    }
    int columnWidth =width;
    _cropLossTable.setColumnVisible(0, true,60);
    _cropLossTable.setDateCellEditor(0,"DDMMM",false);
    //Initial and last crop loss table
    if (select == 0) {
      // Date column plus two equal percentage columns, for example (450 - 200) / 2 = 125 pixels
      // each.
      columnWidth =(width - 200)/2;
      _cropLossTable.setColumnLabels(headers1);
      _cropLossTable.setColumnVisible(1, true, columnWidth);//Initial Crop loss
      _cropLossTable.setColumnVisible(2, true, columnWidth);//Last Crop Loss
      RmaJIntegerField ifield = new RmaJIntegerField();
      ifield.setMinValue(0);
      ifield.setMaxValue(100);
      _cropLossTable.getColumnModel().getColumn(1).setCellEditor(new RmaCellEditor(ifield));
      _cropLossTable.setHorizontalAlignment(SwingConstants.RIGHT, 1);
      ifield = new RmaJIntegerField();
      ifield.setMinValue(0);
      ifield.setMaxValue(100);
      _cropLossTable.getColumnModel().getColumn(2).setCellEditor(new RmaCellEditor(ifield));
      _cropLossTable.setHorizontalAlignment(SwingConstants.RIGHT, 2);
    }
    else //Loss by duration
    {
      _cropLossTable.setColumnLabels(headers2);
      // Six equal duration columns, for example (450 - 70) / 6 = 63 pixels each with integer
      // division.
      columnWidth = (width - 70) / 6;
      for (col = 3; col < 9; col++) {
        _cropLossTable.setColumnVisible(col, true, columnWidth);
      }
      // Replaces the editors of columns 1 through 6 with unbounded integer editors; columns 7 and
      // 8 keep the editors set in the constructor.
      for (col = 1; col < 7; col++) {
        _cropLossTable.getColumnModel().getColumn(col).setCellEditor(new RmaCellEditor(new RmaJIntegerField()));
        _cropLossTable.setHorizontalAlignment(SwingConstants.RIGHT, col);
      }
    }
    //set the width to fit within the table.
    _cropLossTable.setColumnWidth(0, 60);
    _cropLossTable.setRowBackground(0,this.getBackground());
  }


  public void setDSSPathname(Vector Tvector){

    // Does nothing until a browser is stored in _browseDSS or when the selection is empty;
    // otherwise the table is reloaded from the crop.
    if (_browseDSS == null) return;
    if (Tvector.size() == 0) return;
    DataReference ref = (DataReference)Tvector.elementAt(0);
    String Fname = ref.pathname();
    String filename = _browseDSS.getDSSFilename();
    fillForm();
  }


  public void setData(Crop crop){
    _crop = crop;
  }


  /**
   * returns the crop being edited
   */
  public Crop getData() {

    return _crop;
  }


  public boolean isCanceled() {
    return canceled;
  }


  /**
   * adjusts the dialog size and component positions for the window insets
   */
  public void addNotify() {
    // The size is read before super.addNotify, and the insets afterwards, because the insets are
    // only known once the native peer exists.
    Dimension d = getSize();
    super.addNotify();
    if (fComponentsAdjusted)
      return;
    Insets ins = getInsets();
    // Enlarges the window by its borders, for example 700 x 400 with insets 4, 4, 30 and 4 becomes
    // 708 x 434.
    setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);

    Component components[] = getComponents();
    for (int i = 0; i < components.length; i++)
    {
      Point p = components[i].getLocation();
      p.translate(ins.left, ins.top);
      components[i].setLocation(p);
    }
    fComponentsAdjusted= true;
  }


  public void itemStateChanged(ItemEvent event)
  {
    Object object = event.getSource();
    // Because && binds tighter than ||, any state change from jRadio_Loss passes this test, while
    // jRadio_Initial must be SELECTED.
    if (event.getStateChange() == ItemEvent.SELECTED &&
        object == jRadio_Initial ||
        object == jRadio_Loss)
    {
      // Drops the deselection event of the button group, so the table and plot are rebuilt once
      // per switch.
      if (!((JRadioButton) object).isSelected()) return;


      setCropTableColumns();
      plot_cropLoss();
    }
  }


  /**
   * When the user presses ok, cancel, plot, apply or dssimport , actionPerformed does the work
   * @param event ActionEvent
   */
  public void actionPerformed(ActionEvent event) {
    Object object = event.getSource();
    if (object == _okCmd)
      okCmd_Action(event);
    if (object == _cancelCmd)
      cancelCmd_Action(event);
    if (object == _plotCmd)
      plotCmd_Action(event);
    if (object == _applyCmd)
      applyCmd_Action(event);
    if (object == _dssImportCmd)
      importDss_Action(event);
  }


  /**
   * When the event for editing stopped is heard, update the plot
   * @param ce ChangeEvent
   */
  public void editingStopped(ChangeEvent ce) {
      // Each finished cell edit redraws the active plot from the table's current contents.
      plot_cropLoss();
  }


  public void editingCanceled(javax.swing.event.ChangeEvent ce) {
  }


  /**
   * importDss_Action
   * @param event ActionEvent
   */
  public void importDss_Action(ActionEvent event) {

    // Opens the DSS browser as a local variable, so the _browseDSS field is left unchanged.
    BrowseDSS _browseDSS = new BrowseDSS(_parent, "Import Crop Functions", true);
    _browseDSS.setVisible(true);
  }



  /**
   * fill up all the edit objects with information from
   *  crop and then plot
   */
  public void fillForm() {

    // Old cells are cleared first, so a null crop leaves an empty table titled "Crop Loss - ".
    clearForm();
    setTitle("Crop Loss - " + (_crop != null? _crop.getName(): ""));
    if (_crop == null) return; // if no crop information return

    int duration[] = _crop.getDurationDays();
    int cropLossFunction[][] = _crop.getCropLossFunction();
    for(int i=0; i<duration.length; i++){
      // Integer.MIN_VALUE marks an unset duration, and such cells are left blank; duration i goes
      // to column i + 3.
      if(duration[i]!=java.lang.Integer.MIN_VALUE)
        _cropLossTable.setCell(RMAIO.toTable(duration[i]), 0, i+3);
    }
    // Provides ten spare rows beyond the stored functions, plus row 0, for new entries.
    _cropLossTable.setNumRows(cropLossFunction.length + 10);
    _cropLossTable.setRowBackground(0, this.getBackground());

    // set the title for the printout of the table.
    PageText pt = new PageText("" + getTitle() + "\n for " +
                               AppDaddy.getWorkspace().getTitleName(), 0);
    _cropLossTable.setPrintTitle(pt);

    HecTime time = new HecTime();
    time.showTimeAsBeginningOfDay(true);
    // Function row i goes to table row i + 1, below the duration row. Its stored time value is
    // shown as the first five characters of date(4), the same day-month text that validateAndSet
    // parses back.
    for(int i=0; i < cropLossFunction.length; i++){
      //set the cells of the cropLoss table
      time.set(cropLossFunction[i][0]);
      _cropLossTable.setCell(String.valueOf(time.date(4).substring(0,5)), i + 1, 0);
      _cropLossTable.setCell(RMAIO.toTable(cropLossFunction[i][1]), i + 1, 1);
      _cropLossTable.setCell(RMAIO.toTable(cropLossFunction[i][2]), i + 1, 2);
      for (int j = 3; j < cropLossFunction[i].length; j++) {
        _cropLossTable.setCell(RMAIO.toTable(cropLossFunction[i][j]), i +1, j);
      }
    }
    plot_cropLoss();
    // Loading the form is not treated as a user edit.
    setModified(false);
  }


  /**
   * commits contents of _cropLossTable to _crop
   */
  public void validateAndSet(){
    // The open edit is committed, so the value being typed is included in the parse.
    _cropLossTable.commitEdit(true);
    Vector Tvector = _cropLossTable.getCells();

    Vector cropLossFunctions = new Vector();
    int durations[] = new int[6];
    int numDurations = 0;
    int i;

    // Process the rows of the JTable into the crop loss function
    for (i=0; i < Tvector.size(); i++){
      Vector Rvector = (Vector)Tvector.elementAt(i);
      if (i == 0)  //ie. the first row of values.. with the durations for the last six columns
      {
        //parse out the duration
        if (Rvector != null) {
          // Only columns 3 and up of row 0 are read. A blank or unparsable cell leaves its slot at
          // zero and is not counted.
          for (int k = 0; k < Rvector.size(); k++) {
            Object obj = Rvector.elementAt(k);
            if (obj == null || (obj.toString().equals(""))) continue;
            if (k < 3) continue;
            try{
              durations[k - 3] = RMAIO.parseInt(obj);
              numDurations++;
            }
            catch(NumberFormatException nfe){
            }
          }
          // The durations are cut down to their first numDurations entries, which fixes how many
          // loss columns each function row gets.
          int tempdurations[] = durations;
          durations = new int[numDurations];
          System.arraycopy(tempdurations, 0, durations, 0, numDurations);
        }
      }
      else if (i !=0){ //do the rest of the rows
        if (Rvector != null) {
          // Each function row has the date, the two percentages and one value per counted
          // duration; loss columns beyond that count are ignored.
          int functionRow[] = new int[3 + numDurations];
          for (int z = 0; z < functionRow.length; z++) {
            if (z == 0) {
              // A blank date only skips the date slot here; the other columns are still parsed and
              // the row is dropped below.
              if (Rvector.elementAt(0) == null || (Rvector.elementAt(0).toString().compareTo("") == 0)) continue;
              // The date is read at noon of that day, for example "15MAY" is parsed as "15MAY
              // 1200".
              functionRow[0] = (new HecTime(Rvector.elementAt(0).toString() + " 1200")).value();
            }
            if (z == 1)
              functionRow[1] = RMAIO.parseInt(Rvector.elementAt(1));

            if (z == 2)
              functionRow[2] = RMAIO.parseInt(Rvector.elementAt(2));

            if (z == 3) {
              for (int j = 3; j < 3 + numDurations; j++) {
                functionRow[j] = RMAIO.parseInt(Rvector.elementAt(j));
              }
            }
          }
          // Only rows with a non-blank date are kept, in table order; no sorting is done.
          if (Rvector.elementAt(0) != null){
            if (Rvector.elementAt(0).toString().compareTo("") == 0) continue; // we don't want to add blank rows
            else cropLossFunctions.addElement(functionRow);
          }
        }
      }
    }
    int cropFunction[][] = new int[cropLossFunctions.size()][0];
    for (i = 0; i < cropLossFunctions.size(); i++){
      cropFunction[i] = (int[])cropLossFunctions.elementAt(i);
    }

    // Commit crop loss function and durations to the crop
    _crop.setCropLossFunction(cropFunction,durations);
    // The dialog is marked clean, and the change is passed to the owner when it implements
    // Modifiable.
    setModified(false);
    if (_parent instanceof Modifiable){
      ((Modifiable)_parent).setModified(true);
    }
  }


  /**
   * Clears the stored cells and _cropLossTable
   *  of information in preparation form
   */
  public void clearForm() {
    // Passing false discards any pending cell edit instead of saving it into the cleared table.
    _cropLossTable.commitEdit(false);
    _cropLossTable.clearCells();
    _cropLossTable.deleteCells();
    _cropLossTable.setRowBackground(0,this.getBackground());
  }


  /**
   * Plots the values in the cropLossTable based on its contents and state
   * @return Vector
   */
  public Vector plot_cropLoss() {
    // The listener is removed during the commit so the commit's editingStopped does not call this
    // method again.
    _cropLossTable.removeCellEditorListener(this);
    _cropLossTable.commitEdit(true);
    _cropLossTable.addCellEditorListener(this);
    Vector Tvector = _cropLossTable.getCells();
    int select;

    // Returns the data sets of the mode selected by the radio buttons; the null return is reached
    // only if select is neither 0 nor 1.
    if(jRadio_Loss.isSelected()) select = 1;
    else select = 0;
    switch (select) {
      case 0:
        return plotInitialLoss(Tvector);

      case 1:
        return plotLossByDay(Tvector);
    }
    return null;
  }


  double [] getXData(Vector Tvector) {

    int rows = 0;
    double data;
    String date = "";
    HecTime ht;
    // Sized for every row after row 0, but only rows with a parsable, non-zero date are written,
    // packed from the front, so trailing slots stay zero.
    double xData[] = new double[Tvector.size() - 1];
    for (int i = 1; i < Tvector.size(); i++) {
      try {
        // Reads the table itself, not Tvector; a row that throws here is skipped.
        date = (String)_cropLossTable.getValueAt(i, 0);
      }
      //ignore exceptions regarding needless starting rows.
      catch (Exception e) {
        continue;
      }
      if (date == null || date.equals("")) continue;

      ht = new HecTime(date);
      data = ht.value();
      if (data == Integer.MIN_VALUE || data == 0) continue;
      xData[rows++] = data;
    }
    return xData;
  }


  /** getCropLossArray
   * @return SimpleJTableData  */
  SimpleJTableData getCropLossArray()
  {
    // Creates an empty data set with no data source yet (row and column -1) and a percentage-loss
    // y-axis label; callers attach the table afterwards.
    SimpleJTableData sa =   CropPlotProperties.generateNewCropLossTablePlot();
    sa.xunits = "";
    sa.yunits = "Percentage Loss";
    sa.setXAxisType(1);
    sa.setData(null,-1,-1);
    return sa;
  }


  /** getCropLossByDayArray
   * @return SimpleJTableData  */
  SimpleJTableData getCropLossByDayArray()
  {
    // Same as getCropLossArray except for the y-axis label used on the flood-duration plot.
    SimpleJTableData sa = CropPlotProperties.generateNewCropLossTablePlot();
    sa.xunits = "";
    sa.yunits = "Percentage Loss By Flood Duration";
    sa.setXAxisType(1);
    sa.setData(null,-1,-1);
    return sa;
  }


  /**
   * Event handler for WindowClosing event
   * @param event WindowEvent
   */
  void fiaCropLossDlg_WindowClosing(WindowEvent event) {
    // Closing the window acts like Cancel and also hides and drops any stored DSS browser.
    if (_browseDSS != null) {
      _browseDSS.setVisible(false);
      _browseDSS = null;
    }
    canceled = true;
    _cropLossTable.commitEdit(false);
    this.dispose();
  }


  /**
   * Commits the table to the crop and closes the dialog
   * @param event ActionEvent
   */
  void okCmd_Action(ActionEvent event) {
    canceled = false;
    // The table is committed to the crop before the dialog is disposed.
    validateAndSet();
    this.dispose();
  }


  /**
   * Let user cancel and undo any changes made to information
   * @param event ActionEvent
   */
  void cancelCmd_Action(ActionEvent event) {
    // Only validateAndSet writes to the crop, so cancelling leaves it unchanged apart from
    // anything Apply already committed.
    canceled = true;
    _cropLossTable.commitEdit(false);
    this.dispose();
  }


  void plotCmd_Action(ActionEvent event) {
    String title;
    if (jRadio_Loss.isSelected()) title = new String("Loss By Flood Duration");
    else title = new String("Inital & Last Plant Loss");
    // This dialog is made non-modal before a separate, non-modal plot window is opened, with the
    // application frame as its owner.
    this.setModal(false);
    Frame frame = (Frame) AppDaddy.getFrame();
    // The data sets built by plot_cropLoss, which also refreshes the embedded plot, are passed to
    // the popup.
    G2dDialog dialog = new hec.gfx2d.G2dDialog(frame, title, false,plot_cropLoss());

    G2dPanelProp prop = dialog.getPlotpanel().getProperties();
    ((G2dPlotProp)prop.plotPropVector.elementAt(0)).x1AxisProp.numTicLabelLayers = 1;
    dialog.getPlotpanel().resetProperties(prop);
    dialog.setVisible(true);
  }



  /**
   * commits the table to the crop and then plots
   * @param event ActionEvent
   */
  void applyCmd_Action(ActionEvent event) {

    // Commits like OK but leaves the dialog open and redraws the plot.
    validateAndSet();
    plot_cropLoss();
  }



  /**
   * create a vector filled with the initial and last loss columns for plotting
   * @param Tvector Vector
   * @return Vector
   */
  Vector plotInitialLoss(Vector Tvector)
  {
    Vector Rvector;
    int rows = 0;
    double data;
    String date = "";
    String str1 = "";

    Vector plotVec = new Vector();
    data = 0;
    ((CardLayout)_cropLossPlotPanel.getLayout()).show(_cropLossPlotPanel, "loss");
    // With only the duration row there is nothing to plot, and the panel keeps its previous plot
    // objects.
    if (Tvector.size() <= 1) return plotVec;
    Rvector = (Vector)Tvector.elementAt(1);
    TableColumnModel tcm = _cropLossTable.getColumnModel();
    // Builds two data sets, initial loss from column 1 and last loss from column 2, named after
    // their column labels. Each uses column 0 for x, starting at table row 1.
    for (int j = 1; (j < 3); j++){
      SimpleJTableData sa = getCropLossArray();
      sa.name = (String) tcm.getColumn(j).getHeaderValue();
      sa.setStartRow(1);
      sa.setData(_cropLossTable, 0, j);
      plotVec.addElement(sa);
    }
    _cropLossPanel.setPlotObjects(plotVec);
    _cropLossPanel.paintGfx();
    return plotVec;
  }



  /**
   * create a vector filled with one data set per filled duration column for plotting
   * @param Tvector Vector
   * @return Vector
   */
  Vector plotLossByDay(Vector Tvector){

    int rows = 0;
    double data;
    String date = "";
    String str1 = "";
    Vector plotVec = new Vector();
    data = 0;
    ((CardLayout)_cropLossPlotPanel.getLayout()).show(_cropLossPlotPanel, "lossByDays");

    // With only the duration row, an empty vector is returned and the panel keeps its previous
    // plot objects.
    if (Tvector.size() <= 1) return plotVec;
    double xData[] = getXData(Tvector);
    int maxSize = 0;
    for (int i = 1; i < Tvector.size(); i++)
    {
      if (maxSize < ((Vector) Tvector.elementAt(i)).size() - 3)
        maxSize = ((Vector) Tvector.elementAt(i)).size() - 3;
    }
    maxSize = Tvector.size() - 1;
    TableColumnModel tcm = _cropLossTable.getColumnModel();
    // Builds one data set per duration column whose row-0 cell is not blank, so the number of
    // curves equals the number of durations entered.
    for (int j = 3; j < 9; j++){
      Object obj = _cropLossTable.getCell(0,j);
      String x = obj.toString();
      if(x == null || x.trim().equals("")) continue;
      SimpleJTableData sa = getCropLossByDayArray();
      sa.clearData();
      if (tcm != null) {
        try {
          // The name joins the header at index j - 2 of the column model with the duration text,
          // for example duration 5 adds " 5". A failure only prints a message and leaves the name
          // unset.
          sa.name = (String)tcm.getColumn(j - 2).getHeaderValue() + " " + x;
        }
        catch (Exception e) {
          System.out.println("Failed to get column " + j + " header value in croploss table.");
        }
      }
      sa.setStartRow(1);
      // Like the initial-loss sets, x comes from the date column and data starts at row 1.
      sa.setData(_cropLossTable, 0, j);
      plotVec.addElement(sa);
    }
    _cropLossByDayPanel.setPlotObjects(plotVec);
    _cropLossByDayPanel.paintGfx();
    return plotVec;
  }


  /**
   * Sends closing events from this dialog to fiaCropLossDlg_WindowClosing.
   */
  class SymWindow extends WindowAdapter
  {
    public void windowClosing(WindowEvent event)
    {
      Object object = event.getSource();
      if (object == CropLossDialog.this)
	fiaCropLossDlg_WindowClosing(event);
    }
  }

  /**
   * Plot-object vectors installed in the constructor; later plots pass new vectors to the panels
   * instead.
   */
  private Vector _cropLossByDayPlotVector;
  private Vector _initialCropLossVector;

}
