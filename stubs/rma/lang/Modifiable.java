// Stand-in for the framework interface rma.lang.Modifiable: something that tracks unsaved edits.
package rma.lang;

public interface Modifiable
{
    boolean isModified();

    void setModified(boolean modified);
}
