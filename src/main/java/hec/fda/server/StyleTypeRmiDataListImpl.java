/*
 * Serves a fixed, read-only list of style types over RMI, filled once at construction from
 * StyleType.getConstants(). It creates no data handle, and its listener methods do nothing.
 */
package hec.fda.server;

import hec.csinterface.RmiDataListContainer;
import hec.fda.model.StyleType;
import hec.server.UnmodifiableRmiDataListImpl;

import java.io.Serializable;
import java.rmi.RemoteException;

@SuppressWarnings("serial")
public class StyleTypeRmiDataListImpl extends UnmodifiableRmiDataListImpl
{
	public StyleTypeRmiDataListImpl( RmiDataListContainer container, String className) 
		throws RemoteException
	{
		super(container, className);
		
		StyleType objs[] = StyleType.getConstants();
		fill(objs);
	}

	public Serializable createDataHandle()
		throws RemoteException
	{
	
		// The list has no data handle, so null is returned.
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
