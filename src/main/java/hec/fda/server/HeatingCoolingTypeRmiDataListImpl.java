/*
 * Serves a fixed, read-only list of heating/cooling types over RMI. The constructor passes the
 * container and class name to the superclass, then fills the list from
 * HeatingCoolingType.getConstants().
 */
package hec.fda.server;

import hec.csinterface.RmiDataListContainer;
import hec.fda.model.HeatingCoolingType;
import hec.server.UnmodifiableRmiDataListImpl;

import java.io.Serializable;
import java.rmi.RemoteException;

@SuppressWarnings("serial")
public class HeatingCoolingTypeRmiDataListImpl extends UnmodifiableRmiDataListImpl
{
	public HeatingCoolingTypeRmiDataListImpl( RmiDataListContainer container, String className) 
		throws RemoteException
	{
		super(container, className);
		
		HeatingCoolingType objs[] = HeatingCoolingType.getConstants();
		fill(objs);
	}

	public Serializable createDataHandle()
		throws RemoteException
	{
	
		// No data handle is created, so callers always receive null. The listener methods below
		// have no effect.
		return null;
	}

	public void removeListener(Serializable callbackHandle)
		throws RemoteException
	{
		// stub
	}

	public void addListener(Serializable callbackHandle)
		throws RemoteException
	{
		// stub
	}
}
