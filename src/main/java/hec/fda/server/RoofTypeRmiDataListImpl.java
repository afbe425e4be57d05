/*
 * Serves a fixed, read-only list of roof types over RMI, filled at construction from
 * RoofType.getConstants(). It offers no data handle, and listener registration has no effect.
 */
package hec.fda.server;

import hec.csinterface.RmiDataListContainer;
import hec.fda.model.RoofType;
import hec.server.UnmodifiableRmiDataListImpl;

import java.io.Serializable;
import java.rmi.RemoteException;

public class RoofTypeRmiDataListImpl extends UnmodifiableRmiDataListImpl
{
	public RoofTypeRmiDataListImpl( RmiDataListContainer container, String className) 
		throws RemoteException
	{
		super(container, className);
		
		RoofType objs[] = RoofType.getConstants();
		fill(objs);
	}

	public Serializable createDataHandle()
		throws RemoteException
	{
	
		// No data handle exists for this list; callers get null.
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
