// Stand-in for the framework class rma.swing.PrintPreview: a window that shows the pages of a Printable and can print them.
package rma.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The constructor returns at once; the window is built and shown on the event thread, so callers
 * may construct it from a worker thread.
 */
public class PrintPreview extends JDialog
{
    /** Screen pixels per printer point (1/72 inch). */
    private static final double SCALE = 1.25;
    /** Stops a Printable that never reports NO_SUCH_PAGE. */
    private static final int MAX_PAGES = 500;

    private final Printable m_printable;
    private PageFormat m_pageFormat;
    private final List<BufferedImage> m_pages = new ArrayList<>();
    private int m_pageIndex = 0;

    private final JLabel m_pageImage = new JLabel();
    private final JLabel m_pageLabel = new JLabel();
    private final JButton m_prevButton = new JButton("< Previous");
    private final JButton m_nextButton = new JButton("Next >");

    public PrintPreview(Frame parent, Printable printable, String title)
    {
        super(parent, title, false);
        m_printable = printable;
        EventQueue.invokeLater(this::open);
    }

    public PrintPreview(Dialog parent, Printable printable, String title)
    {
        super(parent, title, false);
        m_printable = printable;
        EventQueue.invokeLater(this::open);
    }

    private void open()
    {
        m_pageFormat = PrinterJob.getPrinterJob().defaultPage();
        buildControls();
        try
        {
            renderPages();
        }
        catch (PrinterException e)
        {
            JOptionPane.showMessageDialog(getOwner(), "Cannot preview: " + e.getMessage(), getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            dispose();
            return;
        }
        showPage(0);
        pack();
        Dimension screen = getToolkit().getScreenSize();
        setSize(Math.min(getWidth(), screen.width - 50), Math.min(getHeight(), screen.height - 50));
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    private void buildControls()
    {
        m_prevButton.addActionListener(e -> showPage(m_pageIndex - 1));
        m_nextButton.addActionListener(e -> showPage(m_pageIndex + 1));
        JButton printButton = new JButton("Print...");
        printButton.addActionListener(e -> print());
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(e -> dispose());

        JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        toolBar.add(printButton);
        toolBar.add(m_prevButton);
        toolBar.add(m_nextButton);
        toolBar.add(m_pageLabel);
        toolBar.add(closeButton);

        m_pageImage.setBorder(BorderFactory.createLineBorder(Color.black));
        JPanel pagePanel = new JPanel(new GridBagLayout());
        pagePanel.setBackground(Color.gray);
        pagePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pagePanel.add(m_pageImage);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(pagePanel), BorderLayout.CENTER);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Pages are asked for in order from 0, as a printer job would, until NO_SUCH_PAGE.
     */
    private void renderPages() throws PrinterException
    {
        int width = (int) Math.ceil(m_pageFormat.getWidth() * SCALE);
        int height = (int) Math.ceil(m_pageFormat.getHeight() * SCALE);
        for (int page = 0; page < MAX_PAGES; page++)
        {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.white);
            g.fillRect(0, 0, width, height);
            g.setColor(Color.black);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.scale(SCALE, SCALE);
            g.setClip(0, 0, (int) Math.ceil(m_pageFormat.getWidth()), (int) Math.ceil(m_pageFormat.getHeight()));
            int result = m_printable.print(g, m_pageFormat, page);
            g.dispose();
            if (result != Printable.PAGE_EXISTS)
                break;
            m_pages.add(image);
        }
    }

    private void showPage(int index)
    {
        if (m_pages.isEmpty())
        {
            m_pageImage.setIcon(null);
            m_pageLabel.setText("No pages");
            m_prevButton.setEnabled(false);
            m_nextButton.setEnabled(false);
            return;
        }
        m_pageIndex = Math.max(0, Math.min(index, m_pages.size() - 1));
        m_pageImage.setIcon(new ImageIcon(m_pages.get(m_pageIndex)));
        m_pageLabel.setText("Page " + (m_pageIndex + 1) + " of " + m_pages.size());
        m_prevButton.setEnabled(m_pageIndex > 0);
        m_nextButton.setEnabled(m_pageIndex < m_pages.size() - 1);
    }

    private void print()
    {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(m_printable, m_pageFormat);
        if (!job.printDialog())
            return;
        try
        {
            job.print();
        }
        catch (PrinterException e)
        {
            JOptionPane.showMessageDialog(this, "Printing failed: " + e.getMessage(), getTitle(),
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
