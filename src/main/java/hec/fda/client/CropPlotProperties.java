/*
 * Builds the graph settings and the x-axis data adapters for crop loss plots, where each x value
 * is a day within the year rather than a full date. The two property factories install
 * HotPlotDefaults only while they build their panel and plot properties, then put the previous
 * defaults back. The two adapter classes, one for arrays and one for table cells, turn a run of
 * day strings into full times by adding a year that starts at 1900 and advances whenever a date
 * falls before the one parsed just before it. Because of that running year, the values must be
 * parsed in order after setData resets the state, and getBounds reads the year the last parse
 * reached.
 */
package hec.fda.client;

import hec.geometry.WorldRect;
import hec.gfx2d.G2dPanelProp;
import hec.gfx2d.G2dPlotProp;
import hec.gfx2d.HotPlotDefaults;
import hec.gfx2d.PlotDefaults;
import hec.gfx2d.PlotDefaultsManager;
import hec.gfx2d.SimpleArray;
import hec.gfx2d.SimpleJTableData;
import hec.heclib.util.HecTime;
import hec.heclib.util.Heclib;

import rma.swing.RmaJTable;

/**
 * set the graph properties for the crop loss function graphs
 *
 */
public class CropPlotProperties {


    /**
     * Returns a panel with no title, toolbar or legend and a single plot with no scroll bars,
     * whose y axis is labelled for percentage loss and reversed.
     */
    public static G2dPanelProp getInitialCropLossProp(){
          PlotDefaults oldDefaults = PlotDefaultsManager.getDefaults();
          // Property objects built between this swap and the restore below are created while
          // HotPlotDefaults are in effect.
          PlotDefaultsManager.setDefaults(new HotPlotDefaults());
          G2dPanelProp prop = new G2dPanelProp();
          prop.hasTitle = false;
          prop.hasToolbar = false;
          prop.hasLegend = false;
          // Create the Plot Property
          G2dPlotProp plotprop = new G2dPlotProp();
          plotprop.hasXScroll = false;
          plotprop.hasYScroll = false;
          // Create Axis Properties
          plotprop.x1AxisProp.name = "";
          plotprop.y1AxisProp.name = "Percentage Loss";
          // Type 1 is the same x axis type that CropLossDataTableObj.parseValue handles with its
          // own day-and-year parsing.
          plotprop.x1AxisProp.type = 1;
          plotprop.y1AxisProp.isReversed = true;
          plotprop.x1AxisProp.numTicLabelLayers = 1;
          // Add Plot Property to Panel Property
          prop.addPlotProp(plotprop);
          // The caller's defaults are restored, so the swap does not outlast this call.
          PlotDefaultsManager.setDefaults(oldDefaults);
          return prop;
    }

    /**
     * Same layout as getInitialCropLossProp; only the y axis label differs.
     */
    public static G2dPanelProp getFloodDurationProp(){
          PlotDefaults oldDefaults = PlotDefaultsManager.getDefaults();
          PlotDefaultsManager.setDefaults(new HotPlotDefaults());
          G2dPanelProp prop = new G2dPanelProp();
          prop.hasTitle = false;
          prop.hasToolbar = false;
          prop.hasLegend = false;
          // Create the Plot Property
          G2dPlotProp plotprop = new G2dPlotProp();
          plotprop.hasXScroll = false;
          plotprop.hasYScroll = false;
          // Create Axis Properties
          plotprop.x1AxisProp.name = "";
          plotprop.y1AxisProp.name = "Percentage Loss By Flood Duration";
          plotprop.x1AxisProp.type = 1;
          plotprop.y1AxisProp.isReversed = true;
          plotprop.x1AxisProp.numTicLabelLayers = 1;
          // Add Plot Property to Panel Property
          prop.addPlotProp(plotprop);
          PlotDefaultsManager.setDefaults(oldDefaults);
          return prop;
    }

    public static SimpleArray genearateNewCropLossArrayPlot(){
      return new CropLossDataObjArray();
    }

    public static SimpleJTableData generateNewCropLossTablePlot(){
      return new CropLossDataTableObj();
    }

    /**
     * Array adapter whose x values are day strings without a year; _iyear, _prevTime and
     * _currentTime carry the year from one parsed value to the next.
     */
    static private class CropLossDataObjArray extends SimpleArray{
      private final static int BASE_YEAR = 1900;
      int _iyear = BASE_YEAR;
      String _prevTime = null;
      String _currentTime = null;

        public CropLossDataObjArray() {
          super();
        }

        @Override
        public void setData(double[] xdata, double[] ydata) {
          // Resets the year state, so each new data set starts again in 1900 no matter what was
          // parsed before.
          _iyear = BASE_YEAR;
          _prevTime = null;
          _currentTime = null;

          if (xdata != null && xdata.length > 0){
            HecTime time = new HecTime();
            time.showTimeAsBeginningOfDay(true);
            for (int i = 0; i < xdata.length; i++) {
              // Each x is read as a time, formatted, cut to its first five characters and parsed
              // back with the running year; the caller's xdata array is overwritten in place.
              time.set((int)xdata[i]);
              xdata[i] = parseValue(time.date(4).substring(0, 5));
            }
          }
          super.setData(xdata, ydata);
        }

        protected double parseValue(String date){
            double val = Double.NEGATIVE_INFINITY;
            HecTime htime = new HecTime();

            int[] jul1 = new int[1];
            int[] jul2 = new int[1];

            try {
                // The day string gets the running year appended; on the first call the previous
                // date is set to this same string, so nothing wraps.
                _currentTime = date + _iyear;
                if (_prevTime == null){
                  _prevTime = _currentTime;
                }

                Heclib.Hec_datjul(_currentTime, jul1);
                Heclib.Hec_datjul(_prevTime, jul2);
                // Hec_datjul fills each one-element array with a number for its date; a smaller
                // current number means the sequence has passed the year end. For example, a
                // previous "15Dec1900" followed by "10Jan" gives "10Jan1900", which compares
                // lower, so the year becomes 1901 and "10Jan1901" is used.
                if (jul1[0] < jul2[0]){
                  _iyear++;
                  _currentTime = date + _iyear;
                }
                _prevTime = _currentTime;
                htime.set(_currentTime);
            }
            catch(NumberFormatException nfe) {
                htime.set(date.toString());
            }
            val = htime.value();
            return val;
        }

        @Override
        public WorldRect getBounds() {
          WorldRect wRect = super.getBounds();
          // With no bounds from the data, a default box of 0 to 10 on the y axis is used, starting
          // at 1 January of the year reached so far.
          if (wRect == null){
            wRect = new WorldRect();
            wRect.n = 10;
            wRect.s = 0;
            wRect.w = new HecTime("01Jan" + _iyear).value();
          }
          // The east edge is always moved to 31 December of the last year reached, so the plot
          // runs to the end of that year.
          wRect.e = new HecTime("31Dec" + _iyear).value();
          return wRect;
        }

    }

    /**
     * Table adapter that reads x values from RmaJTable cells with the same running-year parsing as
     * CropLossDataObjArray.
     */
    static private class CropLossDataTableObj extends SimpleJTableData{
      private final static int BASE_YEAR = 1900;
      int _iyear = BASE_YEAR;
      String _prevTime = null;
      String _currentTime = null;

        public CropLossDataTableObj() {super();}

        @Override
        public void setData(RmaJTable tbl, int xCol, int yCol){
          _iyear = BASE_YEAR;
          _prevTime = null;
          _currentTime = null;
          // The year state is reset before the base class reads the table, because the base class
          // calls parseValue for each cell in order.
          super.setData(tbl, xCol, yCol);
        }

        @Override
        protected double parseValue(Object dataObj, int axisType){
            // Only axis type 1 goes through the day-and-year parsing; other axes use the base
            // parsing.
            if (axisType != 1){return super.parseValue(dataObj, axisType);}
            // Empty or null cells give negative infinity and leave the year state untouched, so a
            // blank row does not start a new year.
            if (dataObj == null || dataObj.toString().equals("")){return Double.NEGATIVE_INFINITY;}
            double val = Double.NEGATIVE_INFINITY;
            HecTime htime = new HecTime();

            int[] jul1 = new int[1];
            int[] jul2 = new int[1];

            try {
                _currentTime = dataObj.toString() + _iyear;
                if (_prevTime == null){
                  _prevTime = _currentTime;
                }

                Heclib.Hec_datjul(_currentTime, jul1);
                Heclib.Hec_datjul(_prevTime, jul2);
                if (jul1[0] < jul2[0]){
                  _iyear++;
                  _currentTime = dataObj.toString() + _iyear;
                }
                _prevTime = _currentTime;
                htime.set(_currentTime);
            }
            catch(NumberFormatException nfe) {
                htime.set(dataObj.toString());
            }
            val = htime.value();
            return val;
        }

        @Override
        public WorldRect getBounds() {
          // Same bound rules as the array adapter: default 0 to 10 vertical box when the base
          // class has none, east edge at 31 December of the running year.
          WorldRect wRect = super.getBounds();
          if (wRect == null){
            wRect = new WorldRect();
            wRect.n = 10;
            wRect.s = 0;
            wRect.w = new HecTime("01Jan" + _iyear).value();
          }
          wRect.e = new HecTime("31Dec" + _iyear).value();
          return wRect;
        }

    }
}
