// Stand-in for the framework class hec.client.ClientApp: the running client application, its user
// and the workspace it has open.
package hec.client;

import hec.lang.UserId;

public class ClientApp
{
    private static ClientApp _app;
    protected static ClientWorkspace _workspace;

    public static ClientApp app()
    {
        return _app;
    }

    public static ClientWorkspace Workspace()
    {
        return _workspace;
    }

    public static void setApp(ClientApp app)
    {
        _app = app;
    }

    public static void setWorkspace(ClientWorkspace workspace)
    {
        _workspace = workspace;
    }

    public ClientWorkspace getWorkspace()
    {
        return _workspace;
    }

    public String getUser()
    {
        return UserId.getUserId();
    }
}
