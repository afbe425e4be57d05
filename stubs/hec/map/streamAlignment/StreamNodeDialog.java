// Stand-in for the framework class hec.map.streamAlignment.StreamNodeDialog: lists the nodes (end points) of the reaches of the map's stream alignment.
package hec.map.streamAlignment;

import hec.map.WorldPolyline;
import hec.map.WorldPt;
import hec.map.appInterface.MapApplicationFrame;
import hec.model.StreamElement;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import rma.swing.RmaJDialog;

public class StreamNodeDialog extends RmaJDialog
{
    private final DefaultTableModel _model = new DefaultTableModel(
        new Object[]{"Reach", "Start Station", "Upstream Node", "Downstream Node"}, 0)
    {
        @Override
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }
    };

    public StreamNodeDialog(Frame owner, boolean modal)
    {
        super(owner, "Stream Nodes", modal);
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        getContentPane().add(new JScrollPane(new JTable(_model)), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(560, 300);
        setLocationRelativeTo(owner);
    }

    @Override
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            fill();
        }
        super.setVisible(visible);
    }

    private void fill()
    {
        _model.setRowCount(0);
        if (!(getOwner() instanceof MapApplicationFrame) || ((MapApplicationFrame)getOwner()).getMapPanel() == null)
        {
            return;
        }
        StreamAlignmentGlyph glyph = (StreamAlignmentGlyph)((MapApplicationFrame)getOwner()).getMapPanel()
            .findGlyphOfClass(StreamAlignmentGlyph.class.getName());
        if (glyph == null)
        {
            return;
        }
        for (Object o : glyph.getStreamAlignment().getElementVector())
        {
            StreamElement reach = (StreamElement)o;
            WorldPolyline line = reach.getLine();
            int n = line.getNumPoints();
            _model.addRow(new Object[]{reach.getName(), reach.getStartStation(),
                n > 0 ? node(line.getPoint(0)) : "", n > 0 ? node(line.getPoint(n - 1)) : ""});
        }
    }

    private static String node(WorldPt p)
    {
        return String.format("%.2f, %.2f", p.e, p.n);
    }
}
