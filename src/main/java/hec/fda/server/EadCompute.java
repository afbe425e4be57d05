/*
 * Builds the inputs for a native expected damage routine and runs it, and also provides a console
 * version of the UserInterface callbacks. hailMary reads a frequency function, rating curve, levee
 * and damage functions into the many package-private fields below, each array sized by a fixed
 * capacity. It then passes the whole object to FdaJni.eadCompute. The native library must be
 * loaded first, as main does with System.loadLibrary before it calls anything. compute only writes
 * progress lines to the console and to a log file, and returns one of the status codes declared
 * here.
 */
package hec.fda.server;

import hec.fda.FdaConst;
import hec.fda.model.DamageCategory;
import hec.fda.model.DamageFunction;
import hec.fda.model.FdaJni;
import hec.fda.model.Levee;
import hec.fda.model.ProbabilityFunction;
import hec.fda.model.RatingCurve;
import hec.heclib.util.doubleContainer;
import hec.model.UserInterface;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;

/**
 * printMessage and setProgress print to standard output; the status, warning, error and completion
 * callbacks have empty bodies, and isCanceled always returns false.
 */
public class EadCompute implements UserInterface, FdaConst {

  /**
   * Fixed array capacities. hailMary assigns the same numbers as literals to the matching
   * lowercase k fields, for example kfreqp = 100 and krat = 50, and sizes the input and output
   * arrays from those fields.
   */
  public static final int KOPT = 6;
  public static final int KFIT = 3;
  public static final int KMOM = 3;
  public static final int KFREQP = 100;
  public static final int KCALC = 100;
  public static final int KTRAN = 10;
  public static final int KRAT = 50;
  public static final int KEVP = 10;
  public static final int KEVSTP = 1000;
  public static final int KRISK = 5;
  public static final int KDAM = 90;
  public static final int KEAD = 100;
  /**
   * Status codes returned by compute and hailMary: zero means success, and each negative value
   * names the input check that stopped the run.
   */
  public static final int NO_PROBLEM = 0;
  public static final int INCOMPLETE_DATA_SET = -1;
  public static final int FREQUENCY_FUNCTION_TYPE_ERROR = -2;
  public static final int INVALID_TRANSFORM = -3;
  public static final int INCOMPLETE_INPUT_OBJECT = -4;
  public static final int DAMAGE_FUNCTION_TYPE_ERROR = -5;
  public static final int KFRDP = 1000;
  public static final int KETBL = 5;
  /**
   * hailMary resets error and warning to zero just before the native call and sets debug to 1.
   */
  int error = 0;
  int warning = 0;
  int debug = 1;
  int ipear;
  int ifreq;
  int iwave;
  int iunc;
  int itarg;
  int itrtyp;
  int isttyp;
  int iwrtyp;
  int idmtyp;
  int levee;
  int nsyst;
  int nhyp;
  int nfreq;
  int ncalc;
  int nevent;
  int ntran;
  int nrtmp;
  int nrunup;
  int nover;
  int nshape;
  int ngeof;
  int next;
  int ncat;
  int nstics;
  int nevstp;
  int nrisk;
  int nfr;
  int netbl;
  int kopt;
  int kcat;
  int kfreqp;
  int kfrdp;
  int ktran;
  int krat;
  int krunup;
  int kover;
  int kgeof;
  int kext;
  int kdam;
  int kcalc;
  int kevp;
  int kead;
  int kevstp;
  int krisk;
  int ketbl;
  int istics;
  /**
   * Holds kopt (6) flags, each 0 or 1: frequency data type, transform present, rating curve
   * present, wave runup present, levee present, and interior-exterior function in use, in that
   * order.
   */
  int[] iopt;
  int[] ndam;
  int[] ntable;
  float stlev;
  float tstdup;
  float tstdlw;
  float phyp;
  float tlevee;
  float alpha;
  float eadbnd;
  float ptarg;
  float fdmtrg;
  float starg;
  float pargmn;
  float pargmd;
  float[] qfit;
  float[] qmom;
  float[] qfreq;
  float[] pfreq;
  float[] pevent;
  float[] qevent;
  float[] sevent;
  /**
   * Transform table: untran and tran hold the pairs, and ttranup and ttranlw hold the errors; each
   * has room for ktran (10) rows.
   */
  float[] untran;
  float[] tran;
  float[] ttranup;
  float[] ttranlw;
  float[] tranb;
  float[] tranr;
  float[] tranlm;
  float[] qrat;
  float[] srat;
  float[] tserrup;
  float[] tserrlw;
  float[] serrb;
  float[] serrr;
  float[] serrlm;
  float[] sworun;
  float[] swrun;
  float[] twrunup;
  float[] twrunlw;
  float[] wrunb;
  float[] wrunr;
  float[] swlm;
  float[] wover;
  float[] wshape;
  float[] geofel;
  float[] geofp;
  float[] sext;
  float[] sextin;
  float[] sdam;
  float[] dam;
  float[] edamup;
  float[] edamlw;
  float[] ead;
  float[] pcalc;
  float[] cead;
  float[] ctead;
  float[] prob;
  float[] qprob;
  float[] qtprob;
  float[] stprob;
  float[] dprob;
  float[] dmean;
  float[] dsdev;
  float[] dskew;
  float[] targyr;
  float[] targrk;
  float[] targev;

  public EadCompute() {
  }

  /**
   * Writes the progress messages of the expected damage computation
   * to the warning log.
   */
  private int compute() {
    // The zero check returns INCOMPLETE_DATA_SET. At -1 that return is skipped, the impact-area
    // loop runs zero times, and control goes straight to the success message.
    int numImpactAreas = -1;
    int numDamageCategories = -1;
    if (numImpactAreas == 0 || numDamageCategories == 0) {
      return INCOMPLETE_DATA_SET;
    }
    // If the file cannot be opened the handle stays null; every write checks for null, so logging
    // is skipped but the compute continues. Mode "rw" starts writing at offset 0 over any existing
    // bytes without truncating the file.
    RandomAccessFile warningFile = null;
    try {
      warningFile = new RandomAccessFile("warnmsg.log", "rw");
    } catch (Exception e) {
      e.printStackTrace();
    }
    StringBuffer sb = new StringBuffer();

    for (int ii = 0; ii < numImpactAreas; ii++) {
      if (warningFile != null) {
        try {
          // writeChars stores each char as two bytes, high byte first, so the log is not plain
          // ASCII text.
          warningFile.writeChars(new Date().toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      sb.setLength(0);
      sb.append("\nBegin computing expected damage for plan ");
      String planName = null;
      // StringBuffer.append with a null String appends the four characters "null".
      sb.append(planName);
      sb.append(", year ");
      String yearString = "1969";
      sb.append(yearString);
      sb.append(", stream ");
      String streamName = "";
      sb.append(streamName);
      sb.append(", reach ");
      String impactAreaName = "";
      sb.append(impactAreaName);
      sb.append("\n");
      printMessage(sb.toString());
      if (warningFile != null) {
        try {
          warningFile.writeChars(sb.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      File eadWarn = new File("warn.out");
      eadWarn.delete();
      int err = 0;
      if (eadWarn.exists() && eadWarn.canRead()) {
      }
      // A non-zero result logs a failure line and ends the whole run at the first failing impact
      // area, returning that code.
      if (err != NO_PROBLEM) {
        sb.setLength(0);
        sb.append("Calculation failed for ");
        sb.append(planName);
        sb.append(", ");
        sb.append(yearString);
        sb.append("\n");
        if (warningFile != null) {
          try {
            warningFile.writeChars(sb.toString());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        return err;
      }
    }
    // Reached only after every impact area in the loop has passed.
    sb.setLength(0);
    sb.append("Calculation successful for ");
    String planName = "";
    sb.append(planName);
    sb.append(", ");
    String yearString = "1969";
    sb.append(yearString);
    sb.append("\n");
    if (warningFile != null) {
      try {
        warningFile.writeChars(sb.toString());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return NO_PROBLEM;
  }

  /**
   * Fills the fields read by the native EAD routine and runs it.
   */
  private int hailMary() {
    ProbabilityFunction freqFunc = null;
    RatingCurve ratingCurve = null;
    Levee theLevee = null;
    DamageFunction damageFunction = null;
    int index;
    debug = 1;
    kopt = 6;
    iopt = new int[kopt];
    // Data type 0 maps to flag 1 and type 1 maps to flag 0; any other type returns before any
    // input array except iopt is allocated.
    if (freqFunc.getDataType() == 0) {
      iopt[0] = 1;
    } else if (freqFunc.getDataType() == 1) {
      iopt[0] = 0;
    } else {
      return FREQUENCY_FUNCTION_TYPE_ERROR;
    }
    // A row count of zero means no transform and a positive count means a transform is present; a
    // negative count returns INVALID_TRANSFORM.
    if (freqFunc.getTransformFunction().getRowCount() == 0) {
      iopt[1] = 0;
    } else if (freqFunc.getTransformFunction().getRowCount() > 0) {
      iopt[1] = 1;
    } else {
      return INVALID_TRANSFORM;
    }
    // A missing rating curve is accepted only when the frequency data type is 0; otherwise the run
    // stops with INCOMPLETE_INPUT_OBJECT.
    if (ratingCurve == null) {
      if (freqFunc.getDataType() == 0) {
        iopt[2] = 0;
      } else {
        return INCOMPLETE_INPUT_OBJECT;
      }
    } else {
      iopt[2] = 1;
    }
    // iopt[3] is changed to 1 later, when the levee has still-water rows.
    iopt[3] = 0;
    iopt[5] = 0;
    if (theLevee == null) {
      iopt[4] = 0;
    } else {
      iopt[4] = 1;
      if (theLevee.getUsesInteriorExteriorFunction()) {
        iopt[5] = 1;
      }
    }
    error = 0;
    warning = 0;
    nstics = 0;
    istics = 0;
    // ifreq chooses the branch below: 0 reads three statistics, 1 reads graphical coordinate
    // pairs.
    if (freqFunc.getCalculationType() == 0) {
      ifreq = 0;
    } else if (freqFunc.getCalculationType() == 1) {
      ifreq = 1;
    } else {
      return FREQUENCY_FUNCTION_TYPE_ERROR;
    }

    int ipoa = 0;
    nhyp = 0;
    phyp = 0;
    nsyst = freqFunc.getRecordLength();
    int kfit = 3;
    int kmom = 3;

    qfit = new float[kfit];
    qmom = new float[kmom];
    // Zeroed so that whichever of the two triples is not filled reaches the native routine as
    // zeros.
    qfit[2] = qfit[1] = qfit[0] = 0.0f;
    qmom[2] = qmom[1] = qmom[0] = 0.0f;

    //A frequency function can come in two basic flavors
    kfreqp = 100;
    nfreq = 0;

    double[] darray = null;
    doubleContainer someLogs = new doubleContainer();
    doubleContainer someQs = new doubleContainer();
    doubleContainer firstError = new doubleContainer();
    doubleContainer secondError = new doubleContainer();

    boolean status;
    pfreq = new float[kfreqp];
    qfreq = new float[kfreqp];
    if (ifreq == 0) {
      darray = new double[kfit];
      // Source 0 sets ipear to 0 and copies three LP3 values into qmom; source 1 sets ipear to 1
      // and copies three values into qfit. The boolean status from each getter is stored but never
      // checked.
      if (freqFunc.getSourceOfStatistics() == 0) {
        ipear = 0;
        status = freqFunc.assignLP3Statistics(darray);
        for (index = 0; index < kfit; index++) {
          qmom[index] = (float) darray[index];
        }
      } else if (freqFunc.getSourceOfStatistics() == 1) {
        ipear = 1;
        status = freqFunc.assignAnalyticalCoordinates(darray);
        for (index = 0; index < kfit; index++) {
          qfit[index] = (float) darray[index];
        }
      } else {
        return INCOMPLETE_INPUT_OBJECT;
      }
    } else {
      darray = new double[kfreqp];
      // The row count must lie between 0 and kfreqp (100). For example, 12 rows fill pfreq[0..11]
      // and qfreq[0..11], and the remaining slots stay zero.
      nfreq = freqFunc.getGraphicalFunctionRowCount();
      if (nfreq < 0 || nfreq > kfreqp) {
        return INCOMPLETE_INPUT_OBJECT;
      }
      for (index = 0; index < nfreq; index++) {
        status = freqFunc.getGraphicalCoordinate(index, someLogs, someQs);
        pfreq[index] = (float) someLogs.value;
        qfreq[index] = (float) someQs.value;
      }
    }

    kcalc = 100;
    ncalc = 0;
    ntable = new int[kcalc];
    pcalc = new float[kcalc];

    nfr = 0;
    prob = new float[kfreqp];
    qprob = new float[kfreqp];

    ktran = 10;
    // Only the rows actually present are copied into the 10-slot arrays. itrtyp selects the getter
    // overload: 0 reads no error, 1 or 2 reads one error into ttranup, and any other type reads a
    // lower error and then an upper error.
    ntran = freqFunc.getTransformRowCount();
    
    if (ntran != 0) {
      untran = new float[ktran];
      tran = new float[ktran];
      ttranup = new float[ktran];
      ttranlw = new float[ktran];
      tranb = new float[ktran];
      tranr = new float[ktran];
      tranlm = new float[ktran];
      itrtyp = freqFunc.getTransformFunction().getType();
      for (index = 0; index < ntran; index++) {
        if (itrtyp == 0) {
          status = freqFunc.getFlowTransformCoordinate(index, someLogs, someQs);
          untran[index] = (float) someLogs.value;
          tran[index] = (float) someQs.value;
          ttranlw[index] = ttranup[index] = 0.0f;
        } else if (itrtyp == 1 || itrtyp == 2) {
          status = freqFunc.getFlowTransformCoordinate(index, someLogs, someQs, firstError);
          untran[index] = (float) someLogs.value;
          tran[index] = (float) someQs.value;
          ttranup[index] = (float) firstError.value;
          ttranlw[index] = 0.0f;
        } else {
          status = freqFunc.getFlowTransformCoordinate(index, someLogs, someQs, firstError, secondError);
          untran[index] = (float) someLogs.value;
          tran[index] = (float) someQs.value;
          ttranlw[index] = (float) firstError.value;
          ttranup[index] = (float) secondError.value;
        }
      }
    }

    qtprob = new float[kfreqp];
    // These stay zero unless the rating curve uses calculated ordinates.
    stlev = 0.0f;
    tstdup = 0.0f;
    tstdlw = 0.0f;

    krat = 50;
    nrtmp = 0;
    qrat = new float[krat];
    srat = new float[krat];
    tserrup = new float[krat];
    tserrlw = new float[krat];
    serrb = new float[krat];
    serrr = new float[krat];
    serrlm = new float[krat];
    kevp = 10;
    nevent = 0;
    pevent = new float[kevp];
    qevent = new float[kevp];
    kevstp = 1000;
    nevstp = 0;
    sevent = new float[kevstp];
    stprob = new float[kfreqp];
    isttyp = 0;

    if (ratingCurve != null) {
      if (ratingCurve.getUseCalculatedOrdinates()) {
        // Ordinates are generated before getRowCount is read, so nrtmp counts the generated rows.
        ratingCurve.generateOrdinates();
      }
      nrtmp = ratingCurve.getRowCount();
      // A calculated curve with a non-zero error type is passed shifted by 4, so type 2 becomes
      // isttyp 6; every other case passes the type unchanged.
      if (ratingCurve.getUseCalculatedOrdinates() && ratingCurve.getCalculatedErrorType() != 0) {
        //calculated error types are passed shifted by 4
        isttyp = ratingCurve.getCalculatedErrorType()+4;
      } else {
        isttyp = ratingCurve.getCalculatedErrorType();
      }

      if (ratingCurve.getUseCalculatedOrdinates()) {
        // Types 1 and 2 put the minimum stage in tstdup; type 3 puts the minimum in tstdlw and the
        // maximum in tstdup. -901.0 is assigned to the remaining fields, and any other type,
        // including 0, stops the run.
        if (ratingCurve.getCalculatedErrorType() == 1 || ratingCurve.getCalculatedErrorType() == 2) {
          stlev = -901.0f;
          tstdup = ratingCurve.getMinimumStage();
          tstdlw = -901.0f;
        } else if (ratingCurve.getCalculatedErrorType() == 3) {
          stlev = -901.0f;
          tstdlw = ratingCurve.getMinimumStage();
          tstdup = ratingCurve.getMaximumStage();
        } else {
          return INCOMPLETE_INPUT_OBJECT;
        }
      }
      // Calculated curves and curves with error type 0 copy only stage and flow. Otherwise the
      // error columns follow the transform layout, with type 3 giving lower then upper. The arrays
      // have room for krat (50) rows.
      if (ratingCurve.getUseCalculatedOrdinates() || ratingCurve.getCalculatedErrorType() == 0) {
        for (index = 0; index < ratingCurve.getRowCount(); index++) {
          status = ratingCurve.getCoordinate(index, someLogs, someQs);
          srat[index] = (float) someLogs.value;
          qrat[index] = (float) someQs.value;
        }
      } else if (ratingCurve.getCalculatedErrorType() == 1 || ratingCurve.getCalculatedErrorType() == 2) {
        for (index = 0; index < ratingCurve.getRowCount(); index++) {
          status = ratingCurve.getCoordinate(index, someLogs, someQs, firstError);
          srat[index] = (float) someLogs.value;
          qrat[index] = (float) someQs.value;
          tserrup[index] = (float) firstError.value;
        }
      } else if (ratingCurve.getCalculatedErrorType() == 3) {
        for (index = 0; index < ratingCurve.getRowCount(); index++) {
          status = ratingCurve.getCoordinate(index, someLogs, someQs, firstError, secondError);
          srat[index] = (float) someLogs.value;
          qrat[index] = (float) someQs.value;
          tserrlw[index] = (float) firstError.value;
          tserrup[index] = (float) secondError.value;
        }
      }
    }

    // The target and risk inputs are all zeroed; nrisk is 0 and the three krisk-sized arrays are
    // left at zero.
    itarg = 0;
    starg = 0;
    pargmn = 0;
    pargmd = 0;

    krisk = 5;
    nrisk = 0;
    targyr = new float[krisk];
    targrk = new float[krisk];
    targev = new float[krisk];
    //all levee failure stuff
    tlevee = 0;
    ngeof = 0;
    levee = 0;
    geofel = null;
    geofp = null;
    // The levee top elevation is copied whenever a levee exists, but the levee flag and failure
    // arrays are set only when it has failure rows.
    if (theLevee != null) {
      tlevee = (float) theLevee.getElevationTop();
      ngeof = theLevee.getFailureRowCount();
    }
    if (ngeof > 0) {
      levee = 1;
      geofel = new float[ngeof];
      geofp = new float[ngeof];
      for (index = 0; index < ngeof; index++) {
        status = theLevee.getFailureCoordinate(index, someLogs, someQs);
        geofel[index] = (float) someLogs.value;
        geofp[index] = (float) someQs.value;
      }
    }
    //Setting up the wave overtopping calculations 
    nrunup = 0;
    iwrtyp = 0;
    iwave = 0;
    nover = 0;
    nshape = 0;
    if (theLevee != null) {
      // The assignment inside the condition stores the still-water row count; a positive count
      // sets both iopt[3] and iwave to 1. These arrays are sized to the exact row count rather
      // than a capacity, and an error type outside 0 to 3 leaves them zero.
      if ((nrunup = theLevee.getStillWaterRowCount()) > 0) {
        iopt[3] = iwave = 1;
        sworun = new float[nrunup];
        swrun = new float[nrunup];
        twrunup = new float[nrunup];
        twrunlw = new float[nrunup];
        wrunb = new float[nrunup];
        wrunr = new float[nrunup];
        swlm = new float[nrunup];
        iwrtyp = theLevee.getStillWaterErrorType();
        if (iwrtyp == 0) {
          for (index = 0; index < nrunup; index++) {
            status = theLevee.getStillWaterCoordinate(index, someLogs, someQs);
            sworun[index] = (float) someLogs.value;
            swrun[index] = (float) someQs.value;
          }
        } else if (iwrtyp == 1 || iwrtyp == 2) {
          for (index = 0; index < nrunup; index++) {
            status = theLevee.getStillWaterCoordinate(index, someLogs, someQs, firstError);
            sworun[index] = (float) someLogs.value;
            swrun[index] = (float) someQs.value;
            twrunup[index] = (float) firstError.value;
          }
        } else if (iwrtyp == 3) {
          for (index = 0; index < nrunup; index++) {
            status = theLevee.getStillWaterCoordinate(index, someLogs, someQs, firstError, secondError);
            sworun[index] = (float) someLogs.value;
            swrun[index] = (float) someQs.value;
            twrunlw[index] = (float) firstError.value;
            twrunup[index] = (float) secondError.value;
          }
        }
      }
      // nover always equals the shape row count, so the overtopping arrays are allocated even when
      // that count is zero.
      nshape = theLevee.getShapeRowCount();
      nover = nshape;
      wshape = new float[nover];
      wover = new float[nover];
      for (index = 0; index < nover; index++) {
        status = theLevee.getShapeCoordinate(index, someLogs, someQs);
        wshape[index] = (float) someLogs.value;
        wover[index] = (float) someQs.value;
      }
    }

    next = 0;
    if (theLevee != null) {
      // A levee with no failure rows but wave runup uses its interior stage function; in every
      // other levee case the interior-exterior function supplies sext and sextin.
      if (ngeof == 0 && iwave != 0) {
        next = theLevee.getInteriorStageRowCount();
        sext = new float[next];
        sextin = new float[next];
        for (index = 0; index < next; index++) {
          status = theLevee.getInteriorStageCoordinate(index, someLogs, someQs);
          sext[index] = (float) someLogs.value;
          sextin[index] = (float) someQs.value;
        }
      } else {
        next = theLevee.getInteriorExteriorRowCount();
        sext = new float[next];
        sextin = new float[next];
        for (index = 0; index < next; index++) {
          status = theLevee.getInteriorExteriorCoordinate(index, someLogs, someQs);
          sext[index] = (float) someLogs.value;
          sextin[index] = (float) someQs.value;
        }
      }
    }
    // Each damage function's error type must equal this fixed value of 1, or the run stops with
    // DAMAGE_FUNCTION_TYPE_ERROR.
    idmtyp = 1;
    int numDamageCategories = 0;
    // One more than the category count, so ndam and ead have length 1 even with no categories.
    kcat = numDamageCategories + 1;
    ndam = new int[kcat];
    kdam = 90;
    sdam = new float[kdam];
    dam = new float[kdam];
    edamup = new float[kdam];
    edamlw = new float[kdam];
    // runningIndex packs the rows of all categories back to back into sdam and dam, and ndam
    // records each category's count so the table can be split. For example, counts 5 and 7 fill
    // indices 0 to 4 and then 5 to 11, within the 90-slot total.
    int runningIndex = 0;
    DamageCategory damageCategory = null;
    ncat = 0;
    int totalNCat = 0;
    for (index = 0; index < totalNCat; index++) {
      if (damageFunction.getErrorType() != idmtyp) {
        return DAMAGE_FUNCTION_TYPE_ERROR;
      }
      ndam[ncat] = damageFunction.getRowCount();
      if (damageFunction.getErrorType() == 0) {
        for (int i = 0; i < ndam[ncat]; i++) {
          status = damageFunction.getCoordinate(i, someLogs, someQs);
          sdam[runningIndex] = (float) someLogs.value;
          dam[runningIndex] = (float) someQs.value;
          runningIndex++;
        }
      } else if (damageFunction.getErrorType() == 1 || damageFunction.getErrorType() == 2) {
        for (int i = 0; i < ndam[ncat]; i++) {
          status = damageFunction.getCoordinate(i, someLogs, someQs, firstError);
          sdam[runningIndex] = (float) someLogs.value;
          dam[runningIndex] = (float) someQs.value;
          edamup[runningIndex] = (float) firstError.value;
          runningIndex++;
        }
      } else if (damageFunction.getErrorType() == 3) {
        for (int i = 0; i < ndam[ncat]; i++) {
          status = damageFunction.getCoordinate(i, someLogs, someQs, firstError, secondError);
          sdam[runningIndex] = (float) someLogs.value;
          dam[runningIndex] = (float) someQs.value;
          edamup[runningIndex] = (float) firstError.value;
          edamlw[runningIndex] = (float) secondError.value;
          runningIndex++;
        }
      }
      ncat++;
    }
    // Output and work arrays are allocated at their full capacities before the native call, with
    // one ead slot per category.
    kfrdp = 1000;
    dprob = new float[kfrdp];
    ead = new float[kcat];
    cead = new float[kcalc];
    ketbl = 5;
    // The table count is set to the full capacity of 5 rather than to a number of filled entries.
    netbl = ketbl;
    ctead = new float[ketbl];
    kead = 100;
    dmean = new float[kead];
    dsdev = new float[kead];
    dskew = new float[kead];
    // The native routine receives this object itself, so every field set above must be in place
    // before this call.
    FdaJni.eadCompute(this);
    return NO_PROBLEM;
  }

  public void printMessage(String msg) {
    // compute sends each progress message here as well as to the log file.
    System.out.println(msg);
  }

  /**
   * 
   * @return int always -1
   */
  public int getIpear(){
    return -1;
  }
  
  public void printStatus(String status) {
  }

  public void printWarningMessage(String warn) {
  }

  public void printErrorMessage(String err) {
  }

  public void setProgress(int num) {
    System.out.println("Progress: " +num);
  }

  /**
   * Callback when the compute is complete.
   */
  public void computeComplete() {
  }

  /**
   * Has the user canceled the computation
   * @return boolean
   */
  public boolean isCanceled() {
    // Always false, so nothing here ever stops a run.
    return false;
  }

  public static void main(String[] args) {
      // loadLibrary maps "ead" to the platform file name and searches java.library.path; it throws
      // UnsatisfiedLinkError if the library is not found, before any compute starts.
      System.loadLibrary("ead");
      System.out.println("Ead Library Loaded.");
      EadCompute compute = new EadCompute();
      // main runs compute only; hailMary and the native call are not reached from here.
      compute.compute();
  }

  /**
   * setError and setWarning discard the code they are given.
   */
  @Override
  public void setError(int i) {
  }

  @Override
  public void setWarning(int i) {
  }
}
