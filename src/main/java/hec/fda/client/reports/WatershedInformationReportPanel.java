/*
 * Shows the open study's summary as a report: an HTML header label, urban and agricultural
 * specification labels side by side, and a wrapped description area. buildControls lays these out
 * and then calls initializeLabels. initializeLabels fetches the open FdaStudy from the common data
 * list and fills the components through MessageFormat templates. Printing builds fresh components,
 * fills them with the same initializeLabels, and paints them by hand onto one page through the
 * inner Printable. Export only posts a warning.
 */
package hec.fda.client.reports;

import hec.appInterface.AppDaddy;
import hec.appInterface.Workspace;
import hec.fda.model.FdaStudy;
import hec.fda.model.FdaStudyDataList;
import hec.lang.ClientAppCheck;
import hec.model.DataListLoader;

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

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import rma.util.RMAIO;

/**
 *
 * This is the UI class for the FDAStudy information table. The table will appear in
 * a View.
 *
 */
public class WatershedInformationReportPanel extends AbstractReportsPanel
{
    /**
     * Set by initializeLabels. It keeps its earlier value if a later call finds no data list.
     */
    FdaStudy	_fdaStudy;

    JLabel      m_watershedHeaderInformationLabel;
    JLabel      m_waterhsedUrbanSpecInformationLabel;
    JLabel      m_watershedAgSpecInformationLabel;
    JTextArea   m_watershedDescription;

    /**
     * Wraps one argument in HTML tags; it is used only to build the two templates below.
     */
    MessageFormat m_htmlFormat 						= new MessageFormat("<HTML>{0}</HTML>");
    /**
     * The inner text, with its {0}..{2}, is inserted into the HTML wrapper as plain text and then
     * parsed as a new pattern. Here {0} is the study name, {1} the unit system and {2} the
     * monetary units.
     */
    MessageFormat m_watershedInformation 	= new MessageFormat(m_htmlFormat.format(new String[]{"Watershed Information<p><I><CENTER>{0}</CENTER></I><p><p>System Units - {1}<p>Monetary Units - {2}"}));
    /**
     * {0} is the section title, {1} the survey year, {2} the updated year and {3} the price index
     * factor.
     */
    MessageFormat m_specInformation 				= new MessageFormat(m_htmlFormat.format(new String[]{"{0}<p>  Survey Data Year: {1}<p>  Updated Data Year: {2}<p>  Price Index Factor (global): {3}"}));

    /**
     *
     * This is the default constructor for this class.
     */
    public WatershedInformationReportPanel()
    {
        // Field initializers have run by the time buildControls is called, so the MessageFormat
        // templates it needs are ready.
        super();

        buildControls();
    }

    /**
     * Gets the name of this report panel.
     */
    @Override
    public String getTabname()
    {
        // Returns the tab label exactly as spelled.
        return "Waterhsed Information";
    }

    /**
     * Prints this report model
     */
    @Override
    public void printPanel()
    {
        // Gets the printer job, attaches a PrintReport for this panel, and prints only if the user
        // confirms the dialog. Printer errors go to standard error.
        PrinterJob prnJob = null;
        try {
            prnJob=PrinterJob.getPrinterJob();
            PrintReport print = new PrintReport(this);
            prnJob.setPrintable(print);

            if (prnJob.printDialog()) {
                prnJob.print();
            }
        } catch (PrinterException e) {
            e.printStackTrace();
            System.err.println("Printing error: " + e.toString());
        }
    }

    /**
     * This operation is not suppoorted, so we just override it and post a warning.
     */
    @Override
    public void exportPanel()
    {
        // Export is not offered for this report, so the user is warned instead.
        RMAIO.postWarning(this, "This operation is not supported for this report.");
    }

    /**
     * This is where the watershed information report is built.
     *
     */
    private void buildControls()
    {
        // get rid of existing components
        removeAll();

        // header information
        m_watershedHeaderInformationLabel = new JLabel();
        // A null background makes the label take its parent's background.
        m_watershedHeaderInformationLabel.setBackground(null);

        // urban specifications
        m_waterhsedUrbanSpecInformationLabel = new JLabel();
        m_waterhsedUrbanSpecInformationLabel.setBackground(null);

        // agriculture specifications
        m_watershedAgSpecInformationLabel = new JLabel();
        m_watershedAgSpecInformationLabel.setBackground(null);

        // layout the viewport
        setLayout(new GridBagLayout());

        // The header spans both grid columns in row 0. The urban and agricultural labels share row
        // 1 with equal horizontal weight.
        add(m_watershedHeaderInformationLabel, new GridBagConstraints(0,0,2,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0));
        add(m_waterhsedUrbanSpecInformationLabel, new GridBagConstraints(0,1,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,0),0,0));
        add(m_watershedAgSpecInformationLabel, new GridBagConstraints(1,1,1,1,1.0,0.0,GridBagConstraints.NORTHEAST,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0));

        // description of the watershed
        JPanel tempPanel = new JPanel(new GridBagLayout());
        // The description panel is the only component with vertical weight, so it takes any extra
        // height.
        add(tempPanel, new GridBagConstraints(0,2,2,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0));

        // Fixes the preferred viewport height at 100 pixels, so the scroll pane asks for that
        // height whatever the text length. The width still comes from the superclass.
        m_watershedDescription = new JTextArea(){
            @Override
            public Dimension getPreferredScrollableViewportSize(){
                Dimension d = super.getPreferredScrollableViewportSize();
                d.height = 100;
                return d;
            }
        };
        m_watershedDescription.setBackground(null);
        JScrollPane scrollPane = new JScrollPane(m_watershedDescription);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // Horizontal scrolling is turned off and line wrapping on, so long text wraps to the
        // visible width at word breaks.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        m_watershedDescription.setWrapStyleWord(true);
        m_watershedDescription.setLineWrap(true);

        tempPanel.add(new JLabel("Description:"), new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(5,5,0,0),0,0));
        tempPanel.add(scrollPane, new GridBagConstraints(1,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0));

        // now fill the labels...
        initializeLabels(m_watershedHeaderInformationLabel, m_waterhsedUrbanSpecInformationLabel, m_watershedAgSpecInformationLabel, m_watershedDescription);

    }

    /**
     * initializeLabels
     *
     *     Initializes the given labels with watershed information.
     */
    private void initializeLabels(JLabel headerLabel, JLabel urbanLabel, JLabel agLabel, JTextArea description)
    {
        // Without a client app or workspace the labels and description are left empty.
        if(!ClientAppCheck.haveClientApp())
            return;
        Workspace wksp = AppDaddy.getWorkspace();
        if(wksp==null) return;

        // Looks up the shared data list for FdaStudy under the "fda" key.
        FdaStudyDataList fdasdl = (FdaStudyDataList)
                DataListLoader.getDataListLoader().getCommonDataList
                        ("hec.fda.model.FdaStudy","fda");
        if(fdasdl!=null)
            _fdaStudy = fdasdl.getOpenStudy();
        // With no open study nothing is set, and the components keep whatever text they had.
        if(_fdaStudy!=null){
            String titleName, units, monetarySys, urbSurveyYear, urbUpdatedYear, urbPriceIndex, agSurveyYear, agUpdatedYear, agPriceIndex;

            // general information
            titleName			= _fdaStudy.getName();
            // unit system 1 is English
            units				= (_fdaStudy.getUnitSystem() == 1) ? "English" : "SI";
            // monetary units are left blank
            monetarySys			= "";

            // urban specifications
            urbSurveyYear		= RMAIO.toString(_fdaStudy.getUrbanSurveyYear());
            urbUpdatedYear		= RMAIO.toString(_fdaStudy.getUrbanUpdatedYear());
            urbPriceIndex		= RMAIO.toString(_fdaStudy.getUrbanPriceIndexFactor());

            // agricultural specifications
            agSurveyYear		= RMAIO.toString(_fdaStudy.getAgSurveyYear());
            agUpdatedYear		= RMAIO.toString(_fdaStudy.getAgUpdatedYear());
            agPriceIndex		= RMAIO.toString(_fdaStudy.getAgPriceIndexFactor());

            // actually set the labels
            headerLabel.setVerticalAlignment(SwingConstants.TOP);
            // For a study named Study1 with unit system 1, this yields "<HTML>Watershed
            // Information<p><I><CENTER>Study1</CENTER></I><p><p>System Units - English<p>Monetary
            // Units - </HTML>", aligned to the center.
            parseString(headerLabel, m_watershedInformation.format(new String[]{titleName, units, monetarySys}),SwingConstants.CENTER);
            parseString(urbanLabel, m_specInformation.format(new String[]{"Urban Specifications", urbSurveyYear, urbUpdatedYear, urbPriceIndex}),SwingConstants.LEFT);
            parseString(agLabel, m_specInformation.format(new String[]{"Agricultural Specifications", agSurveyYear, agUpdatedYear, agPriceIndex}),SwingConstants.LEFT);
            description.setText(_fdaStudy.getDescription());
        }
    }

    /**
     * parseString
     *
     *   Sets the alignment and text of the given label; does nothing if the text is null.
     *
     */
    private void parseString (JLabel list, String text, int align)
    {
        // A null text leaves the label's alignment and text unchanged.
        if (text == null) return;
        list.setHorizontalAlignment(align);
        list.setText(text);
    }

    /**
     * Paints the report on page 0 only, using its own components so the on-screen ones are not
     * disturbed.
     */
    private class PrintReport implements Printable  {
        WatershedInformationReportPanel m_panel;
        boolean                         NEED_MORE_PAGES = false;

        public PrintReport(WatershedInformationReportPanel panel) {
            m_panel = panel;
        }

        //  Prints the whole report on the first page; there are no further pages.
        @Override
        public int print (Graphics g, PageFormat pf, int pageNum){
            //  Move the origin to the printable area of the page.
            g.translate((int)pf.getImageableX(),(int)pf.getImageableY());

            // Determine if scaling needs to be applied
            double scalex, scaley;
            // Both factors stay at 1 unless the header is too wide. Only the x factor can change.
            scalex = scaley = 1;

            // put in a little space
            int BUFFER      = 5;
            int CURRENT_Y   = (int)pf.getImageableY();

            JLabel headerLabel = new JLabel();
            JLabel urbanLabel  = new JLabel();
            JLabel agLabel     = new JLabel();
            JTextArea description = new JTextArea();
            description.setWrapStyleWord(true);
            description.setLineWrap(true);

            // Fills the print-only components from the same study data as the panel.
            m_panel.initializeLabels(headerLabel, urbanLabel, agLabel, description);

            if (pageNum == 0) {
                // Paint the header label
                Dimension headerSize = headerLabel.getPreferredSize();
                // Shrinks horizontally when the header is wider than the page. For example, an
                // imageable width of 468 and a header width of 624 give a scale of 0.75.
                if (headerSize.width > pf.getWidth()) {
                    // Find the scaling factor and set it...
                    scalex = pf.getImageableWidth() / headerSize.width;
                    ((Graphics2D) g).scale(scalex, scaley);
                }

                // The header is painted at the current origin, and the origin then moves down by
                // its height plus a 5-pixel buffer.
                Rectangle rect = new Rectangle(0, 0, (int) pf.getImageableWidth(), headerSize.height);
                headerLabel.setBounds(rect);
                headerLabel.paint(g);
                g.translate(0, headerSize.height + BUFFER);
                // adjust the current y position
                CURRENT_Y += (headerSize.height + BUFFER);

                // Paint the urban label
                Dimension urbanSize = urbanLabel.getPreferredSize();
                // The urban label gets the left half of the imageable width. The origin then
                // shifts right by half the width for the agricultural label.
                rect = new Rectangle(0, CURRENT_Y, (int) pf.getImageableWidth() / 2, urbanSize.height);
                urbanLabel.setBounds(rect);
                urbanLabel.paint(g);
                g.translate((int) (pf.getImageableWidth() / 2.0), 0);

                // Paint the ag label
                Dimension agSize = agLabel.getPreferredSize();
                rect = new Rectangle((int) pf.getImageableWidth() / 2, CURRENT_Y, (int) pf.getImageableWidth() / 2, agSize.height);

                agLabel.setBounds(rect);
                agLabel.paint(g);
                // Moves the origin back to the left edge and down by the agricultural label's
                // height plus two buffers.
                g.translate(-(int) pf.getImageableWidth() / 2, agSize.height + 2 * BUFFER);
                // modify current y posotion
                CURRENT_Y += (agSize.height + (2 * BUFFER));

                // Paint description
                // Use the same font as the other labels so the title matches the one on the panel.
                g.setFont(urbanLabel.getFont());

                String str = "Description:";
                FontMetrics fm = g.getFontMetrics();
                int stringWidth = fm.stringWidth(str);
                JLabel label = new JLabel(str);

                Dimension labelSize = label.getPreferredSize();

                label.setBounds(new Rectangle(0,0,labelSize.width + (2*BUFFER),labelSize.height));
                label.setFont(agLabel.getFont());
                label.paint(g);
                // Moves the origin right by the width of "Description:" in the current font before
                // the description is painted.
                g.translate(stringWidth,0);

                Dimension descSize = description.getPreferredSize();
                rect = new Rectangle(labelSize.width + (2 * BUFFER),CURRENT_Y,(int) (pf.getImageableWidth() - labelSize.width - (2 * BUFFER)), descSize.height);

                description.setBounds(rect);
                description.setFont(urbanLabel.getFont());
                description.paint(g);

                ((Graphics2D) g).scale(1 / scalex, 1 / scaley);

                // Page 0 exists. Every other page number returns NO_SUCH_PAGE, which ends the
                // print job after one page.
                return (PAGE_EXISTS);
            }
            else {
                return (NEED_MORE_PAGES) ? (NO_SUCH_PAGE) : (NO_SUCH_PAGE);
            }
        }
    }
}
