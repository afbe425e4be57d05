// Stand-in for the framework class hec.script.ScriptJPanel: the scripts list panel, shown empty (no scripting).
package hec.script;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import java.awt.BorderLayout;

public class ScriptJPanel extends JPanel
{
    private final JList _scriptList = new JList(new DefaultListModel());
    private final JScrollPane _scrollPane = new JScrollPane(this);

    public ScriptJPanel()
    {
        super(new BorderLayout());
        add(_scriptList, BorderLayout.CENTER);
    }

    /** The scroll pane holding this panel; add it rather than the panel. */
    public JScrollPane getScrollPane()
    {
        return _scrollPane;
    }

    /** Border of the scroll pane. */
    public void setBorderWhenActive(Border border)
    {
        _scrollPane.setBorder(border);
    }
}
