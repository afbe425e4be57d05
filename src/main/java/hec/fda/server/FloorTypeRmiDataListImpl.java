/*
 * Publishes the FloorType constants as an RMI data list built on UnmodifiableRmiDataListImpl. The
 * constructor fills it once from getConstants(). createDataHandle returns null, and the listener
 * methods have empty bodies.
 */
package hec.fda.server;

import hec.csinterface.RmiDataListContainer;
import hec.fda.model.FloorType;
import hec.server.UnmodifiableRmiDataListImpl;

import java.io.Serializable;
import java.rmi.RemoteException;

public class FloorTypeRmiDataListImpl extends UnmodifiableRmiDataListImpl{

    public FloorTypeRmiDataListImpl(RmiDataListContainer rdlc, String stringClass) throws RemoteException {
        super(rdlc, stringClass);
        FloorType[] objs = FloorType.getConstants();
        // Runs after super(...) so that the list is already tied to its container and class name
        // before it is filled.
        fill(objs);
    }

    @Override
    public Serializable createDataHandle() throws RemoteException {
        return null;
    }

    @Override
    public void removeListener(Serializable callbackHandle) throws RemoteException {}

    @Override
    public void addListener(Serializable callbackHandle) throws RemoteException {}
}
