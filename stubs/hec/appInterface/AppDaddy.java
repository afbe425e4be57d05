// Stand-in for the framework class hec.appInterface.AppDaddy: reaches the running application,
// its frame and its workspace.
package hec.appInterface;

import hec.client.ClientApp;

public final class AppDaddy
{
    private AppDaddy()
    {
    }

    public static ClientApp getApp()
    {
        return ClientApp.app();
    }

    public static hec.client.HecClientFrame getFrame()
    {
        return ClientApp.frame();
    }

    public static Workspace getWorkspace()
    {
        return ClientApp.Workspace();
    }
}
