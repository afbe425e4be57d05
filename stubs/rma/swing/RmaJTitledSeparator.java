// Stand-in for the framework class rma.swing.RmaJTitledSeparator: a bold title followed by a separator line, e.g. heading a popup menu.
package rma.swing;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class RmaJTitledSeparator extends JPanel
{
    private final JLabel _title;

    public RmaJTitledSeparator(String title)
    {
        super(new GridBagLayout());
        setOpaque(false);
        _title = new JLabel(title);
        _title.setFont(_title.getFont().deriveFont(Font.BOLD));
        add(_title, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(2, 4, 2, 4), 0, 0));
        add(new JSeparator(), new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
    }
}
