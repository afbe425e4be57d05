/*
 * Holds plot data for a damage curve with error bands: one x array and, for each point, a median
 * value plus four bound curves. Data arrives either from a table or directly as arrays through the
 * set...Data methods. In the table path, setData counts the filled rows, sizes the arrays, reads
 * columns through fillData and then dispatches on the error type. Each path ends in a calculate
 * method that fills ydata, with types 1 to 3 passing the spread through ErrorBound.compute, and
 * then notifies observers with "reset data". getBounds computes the plot extent lazily from those
 * arrays and caches it until the table setData clears it.
 */
package hec.fda.client;

import hec.fda.model.ErrorDistributionType;
import hec.geometry.WorldRect;
import hec.gfx2d.G2dData;
import hec.stats.ErrorBound;

import rma.swing.RmaJTable;
import rma.util.RMAConst;
import rma.util.RMAIO;

public class ErrorDistributionPlotData extends G2dData {

    /**
     * Labels for curves 1 to 4 when the error type is not 3; getCurveName indexes them with
     * curveNum - 1.
     */
    private static final String[] SD_CURVE_LABELS = {"-2 SD", "-1 SD", "+1 SD", "+2 SD"};
    /**
     * Labels for curves 1 to 4 when the error type is 3.
     */
    private static final String[] LIMIT_CURVE_LABELS = {"95% Limit", "75% Limit", "25% Limit", "5% Limit"};
    
    public double[] xdata;
    public double[][] ydata;
    /**
     * Number of points in the current arrays; getBounds returns null when it is 0 or 1.
     */
    public int _rows = 0;
    /**
     * First table row that fillData reads; getValidRows counts from row 0 whatever this is.
     */
    public int _startRow = 0;
    /**
     * Set through setXAxisType and handed to fillData whenever an x column is read; the y type is
     * handed over for every other column.
     */
    int _xAxisType = 0;
    int _yAxisType = 0;
    /**
     * Error type from the last table setData, used by getCurveName to pick a label set; the array
     * setters leave it unchanged.
     */
    int errorTyppe = 0;
    //xdata holds sample values of var on x axis
    //ydata[x][0] holds the median damage
    //ydata[x][1..4] hold the error bound curves
    public int curves = 5;

    String mCurveLabels = null;

    public ErrorDistributionPlotData(){
    }

    public ErrorDistributionPlotData(String name){
        super.setName(name);
    }

    /**
     * Curve 0 is always the median; curves 1 to 4 use the limit labels when errorTyppe is 3 and
     * the SD labels otherwise, so curve 2 with type 3 gives "75% Limit". A curveNum outside 0 to 4
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getCurveName(int curveNum)
    {
        if (curveNum == 0){
            return "Median Damage";
        }
        if (errorTyppe == 3) {
            return LIMIT_CURVE_LABELS[curveNum - 1];
        } else {
            return SD_CURVE_LABELS[curveNum - 1];
        }
    }

    /** Gets the number of curves contained in this dataset
       @return - number of curves in this dataset.
    */
    public int getCurveCount()
    {
        return 5;
    }

    public String getXAxisName(){
        return xunits;
    }
    public String getYAxisName(){
        return yunits;
    }
    
    /** sets x-axis type. */
    public void setXAxisType(int xAxis) {_xAxisType = xAxis;}
    /** gets x-axis type. */
    public int getXAxisType() {return _xAxisType;}
    /** sets y-axis type. */
    public void setYAxisType(int yAxis) {_yAxisType = yAxis;}
    /** gets y-axis type. */
    public int getYAxisType() {return _yAxisType;}

    public void load() {}
    public void unload() {}

    /**
     * Loads the plot from table columns: xCol for x, yCol for the median, and distribCol for the
     * spread, with one column for types 1 and 2 and distribCol[0] and [1] for type 3. Throws
     * IllegalArgumentException for a type ErrorDistributionType rejects, or for types 1 to 3 with
     * a null distribCol.
     */
    public void setData(RmaJTable tbl, int errorType, int xCol, int yCol, int[] distribCol) {
        errorTyppe = errorType;
        if (!ErrorDistributionType.validate(errorType))
            throw new IllegalArgumentException(

                    "ERROR <ErrorDistributionPlotData.setData()> : Invalid error distribution type");
        
        if ((errorType == 1 ||
             errorType == 2 ||
             errorType == 3) && distribCol == null)
            throw new IllegalArgumentException(
                    "ERROR <ErrorDistributionPlotData.setData()> : Invalid probabibility columns for error type - " + 
                    ErrorDistributionType.getErrorDistributionString(errorType));

        // Counts rows with cells in table columns 0 and 1, whatever xCol and yCol are. The arrays
        // are sized by this count, while fillData reads every table row from _startRow on.
        _rows = getValidRows(tbl);

        // With no filled rows, empty arrays are published and the type dispatch is skipped;
        // getBounds then returns null because _rows is 0.
        if (_rows == 0){
            xdata = new double[0];
            ydata = new double[0][5];
            setChanged();
            notifyObservers("reset data");
            clearChanged();
            return;
        }

        // Every point gets five y slots: index 0 the median, 1 to 4 the bound curves.
        xdata = new double[_rows];
        ydata = new double[_rows][5];

        // Type 0 copies the median into all five slots; types 1, 2 and 3 read normal, lognormal
        // and triangular spread columns.
        switch (errorType)  {
            case 0:
                this.calculateNonePlotArrays(tbl, xCol, yCol);
                break;
            case 1:
                this.calculateNormalPlotArrays(tbl, xCol, yCol, distribCol);
                break;
            case 2:
                this.calculateLogNormalPlotArrays(tbl,xCol, yCol, distribCol);
                break;
            case 3:
                this.calculateTriagularPlotArrays(tbl, xCol, yCol, distribCol);
                break;
        }
        // Clearing the cached bounds makes the next getBounds recompute the extent from the new
        // arrays.
        bounds = null;
        // Observers are told with "reset data" only after the arrays have been replaced.
        setChanged();
        notifyObservers("reset data");
        clearChanged();
    }

    /**
     *  returns 0 if table is null
     * @param tbl
     * @return 
     */
    private int getValidRows(RmaJTable tbl){
        // A row counts only if both column 0 and column 1 are non-null and not equal to the empty
        // string; a cell holding only spaces still counts. For rows (1,2), (3,""), (4,5) the count
        // is 2.
        if (tbl  == null){
            return 0;
        }
        int count = 0;
        Object firstCell = null, secondCell = null;
        for( int i = 0; i < tbl.getNumRows(); i++){
            firstCell = tbl.getCell(i, 0);
            secondCell = tbl.getCell(i, 1);
            if (firstCell != null && !firstCell.equals("") && secondCell != null && !secondCell.equals("")){
                count++;
            }
        }
        return count;
    }

    /**
     * used for couplets
     * @param dataX
     * @param dataY
     */
    public void setData(double[] dataX, double[] dataY){
        xdata = new double[dataX.length];
        ydata = new double[dataX.length][5];
        this._rows = dataX.length;
        
        calculateNonePlotArrays(dataX, dataY);
        setChanged();
        notifyObservers("reset data");
        clearChanged();
    }
    /**
     * Same sizing rule as the couplet setter; stdDev is passed to ErrorBound.compute as the normal
     * spread for each point.
     */
    public void setNormalData(double[] dataX, double[] dataY, double[] stdDev){
        xdata = new double[dataX.length];
        ydata = new double[dataX.length][5];
        this._rows = dataX.length;
        
        calculateNormalPlotArrays(dataX, dataY, stdDev);
        setChanged();
        notifyObservers("reset data");
        clearChanged();
    }
    /**
     * Same sizing rule as the couplet setter; logStdDev is passed to ErrorBound.compute for the
     * lognormal spread.
     */
    public void setLogNormalData(double[] dataX, double[] dataY, double[] logStdDev){
        xdata = new double[dataX.length];
        ydata = new double[dataX.length][5];
        this._rows = dataX.length;
        
        calculateLogNormalPlotArrays(dataX, dataY, logStdDev);
        setChanged();
        notifyObservers("reset data");
        clearChanged();
    }
    /**
     * Same sizing rule as the couplet setter; minData and maxData become errlo and errhi of the
     * triangular compute.
     */
    public void setTriangularData(double[] dataX, double[] dataY, double[] minData, double[] maxData){
        xdata = new double[dataX.length];
        ydata = new double[dataX.length][5];
        this._rows = dataX.length;
        
        calculateTriagularPlotArrays(dataX, dataY, minData, maxData);
        setChanged();
        notifyObservers("reset data");
        clearChanged();
    }

    /**
     * Reads x into xdata and y into a temporary, then hands both to the array version, which keeps
     * xdata as is.
     */
    private void calculateNonePlotArrays(RmaJTable table, int xCol, int yCol){

        fillData(table, xdata, xCol, _xAxisType);

        double[] temp = new double[xdata.length];
        fillData(table, temp, yCol, _yAxisType);

        calculateNonePlotArrays(xdata, temp);

    }

    /**
     * distribCol[0] holds the standard deviations and is read with the y axis type.
     */
    private void calculateNormalPlotArrays(RmaJTable table, int xCol, int yCol, int[] distribCol){

        fillData(table, xdata, xCol, _xAxisType);

        double[] tempY = new double[xdata.length];
        fillData(table, tempY, yCol, _yAxisType);

        double[] stdDev = new double[xdata.length];
        fillData(table, stdDev, distribCol[0], _yAxisType);

        calculateNormalPlotArrays(xdata, tempY, stdDev);
    }

    /**
     * Runs ErrorBound.compute with distribution type 1 over all numpts points, passing stdDev and
     * a zero-filled array of the same length as the two spread arguments. It then copies xlim1 to
     * xlim4 into slots 1 to 4. xboth and xratio are allocated for the call but not kept.
     */
    private void calculateNormalPlotArrays(double[] dataX, double[] dataY, double[] stdDev){
        // Replaces the xdata reference with dataX; in the table path this is the same array
        // fillData filled.
        this.xdata = dataX;
        int numpts = dataY != null ? dataY.length : 0;
        int distribType = 1;
        double[] xboth = new double[numpts];
        double[] xratio = new double[numpts];
        double[] xlim1 = new double[numpts];
        double[] xlim2 = new double[numpts];
        double[] xlim3 = new double[numpts];
        double[] xlim4 = new double[numpts];
        ErrorBound.compute(0, distribType, numpts, numpts, 0, 0, 0, dataY, stdDev,
                new double[numpts], xboth, xratio, xlim1, xlim2, xlim3, xlim4);
        for (int i = 0; i < dataY.length; i++){
            ydata[i][0] = dataY[i];
            ydata[i][1] = xlim1[i];
            ydata[i][2] = xlim2[i];
            ydata[i][3] = xlim3[i];
            ydata[i][4] = xlim4[i];
        }
    }

    /**
     * All five slots get the same y, so with no error distribution the bound curves coincide with
     * the median: a y of 7 gives {7,7,7,7,7}.
     */
    private void calculateNonePlotArrays(double[] dataX, double[] dataY){
        this.xdata = dataX;
        for (int i = 0; i < dataY.length; i++){
            ydata[i][4] =
            ydata[i][3] =
            ydata[i][2] =
            ydata[i][1] =
            ydata[i][0] = dataY[i];
        }
    }

    /**
     * distribCol[0] holds the log standard deviations and is read with the y axis type.
     */
    private void calculateLogNormalPlotArrays(RmaJTable table,int xCol, int yCol, int[] distribCol){


        fillData(table, xdata, xCol, _xAxisType);

        double[] tempY = new double[xdata.length];
        fillData(table, tempY, yCol, _yAxisType);

        double[] logStdDev = new double[xdata.length];
        fillData(table, logStdDev, distribCol[0], _yAxisType);

        calculateLogNormalPlotArrays(xdata, tempY, logStdDev);

    }

    /**
     * Same as the normal version but with type 2, and logStdDev is passed as both spread
     * arguments.
     */
    private void calculateLogNormalPlotArrays(double[] dataX, double[] dataY, double[] logStdDev){
        this.xdata = dataX;
        int numpts = dataY != null ? dataY.length : 0;
        int distribType = 2;
        double[] xboth = new double[numpts];
        double[] xratio = new double[numpts];
        double[] xlim1 = new double[numpts];
        double[] xlim2 = new double[numpts];
        double[] xlim3 = new double[numpts];
        double[] xlim4 = new double[numpts];
        ErrorBound.compute(0, distribType, numpts, numpts, 0, 0, 0, dataY,
                logStdDev, logStdDev, xboth, xratio, xlim1, xlim2, xlim3, xlim4);
        for (int i = 0; i < dataY.length; i++){
            ydata[i][0] = dataY[i];
            ydata[i][1] = xlim1[i];
            ydata[i][2] = xlim2[i];
            ydata[i][3] = xlim3[i];
            ydata[i][4] = xlim4[i];
        }


    }

    /**
     * distribCol[0] is read as the low error and distribCol[1] as the high error.
     */
    private void calculateTriagularPlotArrays(RmaJTable table, int xCol, int yCol, int[] distribCol){

        fillData(table, xdata, xCol, _xAxisType);

        double[] tempY = new double[xdata.length];
        fillData(table, tempY, yCol, _yAxisType);

        double[] errlo = new double[xdata.length];
        fillData(table, errlo, distribCol[0], _yAxisType);

        double[] errhi = new double[xdata.length];
        fillData(table, errhi, distribCol[1], _yAxisType);

        calculateTriagularPlotArrays(xdata, tempY, errlo, errhi);
    }

    /**
     * Type 3 compute. errhi goes before errlo in the argument list, the reverse of this method's
     * parameters, and the limits are copied to slots 1 to 4 as in the other types.
     */
    private void calculateTriagularPlotArrays(double[] dataX, double[] dataY, double[] errlo, double[] errhi){
        this.xdata = dataX;
        int numpts = dataY != null ? dataY.length : 0;
        int distribType = 3;
        double[] xboth = new double[numpts];
        double[] xratio = new double[numpts];
        double[] xlim1 = new double[numpts];
        double[] xlim2 = new double[numpts];
        double[] xlim3 = new double[numpts];
        double[] xlim4 = new double[numpts];
        ErrorBound.compute(0, distribType, numpts, numpts, 0, 0, 0, dataY,
                errhi, errlo, xboth, xratio, xlim1, xlim2, xlim3, xlim4);

        
        for (int i = 0; i < dataY.length; i++){
            ydata[i][0] = dataY[i];
            ydata[i][1] = xlim1[i];
            ydata[i][2] = xlim2[i];
            ydata[i][3] = xlim3[i];
            ydata[i][4] = xlim4[i];
        }
    }

    /** returns the number of elements in the array that are not missing
    */
    int fillData(RmaJTable tbl, double[] dataArray, int col, int axisType)
    {
        int rows = 0;
        Object dataObj = null;
        // Reads table rows _startRow up to the last table row. Empty cells and cells that throw while being
        // read or parsed are skipped, and values are packed to the front. For example, with the
        // third of four cells blank, the fourth value lands in index 2 and the last entry stays 0.
        // Each column is packed on its own, so pairs stay aligned only when the same rows are
        // filled in every column read.
        for (int i = _startRow; i < tbl.getNumRows(); i++)  {
            try {
                dataObj = tbl.getCell(i, col);
                // A null cell makes toString throw, and the catch below treats that as a skip.
                if( dataObj.toString().trim().equals("")) // skip empties
                    continue;
                // When more cells are filled than the array holds, the index exception lands in
                // the catch below, so the extra values are dropped.
                dataArray[rows++] = RMAIO.parseDouble(dataObj);
            }
            catch (Exception e) { continue; }  // if we cant get the data point, skip it too.
        }
       
        return rows;
    }

    /**
     * Returns null when there is no data or only one point. Otherwise it seeds a rectangle at the
     * first point, then widens w and e over valid x values and s and n over every valid y slot;
     * for x {3,1,5} the x range becomes 1 to 5. The result is cached in bounds.
     */
    public WorldRect getBounds(){
        if (xdata == null || ydata == null || _rows == 0) {
            return null;
        }
        if (bounds == null) {
            if (_rows <= 1)
                return null;
            else {
                // The first point seeds all four edges, so the loops below can only widen the
                // rectangle.
                bounds = new WorldRect(xdata[0],ydata[0][0],xdata[0], ydata[0][0]);
                for (int i = 1; i < xdata.length; i++) {
                    if (RMAConst.isValidValue(xdata[i]))
                    {
                        if (bounds.w > xdata[i])
                            bounds.w = xdata[i];
                        else if (bounds.e < xdata[i])
                            bounds.e = xdata[i];
                    }
                }
                // All five slots of each row count, so the bound curves widen the y range, not
                // only the median.
                for (int k = 0; k < ydata.length; k++){         //first index
                    for (int j = 0; j < ydata[0].length; j++){  //second index
                        if (RMAConst.isValidValue(ydata[k][j]))
                        {
                            if (bounds.s > ydata[k][j])
                                bounds.s = ydata[k][j];
                            else if (bounds.n < ydata[k][j])
                                bounds.n = ydata[k][j];
                        }
                    }
                }
            }
        }
        return bounds;
    }
}
