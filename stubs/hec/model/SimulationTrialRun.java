// Stand-in for the framework class hec.model.SimulationTrialRun: one trial of a simulation run
// (the base trial or a variation).
package hec.model;

public class SimulationTrialRun extends AbstractDataObject
{
    protected boolean _baseTrial;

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
}
