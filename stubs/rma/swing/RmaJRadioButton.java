// Stand-in for the framework class rma.swing.RmaJRadioButton: a JRadioButton that tracks whether its state changed and can label a field.
package rma.swing;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JRadioButton;

import rma.lang.Modifiable;

/**
 * Any change of the selected state (also when a ButtonGroup deselects it) marks it modified and
 * fires a "modified" property change; a click also shows the change colour until
 * setModified(false). Like RmaJLabel, "%S" in the text shows the units of the labelled field.
 */
public class RmaJRadioButton extends JRadioButton implements Modifiable
{
    private boolean _modified;
    private boolean _colored;
    private Color _changeColor;
    private Color _normalColor;
    private String _template;
    private String _units;
    private Component _labelFor;
    private PropertyChangeListener _unitsListener;

    public RmaJRadioButton()
    {
        this("");
    }

    public RmaJRadioButton(String text)
    {
        super(text);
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

    @Override
    public void setText(String text)
    {
        _template = text;
        super.setText(RmaJLabel.fillUnits(text, _units));
    }

    /** The field this button stands as the label of; its units fill "%S" in the text. */
    public void setLabelFor(Component c)
    {
        if (_labelFor instanceof JComponent && _unitsListener != null)
            ((JComponent) _labelFor).removePropertyChangeListener("units", _unitsListener);
        _labelFor = c;
        if (c instanceof RmaJDecimalField)
        {
            if (_unitsListener == null)
                _unitsListener = e -> setUnits((String) e.getNewValue());
            c.addPropertyChangeListener("units", _unitsListener);
            setUnits(((RmaJDecimalField) c).getUnitsString());
        }
    }

    private void setUnits(String units)
    {
        _units = units;
        super.setText(RmaJLabel.fillUnits(_template, units));
    }
}
