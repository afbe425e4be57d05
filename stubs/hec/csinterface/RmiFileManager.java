// Stand-in for the framework interface hec.csinterface.RmiFileManager: the server side that opens
// the files of a workspace for a client.
package hec.csinterface;

import hec.appInterface.FileOpener;

public interface RmiFileManager extends FileOpener
{
}
