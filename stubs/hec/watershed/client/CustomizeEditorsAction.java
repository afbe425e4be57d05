// Stand-in for the framework class hec.watershed.client.CustomizeEditorsAction (plain stand-in):
// shows the defaults in use for new objects (WatershedDefaults) as check boxes and keeps the user's
// choices there, where the editors read them.
package hec.watershed.client;

import hec.client.ClientApp;
import hec.watershed.model.WatershedDefaults;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CustomizeEditorsAction extends AbstractAction
{
    public CustomizeEditorsAction()
    {
        super("Customize Editors...");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (WatershedDefaults.getDefaults() == null)
        {
            JOptionPane.showMessageDialog(ClientApp.frame(), "There are no editor defaults to customize.");
            return;
        }
        Map defaults = WatershedDefaults.getDefaults().getValues();
        JPanel panel = new JPanel(new GridLayout(0, 1));
        List<Object[]> boxes = new ArrayList<>();
        addBoxes(panel, boxes, defaults, "");
        if (JOptionPane.showConfirmDialog(ClientApp.frame(), panel, "Customize Editors",
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
        {
            for (Object[] b : boxes)
            {
                ((Map)b[0]).put(b[1], ((JCheckBox)b[2]).isSelected());
            }
        }
    }

    /** a check box per Boolean default, under the names of the maps that hold them */
    private static void addBoxes(JPanel panel, List<Object[]> boxes, Map map, String indent)
    {
        for (Object key : map.keySet())
        {
            Object v = map.get(key);
            if (v instanceof Map)
            {
                panel.add(new JLabel(indent + key));
                addBoxes(panel, boxes, (Map)v, indent + "    ");
            }
            else if (v instanceof Boolean)
            {
                JCheckBox box = new JCheckBox(indent + key, (Boolean)v);
                panel.add(box);
                boxes.add(new Object[]{map, key, box});
            }
        }
    }
}
