// Stand-in for the framework class hec.model.RunTimeWindow: the time window of a simulation
// (lookback, start and end times) and its time step.
package hec.model;

import hec.heclib.util.HecTime;

import java.io.Serializable;

public class RunTimeWindow implements Serializable
{
    private final HecTime _lookback = new HecTime();
    private final HecTime _start = new HecTime();
    private final HecTime _end = new HecTime();
    private int _timeStep;
    private int _timeStepUnits;

    public HecTime getLookbackTime()
    {
        return _lookback;
    }

    public HecTime getStartTime()
    {
        return _start;
    }

    public HecTime getEndTime()
    {
        return _end;
    }

    public void setLookbackTime(String dateTime)
    {
        _lookback.set(dateTime);
    }

    public void setStartTime(String dateTime)
    {
        _start.set(dateTime);
    }

    public void setEndTime(String dateTime)
    {
        _end.set(dateTime);
    }

    public int getTimeStep()
    {
        return _timeStep;
    }

    /** the step and its units (the number of the unit, 2 being minutes) */
    public void setTimeStep(int step, int units)
    {
        _timeStep = step;
        _timeStepUnits = units;
    }
}
