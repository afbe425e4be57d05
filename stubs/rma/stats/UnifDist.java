// Stand-in for the framework class rma.stats.UnifDist: the uniform distribution.
package rma.stats;

public class UnifDist extends ContDist
{
    private final double _min;
    private final double _max;

    public UnifDist(double min, double max)
    {
        _min = min;
        _max = max;
    }

    @Override
    public double invCDF(double p)
    {
        return _min + p * (_max - _min);
    }
}
