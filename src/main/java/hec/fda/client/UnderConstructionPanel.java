/*
 * Placeholder editor panel that shows a centered "Under Construction" label with an image. The tab
 * name defaults to "Under Construction" or comes from the constructor. fillPanel does nothing and
 * savePanel always returns true.
 */
package hec.fda.client;

import hec.client.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import rma.swing.RmaImage;

public class UnderConstructionPanel
    extends AbstractEditorPanel
{

  String m_tabname = null;

  public UnderConstructionPanel()
  {
    m_tabname = "Under Construction";
    buildControls();
  }

  public UnderConstructionPanel(String tabname)
  {
    m_tabname = tabname;
    buildControls();
  }

  private void buildControls()
  {
    setLayout(new GridBagLayout());
    // The icon is loaded by RmaImage from the resource path "Images/construct.gif".
    ImageIcon image = RmaImage.getImageIcon("Images/construct.gif");
    JLabel label = new JLabel("Under Construction", image, JLabel.CENTER);
    // Weights of 1 with a CENTER anchor and no fill keep the label centered however the panel is
    // resized.
    add(label, new GridBagConstraints(0, 0, 1, 1, 1, 1,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(0, 0, 0, 0), 0, 0));
  }

  public String getTabname()
  {
    return m_tabname;
  }

  public boolean savePanel(NamedType dobj)
  {
    return true;
  }

  public void fillPanel(NamedType dobj)
  {
  }

}
