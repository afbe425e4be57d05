// Stand-in for the framework class hec.data.Parameter: parameter ids and their unit labels in the
// English (1) and SI (2) unit systems.
package hec.data;

public final class Parameter
{
    public static final int ENGLISH = 1;
    public static final int SI = 2;

    public static final int PARAMID_ELEV = 1;
    public static final int PARAMID_LENGTH = 2;
    public static final int PARAMID_CURENCY = 3;

    private Parameter()
    {
    }

    public static String getUnits(int paramId, int unitSystem)
    {
        switch (paramId)
        {
            case PARAMID_ELEV:
            case PARAMID_LENGTH:
                return unitSystem == SI ? "m" : "ft";
            case PARAMID_CURENCY:
                return "$";
            default:
                return "";
        }
    }
}
