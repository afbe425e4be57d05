// Stand-in for the framework class rma.swing.RmaJDecimalField: a text field holding one decimal number, blank when undefined.
package rma.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

import hec.data.ParamDouble;
import rma.util.RMAConst;

/**
 * The text is checked when the field loses focus: a value that does not parse or lies outside
 * the min/max range is refused (beep) and the last good text comes back; a good value is
 * reformatted to the precision. setValue(ParamDouble) also records the parameter and unit
 * system, and fires a "units" property change that RmaJLabel uses to fill in "%S".
 */
public class RmaJDecimalField extends RmaJTextField
{
    private int _precision;
    private DecimalFormat _format;
    private double _min;
    private double _max;
    private String _goodText;
    private boolean _hasParam;
    private int _paramId;
    private int _unitSystem;
    private String _units;

    public RmaJDecimalField()
    {
        super();
        _precision = -1;
        _min = Double.NEGATIVE_INFINITY;
        _max = Double.POSITIVE_INFINITY;
        _goodText = "";
        setHorizontalAlignment(RIGHT);
        setColumns(6);
        addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                _goodText = getText();
            }

            @Override
            public void focusLost(FocusEvent e)
            {
                commitText();
            }
        });
    }

    /** Digits shown after the point; negative means as many as the number needs. */
    public void setPrecision(int precision)
    {
        _precision = precision;
        _format = null;
    }

    /** Replaces the precision for display and is used to read the text back. */
    public void setDecimalFormat(DecimalFormat format)
    {
        _format = format;
    }

    public void setMinValue(double min)
    {
        _min = min;
    }

    public void setMaxValue(double max)
    {
        _max = max;
    }

    public void setValue(double value)
    {
        String text = format(value);
        setText(text);
        _goodText = text;
    }

    /** Shows the holder's value; the holder itself is not kept (callers reuse it). */
    public void setValue(ParamDouble value)
    {
        if (value == null)
        {
            setValue(RMAConst.UNDEF_DOUBLE);
            return;
        }
        _hasParam = true;
        _paramId = value.getParameterId();
        _unitSystem = value.getUnitSystem();
        String old = _units;
        _units = value.getUnits();
        setValue(value.getValue());
        firePropertyChange("units", old, _units);
    }

    /** The number in the field; RMAConst.UNDEF_DOUBLE when blank or not a number. */
    public double getValue()
    {
        return parse(getText());
    }

    /** The value with the parameter and unit system of the last setValue(ParamDouble). */
    public ParamDouble getParamValue()
    {
        if (!_hasParam)
        {
            ParamDouble pd = new ParamDouble();
            pd.setValue(getValue());
            return pd;
        }
        ParamDouble pd = new ParamDouble(getValue(), _paramId, _unitSystem);
        if (_precision >= 0)
            pd.setPrecision(_precision);
        return pd;
    }

    /** The units label of the last setValue(ParamDouble), or null. */
    public String getUnitsString()
    {
        return _units;
    }

    @Override
    protected boolean acceptText(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (!Character.isDigit(c) && "+-.,eE".indexOf(c) < 0)
                return false;
        }
        return true;
    }

    private void commitText()
    {
        String text = getText().trim();
        if (text.isEmpty())
        {
            _goodText = "";
            return;
        }
        double v = parse(text);
        if (v == RMAConst.UNDEF_DOUBLE || v < _min || v > _max)
        {
            getToolkit().beep();
            String back = _goodText;
            setText(back);
            return;
        }
        String formatted = format(v);
        if (!formatted.equals(getText()))
            setText(formatted);
        _goodText = formatted;
    }

    private String format(double value)
    {
        if (RMAConst.isUndefinedValue(value))
            return "";
        return displayFormat().format(value);
    }

    private double parse(String text)
    {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty())
            return RMAConst.UNDEF_DOUBLE;
        if (_format != null)
        {
            ParsePosition pos = new ParsePosition(0);
            Number n = _format.parse(t, pos);
            if (n != null && pos.getIndex() == t.length())
                return n.doubleValue();
        }
        try
        {
            return Double.parseDouble(t.replace(",", ""));
        }
        catch (NumberFormatException e)
        {
            return RMAConst.UNDEF_DOUBLE;
        }
    }

    private DecimalFormat displayFormat()
    {
        if (_format != null)
            return _format;
        DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        f.setGroupingUsed(false);
        if (_precision >= 0)
        {
            f.setMinimumFractionDigits(_precision);
            f.setMaximumFractionDigits(_precision);
        }
        else
        {
            f.setMaximumFractionDigits(10);
        }
        return f;
    }
}
