// Stand-in for the framework class rma.stats.LogNormalDist: the log-normal distribution, given
// the mean and standard deviation of the natural log of the variable.
package rma.stats;

public class LogNormalDist extends ContDist
{
    private final double _logMean;
    private final double _logSd;

    public LogNormalDist(double logMean, double logSd)
    {
        _logMean = logMean;
        _logSd = logSd;
    }

    @Override
    public double invCDF(double p)
    {
        return Math.exp(_logMean + _logSd * standardNormalInv(p));
    }
}
