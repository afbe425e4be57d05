/*
 * Main application window. It sizes itself, hides the alert and tool panels, registers its modes,
 * sets its icon and title, and then resets the workspace.
 */
package hec.fda.client;

import hec.client.ClientApp;
import hec.client.HecClientFrame;
import hec.watershed.client.WatershedConfigMode;

import java.awt.Image;
import java.awt.event.ActionEvent;

import rma.swing.RmaImage;

public class FdaFrame
    extends HecClientFrame {
  public FdaFrame() {

    setSize(750, 550);
    setAlertPanel(false);
    setToolPanel(false);

    createModes();

    Image i = RmaImage.loadURLImage(this, "Images/fda.gif");

    // The icon is set only if the image loaded.
    if (i != null) {
      setIconImage(i);
    }

    setAppTitle("HEC-FDA");

    setIconMenuEnabled(false);

    updateTitle();

    resetWorkspace();

  }
  /**
   * The title is the app title, followed by " - " and the workspace's title name when a workspace
   * exists.
   */
  public void updateTitle() {
    String title;

    title = this.getAppTitle();

    if (ClientApp.app().Workspace() != null) {
      title = title + " - " + ClientApp.app().Workspace().getTitleName();
    }
    this.setTitle(title);
  }

  protected void menuItemSave_Action(ActionEvent e) {
    ClientApp.app().saveWorkspace();
    // Refreshes the title after saving so it shows the saved workspace's name.
    updateTitle();
  }

  /**
   * Registers six modes in this fixed order.
   */
  void createModes() {
    addMode(new WatershedConfigMode(this));

    addMode(new InventoryMode(this));

    addMode(new ModelConfigMode(this));

    addMode(new RiskBasedMode(this));

    addMode(new FdaSimulationMode(this));

    addMode(new InteractiveMode(this));

  }

  public void helpAbout() {
    helpAbout("HEC-FDA");
  }
  protected String getHelpAboutImageFilename()
  {
    return FDA.ABOUT_IMAGE_FILE;
  }
}
