/*
 * Edits the minimum and maximum error of an ErrorDistribution. fillPanel remembers the
 * distribution and shows both values. savePanel writes both fields back on every call, with no
 * check of whether they were modified. savePanel returns false when there is no distribution to
 * write to.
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

public class TriangularErrorPanel extends AbstractEditorPanel {
    
    
    RmaJDecimalField _minErrorTextField;
    RmaJDecimalField _maxErrorTextField;
    ErrorDistribution _errorDist;
    
    
    public TriangularErrorPanel(){
        this.buildControls();
    }
    
      /**
       * Two label and field rows; weighty 1.0 on the second field pushes both rows to the top.
       */
      private void buildControls() {
          setLayout(new GridBagLayout());
          
          JLabel label = new JLabel("Minimum Error:");
          GridBagConstraints gbc = new GridBagConstraints();
          gbc.gridx=0;
          gbc.gridy=0; 
          gbc.insets=RmaInsets.INSETS5555;
          gbc.fill=GridBagConstraints.NONE;
          gbc.anchor=GridBagConstraints.NORTHWEST;
          this.add(label, gbc);
          
          _minErrorTextField = new RmaJDecimalField();
          gbc = new GridBagConstraints();
          gbc.gridx=1;
          gbc.gridy=0;
          gbc.insets=RmaInsets.INSETS5555;
          gbc.fill=GridBagConstraints.HORIZONTAL;
          gbc.anchor=GridBagConstraints.NORTHWEST;
          gbc.weightx=1.0;
          this.add(_minErrorTextField, gbc);
          
          label = new JLabel("Maximum Error:");
          gbc = new GridBagConstraints();
          gbc.gridx=0;
          gbc.gridy=1; 
          gbc.insets=RmaInsets.INSETS5555;
          gbc.fill=GridBagConstraints.NONE;
          gbc.anchor=GridBagConstraints.NORTHWEST;
          this.add(label, gbc);
          
          _maxErrorTextField = new RmaJDecimalField();
          gbc = new GridBagConstraints();
          gbc.gridx=1;
          gbc.gridy=1;
          gbc.insets=RmaInsets.INSETS5555;
          gbc.fill=GridBagConstraints.HORIZONTAL;
          gbc.anchor=GridBagConstraints.NORTHWEST;
          gbc.weightx=1.0;
          gbc.weighty=1.0;
          this.add(_maxErrorTextField, gbc);
      }

    /**
     * Input of any other type is ignored, keeping the previously loaded distribution.
     */
    public void fillPanel(NamedType objFdaError) {
         if (!(objFdaError instanceof ErrorDistribution)){
             return;
         }
         this._errorDist = (ErrorDistribution)objFdaError;
         this._minErrorTextField.setValue(this._errorDist.getMinError());
         this._maxErrorTextField.setValue(this._errorDist.getMaxError());
    }
  
    
    /**
     * Saves into the distribution last passed to fillPanel; returns false if none has been loaded.
     */
    public boolean savePanel() {
        return this.savePanel(this._errorDist);
    }
    
    /**
     * Null means the remembered distribution, while a non-null object of another type gives false
     * with nothing written.
     */
    public boolean savePanel(NamedType objFdaError) {
        ErrorDistribution errorDist = null;
        if (objFdaError == null){
            errorDist = this._errorDist;
        }
        else if (objFdaError instanceof ErrorDistribution){
            errorDist = (ErrorDistribution)objFdaError;
        }
        
        if (errorDist == null){
            return false;
        }
        
        errorDist.setMinError(this._minErrorTextField.getValue());
        errorDist.setMaxError(this._maxErrorTextField.getValue());
        return true;        
    }

    /**
     * Returns an empty tab title.
     */
    @Override
    public String getTabname() {
        return "";
    }
}
