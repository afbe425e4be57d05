// Stand-in for the framework class hec.model.SimulationTrialRun: one trial of a simulation run
// (the base trial or a variation), known by its key and its user name.
package hec.model;

public class SimulationTrialRun extends AbstractDataObject
{
    protected boolean _baseTrial;
    private String _key;
    private String _userName;

    public SimulationTrialRun()
    {
    }

    public SimulationTrialRun(boolean baseTrial)
    {
        _baseTrial = baseTrial;
    }

    public boolean isBaseTrial()
    {
        return _baseTrial;
    }

    /** the id the trial's results are kept under */
    public String getKey()
    {
        return _key;
    }

    public void setKey(String key)
    {
        _key = key;
    }

    public String getUserName()
    {
        return _userName == null ? getName() : _userName;
    }

    public void setUserName(String userName)
    {
        _userName = userName;
    }
}
