// Stand-in for the framework interface hec.client.SimulationMode: marks a mode of the main window that
// computes the runs of a simulation (FDA's Event Analysis mode); nothing is called through it.
package hec.client;

public interface SimulationMode
{
}
