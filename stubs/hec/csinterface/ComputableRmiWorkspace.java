// Stand-in for the framework interface hec.csinterface.ComputableRmiWorkspace: a workspace that
// runs computes for its clients.
package hec.csinterface;

import hec.model.ComputeInfo;

import java.rmi.RemoteException;

import rma.lang.NestingException;

public interface ComputableRmiWorkspace extends RmiWorkspace
{
    /** runs the compute the info describes; 0 on success */
    int computeAlternative(ComputeInfo info) throws RemoteException, NestingException;
}
