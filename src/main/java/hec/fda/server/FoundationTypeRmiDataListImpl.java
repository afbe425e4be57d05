/*
 * Publishes the FoundationType constants as an RMI data list built on UnmodifiableRmiDataListImpl.
 * The constructor fills it once from getConstants(). No data handle is created, and adding or
 * removing listeners has no effect.
 */
package hec.fda.server;

import hec.csinterface.RmiDataListContainer;
import hec.fda.model.FoundationType;
import hec.server.UnmodifiableRmiDataListImpl;

import java.io.Serializable;
import java.rmi.RemoteException;

public class FoundationTypeRmiDataListImpl extends UnmodifiableRmiDataListImpl{

    public FoundationTypeRmiDataListImpl(RmiDataListContainer rdlc, String stringClass) throws RemoteException {
        super(rdlc, stringClass);
        FoundationType[] objs = FoundationType.getConstants();
        // Filling follows super(...), so the container and object class are set before the
        // constants are stored in the list.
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
