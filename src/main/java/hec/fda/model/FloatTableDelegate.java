/*
 * Table delegate whose rows are read as float values.
 */
package hec.fda.model;

public interface FloatTableDelegate extends TableDataDelegate
{
  public float getFloatAt(int row);
}
