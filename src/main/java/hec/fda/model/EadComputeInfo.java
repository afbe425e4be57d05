package hec.fda.model;

import hec.model.ComputeInfo;

import java.io.ObjectStreamClass;

/**
 * Compute information for an expected annual damage compute.
 */
public class EadComputeInfo extends ComputeInfo
{
	/**
	 * This method prints detailed information about the instance.
	 */
	@Override
	public void print()
	{
		super.print();
	}

	
	/**
	 * Prints the serialVersionUID that Java computes for this class, in declaration form.
	 */
	public static void main (String[] args)
	{
		ObjectStreamClass osc = ObjectStreamClass.lookup(EadComputeInfo.class);
		System.out.println("\tstatic final long serialVersionUID = "+osc.getSerialVersionUID()+";");
	}
}
