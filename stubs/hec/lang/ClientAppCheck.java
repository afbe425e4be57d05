// Stand-in for the framework class hec.lang.ClientAppCheck: tells whether a client application
// is running (code that shows dialogs or reads the workspace checks it first).
package hec.lang;

public final class ClientAppCheck
{
    private ClientAppCheck()
    {
    }

    public static boolean haveClientApp()
    {
        return hec.client.ClientApp.app() != null;
    }
}
