/*
 * Marker interface that adds no members to ComputableRmiWorkspace and gives that type a separate
 * name.
 */
package hec.fda;

import hec.csinterface.ComputableRmiWorkspace;

public interface FdaRmiWorkspace extends ComputableRmiWorkspace
{    
}
