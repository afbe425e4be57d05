// Stand-in for the framework class hec.stats.ErrorBound: the uncertainty band curves around a function's values.
package hec.stats;

/**
 * For each point, four bounds in increasing order. Normal and log-normal give the values at -2, -1,
 * +1 and +2 standard deviations; triangular and uniform give the values exceeded with probability
 * 95%, 75%, 25% and 5% (the 5th, 25th, 75th and 95th percentiles).
 */
public class ErrorBound
{
    private static final int NORMAL = 1;
    private static final int LOGNORMAL = 2;
    private static final int TRIANGULAR = 3;
    private static final int UNIFORM = 4;

    private static final double[] DEVIATES = {-2, -1, 1, 2};
    private static final double[] PERCENTILES = {0.05, 0.25, 0.75, 0.95};

    /**
     * @param first     index of the first point to compute
     * @param type      0 none, 1 normal, 2 log-normal, 3 triangular, 4 uniform; any other type gives bounds equal to the value
     * @param count     number of points to compute
     * @param length    length of the arrays; points past it are not computed
     * @param opt1      option FDA always passes as 0; no other option exists here
     * @param opt2      option FDA always passes as 0; no other option exists here
     * @param opt3      option FDA always passes as 0; no other option exists here
     * @param value     most likely value (the median, or the mean of a normal)
     * @param upper     NORMAL: standard deviation; LOGNORMAL: log10 standard deviation above the value;
     *                  TRIANGULAR, UNIFORM: maximum
     * @param lower     NORMAL: not read; LOGNORMAL: log10 standard deviation below the value;
     *                  TRIANGULAR, UNIFORM: minimum
     * @param both      out: width of the outer band, lim4 - lim1
     * @param ratio     out: that width relative to the value (0 where the value is 0)
     * @param lim1      out: lowest bound (-2 SD, or 5th percentile)
     * @param lim2      out: -1 SD, or 25th percentile
     * @param lim3      out: +1 SD, or 75th percentile
     * @param lim4      out: highest bound (+2 SD, or 95th percentile)
     */
    public static void compute(int first, int type, int count, int length, int opt1, int opt2, int opt3,
                               double[] value, double[] upper, double[] lower, double[] both, double[] ratio,
                               double[] lim1, double[] lim2, double[] lim3, double[] lim4)
    {
        double[][] lims = {lim1, lim2, lim3, lim4};
        int end = Math.min(first + count, length);
        for (int i = Math.max(0, first); i < end; i++) {
            double m = value[i];
            for (int k = 0; k < 4; k++) {
                lims[k][i] = bound(type, k, m, upper[i], lower[i]);
            }
            both[i] = lim4[i] - lim1[i];
            ratio[i] = (m != 0) ? both[i] / m : 0;
        }
    }

    private static double bound(int type, int k, double m, double up, double low)
    {
        switch (type) {
            case NORMAL:
                return m + DEVIATES[k] * up;
            case LOGNORMAL:
                if (m <= 0) return m;
                return Math.pow(10, Math.log10(m) + DEVIATES[k] * (DEVIATES[k] < 0 ? low : up));
            case TRIANGULAR:
                return triangularPercentile(Math.min(low, m), m, Math.max(up, m), PERCENTILES[k]);
            case UNIFORM:
                return low + PERCENTILES[k] * (up - low);
            default:
                return m;
        }
    }

    /** Inverse CDF of the triangular distribution with minimum a, mode c and maximum b. */
    private static double triangularPercentile(double a, double c, double b, double p)
    {
        if (b <= a) return c;
        double fc = (c - a) / (b - a);
        if (p <= fc) return a + Math.sqrt(p * (b - a) * (c - a));
        return b - Math.sqrt((1 - p) * (b - a) * (b - c));
    }
}
