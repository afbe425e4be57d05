/*
 * Shows the open FdaStudy's watershed details and its urban and agricultural price index settings,
 * and prints them as one page. buildControls lays out three JLists and a wrapping description
 * area; fillPanel looks up the open study through the client workspace, formats its values with
 * two MessageFormat templates, and parseString splits each result into list rows. printPanel hands
 * a PrintReport to a PrinterJob, which copies the lists' models and the description text at print
 * time, so fillPanel must have run for the page to show data.
 */
package hec.fda.client.reports;

import hec.client.ClientApp;
import hec.client.ClientWorkspace;
import hec.fda.model.FdaStudy;
import hec.fda.model.FdaStudyDataList;
import hec.lang.ClientAppCheck;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import rma.util.RMAIO;

public class PriceIndexReportPanel extends AbstractReportsPanel
{
  JList _watershedHeaderInformationList;
  JList _waterhsedUrbanSpecInformationList;
  JList _watershedAgSpecInformationList;
  JTextArea _watershedDescription;
  /**
   * Template for the header list; the line holding a single space survives the tokenizer in
   * parseString as a blank row, where an empty line would be dropped. fillPanel passes an empty
   * string for monetary units, so that row ends after the dash.
   */
  MessageFormat _watershedInformation = new MessageFormat("Watershed Information\n{0}"
                                                            +"\n \nSystem Units - {1}"
                                                            +"\nMonetary Units - {2}\n");
  /**
   * Template shared by the urban and agricultural lists; argument 0 is the heading and 1 to 3 the
   * survey year, updated year and price index factor.
   */
  MessageFormat _specInformation = new MessageFormat("{0}"+
                                                     "\n  Survey Data Year:  \t{1}"+
                                                     "\n  Updated Data Year: \t{2}"+
                                                     "\n  Price Index Factor (global): {3}");
  /**
   * Open study read by fillPanel; stays null when no study is found.
   */
  FdaStudy _fdaStudy;

  public PriceIndexReportPanel()
  {
    // The controls must exist before fillPanel writes into them.
    buildControls();
    fillPanel();
  }

  private void buildControls()
  {
    // Starts from an empty panel before adding the controls.
    removeAll();
    _watershedHeaderInformationList = new JList();
    // A null background makes each list take its parent's background, so the rows look like plain
    // text rather than a list box.
    _watershedHeaderInformationList.setBackground(null);

    _waterhsedUrbanSpecInformationList = new JList();
    _waterhsedUrbanSpecInformationList.setBackground(null);

    _watershedAgSpecInformationList = new JList();
    _watershedAgSpecInformationList.setBackground(null);

    setLayout(new GridBagLayout());
    // Row 0 holds the header across both columns, row 1 the urban list left and the agricultural
    // list right; row 2, the description panel, is the only one with vertical weight, so it takes
    // any extra height.
    add(_watershedHeaderInformationList, new GridBagConstraints(0,0,2,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0));
    add(_waterhsedUrbanSpecInformationList, new GridBagConstraints(0,1,1,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,0),0,0));
    add(_watershedAgSpecInformationList, new GridBagConstraints(1,1,1,1,1,0,GridBagConstraints.NORTHEAST,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0));

    JPanel tempPanel = new JPanel(new GridBagLayout());
    add(tempPanel, new GridBagConstraints(0,2,2,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0));
    _watershedDescription=new JTextArea()
    {
      public Dimension getPreferredScrollableViewportSize() {
            Dimension d = super.getPreferredScrollableViewportSize();
            // Fixes the scroll pane's preferred viewport height at 100 pixels while keeping the
            // width the text area asks for.
            d.height = 100;
            return d;
      }
    };
    _watershedDescription.setBackground(null);
    JScrollPane scrollPane = new JScrollPane (_watershedDescription);
    scrollPane.setVerticalScrollBarPolicy(
                   JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    // With horizontal scrolling off, the word wrapping set below keeps long descriptions within
    // the visible width.
    scrollPane.setHorizontalScrollBarPolicy(
                   JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    _watershedDescription.setWrapStyleWord(true);
    _watershedDescription.setLineWrap(true);
    tempPanel.add(new JLabel("Description:"), new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(5,5,0,0),0,0));
    tempPanel.add(scrollPane, new GridBagConstraints(1,0,1,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(5,5,5,5),0,0));
    setPreferredSize(new Dimension(500,500));
  }

  public void fillPanel()
  {
    // Without a client application or workspace the lists stay empty.
    if (!ClientAppCheck.haveClientApp())
     return;
    ClientApp.app();
    ClientWorkspace wksp = ClientApp.Workspace();
    if (wksp == null)
      return;
    // Finds the FdaStudy data list in the workspace's container; if it is missing, _fdaStudy keeps
    // whatever it held before.
    FdaStudyDataList fdasdl = (FdaStudyDataList)wksp.getDataListContainer().getDataList("hec.fda.model.FdaStudy", "fda");
    if (fdasdl != null)
    _fdaStudy = fdasdl.getOpenStudy();
    if (_fdaStudy != null)
    {
      String titleName = _fdaStudy.getName();
      // Unit system 1 is shown as English and any other value as SI.
      String units = (_fdaStudy.getUnitSystem() == 1) ? "English":"SI";
      String moneySys = "";
      String urbSurveyYear = RMAIO.toString(_fdaStudy.getUrbanSurveyYear());
      String urbUpdatedYear = RMAIO.toString(_fdaStudy.getUrbanUpdatedYear());
      String urbPriceIndex = RMAIO.toString(_fdaStudy.getUrbanPriceIndexFactor());
      String agSurveyYear = RMAIO.toString(_fdaStudy.getAgSurveyYear());
      String agUpdatedYear = RMAIO.toString(_fdaStudy.getAgUpdatedYear());
      String agPriceIndex = RMAIO.toString(_fdaStudy.getAgPriceIndexFactor());
      // Example: a study named Alpha in SI yields the rows "Watershed Information", "Alpha", " ",
      // "System Units - SI" and "Monetary Units - ", all centered.
      parseString(_watershedHeaderInformationList,_watershedInformation.format(new String[]{titleName, units, moneySys}),SwingConstants.CENTER);
      parseString(_waterhsedUrbanSpecInformationList,_specInformation.format(new String[]{"Urban Specifications", urbSurveyYear, urbUpdatedYear, urbPriceIndex}),SwingConstants.LEFT);
      parseString(_watershedAgSpecInformationList,_specInformation.format(new String[]{"Agricultural Specifications", agSurveyYear, agUpdatedYear, agPriceIndex}),SwingConstants.LEFT);
      _watershedDescription.setText(_fdaStudy.getDescription());
    }
  }

  /**
   * Replaces the list's model with one row per line of text and installs a renderer that draws
   * every row with the given alignment and no selection or focus look. Null text leaves the list
   * untouched.
   */
  private void parseString(JList list, String text, final int align)
  {
    if (text == null)
      return;
//  create a string tokenizer object with the string to be tokenized.
    StringTokenizer strTok = new StringTokenizer(text,"\n",false);
//  create a string list from the string tokens
    DefaultListModel model = new DefaultListModel();
    // Consecutive newlines and a trailing newline produce no token, so "a\n\nb\n" gives just two
    // rows.
    int tokenCount = strTok.countTokens();
    for (int i=0; i < tokenCount; ++i)
    model.addElement(strTok.nextElement());
    list.setModel(model);
//---------------- change the default rendering ----------------------------
    DefaultListCellRenderer renderer = new DefaultListCellRenderer()
    {
//    never draws selection or focus
      public Component getListCellRendererComponent(
              JList list,
              Object value,
              int index,
              boolean isSelected,
              boolean cellHasFocus)
      {
        // Passing false for both flags makes rows paint as unselected and unfocused even when
        // clicked.
        return super.getListCellRendererComponent(
                list, value, index, false, false);
      }
    };
    renderer.setHorizontalAlignment(align);
    list.setCellRenderer(renderer);
  }


  public String getTabname()
  {
    return "Waterhsed Information";
  }

  public void printPanel()
  {
    PrinterJob prnJob = null;
    try
    {
      prnJob = PrinterJob.getPrinterJob();
      prnJob.setPrintable(new PrintReport(this));
      // Printing starts only if the user confirms the print dialog; cancelling returns without
      // printing.
      if(prnJob.printDialog())
        prnJob.print();
    }
    catch(PrinterException e)
    {
      // Printer failures are reported on standard error and not passed to the caller.
      e.printStackTrace();
      System.err.println("Printing error: " + e.toString());
    }
  }

  public void exportPanel()
  {
    // Export shows a warning and writes nothing.
    RMAIO.postWarning(this, "This operation is not supported for this report.");
  }

  /**
   * Printable that paints the panel's content onto page 0 and reports no other page.
   */
  private class PrintReport implements Printable
  {
    PriceIndexReportPanel _panel;
    public PrintReport(PriceIndexReportPanel panel)
    {
      _panel = panel;
    }

    boolean NEED_MORE_PAGES = false;

    public int print(Graphics g, PageFormat pf, int pageNum)
    {
      // Moves the origin to the imageable area so painting starts inside the printer margins.
      g.translate((int)pf.getImageableX(), (int)pf.getImageableY());
      double scalex = 1;
      double scaley = 1;
      int BUFFER = 5;
      int CURRENT_Y = (int)pf.getImageableY();
      // Fresh lists share the panel's models, so they print the current rows without disturbing
      // the on-screen components; only the header copy takes the panel's centered renderer.
      JList headerList = new JList(_panel._watershedHeaderInformationList.getModel());
      headerList.setCellRenderer(_panel._watershedHeaderInformationList.getCellRenderer());
      JList urbanList = new JList(_panel._waterhsedUrbanSpecInformationList.getModel());
      JList agList    = new JList(_panel._watershedAgSpecInformationList.getModel());
      JTextArea description = new JTextArea(_panel._watershedDescription.getText());
      description.setWrapStyleWord(true);
      description.setLineWrap(true);
      // PrinterJob may call print more than once for the same page, so page 0 rebuilds and
      // repaints everything on each call.
      if (pageNum == 0)
      {
//       paint the header list
        Dimension headerSize = headerList.getPreferredSize();
        // A header wider than the page shrinks the drawing horizontally; for example a 936-pixel
        // header on a 468-pixel imageable width gives scalex 0.5, which stays in effect for
        // everything painted after it.
        if (headerSize.width > pf.getWidth())
        {
          scalex = pf.getImageableWidth()/(double)headerSize.width;
          ((Graphics2D)g).scale(scalex, scaley);
        }
        Rectangle rect = new Rectangle(0, 0, (int)pf.getImageableWidth(), headerSize.height);
        headerList.setBounds(rect);
        // JComponent.paint draws at the current graphics origin, so the translate calls place each
        // block and the rectangles mainly supply width and height.
        headerList.paint(g);
        g.translate(0, headerSize.height + BUFFER);
        CURRENT_Y+=headerSize.height + BUFFER;

//       paint the urban list
        Dimension urbanSize = urbanList.getPreferredSize();
        rect = new Rectangle(0, CURRENT_Y, (int)pf.getImageableWidth()/2, urbanSize.height);
        urbanList.setBounds(rect);
        urbanList.paint(g);
        // Shifts right by half the imageable width so the agricultural list prints beside the
        // urban one.
        g.translate((int)(pf.getImageableWidth()/2), 0);
//       paint the ag list
        Dimension agSize = agList.getPreferredSize();
        rect = new Rectangle((int)pf.getImageableWidth()/2, CURRENT_Y, (int)pf.getImageableWidth()/2, agSize.height);
        agList.setBounds(rect);
        agList.paint(g);
        // Moves back to the left edge and below the agricultural list, leaving a 10-pixel gap.
        g.translate(-(int)pf.getImageableWidth()/2, agSize.height + 2*BUFFER);
        CURRENT_Y+=agSize.height + 2*BUFFER;

//       paint the Description List
        g.setFont(urbanList.getFont());
        String str = "Description:";
        FontMetrics fm = g.getFontMetrics();
        int stringWidth = fm.stringWidth(str);
        JLabel label = new JLabel(str);
        Dimension labelSize = label.getPreferredSize();
        label.setBounds(new Rectangle(0,0,labelSize.width+2*BUFFER, labelSize.height));
        label.setFont(agList.getFont());
        label.paint(g);
        // The description area is drawn just right of the label's text width.
        g.translate(stringWidth,0);
        Dimension descSize = description.getPreferredSize();
        rect = new Rectangle(labelSize.width+2*BUFFER, CURRENT_Y, (int)(pf.getImageableWidth() - labelSize.width - 2*BUFFER), descSize.height);
        description.setBounds(rect);
        description.setFont(urbanList.getFont());
        // Painted last; the scale call after it undoes the horizontal scaling, and with no scaling
        // both factors are 1 so it changes nothing.
        description.paint(g);
        ((Graphics2D)g).scale(1/scalex, 1/scaley);
        return PAGE_EXISTS;
      }
      // Every page after the first returns NO_SUCH_PAGE, so the report always prints as a single
      // page.
      if (NEED_MORE_PAGES)
      {

        return NO_SUCH_PAGE;
      }
      else
      {
        return NO_SUCH_PAGE;
      }
    }
  }
}
