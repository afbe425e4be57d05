// Stand-in for the framework interface hec.model.UserInterface: where a compute reports its
// messages and progress.
package hec.model;

public interface UserInterface
{
    void printMessage(String message);

    void printStatus(String status);

    void printWarningMessage(String warning);

    void printErrorMessage(String error);

    void setProgress(int percent);

    void computeComplete();

    boolean isCanceled();

    void setError(int error);

    void setWarning(int warning);
}
