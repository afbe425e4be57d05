// Stand-in for the framework class hec.lang.ScaleBobz: chooses a "nice" scale for a range, an
// increment of a base number (1, 2, 5 by default) times a power of ten, with a number of
// divisions between the given bounds. The result array gets start, end and increment.
package hec.lang;

public final class ScaleBobz
{
    private static final double[] DEFAULT_BASES = {1., 2., 5.};

    private ScaleBobz()
    {
    }

    public static int scaleValues(int minDivisions, int maxDivisions, double min, double max, double[] scale)
    {
        return scaleValues(minDivisions, maxDivisions, DEFAULT_BASES, DEFAULT_BASES.length, min, max, scale);
    }

    /** numBases of 0 or less uses the default bases */
    public static int scaleValues(int minDivisions, int maxDivisions, double[] bases, int numBases,
            double min, double max, double[] scale)
    {
        if (bases == null || numBases <= 0)
        {
            bases = DEFAULT_BASES;
            numBases = bases.length;
        }
        if (max < min)
        {
            double t = max;
            max = min;
            min = t;
        }
        double range = max - min;
        if (range <= 0)
        {
            range = Math.abs(max) > 0 ? Math.abs(max) : 1.;
        }
        int target = Math.max(1, (minDivisions + maxDivisions) / 2);
        double best = Double.NaN;
        int bestDivisions = 0;
        double bestStart = min;
        int power = (int)Math.floor(Math.log10(range / Math.max(1, maxDivisions))) - 1;
        for (int p = power; p <= power + 3 && Double.isNaN(best); p++)
        {
            for (int b = 0; b < numBases; b++)
            {
                double inc = bases[b] * Math.pow(10, p);
                double start = Math.floor(min / inc) * inc;
                int divisions = (int)Math.ceil((max - start) / inc - 1e-9);
                divisions = Math.max(divisions, 1);
                if (divisions >= minDivisions && divisions <= maxDivisions)
                {
                    best = inc;
                    bestDivisions = divisions;
                    bestStart = start;
                    break;
                }
                if (divisions < minDivisions && Double.isNaN(best))
                {
                    best = inc;
                    bestDivisions = divisions;
                    bestStart = start;
                }
            }
        }
        if (Double.isNaN(best))
        {
            best = range / target;
            bestDivisions = target;
            bestStart = min;
        }
        scale[0] = bestStart;
        scale[1] = bestStart + bestDivisions * best;
        scale[2] = best;
        return bestDivisions;
    }
}
