// Stand-in for the framework interface hec.appInterface.Workspace: the workspace an application
// has open.
package hec.appInterface;

public interface Workspace
{
    String getTitleName();

    String getDescription();
}
