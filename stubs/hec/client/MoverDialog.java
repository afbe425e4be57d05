// Stand-in for the framework class hec.client.MoverDialog: a dialog with the available and the selected
// items in two lists and buttons (or double-clicks) to move items between them; OK keeps the selection.
package hec.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MoverDialog extends JDialog
{
    private final DefaultListModel<Object> _available = new DefaultListModel<>();
    private final DefaultListModel<Object> _selected = new DefaultListModel<>();
    private final JList<Object> _availableList = new JList<>(_available);
    private final JList<Object> _selectedList = new JList<>(_selected);
    /** every item, in the order given, so items moved back return to their place */
    private final List<Object> _all = new ArrayList<>();
    private List<Object> _initialSelection = new ArrayList<>();
    private boolean _canceled = true;

    public MoverDialog(Frame owner, boolean modal, String title)
    {
        super(owner, title, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JPanel buttons = new JPanel(new GridLayout(4, 1, 0, 5));
        buttons.add(button(">", "Move the highlighted items to the selected list", () -> move(_availableList, _available, _selected)));
        buttons.add(button(">>", "Move all items to the selected list", () -> moveAll(_available, _selected)));
        buttons.add(button("<", "Move the highlighted items back", () -> move(_selectedList, _selected, _available)));
        buttons.add(button("<<", "Move all items back", () -> moveAll(_selected, _available)));
        JPanel middle = new JPanel(new GridBagLayout());
        middle.add(buttons);

        JPanel lists = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(5, 5, 5, 5);
        lists.add(listPane(_availableList, "Available"), gbc);
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        lists.add(middle, gbc);
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.BOTH;
        lists.add(listPane(_selectedList, "Selected"), gbc);

        _availableList.addMouseListener(doubleClick(() -> move(_availableList, _available, _selected)));
        _selectedList.addMouseListener(doubleClick(() -> move(_selectedList, _selected, _available)));

        JPanel okCancel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            _canceled = false;
            dispose();
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        okCancel.add(ok);
        okCancel.add(cancel);
        getRootPane().setDefaultButton(ok);

        getContentPane().add(lists, BorderLayout.CENTER);
        getContentPane().add(okCancel, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    private static JButton button(String text, String tip, Runnable action)
    {
        JButton b = new JButton(text);
        b.setToolTipText(tip);
        b.addActionListener(e -> action.run());
        return b;
    }

    private static JScrollPane listPane(JList<Object> list, String title)
    {
        JScrollPane pane = new JScrollPane(list);
        pane.setBorder(BorderFactory.createTitledBorder(title));
        pane.setPreferredSize(new Dimension(220, 250));
        return pane;
    }

    private static MouseAdapter doubleClick(Runnable action)
    {
        return new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2)
                {
                    action.run();
                }
            }
        };
    }

    /** the items to choose from and those already chosen (which may be empty) */
    public void setData(List all, List selected)
    {
        _all.clear();
        _all.addAll(all);
        _initialSelection = new ArrayList<>(selected);
        _available.clear();
        _selected.clear();
        for (Object o : all)
        {
            if (!selected.contains(o))
            {
                _available.addElement(o);
            }
        }
        for (Object o : selected)
        {
            _selected.addElement(o);
        }
    }

    private void move(JList<Object> list, DefaultListModel<Object> from, DefaultListModel<Object> to)
    {
        for (Object o : list.getSelectedValuesList())
        {
            from.removeElement(o);
            to.addElement(o);
        }
        if (to == _available)
        {
            sortAvailable();
        }
    }

    private void moveAll(DefaultListModel<Object> from, DefaultListModel<Object> to)
    {
        while (!from.isEmpty())
        {
            to.addElement(from.remove(0));
        }
        if (to == _available)
        {
            sortAvailable();
        }
    }

    private void sortAvailable()
    {
        List<Object> items = Collections.list(_available.elements());
        items.sort((a, b) -> Integer.compare(_all.indexOf(a), _all.indexOf(b)));
        _available.clear();
        items.forEach(_available::addElement);
    }

    /** the chosen items, in the order chosen; the selection given to setData when canceled */
    public Vector getSelectedObjectsVector()
    {
        return _canceled ? new Vector(_initialSelection) : new Vector(Collections.list(_selected.elements()));
    }

    /** true unless the dialog was closed with OK */
    public boolean isCanceled()
    {
        return _canceled;
    }
}
