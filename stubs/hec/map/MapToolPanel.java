// Stand-in for the framework class hec.map.MapToolPanel: a column of toggle buttons, one per map tool of a mode. The selected button's tool (a MapMouseAdapter made by class name) handles the mouse on the MapPanel while this panel is showing.
package hec.map;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.HierarchyEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import rma.swing.RmaImage;

public class MapToolPanel extends JPanel
{
    private final MapPanel _mapPanel;
    private final ButtonGroup _group = new ButtonGroup();
    private final List<JToggleButton> _buttons = new ArrayList<>();
    private final List<String> _adapters = new ArrayList<>();

    public MapToolPanel(MapPanel mapPanel)
    {
        super(new GridBagLayout());
        _mapPanel = mapPanel;
        // a tool panel that comes into view makes its selected tool the map's tool
        addHierarchyListener(e ->
        {
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing())
            {
                activateSelected();
            }
        });
    }

    /** adds the button for the tool described by bgstr, laid out with gbc */
    public void addToolButton(JToggleButton button, ButtonGifStrings bgstr, GridBagConstraints gbc)
    {
        ImageIcon up = RmaImage.getImageIcon(bgstr.up);
        button.setIcon(up);
        button.setPressedIcon(RmaImage.getImageIcon(bgstr.down));
        button.setRolloverIcon(RmaImage.getImageIcon(bgstr.over));
        button.setSelectedIcon(RmaImage.getImageIcon(bgstr.on));
        button.setRolloverEnabled(true);
        button.setToolTipText(bgstr.toolTipText);
        button.setBorderPainted(bgstr.borderPainted);
        button.setFocusable(false);
        if (isBlank(up))
        {
            button.setIcon(null);
            button.setPressedIcon(null);
            button.setRolloverIcon(null);
            button.setSelectedIcon(null);
            button.setText(label(bgstr));
            button.setMargin(new Insets(2, 4, 2, 4));
        }
        final int index = _buttons.size();
        _buttons.add(button);
        _adapters.add(bgstr.adapter == null ? "" : bgstr.adapter);
        _group.add(button);
        button.addItemListener(e ->
        {
            if (e.getStateChange() == ItemEvent.SELECTED && mayActivate())
            {
                activate(index);
            }
        });
        add(button, gbc);
    }

    /** selects the tool; nothing happens when it is already selected */
    public void selectButton(int i)
    {
        _buttons.get(i).setSelected(true);
    }

    /** selects the tool and, if this panel's tools are in use, starts it afresh even if it was selected */
    public void forceSelectButton(int i)
    {
        JToggleButton b = _buttons.get(i);
        if (b.isSelected())
        {
            if (mayActivate())
            {
                activate(i);
            }
        }
        else
        {
            b.setSelected(true);
        }
    }

    /**
     * Whether this panel's tools drive the map: it is showing, its tool is the active one, or no
     * tool panel has driven the map yet.
     */
    private boolean mayActivate()
    {
        MapToolPanel active = _mapPanel.getActiveToolPanel();
        return isShowing() || active == null || active == this;
    }

    private void activateSelected()
    {
        for (int i = 0; i < _buttons.size(); i++)
        {
            if (_buttons.get(i).isSelected())
            {
                activate(i);
                return;
            }
        }
        _mapPanel.setMouseAdapter(null, this);
    }

    /** a new instance of the button's adapter class, made with (MapPanel, MapCanvas), or no tool for an empty name */
    private void activate(int i)
    {
        String className = _adapters.get(i);
        MapMouseAdapter adapter = null;
        if (!className.isEmpty())
        {
            try
            {
                adapter = (MapMouseAdapter)Class.forName(className)
                    .getConstructor(MapPanel.class, MapCanvas.class)
                    .newInstance(_mapPanel, _mapPanel.getMapCanvas());
            }
            catch (ReflectiveOperationException | ClassCastException e)
            {
                System.out.println("MapToolPanel: cannot make map tool " + className + ": " + e);
            }
        }
        _mapPanel.setMouseAdapter(adapter, this);
    }

    private static boolean isBlank(ImageIcon icon)
    {
        if (!(icon.getImage() instanceof BufferedImage))
        {
            return false;
        }
        BufferedImage img = (BufferedImage)icon.getImage();
        for (int y = 0; y < img.getHeight(); y++)
        {
            for (int x = 0; x < img.getWidth(); x++)
            {
                if ((img.getRGB(x, y) >>> 24) != 0)
                {
                    return false;
                }
            }
        }
        return true;
    }

    /** the tooltip, or else the image's name ("Images/Icons/lasso.gif" gives "lasso") */
    private static String label(ButtonGifStrings bgstr)
    {
        if (bgstr.toolTipText != null && !bgstr.toolTipText.isEmpty())
        {
            return bgstr.toolTipText;
        }
        String name = bgstr.up == null ? "Tool" : bgstr.up.replace('\\', '/');
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
