// Stand-in for the framework class rma.util.RMAIO: parsing and formatting of values (undefined
// values show blank), key=value line parsing, and the message boxes.
package rma.util;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

public final class RMAIO
{
    private RMAIO()
    {
    }

    public static void fout(BufferedWriter out, String line) throws IOException
    {
        out.write(line);
        out.newLine();
    }

    /** the key of a "key=value" line, or the whole line when it has no separator */
    public static String getType(String line, String separator)
    {
        int i = line.indexOf(separator);
        return i < 0 ? line.trim() : line.substring(0, i).trim();
    }

    /** the value of a "key=value" line, or "" when it has no separator */
    public static String getParam(String line, String separator)
    {
        int i = line.indexOf(separator);
        return i < 0 ? "" : line.substring(i + separator.length()).trim();
    }

    public static double parseDouble(Object value)
    {
        if (value instanceof Number)
        {
            return ((Number)value).doubleValue();
        }
        try
        {
            return Double.parseDouble(value.toString().trim().replace(",", ""));
        }
        catch (RuntimeException e)
        {
            return RMAConst.UNDEF_DOUBLE;
        }
    }

    /** the whole number in the text, or the default when there is none */
    public static int parseInt(Object value, int defaultValue)
    {
        int v = parseInt(value);
        return v == RMAConst.UNDEF_INT ? defaultValue : v;
    }

    public static float parseFloat(String value)
    {
        double d = parseDouble(value);
        return RMAConst.isUndefinedValue(d) ? -Float.MAX_VALUE : (float)d;
    }

    public static int parseInt(Object value)
    {
        if (value instanceof Number)
        {
            return ((Number)value).intValue();
        }
        double d = parseDouble(value);
        return RMAConst.isUndefinedValue(d) ? RMAConst.UNDEF_INT : (int)Math.round(d);
    }

    public static long parseLong(String value)
    {
        double d = parseDouble(value);
        return RMAConst.isUndefinedValue(d) ? Long.MIN_VALUE : Math.round(d);
    }

    public static double round(double value, int decimals)
    {
        if (RMAConst.isUndefinedValue(value))
        {
            return value;
        }
        double f = Math.pow(10, decimals);
        return Math.round(value * f) / f;
    }

    /** the value with the given number of decimals, or "" when undefined */
    public static String setPrecision2(double value, int decimals)
    {
        if (!RMAConst.isValidValue(value))
        {
            return "";
        }
        return String.format("%." + decimals + "f", value);
    }

    public static String toString(double value)
    {
        return RMAConst.isValidValue(value) ? Double.toString(value) : "";
    }

    public static String toString(int value)
    {
        return RMAConst.isValidValue(value) ? Integer.toString(value) : "";
    }

    /** a table cell's text: the number, or "" when undefined */
    public static String toTable(double value)
    {
        return RMAConst.isValidValue(value) ? Double.toString(value) : "";
    }

    public static String toTable(int value)
    {
        return RMAConst.isValidValue(value) ? Integer.toString(value) : "";
    }

    /** {version, build date} of this build */
    public static String[] getVersionStamp()
    {
        Package p = RMAIO.class.getPackage();
        String version = p != null && p.getImplementationVersion() != null ? p.getImplementationVersion() : "1.0";
        String date = "";
        try
        {
            File f = new File(RMAIO.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            date = new SimpleDateFormat("dd MMM yyyy").format(new Date(f.lastModified()));
        }
        catch (Exception e)
        {
            date = new SimpleDateFormat("dd MMM yyyy").format(new Date());
        }
        return new String[]{version, date};
    }

    public static void postError(Component parent, String message)
    {
        JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void postWarning(Component parent, String message)
    {
        JOptionPane.showMessageDialog(parent, message, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    public static void postInfo(Component parent, String message)
    {
        JOptionPane.showMessageDialog(parent, message, "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    /** JOptionPane.YES_OPTION (0) or NO_OPTION (1) */
    public static int postYesNoWarning(Component parent, String message)
    {
        int r = JOptionPane.showConfirmDialog(parent, message, "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        return r == JOptionPane.YES_OPTION ? r : JOptionPane.NO_OPTION;
    }

    /** JOptionPane.YES_OPTION, NO_OPTION or CANCEL_OPTION */
    public static int postYesNoCancelWarning(Component parent, String message)
    {
        int r = JOptionPane.showConfirmDialog(parent, message, "Warning", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
        return r == JOptionPane.CLOSED_OPTION ? JOptionPane.CANCEL_OPTION : r;
    }
}
