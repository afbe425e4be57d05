// Stand-in for the framework class rma.swing.FindDialog: a Find dialog that asks a FindListener to select the next or previous matching record.
package rma.swing;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * "Find Next" searching down calls selectFirstRecord, searching up calls selectLastRecord; the
 * dialog stays open for further searches and says so when nothing matches.
 */
public class FindDialog extends JDialog
{
    private final FindListener _listener;
    private final JTextField _findTxt = new JTextField(20);
    private final JCheckBox _wholeWordChk = new JCheckBox("Match whole word only");
    private final JCheckBox _caseChk = new JCheckBox("Match case");
    private final JCheckBox _wrapChk = new JCheckBox("Wrap around", true);
    private final JRadioButton _upRadio = new JRadioButton("Up");
    private final JRadioButton _downRadio = new JRadioButton("Down", true);
    private final JButton _findBtn = new JButton("Find Next");

    public FindDialog(Component owner, FindListener listener)
    {
        super(windowOf(owner), "Find");
        _listener = listener;
        buildControls();
    }

    private static Window windowOf(Component c)
    {
        if (c == null || c instanceof Window)
            return (Window) c;
        return SwingUtilities.getWindowAncestor(c);
    }

    private void buildControls()
    {
        JPanel p = new JPanel(new GridBagLayout());
        p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JLabel label = new JLabel("Find what:");
        label.setDisplayedMnemonic('n');
        label.setLabelFor(_findTxt);
        p.add(label, gbc(0, 0, 1, 0.0, GridBagConstraints.NONE));
        p.add(_findTxt, gbc(1, 0, 2, 1.0, GridBagConstraints.HORIZONTAL));

        p.add(_wholeWordChk, gbc(0, 1, 2, 0.0, GridBagConstraints.NONE));
        p.add(_caseChk, gbc(0, 2, 2, 0.0, GridBagConstraints.NONE));
        p.add(_wrapChk, gbc(0, 3, 2, 0.0, GridBagConstraints.NONE));

        JPanel dir = new JPanel(new GridBagLayout());
        dir.setBorder(BorderFactory.createTitledBorder("Direction"));
        ButtonGroup bg = new ButtonGroup();
        bg.add(_upRadio);
        bg.add(_downRadio);
        dir.add(_upRadio, gbc(0, 0, 1, 0.0, GridBagConstraints.NONE));
        dir.add(_downRadio, gbc(1, 0, 1, 0.0, GridBagConstraints.NONE));
        p.add(dir, gbc(2, 1, 1, 0.0, GridBagConstraints.NONE, 3));
        // wrapping only applies to searching down
        _upRadio.addActionListener(e -> _wrapChk.setEnabled(false));
        _downRadio.addActionListener(e -> _wrapChk.setEnabled(true));

        JButton close = new JButton("Close");
        _findBtn.setEnabled(false);
        _findBtn.addActionListener(e -> findNext());
        close.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new GridBagLayout());
        buttons.add(_findBtn, gbc(0, 0, 1, 0.0, GridBagConstraints.HORIZONTAL));
        buttons.add(close, gbc(0, 1, 1, 0.0, GridBagConstraints.HORIZONTAL));
        p.add(buttons, new GridBagConstraints(3, 0, 1, 4, 0.0, 0.0, GridBagConstraints.NORTH,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        _findTxt.getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                _findBtn.setEnabled(_findTxt.getText().length() > 0);
            }

            public void removeUpdate(DocumentEvent e)
            {
                _findBtn.setEnabled(_findTxt.getText().length() > 0);
            }

            public void changedUpdate(DocumentEvent e)
            {
            }
        });
        getRootPane().setDefaultButton(_findBtn);
        getRootPane().registerKeyboardAction(e -> setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        setContentPane(p);
    }

    private static GridBagConstraints gbc(int x, int y, int w, double wx, int fill)
    {
        return gbc(x, y, w, wx, fill, 1);
    }

    private static GridBagConstraints gbc(int x, int y, int w, double wx, int fill, int h)
    {
        return new GridBagConstraints(x, y, w, h, wx, 0.0, GridBagConstraints.WEST, fill,
                new Insets(2, 2, 2, 2), 0, 0);
    }

    private void findNext()
    {
        String match = _findTxt.getText();
        if (match.isEmpty())
            return;
        boolean found;
        if (_downRadio.isSelected())
            found = _listener.selectFirstRecord(match, _wrapChk.isSelected(),
                    _wholeWordChk.isSelected(), _caseChk.isSelected());
        else
            found = _listener.selectLastRecord(match, _wholeWordChk.isSelected(),
                    _caseChk.isSelected());
        if (!found)
            JOptionPane.showMessageDialog(this, "Cannot find \"" + match + "\".", "Find",
                    JOptionPane.INFORMATION_MESSAGE);
    }
}
