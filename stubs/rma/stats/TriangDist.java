// Stand-in for the framework class rma.stats.TriangDist: the triangular distribution.
package rma.stats;

public class TriangDist extends ContDist
{
    private final double _min;
    private final double _mode;
    private final double _max;

    public TriangDist(double min, double mode, double max)
    {
        _min = min;
        _mode = mode;
        _max = max;
    }

    @Override
    public double invCDF(double p)
    {
        double range = _max - _min;
        if (range <= 0)
        {
            return _mode;
        }
        double f = (_mode - _min) / range;
        if (p < f)
        {
            return _min + Math.sqrt(p * range * (_mode - _min));
        }
        return _max - Math.sqrt((1 - p) * range * (_max - _mode));
    }
}
