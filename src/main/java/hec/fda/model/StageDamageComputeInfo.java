/*
 * Adds a condition id, starting at Long.MIN_VALUE, to the base compute info and prints it after
 * the base fields. main prints the serialVersionUID declaration that ObjectStreamClass computes
 * for this class.
 */
package hec.fda.model;

import hec.model.ComputeInfo;

import java.io.ObjectStreamClass;

public class StageDamageComputeInfo extends ComputeInfo
{
	static final long serialVersionUID = 2731281064182182412L;
	
	public long conditionId = Long.MIN_VALUE;

	@Override
	public void print()
	{
		super.print();
		System.out.println("Condition Id=" + conditionId);
	}

  public static void main(String[] args)
  {
    ObjectStreamClass osc = ObjectStreamClass.lookup(StageDamageComputeInfo.class);
    System.out.println("\tstatic final long serialVersionUID = " + osc.getSerialVersionUID() + ";");
  }
}
