// Stand-in for the framework class rma.swing.RmaJLabel: a JLabel whose "%S" shows the units of the field it labels.
package rma.swing;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * "%S" in the text is replaced by the units of the RmaJDecimalField given to setLabelFor, and
 * follows them when the field gets a value with other units. Without units "(%S)" is left out.
 */
public class RmaJLabel extends JLabel
{
    private String _template;
    private String _units;
    private PropertyChangeListener _unitsListener;

    public RmaJLabel()
    {
        super();
    }

    public RmaJLabel(String text)
    {
        super(text);
    }

    @Override
    public void setText(String text)
    {
        _template = text;
        super.setText(fillUnits(text, _units));
    }

    @Override
    public void setLabelFor(Component c)
    {
        Component old = getLabelFor();
        if (old instanceof JComponent && _unitsListener != null)
            ((JComponent) old).removePropertyChangeListener("units", _unitsListener);
        super.setLabelFor(c);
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
        super.setText(fillUnits(_template, units));
    }

    /** The text with "%S" replaced by units; with no units, "(%S)" and "%S" are dropped. */
    static String fillUnits(String text, String units)
    {
        if (text == null || !text.contains("%S"))
            return text;
        if (units == null || units.isEmpty())
            return text.replaceAll("\\s*\\(%S\\)", "").replace("%S", "");
        return text.replace("%S", units);
    }
}
