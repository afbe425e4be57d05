// Stand-in for the framework interface rma.swing.FormManagementListener: an editor panel the form can tell to clear itself.
package rma.swing;

public interface FormManagementListener
{
    void clearPerformed();
}
