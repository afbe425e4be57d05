/*
 * Shows a modal dialog in which the user picks one of three analysis modes as radio buttons in one
 * group, so at most one is selected. The constructor preselects the button matching a given mode
 * string, and after the dialog closes the caller reads the choice back with getAnalysisMode as
 * "Risk", "Event" or "Both". isCanceled tells whether the dialog was left through the cancel
 * command or the window's close box rather than the close command.
 */
package hec.fda.client;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import rma.swing.ButtonCmdPanel;
import rma.swing.ButtonCmdPanelListener;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJRadioButton;

/** 
 * Display dialog with 3 options
 * 1. Risk, Select consequences and Impact Areas
 * 2. Event, Select ordinates
 * 3. Both select all options.
 */
public class AnalysisOptionsDialog extends RmaJDialog {
    
    RmaJRadioButton _riskAnal;
    RmaJRadioButton _eventAnal;
    RmaJRadioButton _bothAnal;
    /**
     * Stays false unless cancel or the window close box is used, so callers should check it before
     * trusting getAnalysisMode.
     */
    boolean _canceled = false;

    public AnalysisOptionsDialog(Frame parent, String analysisMode) {
        super(parent, true);
        buildComponents();
        // Must run after buildComponents, because the radio buttons it selects are created there.
        setAnalysisMode(analysisMode);
    }


    // Build components for dialog
    private void buildComponents() {
        getContentPane().setLayout( new GridBagLayout());
        setTitle("Analysis Options");

        // Define analysis options panel.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new EtchedBorder());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0; gbc.gridy = 0;
        gbc.fill = gbc.BOTH;
        gbc.weightx = 1.0; gbc.weighty = 1.0;
        gbc.insets = RmaInsets.INSETS5505;
        getContentPane().add(panel, gbc);

        // create the 3 options radio buttons.
        ButtonGroup bg = new ButtonGroup();
        _riskAnal = new RmaJRadioButton("Risk Analysis");
        bg.add(_riskAnal);
        gbc = new GridBagConstraints();
        gbc.gridx=0; gbc.gridy = 0;
        gbc.fill = gbc.HORIZONTAL;
        gbc.anchor = gbc.NORTHWEST;
        gbc.weightx = 1.0;
        panel.add(_riskAnal, gbc);

        _eventAnal = new RmaJRadioButton("Event Analysis");
        bg.add(_eventAnal);
        gbc = new GridBagConstraints();
        gbc.gridx=0; gbc.gridy = 1;
        gbc.fill = gbc.HORIZONTAL;
        gbc.anchor = gbc.NORTHWEST;
        gbc.weightx = 1.0;
        panel.add(_eventAnal, gbc);

        _bothAnal = new RmaJRadioButton("Both Modes");
        bg.add(_bothAnal);
        gbc = new GridBagConstraints();
        gbc.gridx=0; gbc.gridy = 2;
        gbc.fill = gbc.HORIZONTAL;
        gbc.anchor = gbc.NORTHWEST;
        // Only this last row takes vertical weight, so extra height falls below the buttons and
        // they stay packed at the top.
        gbc.weightx = 1.0; gbc.weighty = 1.0;
        panel.add(_bothAnal, gbc);

        // create BUTTON Panel (close, cancel and help)
        ButtonCmdPanel cmdPanel =  new ButtonCmdPanel(13, RmaInsets.INSETS5505);
        cmdPanel.addCmdPanelListener(new ButtonCmdPanelListener() {

            public void buttonCmdActionPerformed(ActionEvent e) {
                // Command 8 hides the dialog without touching _canceled, so the chosen mode counts
                // as accepted.
                if(e.getID() == 8) {         // Close Dialog
                    closeDialog();
                } else if(e.getID() == 4) { // Mark as canceled and Close
                    _canceled = true;
                    closeDialog();
                } else if(e.getID() == 1) {
                }
            }
        } );
        gbc = new GridBagConstraints();
        gbc.gridx = 0; gbc.gridy = 1;
        gbc.fill = gbc.NONE;
        gbc.anchor = gbc.NORTHWEST;
        gbc.weightx = 1.0;
        getContentPane().add(cmdPanel, gbc);

        addWindowListener( new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the window is treated the same as cancel.
                _canceled = true;
            }

        });
    }


    /*
     * Return status of panel.
     */
    public boolean isCanceled() {
        return _canceled;
    }

    // Return selected analysis mode
    // either 'Risk', 'Event' or 'Both'
    public String getAnalysisMode() {
        if(_riskAnal.isSelected())
            return "Risk";
        else if(_eventAnal.isSelected())
            return "Event";
        // Reached when neither Risk nor Event is selected, so Both is the fallback answer.
        return "Both";
    }

    // Set Analysis Mode
    // either 'Risk', 'Event' or 'Both'
    private void setAnalysisMode(String mode) {
        // Matching is exact and case-sensitive: "risk" or any unknown string selects Both, and a
        // null mode throws a NullPointerException here.
        if(mode.equals("Risk"))
            _riskAnal.setSelected(true);
        else if(mode.equals("Event"))
            _eventAnal.setSelected(true);
        else
            _bothAnal.setSelected(true);
    }

    // Close dialog
    private void closeDialog() {
        // Hides first and then disposes, releasing the window's resources.
        setVisible(false);
        dispose();
    }


}
