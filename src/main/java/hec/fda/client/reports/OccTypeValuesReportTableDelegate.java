/*
 * Turns one OccupancyType into a report row of text cells. copyInto picks one of five error
 * distributions from m_valueType, and fillErrorDistribution formats its most likely value and only
 * the statistics its error type uses. getValueAt then serves the row by column, shifting indexes
 * for type 0 so the most likely value column is skipped.
 */
package hec.fda.client.reports;

import hec.fda.model.AbstractTableDataDelegate;
import hec.fda.model.ErrorDistribution;
import hec.fda.model.ErrorDistributionType;
import hec.fda.model.OccupancyType;
import hec.model.DataObject;

import rma.util.RMAIO;

public class OccTypeValuesReportTableDelegate extends AbstractTableDataDelegate
{
  //The column order is
  // 0. name
  // 1. most likely value
  // 2. error distribution type
  // 3. standard deviation
  // 4. log10 standard deviation
  // 5. min error
  // 6. max error
  // 7. description
  int m_valueType = 0;
  /**
   * Cell text for the row; each stays null until copyInto sets it, and a null cell shows a
   * statistic the distribution's error type does not use.
   */
  protected String m_damageCatName = null;
  protected String m_mostLikelyValue = null;
  protected String m_distributionType = null;
  protected String m_stdDev = null;
  protected String m_log10StdDev = null;
  protected String m_minError = null;
  protected String m_maxError = null;
  protected String m_description = null;

  public OccTypeValuesReportTableDelegate(int valueType)
  {
    m_valueType = valueType;
  }

  public void copyInto(DataObject dObj)
  {
    // Any other data object leaves the row as it is.
    if (!(dObj instanceof OccupancyType))
      return;
    super.copyInto(dObj); // sets the name
    OccupancyType ot = (OccupancyType) dObj;
    ErrorDistribution errDistrib;
    m_description = dObj.getDescription();
    // A value type outside 0 to 4 matches no case, so the row gets only its name and description.
    switch (m_valueType)
    {
      case 0: // first floor stage
        errDistrib = ot.getFirstFloorStageDistirbution();
        fillErrorDistribution(errDistrib);
        break;
      case 1: // structure value
        errDistrib = ot.getStructureValueDistribution();
        fillErrorDistribution(errDistrib);
        break;
      case 2: // content value
        errDistrib = ot.getContentValueDistribution();
        fillErrorDistribution(errDistrib);
        break;
      case 3: // other value
        errDistrib = ot.getOtherValueDistribution();
        fillErrorDistribution(errDistrib);
        break;
      case 4: // car value
        errDistrib = ot.getCarValueDistribution();
        fillErrorDistribution(errDistrib);
        break;
    }
  }

  private void fillErrorDistribution(ErrorDistribution errDistrib)
  {
    m_mostLikelyValue = RMAIO.setPrecision2(errDistrib.getMostLikelyValue(), 2);
    int errorType = errDistrib.getErrorType();
    m_distributionType = ErrorDistributionType.getErrorDistributionString(errorType);
    // Only the statistics of the given error type are set: type 1 fills the standard deviation,
    // type 2 the log10 standard deviation, type 3 the minimum and maximum error; any other type
    // leaves all four as they were.
    switch (errorType)
    {
      case 1:
        m_stdDev = RMAIO.setPrecision2(errDistrib.getStandardDev(), 2);
        break;
      case 2:
        m_log10StdDev = RMAIO.setPrecision2(errDistrib.getLogStandardDev(), 2);
        break;
      case 3:
        m_minError = RMAIO.setPrecision2(errDistrib.getMinError(), 2);
        m_maxError = RMAIO.setPrecision2(errDistrib.getMaxError(), 2);
        break;
    }
  }

  /**
   * Type 0 tables have one column fewer, so every column after the name moves up one index; for
   * example column 1 becomes 2 (distribution type) and column 6 becomes 7 (description).
   */
  public Object getValueAt(int index)
  {
    // first floor stage has no most likely value column
    if (index > 0 && m_valueType == 0)
      ++index;
    switch (index)
    {
      case 0:
        return m_name;
      case 1:
        return m_mostLikelyValue;
      case 2:
        return m_distributionType;
      case 3:
        return m_stdDev;
      case 4:
        return m_log10StdDev;
      case 5:
        return m_minError;
      case 6:
        return m_maxError;
      case 7:
        return m_description;
    }
    // Indexes past 7 give an empty cell.
    return null;
  }

}
