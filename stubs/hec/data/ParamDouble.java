// Stand-in for the framework class hec.data.ParamDouble: a value of a parameter in a unit
// system, shown with a precision (blank when undefined).
package hec.data;

import rma.util.RMAConst;

public class ParamDouble implements Comparable<ParamDouble>
{
    private double _value = RMAConst.UNDEF_DOUBLE;
    private int _paramId;
    private int _unitSystem = Parameter.ENGLISH;
    private int _precision = 2;

    public ParamDouble()
    {
    }

    public ParamDouble(double value, int paramId, int unitSystem)
    {
        this(value, paramId, unitSystem, 2);
    }

    public ParamDouble(double value, int paramId, int unitSystem, int precision)
    {
        _value = value;
        _paramId = paramId;
        _unitSystem = unitSystem;
        _precision = precision;
    }

    public double getValue()
    {
        return _value;
    }

    public void setValue(double value)
    {
        _value = value;
    }

    public void setPrecision(int precision)
    {
        _precision = precision;
    }

    public void setParameterId(int paramId)
    {
        _paramId = paramId;
    }

    public int getParameterId()
    {
        return _paramId;
    }

    public void setUnitSystem(int unitSystem)
    {
        _unitSystem = unitSystem;
    }

    public int getUnitSystem()
    {
        return _unitSystem;
    }

    public String getUnits()
    {
        return Parameter.getUnits(_paramId, _unitSystem);
    }

    @Override
    public int compareTo(ParamDouble other)
    {
        return Double.compare(_value, other._value);
    }

    @Override
    public String toString()
    {
        return RMAConst.isValidValue(_value) ? String.format("%." + _precision + "f", _value) : "";
    }
}
