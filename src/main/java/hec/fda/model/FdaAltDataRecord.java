/*
 * Mutable record whose public fields hold a name, description, config and study paths, input and
 * output TS data paths, a lookback period and a time step.
 */
package hec.fda.model;

public class FdaAltDataRecord
{
    public String _name;
    public String _description;

    //	FdaSystem path
    public String _fdaConfigPath = new String();
    public String _fdaStudyPath = new String();

    public String _inputTSDataPath = new String();
    public String _outputTSDataPath = new String();

    public int _lookbackPeriod;
    public int _timeStep;

    public FdaAltDataRecord()
    {
    }
}
