// Stand-in for the framework class rma.stats.NormalDist: the normal distribution.
package rma.stats;

public class NormalDist extends ContDist
{
    private final double _mean;
    private final double _sd;

    public NormalDist(double mean, double sd)
    {
        _mean = mean;
        _sd = sd;
    }

    @Override
    public double invCDF(double p)
    {
        return _mean + _sd * standardNormalInv(p);
    }
}
