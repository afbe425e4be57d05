// Stand-in for the framework class hec.gui.PanelSelector: a list of card names beside the card picked from it.
package hec.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/** The cards are the given panels, in the given order; the first one shows at the start. */
public class PanelSelector extends JPanel
{
    private final JPanel _cardPanel = new JPanel(new CardLayout());
    private final JList<String> _list;

    public PanelSelector(PanelSelectorCard[] cards)
    {
        super(new BorderLayout(5, 0));
        DefaultListModel<String> names = new DefaultListModel<>();
        for (int i = 0; i < cards.length; i++)
        {
            String name = cards[i].getTabname();
            // CardLayout needs distinct keys; the index keeps equal or null names apart
            _cardPanel.add((Component) cards[i], Integer.toString(i));
            names.addElement(name == null ? "" : name);
        }
        _list = new JList<>(names);
        _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _list.addListSelectionListener(e ->
        {
            int i = _list.getSelectedIndex();
            if (i >= 0)
                ((CardLayout) _cardPanel.getLayout()).show(_cardPanel, Integer.toString(i));
        });
        if (cards.length > 0)
            _list.setSelectedIndex(0);
        JScrollPane sp = new JScrollPane(_list);
        sp.setBorder(BorderFactory.createEtchedBorder());
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        add(sp, BorderLayout.WEST);
        add(_cardPanel, BorderLayout.CENTER);
    }
}
