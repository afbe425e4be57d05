/*
 * Edits one error distribution for an occupancy type. A read-only name field sits above a combo
 * box of distribution types. Each change of the combo runs errorTypeChange(), which removes the
 * current type-specific sub-panel and builds a new one filled from the distribution held in
 * _errorDist. fillPanel() stores the distribution and selects its type. savePanel() writes the
 * chosen type string and then passes the rest of the save to the sub-panel that is currently
 * shown.
 */
package hec.fda.client.occupancytype;

import hec.fda.client.LogNormalErrorPanel;
import hec.fda.client.NormalErrorPanel;
import hec.fda.client.TriangularErrorPanel;
import hec.fda.model.ErrorDistribution;
import hec.fda.model.ErrorDistributionType;
import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;
import hec.model.DistributionErrorTypes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJTextField;

public class OccupancyTypeErrorDistPanel extends AbstractEditorPanel implements ActionListener {
	
	RmaJTextField 					_occTypeTextField;
	RmaJComboBox 					_errorTypeComboBox;
	JPanel 							_errorTypePanel;
	/**
	 * Holds the sub-panel for the selected type. It is null when the selection matches none of the
	 * three known names.
	 */
	AbstractEditorPanel 			_currentErrorPanel;
	
	/**
	 * Holds the last distribution given to fillPanel(). It is used to fill each new sub-panel, and
	 * savePanel() falls back to it when it is called with null.
	 */
	ErrorDistribution _errorDist;
	
	public OccupancyTypeErrorDistPanel() {
		super();
		buildControls();
	}
	
	private void buildControls() {
		setLayout(new GridBagLayout());
	
		JLabel label = new JLabel("Structure Occupancy Type Name:");
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		add(label, gbc);
		
		_occTypeTextField = new RmaJTextField();
		_occTypeTextField.setEditable(false);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		add(_occTypeTextField, gbc);
		
		_errorTypePanel = new JPanel(new GridBagLayout());
		_errorTypePanel.setBorder(new EtchedBorder());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		add(_errorTypePanel, gbc);
		
		label = new JLabel("Error Distribution Type:");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		_errorTypePanel.add(label, gbc);
		
		_errorTypeComboBox = new RmaJComboBox();
		_errorTypeComboBox.setModifiable(true);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = RmaInsets.INSETS5555;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		_errorTypePanel.add(_errorTypeComboBox, gbc);
		
		// The combo items are plain strings. Because of this, errorTypeChange() compares them by
		// name, and savePanel() stores the selected string directly.
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>(DistributionErrorTypes.TYPES_STRING);
		_errorTypeComboBox.setModel(model);
		_errorTypeComboBox.addActionListener(this);
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == _errorTypeComboBox)
			errorTypeChange();
	}
	
	
	/**
	 * Replaces the error panel with the one for the selected distribution type.
	 */
	private void errorTypeChange() {
		// The old sub-panel is removed first, so row 1 of _errorTypePanel never holds two
		// sub-panels at once.
		if (_currentErrorPanel != null){
			_errorTypePanel.remove(_currentErrorPanel);
			_currentErrorPanel = null;
		}
		
				
		if (_errorTypeComboBox.getSelectedItem().equals("Log Normal"))
			_currentErrorPanel = new LogNormalErrorPanel();
		else if (_errorTypeComboBox.getSelectedItem().equals("Normal"))
			_currentErrorPanel = new NormalErrorPanel();
		else if (_errorTypeComboBox.getSelectedItem().equals("Triangular"))
			_currentErrorPanel = new TriangularErrorPanel();
		
		if (_currentErrorPanel != null){
			// The new sub-panel gets its values from _errorDist. This may still be null if the
			// type was changed before fillPanel() was called.
			_currentErrorPanel.fillPanel(_errorDist);
			
			// Now add the panel to it's new home
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.gridwidth = 2;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = RmaInsets.INSETS5555;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			_errorTypePanel.add(_currentErrorPanel, gbc);
			
			// The window is repacked so it resizes to fit the new sub-panel. No window exists yet
			// when the panel has not been placed in one, and then the repack is skipped.
			Window w = SwingUtilities.windowForComponent(this);
			if (w != null){
				w.pack();
			}
		}
	}


	@Override
	public void fillPanel(NamedType dobj) {
		// Any argument that is not an ErrorDistribution, including null, is ignored, and the
		// panel's state is left unchanged.
		if (!(dobj instanceof ErrorDistribution)){
			return;
		}
		_errorDist = (ErrorDistribution) dobj;
		String errorType = ErrorDistributionType.getErrorDistributionString(_errorDist.getErrorType());
		
		// Selecting the type string can swap in a matching sub-panel through actionPerformed().
		// The explicit fill that follows makes sure the current sub-panel shows this distribution
		// in either case.
		_errorTypeComboBox.setSelectedItem(errorType);
		if (_currentErrorPanel != null){
			_currentErrorPanel.fillPanel(_errorDist);
		}
		
	}
	
	
	public void setOccupancyTypeName(String name){
		_occTypeTextField.setText(name);
	}
	
	@Override
	public boolean savePanel(NamedType dobj){
		ErrorDistribution errorDist = null;
		if (dobj == null){
			errorDist = _errorDist;
		}
		else if (dobj instanceof ErrorDistribution){
			errorDist = (ErrorDistribution) dobj;
		}
		if (errorDist == null){
			return false;
		}
		//--- stuff it in the parent object
		errorDist.setErrorType((String)_errorTypeComboBox.getSelectedItem());
		
		//--- save the contained panel
		if (_currentErrorPanel != null){
			// The result is the sub-panel's own save result. When no sub-panel is shown, only the
			// type is written and the method returns true.
			return _currentErrorPanel.savePanel(errorDist);
		}
		return true;
	}
	
	
	
	@Override
	public String getTabname() {
		return "";
	}

}
