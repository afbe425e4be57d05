// Stand-in for the framework class hec.client.LoginInfo: who logged in and to which server (no
// server for a standalone start).
package hec.client;

public class LoginInfo
{
    public String user;
    /** rmi://host:port of the workspace server, or null when standalone */
    public String serverURL;
    public String serverName;

    public LoginInfo(String user, String serverURL, String serverName)
    {
        this.user = user;
        this.serverURL = serverURL;
        this.serverName = serverName;
    }
}
