// Stand-in for the framework class hec.client.RMIProgressDialog: runs a call on a worker thread when
// shown and displays its progress bar and messages (errors in red); Close is enabled when it ends.
package hec.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class RMIProgressDialog extends JDialog
{
    private final JProgressBar _progressBar = new JProgressBar(0, 100);
    private final JTextPane _messages = new JTextPane();
    private final JButton _closeButton = new JButton("Close");
    private final SimpleAttributeSet _errorStyle = new SimpleAttributeSet();
    private Runnable _rmiCall;
    private boolean _started;

    public RMIProgressDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        StyleConstants.setForeground(_errorStyle, Color.red);
        _progressBar.setStringPainted(true);
        _messages.setEditable(false);
        JScrollPane scroll = new JScrollPane(_messages);
        scroll.setPreferredSize(new Dimension(480, 220));

        _closeButton.setEnabled(false);
        _closeButton.addActionListener(e -> dispose());
        JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        south.add(_closeButton);

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
        content.add(_progressBar, BorderLayout.NORTH);
        content.add(scroll, BorderLayout.CENTER);
        setContentPane(content);
        getContentPane().add(south, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /** the call run (on its own thread) when the dialog is first shown */
    public void setRmiCall(Runnable call)
    {
        _rmiCall = call;
    }

    @Override
    public void setVisible(boolean visible)
    {
        if (visible && !_started && _rmiCall != null)
        {
            _started = true;
            Thread worker = new Thread(() -> {
                try
                {
                    _rmiCall.run();
                }
                finally
                {
                    SwingUtilities.invokeLater(this::callDone);
                }
            }, getTitle());
            worker.setDaemon(true);
            worker.start();
        }
        super.setVisible(visible);
    }

    private void callDone()
    {
        _closeButton.setEnabled(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getRootPane().setDefaultButton(_closeButton);
    }

    /** percent done, 0 to 100 */
    public void setProgress(int percent)
    {
        SwingUtilities.invokeLater(() -> _progressBar.setValue(percent));
    }

    public void printMessage(String message)
    {
        append(message, null);
    }

    public void printErrorMessage(String message)
    {
        append(message, _errorStyle);
    }

    private void append(String message, SimpleAttributeSet style)
    {
        SwingUtilities.invokeLater(() -> {
            StyledDocument doc = _messages.getStyledDocument();
            try
            {
                doc.insertString(doc.getLength(), message + "\n", style);
            }
            catch (BadLocationException e)
            {
                throw new IllegalStateException(e);
            }
            _messages.setCaretPosition(doc.getLength());
        });
    }
}
