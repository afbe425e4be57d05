// Stand-in for the framework class hec.data.ParameterString: a label whose %S is replaced by the
// units of its parameter in the current unit system.
package hec.data;

public class ParameterString
{
    private final String _text;
    private final int _paramId;
    private int _unitSystem = Parameter.ENGLISH;

    public ParameterString(String text, int paramId)
    {
        _text = text;
        _paramId = paramId;
    }

    public void setUnitSystem(int unitSystem)
    {
        _unitSystem = unitSystem;
    }

    @Override
    public String toString()
    {
        return _text.replace("%S", Parameter.getUnits(_paramId, _unitSystem));
    }
}
