/*
 * Trial run that reads and writes its own fields by reflection and hands the work to the
 * superclass when direct access fails.
 */
package hec.fda.model;

import hec.model.SimulationTrialRun;

import java.lang.reflect.Field;

public class FdaSimTrialRun extends SimulationTrialRun implements FdaSimulationRun {

	public FdaSimTrialRun() {
		super();
	}
	
	public FdaSimTrialRun(boolean isBaseTrial) {
		super(isBaseTrial);
	}

	public boolean setFieldObject(Field fld, Object fobj) {
		try {
			
		// On an access error, or an argument error such as a value of the wrong type, the
		// superclass setter is tried instead.
		fld.set(this, fobj);
		return true;
		}
		catch( IllegalAccessException e ) {
			return super.setFieldObject(fld, fobj);
		}
		catch( IllegalArgumentException e ) {
			return super.setFieldObject(fld, fobj);
		}
	}

	public Object getFieldObject(Field fld) {
		try {
			
		// Only access errors fall back to the superclass; an IllegalArgumentException propagates
		// to the caller.
		Object obj = fld.get(this);
		return obj;
		}
		catch( IllegalAccessException e ) {
			return super.getFieldObject(fld);
		}

	}

	
}
