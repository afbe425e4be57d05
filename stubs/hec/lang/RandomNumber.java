// Stand-in for the framework class hec.lang.RandomNumber: a seeded generator of uniform and
// standard normal deviates; normal deviates are kept within the deviate limits.
package hec.lang;

import java.util.Random;

public class RandomNumber
{
    private long _seed = System.nanoTime();
    private Random _random = new Random(_seed);
    private double _minDeviate = -Double.MAX_VALUE;
    private double _maxDeviate = Double.MAX_VALUE;

    public void setSeedNumber(long seed)
    {
        _seed = seed;
        _random = new Random(seed);
    }

    public long getSeedNumber()
    {
        return _seed;
    }

    public void resetSeedNumber()
    {
        _random = new Random(_seed);
    }

    public void setDeviateLimits(double min, double max)
    {
        _minDeviate = min;
        _maxDeviate = max;
    }

    public void setMinDeviate(double min)
    {
        _minDeviate = min;
    }

    public void setMaxDeviate(double max)
    {
        _maxDeviate = max;
    }

    public double getMinDeviate()
    {
        return _minDeviate;
    }

    public double getMaxDeviate()
    {
        return _maxDeviate;
    }

    public double getUniformDeviate()
    {
        return _random.nextDouble();
    }

    public double getOneNormalRandomDeviate()
    {
        double z;
        do
        {
            z = _random.nextGaussian();
        }
        while (z < _minDeviate || z > _maxDeviate);
        return z;
    }
}
