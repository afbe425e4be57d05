// Stand-in for the framework class hec.client.AboutDialog: the Help > About box, a logo beside lines of text with a Close button.
package hec.client;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaImage;
import rma.swing.RmaJDialog;

/** text is shown as given, one line per newline. */
public class AboutDialog extends RmaJDialog
{
    public AboutDialog(Frame parent, boolean modal, String title, String text)
    {
        super(parent, title, modal);
        buildControls(text);
    }

    public AboutDialog(Dialog parent, boolean modal, String title, String text)
    {
        super(parent, title, modal);
        buildControls(text);
    }

    private void buildControls(String text)
    {
        getContentPane().setLayout(new GridBagLayout());
        getContentPane().add(new JLabel(RmaImage.getImageIcon("Images/hecanimlog_top.gif")),
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        getContentPane().add(new JLabel(RmaImage.getImageIcon("Images/hecanimlog_bottom.gif")),
                new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        JTextArea textArea = new JTextArea(text == null ? "" : text);
        textArea.setEditable(false);
        textArea.setOpaque(false);
        textArea.setFont(new JLabel().getFont());
        getContentPane().add(textArea, new GridBagConstraints(1, 0, 1, 2, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0, 0));

        ButtonCmdPanel cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.CLOSE);
        cmdPanel.addCmdPanelListener(e -> setVisible(false));
        getContentPane().add(cmdPanel, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 0, 0));
        pack();
        setResizable(false);
    }
}
