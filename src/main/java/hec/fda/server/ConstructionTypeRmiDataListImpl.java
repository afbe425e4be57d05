/*
 * Exposes the values from ConstructionType.getConstants() as a read-only remote data list: the
 * constructor hands the container and class name to the superclass, then fills the list.
 * createDataHandle returns null and the listener methods do nothing, so no client is ever notified
 * of changes.
 */
package hec.fda.server;

import hec.csinterface.RmiDataListContainer;
import hec.fda.model.ConstructionType;
import hec.server.UnmodifiableRmiDataListImpl;

import java.io.Serializable;
import java.rmi.RemoteException;

public class ConstructionTypeRmiDataListImpl extends UnmodifiableRmiDataListImpl {

    public ConstructionTypeRmiDataListImpl(RmiDataListContainer rdlc, String stringClass) throws RemoteException {
        super(rdlc, stringClass);

        ConstructionType objs[] = ConstructionType.getConstants();
        fill(objs);
    }

    @Override
    public Serializable createDataHandle() throws RemoteException{
        return null;
    }

    @Override
    public void removeListener(Serializable callbackHandle) throws RemoteException{
    }

    @Override
    public void addListener(Serializable callbackHandle) throws RemoteException{
    }
}
