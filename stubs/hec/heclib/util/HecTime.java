// Stand-in for the framework class hec.heclib.util.HecTime: a time as minutes since
// 31 Dec 1899 0000, read from and written as text such as "01Jan2000 1200" (no year means 1900).
package hec.heclib.util;

public class HecTime
{
    private int _minutes = Integer.MIN_VALUE;
    private boolean _beginningOfDay;

    public HecTime()
    {
    }

    public HecTime(String dateTime)
    {
        set(dateTime);
    }

    public void set(String dateTime)
    {
        String text = dateTime.trim();
        String time = null;
        int space = text.lastIndexOf(' ');
        if (space > 0 && text.substring(space + 1).matches("\\d{1,2}:?\\d{2}"))
        {
            time = text.substring(space + 1);
            text = text.substring(0, space);
        }
        int[] jul = new int[1];
        if (Heclib.datjul(text, jul) != 0)
        {
            _minutes = Integer.MIN_VALUE;
            return;
        }
        int minutes = time == null ? 0 : Heclib.ihm2m(time);
        _minutes = jul[0] * 1440 + Math.max(0, minutes);
    }

    public void set(int minutes)
    {
        _minutes = minutes;
    }

    public void set(double minutes)
    {
        _minutes = (int)minutes;
    }

    public int value()
    {
        return _minutes;
    }

    public void showTimeAsBeginningOfDay(boolean beginning)
    {
        _beginningOfDay = beginning;
    }

    /** the time of day as hhmm (midnight is 2400 unless shown as the beginning of the day) */
    public String time()
    {
        int minutes = Math.floorMod(_minutes, 1440);
        if (minutes == 0 && !_beginningOfDay)
        {
            minutes = 1440;
        }
        return String.format("%02d%02d", minutes / 60, minutes % 60);
    }

    /** the date; style 4 is 01Jan2000. Midnight belongs to the day before unless shown as the
     * beginning of the day. */
    public String date(int style)
    {
        int day = Math.floorDiv(_minutes, 1440);
        if (!_beginningOfDay && Math.floorMod(_minutes, 1440) == 0)
        {
            day--;
        }
        return Heclib.Hec_juldat(day, style);
    }
}
