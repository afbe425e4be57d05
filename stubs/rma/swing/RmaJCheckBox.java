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
    private boolean _modified;
    private boolean _colored;
    private Color _changeColor;
    private Color _normalColor;

    public RmaJCheckBox(String text)
    {
        this(text, false);
    }

    public RmaJCheckBox(String text, boolean selected)
    {
        super(text, selected);
        _changeColor = Color.red;
        _normalColor = getForeground();
        addItemListener(e -> changed(false));
        addActionListener(e -> changed(true));
    }

    private void changed(boolean byClick)
    {
        _modified = true;
        if (byClick)
            _colored = true;
        applyColor();
        firePropertyChange("modified", false, true);
    }

    public boolean isModified()
    {
        return _modified;
    }

    public void setModified(boolean modified)
    {
        boolean was = _modified;
        _modified = modified;
        _colored = modified;
        applyColor();
        firePropertyChange("modified", was, modified);
    }

    public void setChangeColor(Color c)
    {
        _changeColor = c;
        applyColor();
    }

    @Override
    public void setForeground(Color c)
    {
        if (_normalColor == null)
        {
            super.setForeground(c);
            return;
        }
        _normalColor = c;
        applyColor();
    }

    private void applyColor()
    {
        Color c = (_colored && _changeColor != null) ? _changeColor : _normalColor;
        if (c != null && !c.equals(super.getForeground()))
            super.setForeground(c);
    }
}
