/*
 * Client-side list of FdaStudy records fetched over RMI. It remembers the last study fetched and
 * makes sure a study named after the workspace title exists. init loads the objects, resolving
 * proxies by id. When no study matches the title it creates a default one, then registers. The
 * getObject overrides record each lookup as the open study, which getOpenStudy returns or finds by
 * title.
 */
package hec.fda.model;

import hec.client.ClientApp;
import hec.csinterface.RmiDataList;
import hec.model.DataListContainer;
import hec.model.DataObject;
import hec.model.DataObjectProxy;
import hec.model.DefaultDataList;

import java.rmi.RemoteException;

public class FdaStudyDataList extends DefaultDataList
{
  FdaStudy _currentStudy = null;
  
  public FdaStudyDataList(RmiDataList rd, DataListContainer parent, String objClass)
  {
    super(rd,parent,objClass);
  }
  
  public boolean init()
  {
    Object[] objs = null;
    try
    {
      objs = _rmiDataList.getObjects();
    }
    catch(RemoteException re)
    {
      // On a remote failure the list stays unregistered and uninitialized.
      System.out.println("FdaStudyDataList.init(): remoteException getting my list of objects " + re);
      return false;
    }
    
    if(objs != null)
    {
      long id = 0;
      DataObject obj = null;
      for (int ii = 0; ii < objs.length; ii++)
      {
        // A proxy carries only an id, so the full object needs a second remote call. If that call
        // fails, the object is skipped and loading continues.
        if(objs[ii] instanceof DataObjectProxy)
        {
          try
          {
            id = ((DataObjectProxy)objs[ii]).id;
            obj = _rmiDataList.getObject(id);
            addDataObject(obj);
          }
          catch(RemoteException re)
          {
            System.out.println(_objClass + ".init: rmi error getting id " + id);
          }
        }else
           addDataObject((DataObject)objs[ii]);
      }
        ClientApp.app();
        String name = ClientApp.Workspace().getTitleName();
        // The default study is created only when the remote list returned an array.
        if(this.getObject(name) == null)
          createDefaultStudy();
    }
    register();
    _initd = true;
    return true;
  }
  
  private void init(FdaStudy study)
  {
    _currentStudy = study;
  }

  public DataObject getObject(long id)
  {
    // Each lookup replaces the open study, including with null when the id is not found.
    FdaStudy s = (FdaStudy) super.getObject(id);
    if(s != _currentStudy)
      init(s);
    return s;
  }

  public DataObject getObject(String name)
  {
    FdaStudy s = (FdaStudy) super.getObject(name);
    if(s != _currentStudy)
      init(s);
    return s;
  }
  
  public FdaStudy getOpenStudy()
  {
    if(_currentStudy == null)
    {
      ClientApp.app(); 
      // The title lookup goes through getObject, which also sets _currentStudy.
      return (FdaStudy)this.getObject(ClientApp.Workspace().getTitleName());
    }
    return _currentStudy;
  }
  
  private void createDefaultStudy()
  {
    ClientApp.app();
    String name = ClientApp.Workspace().getTitleName();
    ClientApp.app();
    String desc = ClientApp.Workspace().getDescription();
    System.out.println("creating default study " + name);
    // The new study takes the workspace title as its name and the workspace description as its
    // description.
    FdaStudy s = (FdaStudy)this.newDataObject(name, desc);
    this.addNewObject(s);
  }
}
