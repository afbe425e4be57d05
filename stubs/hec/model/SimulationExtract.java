// Stand-in for the framework class hec.model.SimulationExtract: the model that extracts a simulation's
// input data; FDA names the type only (its simulation mode has no extract model).
package hec.model;

public class SimulationExtract
{
}
