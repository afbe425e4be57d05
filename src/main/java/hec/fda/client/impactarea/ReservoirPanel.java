/*
 * Lays out the reservoir editor tab. A table backed by a new ReservoirTableModel fills the top row
 * and takes all extra height. Below it, a group titled Reservoir Benefits holds a compute-benefits
 * check box and two titled sub-panels, for stage/discharge data and for reservoir benefits; this
 * code adds nothing to either sub-panel. buildControls runs from the constructor and again from
 * jbInit, and fillPanel and savePanel do nothing, with savePanel always returning true.
 */
package hec.fda.client.impactarea;

import hec.client.AbstractEditorPanel;
import hec.fda.model.ReservoirTableModel;
import hec.lang.NamedType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import rma.swing.RmaInsets;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJTable;

public class ReservoirPanel extends AbstractEditorPanel{
    private final static String TAB_NAME = "Reservoirs";
    RmaJTable m_reservoirTable = new RmaJTable();
    JPanel reservoirBenefitsPanel = new JPanel(new GridBagLayout());
    JPanel stageDischargePanel = new JPanel(new GridBagLayout());
    RmaJCheckBox computeBenefitsCheck = new RmaJCheckBox("Compute Reservoir Benefits",false);

    public ReservoirPanel() {buildControls();}

    private void buildControls() {
        this.setLayout(new GridBagLayout());

        //set up the reservoir table
        m_reservoirTable.setModel(new ReservoirTableModel());
        // The table's preferred size is read once, right after the model is set, and becomes the
        // viewport's preferred size, so layout reserves room for the rows the model holds at build
        // time.
        m_reservoirTable.setPreferredScrollableViewportSize(m_reservoirTable.getPreferredSize());


        JPanel tempPanel = new JPanel(new GridBagLayout());

        // The table row has weighty 1.0 and the lower group has weighty 0.0, so a taller window
        // gives all its new height to the table. The lower group keeps its preferred height and
        // only stretches sideways.
        this.add(m_reservoirTable.getScrollPane(),new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, RmaInsets.insets(5,5,0,5), 0, 0));

        this.add(tempPanel,new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.insets(5,5,5,5), 0, 0));


        tempPanel.add(computeBenefitsCheck,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, RmaInsets.insets(5,5,0,5), 0, 0));

        tempPanel.add(stageDischargePanel,new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.insets(5,5,0,5), 0, 0));

        tempPanel.add(reservoirBenefitsPanel,new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, RmaInsets.insets(5,5,5,5), 0, 0));


        //set up jPanel borders
        stageDischargePanel.setBorder(new TitledBorder("Stage/Discharge Time Series Data"));

        reservoirBenefitsPanel.setBorder(new TitledBorder("Reservoir Benefits"));
        tempPanel.setBorder(new TitledBorder("Reservoir Benefits"));

    }

    public void fillPanel(NamedType dobj){
    }

    public boolean savePanel(NamedType dobj){
        return true;
    }
    public String getTabname(){
        return TAB_NAME;
    }

    public void jbInit() {
        buildControls();
    }
}
