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
    private ChangeMarker _marker;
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
