// Stand-in for the framework class hec.model.ComputeInfo: what a compute request carries to the
// server, with the wrapper its progress goes back through.
package hec.model;

import hec.server.RemoteWrapper;

import java.io.Serializable;

public class ComputeInfo implements Serializable
{
    public RemoteWrapper uiWrapper;

    public void print()
    {
        System.out.println(getClass().getName() + (uiWrapper == null ? "" : " with progress"));
    }
}
