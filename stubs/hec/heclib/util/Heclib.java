// Stand-in for the framework class hec.heclib.util.Heclib: the date and time arithmetic of the
// HEC library. Julian days count from 31 Dec 1899 (day 0); times are minutes past midnight.
package hec.heclib.util;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

public final class Heclib
{
    static final LocalDate BASE = LocalDate.of(1899, 12, 31);
    private static final DateTimeFormatter PARSE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("d[ ]MMM[ ][yyyy]").parseDefaulting(java.time.temporal.ChronoField.YEAR, 1900)
            .toFormatter(Locale.ENGLISH);

    private Heclib()
    {
    }

    /** parses a date such as 01Jan2000 into jul[0]; 0 on success, -1 otherwise */
    public static int datjul(String date, int[] jul)
    {
        try
        {
            jul[0] = (int)ChronoUnit.DAYS.between(BASE, LocalDate.parse(date.trim(), PARSE));
            return 0;
        }
        catch (RuntimeException e)
        {
            return -1;
        }
    }

    public static int Hec_datjul(String date, int[] jul)
    {
        return datjul(date, jul);
    }

    /** the date of a julian day; style 4 is 01Jan2000 */
    public static String Hec_juldat(int julian, int style)
    {
        // The style argument is ignored in this stub, which always writes the ddMMMyyyy form,
        // unlike the HEC library, where the style number selects among several date layouts.
        return BASE.plusDays(julian).format(DateTimeFormatter.ofPattern("ddMMMyyyy", Locale.ENGLISH));
    }

    /** minutes past midnight of a time such as 1200 or 12:00; -1 if unreadable */
    public static int ihm2m(String time)
    {
        try
        {
            int hhmm = Integer.parseInt(time.trim().replace(":", ""));
            return (hhmm / 100) * 60 + hhmm % 100;
        }
        catch (RuntimeException e)
        {
            return -1;
        }
    }

    /** the hhmm form of minutes past midnight, also put in the container */
    public static int Hec_m2ihm(int minutes, stringContainer text)
    {
        int hhmm = (minutes / 60) * 100 + minutes % 60;
        text.string = String.format("%04d", hhmm);
        return hhmm;
    }

    /** the number of whole intervals between two times */
    public static int nopers(int intervalMinutes, int julian1, int minutes1, int julian2, int minutes2)
    {
        if (intervalMinutes <= 0)
        {
            return 0;
        }
        long span = (julian2 - (long)julian1) * 1440 + (minutes2 - minutes1);
        return (int)(span / intervalMinutes);
    }
}
