package hec.fda.client;

import hec.client.ClientApp;
import hec.fda.model.Structure;
import hec.fda.model.StructureDataList;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ProgressMonitor;

public class UpdateStructureDependancy
    extends AbstractAction
{
  public UpdateStructureDependancy()
  {
    this.putValue(AbstractAction.NAME, "Update Structure Dependencies");

  }

  /**
   * Re-saves every structure on a new thread, so the caller's thread is not held for the whole
   * loop.
   */
  public void actionPerformed(ActionEvent e)
  {
    Runnable run = new Runnable()
    {
      public void run()
      {
        ClientApp.app();
        StructureDataList dl = (StructureDataList)
            ClientApp.Workspace().getDataListContainer().getDataList(
                "hec.fda.model.Structure", "fda");

        // A null list means the workspace has no structures.
        if(dl == null) //there are no structures in the workspace
        {
          return;
        }

        ClientApp.app();
        // The maximum is count - 1 so that the last index reaches it. For example, 10 structures
        // give progress 0 to 9. With one structure, the minimum and maximum are both 0.
        ProgressMonitor pm = new ProgressMonitor(ClientApp.frame(),
                                                 "Updating Structure Dependencies",
                                                 "", 0, dl.getObjectCount() - 1) ;
        pm.setProgress(0);
        // Lets the monitor decide on its popup with no initial delay.
        pm.setMillisToDecideToPopup(0);
        for(int i = 0; i < dl.getListSize(); i++)
        {
          long sId = dl.getStructIdAt(i);
          // Objects are looked up by the id at each position. A null object (a removed structure's
          // position) is skipped and does not advance the progress.
          Structure st = (Structure)dl.getObject(sId);
          if(st != null)
          {
            st.save();
            pm.setProgress(i);
          }
        }
      }
    };

    Thread thread = new Thread(run);
    thread.start();

  }
}
