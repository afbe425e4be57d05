// Stand-in for the framework class rma.swing.ButtonCmdPanel: the row of command buttons (OK, Cancel, Apply, ...) at the bottom of a dialog.
package rma.swing;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The flags given to the constructor choose the buttons; they are added together, e.g.
 * OK + APPLY + CANCEL = 14. The buttons sit right-aligned in the order OK, Cancel, Apply, Export,
 * Print, Close, Help. A press calls every listener's buttonCmdActionPerformed with an ActionEvent
 * whose getID() is the button's flag. The panel is a GridBagLayout; callers may add their own
 * components at small gridx values, which land between the left filler and the buttons.
 */
public class ButtonCmdPanel extends JPanel
{
    public static final int HELP = 1;
    public static final int APPLY = 2;
    public static final int CANCEL = 4;
    public static final int OK = 8;
    public static final int EXPORT = 16;
    public static final int PRINT = 128;
    public static final int CLOSE = 256;

    private static final int[] ORDER = {OK, CANCEL, APPLY, EXPORT, PRINT, CLOSE, HELP};
    private static final int FIRST_BUTTON_COLUMN = 100;

    private final Map<Integer, JButton> _buttons = new LinkedHashMap<>();
    private final List<ButtonCmdPanelListener> _listeners = new ArrayList<>();

    public ButtonCmdPanel(int flags)
    {
        this(flags, new Insets(0, 0, 0, 0));
    }

    /** insets is the margin around the row of buttons. */
    public ButtonCmdPanel(int flags, Insets insets)
    {
        super(new GridBagLayout());
        setBorder(new EmptyBorder(insets));
        add(Box.createHorizontalGlue(), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        int col = FIRST_BUTTON_COLUMN;
        Dimension widest = new Dimension(0, 0);
        for (int id : ORDER)
        {
            if ((flags & id) == 0)
                continue;
            JButton b = new JButton(label(id));
            final int buttonId = id;
            b.addActionListener(e -> fire(buttonId, (JButton) e.getSource()));
            _buttons.put(id, b);
            Dimension d = b.getPreferredSize();
            widest.width = Math.max(widest.width, d.width);
            widest.height = Math.max(widest.height, d.height);
            add(b, new GridBagConstraints(col++, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        }
        for (JButton b : _buttons.values())
            b.setPreferredSize(widest);
    }

    public void addCmdPanelListener(ButtonCmdPanelListener l)
    {
        _listeners.add(l);
    }

    /** Ignored for a flag the panel has no button for. */
    public void setButtonEnable(int id, boolean enable)
    {
        JButton b = _buttons.get(id);
        if (b != null)
            b.setEnabled(enable);
    }

    /** Ignored for a flag the panel has no button for. */
    public void setButtonVisible(int id, boolean visible)
    {
        JButton b = _buttons.get(id);
        if (b != null)
        {
            b.setVisible(visible);
            revalidate();
        }
    }

    private void fire(int id, JButton source)
    {
        ActionEvent e = new ActionEvent(source, id, source.getText());
        for (ButtonCmdPanelListener l : new ArrayList<>(_listeners))
            l.buttonCmdActionPerformed(e);
    }

    private static String label(int id)
    {
        switch (id)
        {
            case OK: return "OK";
            case CANCEL: return "Cancel";
            case APPLY: return "Apply";
            case EXPORT: return "Export";
            case PRINT: return "Print";
            case CLOSE: return "Close";
            default: return "Help";
        }
    }
}
