/*
 * About box with two stacked logo images on the left, the supplied text shown one line per list
 * row on the right, and a close button along the bottom. Both constructors store the text before
 * calling jbInit, because jbInit splits it into rows; pack then sizes the dialog to its contents.
 * Any exception during the build or pack is printed rather than thrown, which can leave a partly
 * built dialog.
 */
package hec.fda.client;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaImage;
import rma.swing.RmaJDialog;
import rma.swing.list.RmaListModel;

public class AboutDialog extends RmaJDialog
{
    JLabel logoLabel = new JLabel();
    JLabel logoLabel2 = new JLabel();
    JLabel jLabel1 = new JLabel();
    // 8 = close button only
    ButtonCmdPanel cmdPanel = new ButtonCmdPanel(8);
    /**
     * Read only by jbInit, so it must be assigned before jbInit runs.
     */
    String m_message;

    public AboutDialog(Frame frame, boolean modal, String title, String text)
    {
        super(frame, modal);
        setTitle(title);
        m_message = text;
        try
        {
            jbInit();
            pack();
            setResizable(false);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    public AboutDialog(Dialog frame, boolean modal, String title, String text)
    {
        super(frame, modal);
        setTitle(title);
        m_message = text;
        try
        {
            jbInit();
            pack();
            setResizable(false);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }    

    /**
     * Ownerless and modeless, with an empty title and empty text, so the list has no rows.
     */
    public AboutDialog()
    {
        this((Frame) null, false, "", "");
    }

    void jbInit() throws Exception
    {
        getContentPane().setLayout(new GridBagLayout());
        ImageIcon icon = RmaImage.getImageIcon("Images/hecanimlog_top.gif");
        ImageIcon icon2 = RmaImage.getImageIcon("Images/hecanimlog_bottom.gif");
        logoLabel.setIcon(icon);
        logoLabel2.setIcon(icon2);
        getContentPane().add(logoLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        // A vertical weight of 1.0 makes this cell absorb extra height, while NORTHWEST keeps the
        // image pinned to its top.
        getContentPane().add(logoLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        // Blank lines are dropped: with returnDelims false, consecutive newlines act as one
        // delimiter, so "a\n\nb" gives two rows, not three.
        StringTokenizer strTok = new StringTokenizer(m_message, "\n", false);
        String [] aboutText = new String[strTok.countTokens()];
        for (int i = 0; i < aboutText.length; ++i)
        {
            aboutText[i] = (String)strTok.nextElement();
        }
        JList aboutList = new JList(new RmaListModel(false, aboutText));
        // Matching the pane background makes the list look like plain text rather than an input
        // control.
        aboutList.setBackground(getContentPane().getBackground());
        // Spans rows 0 and 1 beside both logos and takes all extra space in both directions, so
        // the logos keep their natural size.
        getContentPane().add(aboutList, new GridBagConstraints(1, 0, 1, 2, 1.0, 1.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
        // Row 2 spans both columns, so the button bar runs the full width under the logos and the
        // text.
        getContentPane().add(cmdPanel, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        
        cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener()
        {
            public void buttonCmdActionPerformed(ActionEvent e)
            {
                // 8 = close button
                if (e.getID() == 8)
                {
                    closeDialog();
                }
            }
        });
    }

    /**
     * Hides the dialog and then disposes it, so a new AboutDialog must be created to show the box
     * again.
     */
    private void closeDialog()
    {
        setVisible(false);
        dispose();
    }

    /**
     * Shows an empty, ownerless dialog, useful for checking the layout and images by hand.
     */
    public static void main(String[] args)
    {
        new AboutDialog().setVisible(true);
    }
}
