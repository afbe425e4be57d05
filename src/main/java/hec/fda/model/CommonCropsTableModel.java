/*
 * A read-only table model over the common crop data list, which is looked up by the Crop class
 * name. Each row is one Crop, shown in five columns: name, description, yield per acre, yield
 * units and unit price. The two numeric columns are formatted with RMAIO.toTable.
 */
package hec.fda.model;

import hec.model.AbstractDataListTableModel;
import hec.model.DataListLoader;

import rma.util.RMAIO;

/**
 * A table model showing the crops common to the impact areas: the crops of the study's crop list
 * with their yield and price.
 */
public class CommonCropsTableModel extends AbstractDataListTableModel
{
  public CommonCropsTableModel()
  {
    super(DataListLoader.getDataListLoader().getCommonDataList("hec.fda.model.Crop"));
    // Each newline starts a new header line. The leading blank lines make every header three lines
    // tall, so the two-line headers line up with the three-line ones.
    m_columnNames = new String[]{ " \nCrop\nName", " \n \nDescription", "Yield\nper\nAcre",
                                  " \nYield\nUnits", "Unit\nPrice\n($)" };
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    // Only stored crops have values; the row for a new crop stays blank.
    if (rowIndex < 0 || rowIndex >= m_objects.size())
      return null;
    Crop crop = (Crop)m_objects.get(rowIndex);
    switch (columnIndex)
    {
      case 0:
        return crop.getName();
      case 1:
        return crop.getDescription();
      case 2:
        return RMAIO.toTable(crop.getYieldPerAcre());
      case 3:
        return crop.getCropUnits();
      case 4:
        return RMAIO.toTable(crop.getUnitPrice());
      default:
        return null;
    }
  }

  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }
}
