/*
 * Simulation run for the "fda" model alternative workspace; it names FdaSimTrialRun, by its fully
 * qualified class name, as its trial-run class.
 */
package hec.fda.model;

import hec.model.SimulationRun;

public class FdaSimRun extends SimulationRun implements FdaSimulationRun {

	
	public FdaSimRun() {
		super();
	}
	
	public String getModelAltWorkspaceName() {
		return "fda";
	}

	public void init() {
		
	}
	
	public String getTrialRunClassName() {
		return "hec.fda.model.FdaSimTrialRun";
	}

	
}
