// Stand-in for the framework class rma.swing.RmaJIntegerField: a text field holding one whole number, blank when undefined.
package rma.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import rma.util.RMAConst;

/**
 * Only digits and a leading minus can be typed. On focus loss a value outside the min/max range
 * is refused (beep) and the last good text comes back.
 */
public class RmaJIntegerField extends RmaJTextField
{
    private long _min;
    private long _max;
    private String _goodText;

    public RmaJIntegerField()
    {
        super();
        _min = Integer.MIN_VALUE + 1L;
        _max = Integer.MAX_VALUE;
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

    public void setMinValue(int min)
    {
        _min = min;
    }

    public void setMaxValue(int max)
    {
        _max = max;
    }

    public void setValue(int value)
    {
        String text = value == RMAConst.UNDEF_INT ? "" : Integer.toString(value);
        setText(text);
        _goodText = text;
    }

    /** Rounded to the nearest whole number; the undefined double shows blank. */
    public void setValue(double value)
    {
        if (RMAConst.isUndefinedValue(value))
            setValue(RMAConst.UNDEF_INT);
        else
            setValue((int) Math.round(value));
    }

    /** The number in the field; RMAConst.UNDEF_INT when blank or not a whole number. */
    public int getValue()
    {
        String t = getText().trim();
        if (t.isEmpty())
            return RMAConst.UNDEF_INT;
        try
        {
            return Integer.parseInt(t);
        }
        catch (NumberFormatException e)
        {
            return RMAConst.UNDEF_INT;
        }
    }

    @Override
    protected boolean acceptText(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (!Character.isDigit(c) && !(c == '-' && i == 0))
                return false;
        }
        return true;
    }

    /** Whether the text is blank or a whole number from the min to the max value. */
    public boolean isValueInRange()
    {
        if (getText().trim().isEmpty())
            return true;
        int v = getValue();
        return v != RMAConst.UNDEF_INT && v >= _min && v <= _max;
    }

    private void commitText()
    {
        String t = getText().trim();
        if (t.isEmpty())
        {
            _goodText = "";
            return;
        }
        if (!isValueInRange())
        {
            getToolkit().beep();
            String back = _goodText;
            setText(back);
            return;
        }
        _goodText = getText();
    }
}
