// Stand-in for the framework class hec.lang.ModelReference: points a model alternative at the manager
// that holds the model's own data: its class, the workspace type it lives in and its index there.
package hec.lang;

import java.io.Serializable;

public class ModelReference implements Serializable
{
    /** the index of the referenced manager in its workspace */
    public int newId;
    public String className;
    /** the type of the workspace holding it, such as "fda" */
    public String type;

    public ModelReference(int index, String className, String type)
    {
        newId = index;
        this.className = className;
        this.type = type;
    }
}
