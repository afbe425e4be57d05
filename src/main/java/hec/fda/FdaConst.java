/*
 * Shared constants: string labels and small int codes, inherited together with those of
 * DistributionErrorTypes by any class that implements this interface.
 */
package hec.fda;

import hec.model.DistributionErrorTypes;

public interface FdaConst extends DistributionErrorTypes
{
    public static final String UNKNOWN = "Unknown";
    public static final long UNKNOWN_ID = 0;
    /**
     * Codes are only unique within their own group: ANALYTICAL, ENTERED, STAGE and STAGE_FREQUENCY
     * all equal 0, so a stored int means nothing unless you know which group it came from.
     */
    public static final int ANALYTICAL = 0;
    public static final int GRAPHICAL = 1;
    public static final int ENTERED = 0;
    public static final int CALCULATED = 1;
    public static final int STAGE = 0;
    public static final int DISCHARGE = 1;
    public static final int LPIII = 1;
    public static final int SYNTHETIC = 2;
    public static final int STAGE_FREQUENCY = 0;
    public static final int DISCHARGE_FREQUENCY = 1;
    public static final String RISK_ANALYSIS = "Risk";
    public static final String EVENT_ANALYSIS = "Event";

    public static final String BOTH_MODES = "Both";
    public static final String CLEAR_VALUES = "Clear Values";
    public static final String USE_PRECEEDING = "Use Preceeding";
    public static final String USE_EXISTING = "Use Existing";
}
