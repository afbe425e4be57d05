// Stand-in for the framework class hec.dssgui.BrowseDSS: a small dialog to pick a DSS file (no record browsing).
package hec.dssgui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

public class BrowseDSS extends JDialog
{
    private final JTextField _fileField = new JTextField(30);

    public BrowseDSS(Dialog owner, String title, boolean modal)
    {
        super(owner, title, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        _fileField.setEditable(false);

        JButton browse = new JButton("Browse...");
        browse.addActionListener(e -> chooseFile());
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));

        JPanel filePanel = new JPanel(new BorderLayout(5, 0));
        filePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        filePanel.add(new JLabel("DSS File:"), BorderLayout.WEST);
        filePanel.add(_fileField, BorderLayout.CENTER);
        filePanel.add(browse, BorderLayout.EAST);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);

        getContentPane().add(filePanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    private void chooseFile()
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("DSS Files (*.dss)", "dss"));
        String current = getDSSFilename();
        if (current != null) chooser.setSelectedFile(new File(current));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            _fileField.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /** The picked file's path, or null before one is picked. */
    public String getDSSFilename()
    {
        String s = _fileField.getText();
        return s.isEmpty() ? null : s;
    }
}
