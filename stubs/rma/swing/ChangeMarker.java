// Part of the rma.swing stand-ins (no framework class of its own): the modified state that
// RmaJTextField, RmaJComboBox, RmaJCheckBox and RmaJRadioButton share.
package rma.swing;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * Whether a field was changed, and the colour it shows: the change colour while a marked change
 * is pending, else its own colour. The field's setForeground passes its colour through shown().
 */
class ChangeMarker
{
    private final JComponent _field;
    private boolean _modified;
    private boolean _colored;
    private Color _changeColor = Color.red;
    private Color _normalColor;

    ChangeMarker(JComponent field)
    {
        _field = field;
        _normalColor = field.getForeground();
    }

    /** a change of the field: marks it modified (coloured too if colored) and fires "modified" */
    void changed(boolean colored)
    {
        _modified = true;
        if (colored)
            _colored = true;
        _field.setForeground(_normalColor);
        _field.firePropertyChange("modified", false, true);
    }

    boolean isModified()
    {
        return _modified;
    }

    void setModified(boolean modified)
    {
        boolean was = _modified;
        _modified = modified;
        _colored = modified;
        _field.setForeground(_normalColor);
        _field.firePropertyChange("modified", was, modified);
    }

    void setChangeColor(Color c)
    {
        _changeColor = c;
        _field.setForeground(_normalColor);
    }

    /** keeps c as the field's own colour; returns the colour to show */
    Color shown(Color c)
    {
        _normalColor = c;
        return (_colored && _changeColor != null) ? _changeColor : c;
    }
}
