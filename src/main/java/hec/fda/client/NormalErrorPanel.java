/*
 * Edits the standard deviation of an ErrorDistribution through a single labelled decimal field.
 * fillPanel loads the value and remembers the distribution; savePanel writes the field back to the
 * object it is given, or to the remembered one when given null.
 */
package hec.fda.client;

import hec.fda.model.ErrorDistribution;
import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

import rma.swing.RmaInsets;
import rma.swing.RmaJDecimalField;

public class NormalErrorPanel extends AbstractEditorPanel {
  RmaJDecimalField _stdDevTextField;
  /**
   * Set only by fillPanel and used by savePanel as the fallback target.
   */
  ErrorDistribution _errorDist;
  
  public NormalErrorPanel() {
    buildControls();
  }
  
  private void buildControls() {
    setLayout(new GridBagLayout());
    JLabel label = new JLabel("Standard Deviation of Error:");
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = RmaInsets.INSETS5555;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    add(label, gbc);
    
    _stdDevTextField = new RmaJDecimalField();
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.insets = RmaInsets.INSETS5555;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    // The field takes all spare width and height, so the label stays at its natural size in the
    // top-left corner.
    add(_stdDevTextField, gbc);
  }
  
  /**
   * Objects that are not an ErrorDistribution are ignored, leaving both the field and the
   * remembered distribution unchanged.
   */
  public void fillPanel(NamedType dobj) {
    if (!(dobj instanceof ErrorDistribution))
      return;
    _errorDist = (ErrorDistribution)dobj;
    _stdDevTextField.setValue(_errorDist.getStandardDev());
  }
  
  public String getTabname() {
    return("");
  }
  
  /**
   * Returns false when there is no target at all, or when the target is not an ErrorDistribution;
   * it returns true only after the value has been written.
   */
  public boolean savePanel(NamedType dobj) {
    if (dobj == null && _errorDist == null)
      return false;
    if (dobj == null)
      dobj = _errorDist;
    if (!(dobj instanceof ErrorDistribution))
      return false;
    ((ErrorDistribution)dobj).setStandardDev(_stdDevTextField.getValue());
    return true;
  }
  
}
