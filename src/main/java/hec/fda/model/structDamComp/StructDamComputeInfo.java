/*
 * Carries the list of water surface elevation map identifiers that StructDamComp.compute loads as
 * grids.
 */
package hec.fda.model.structDamComp;

import hec.model.ComputeInfo;

import java.util.List;

public class StructDamComputeInfo extends ComputeInfo
{

    private static final long serialVersionUID = 2731281064182182412L;

    public List wseList;

    public StructDamComputeInfo(List wseList)
    {
        this.wseList = wseList;
    }

    public void print()
    {
        super.print();
    }
}
