/*
 * Empty type that both FdaSimRun and FdaSimTrialRun implement, so either can be treated as an FDA
 * simulation run.
 */
package hec.fda.model;

public interface FdaSimulationRun {
	
}
