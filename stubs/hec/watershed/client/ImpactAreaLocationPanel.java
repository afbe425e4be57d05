// Stand-in for the framework class hec.watershed.client.ImpactAreaLocationPanel: shows where an impact area lies, its stream, stations and bank.
package hec.watershed.client;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JLabel;

import hec.gui.AbstractEditorPanel;
import hec.gui.SelectorPanelEditor;
import hec.lang.NamedType;
import hec.model.DataListLoader;
import hec.model.StreamAlignment;
import hec.model.StreamElement;
import hec.watershed.model.ImpactArea;
import rma.swing.RmaJTextField;
import rma.util.RMAConst;

/**
 * Shows the impact area picked in the editor's selector (or the one given to fillPanel). The
 * location is only shown here, never edited, so saving writes nothing.
 */
public class ImpactAreaLocationPanel extends AbstractEditorPanel
{
    private final RmaJTextField _streamField = new RmaJTextField();
    private final RmaJTextField _beginStationField = new RmaJTextField();
    private final RmaJTextField _endStationField = new RmaJTextField();
    private final RmaJTextField _indexStationField = new RmaJTextField();
    private final RmaJTextField _bankField = new RmaJTextField();

    public ImpactAreaLocationPanel(SelectorPanelEditor parent)
    {
        super();
        setLayout(new GridBagLayout());
        addRow(0, "Stream:", _streamField);
        addRow(1, "Upstream Station:", _beginStationField);
        addRow(2, "Downstream Station:", _endStationField);
        addRow(3, "Index Station:", _indexStationField);
        addRow(4, "Bank:", _bankField);
        add(new JLabel(), new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        parent.getSelectorPanel().getComboBox().addItemListener(e ->
        {
            if (e.getStateChange() == ItemEvent.SELECTED && e.getItem() instanceof NamedType)
                fillPanel((NamedType) e.getItem());
        });
    }

    private void addRow(int row, String label, RmaJTextField field)
    {
        field.setColumns(15);
        add(new JLabel(label), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    }

    public String getTabname()
    {
        return "Location";
    }

    /** Anything but an ImpactArea empties the fields. */
    public void fillPanel(NamedType dobj)
    {
        if (!(dobj instanceof ImpactArea))
        {
            _streamField.setText("");
            _beginStationField.setText("");
            _endStationField.setText("");
            _indexStationField.setText("");
            _bankField.setText("");
            return;
        }
        ImpactArea ia = (ImpactArea) dobj;
        _streamField.setText(streamName(ia.getStreamId()));
        _beginStationField.setText(station(ia.getBeginStation()));
        _endStationField.setText(station(ia.getEndStation()));
        _indexStationField.setText(station(ia.getIndexStation()));
        _bankField.setText(ia.getBankString() == null ? "" : ia.getBankString());
        setModified(false);
    }

    public boolean savePanel(NamedType dobj)
    {
        return true;
    }

    /** The name of the reach with that id in the workspace's stream alignment, else the id. */
    private static String streamName(long streamId)
    {
        if (streamId == Long.MIN_VALUE)
            return "";
        StreamAlignment alignment = DataListLoader.getDataListLoader().getStreamAlignment();
        if (alignment != null)
        {
            Vector reaches = alignment.getElementVector();
            for (int i = 0; reaches != null && i < reaches.size(); i++)
            {
                StreamElement reach = (StreamElement) reaches.get(i);
                if (reach.getIndex() == streamId)
                    return reach.getName();
            }
        }
        return Long.toString(streamId);
    }

    private static String station(double value)
    {
        return RMAConst.isValidValue(value) ? new DecimalFormat("0.00").format(value) : "";
    }
}
