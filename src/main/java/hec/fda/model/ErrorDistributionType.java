/*
 * Maps error-distribution names to int codes by their position in
 * DistributionErrorTypes.TYPES_STRING, matching names without regard to case, and maps a valid
 * code back to its name.
 */
package hec.fda.model;

import hec.model.DistributionErrorTypes;

import java.util.Arrays;
import java.util.List;

public class ErrorDistributionType implements DistributionErrorTypes
{
    public static final List ErrorDistributionStrings = Arrays.asList(DistributionErrorTypes.TYPES_STRING);
     
    public static boolean validate(int et)
    {
        if (et != NONE && et != NORMAL && et != TRIANGULAR && et != LOGNORMAL && et != UNIFORM)
        {
            return false;
        }
        return true; 
    }
    
    public static boolean validate(String type)
    {
        int itype = getErrorDistributionType(type);
        if(itype < 0)
        {
            return false;
        }
        return true;
    }
    
    public static int getErrorDistributionType(String type)
    {
        // A null name or a name that is not in the list gives -1, which validate(String) treats as
        // invalid.
        if (type == null) return -1;
        for(int i=0; i<ErrorDistributionStrings.size(); i++)
        {
            if(type.equalsIgnoreCase((String)ErrorDistributionStrings.get(i)))
            {
                return i;
            }
        }
        return -1;
    }
    
    public static String getErrorDistributionString(int errorType)
    {
        if(!validate(errorType))
        {
            return "";
        }
        // Looks up the name at the position equal to the code, so a valid code must also be a
        // valid index into the list.
        return (String)ErrorDistributionStrings.get(errorType);
    }
}
