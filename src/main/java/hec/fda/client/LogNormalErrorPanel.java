/*
 * Edits the log10 standard deviation of an ErrorDistribution in one decimal field. fillPanel loads
 * the value and remembers the distribution, and savePanel writes the field back into a given
 * distribution or, when passed null, into the one last filled.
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

public class LogNormalErrorPanel extends AbstractEditorPanel
{
	RmaJDecimalField _logStdDevTextField;
	ErrorDistribution _errorDist;

	public LogNormalErrorPanel()
	{
		buildControls();
	}

	private void buildControls()
	{
		setLayout(new GridBagLayout());
        
		JLabel label = new JLabel("Log10 Standard Deviation of Error:");
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = RmaInsets.INSETS5555;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(label, gbc);

		_logStdDevTextField = new RmaJDecimalField();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.insets = RmaInsets.INSETS5555;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        add(_logStdDevTextField, gbc);
	}

	public void fillPanel(NamedType dobj)
	{
		// Non-ErrorDistribution objects are ignored, leaving both the field and the remembered
		// distribution unchanged.
		if(!(dobj instanceof ErrorDistribution))
		{
			return;
		}

		_errorDist = (ErrorDistribution)dobj;

		_logStdDevTextField.setValue(_errorDist.getLogStandardDev());
	}

	public boolean savePanel(NamedType dobj)
	{
		ErrorDistribution errorDist = null;
		if(dobj == null)
		{
			errorDist = _errorDist;
		}
		else if(dobj instanceof ErrorDistribution)
		{
			errorDist = (ErrorDistribution)dobj;
		}
		// Returns false when there is no target: an argument that is not an ErrorDistribution, or
		// null before any fillPanel call.
		if(errorDist == null)
		{
			return false;
		}
		errorDist.setLogStandardDev(_logStdDevTextField.getValue());
		return true;
	}

	public String getTabname()
	{
		return("");
	}
}
