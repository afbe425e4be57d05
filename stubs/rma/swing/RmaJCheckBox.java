// Stand-in for the framework class rma.swing.RmaJCheckBox: a JCheckBox that tracks whether its state changed.
package rma.swing;

import java.awt.Color;

import javax.swing.JCheckBox;

import rma.lang.Modifiable;

/**
 * Any change of the checked state marks it modified and fires a "modified" property change; a
 * click (user or doClick) also shows the text in the change colour until setModified(false).
 */
public class RmaJCheckBox extends JCheckBox implements Modifiable
{
    private ChangeMarker _marker;

    public RmaJCheckBox(String text)
    {
        this(text, false);
    }

    public RmaJCheckBox(String text, boolean selected)
    {
        super(text, selected);
        _marker = new ChangeMarker(this);
        addItemListener(e -> _marker.changed(false));
        addActionListener(e -> _marker.changed(true));
    }

    public boolean isModified()
    {
        return _marker.isModified();
    }

    public void setModified(boolean modified)
    {
        _marker.setModified(modified);
    }

    public void setChangeColor(Color c)
    {
        _marker.setChangeColor(c);
    }

    @Override
    public void setForeground(Color c)
    {
        // _marker is null while the superclass constructor sets the first colour
        super.setForeground(_marker == null ? c : _marker.shown(c));
    }
}
