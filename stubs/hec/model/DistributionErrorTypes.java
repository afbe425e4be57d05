// Stand-in for the framework interface hec.model.DistributionErrorTypes: the uncertainty
// distribution types and their names, by index.
package hec.model;

public interface DistributionErrorTypes
{
    int NONE = 0;
    int NORMAL = 1;
    int LOGNORMAL = 2;
    int TRIANGULAR = 3;
    int UNIFORM = 4;

    String[] TYPES_STRING = {"None", "Normal", "Log Normal", "Triangular", "Uniform"};
}
