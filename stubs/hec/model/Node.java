// Stand-in for the framework class hec.model.Node: a node of a model network, with the time-series
// record it has for each parameter (flow, stage, ...).
package hec.model;

import java.io.Serializable;
import java.util.Hashtable;

public class Node implements Serializable
{
    /** parameter name -> TSRecordProxy */
    protected final Hashtable _tsRecordProxies = new Hashtable();

    /** the record of the parameter at this node; null if it has none */
    public TSRecordProxy getTSRecordProxy(String parameter)
    {
        return (TSRecordProxy)_tsRecordProxies.get(parameter);
    }
}
