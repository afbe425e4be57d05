// Stand-in for the framework interface rma.swing.ClosableDialog: a dialog that closes itself, offering to save its edits.
package rma.swing;

public interface ClosableDialog
{
    void closeDialog();
}
