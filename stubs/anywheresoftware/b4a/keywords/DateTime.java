// Stand-in for the B4A runtime's DateTime keywords, written from mathsupport's calls: not the runtime
// itself. Ticks are milliseconds since 1970, read in the default time zone.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
    public static String Date(long ticks) {
        // The pattern is fixed here; B4A uses DateTime.DateFormat, which an app may change.
        return new SimpleDateFormat("MM/dd/yyyy").format(ticks);
    }

    public static String Time(long ticks) {
        return new SimpleDateFormat("HH:mm:ss").format(ticks);
    }

    public static int GetYear(long ticks) {
        return calendar(ticks).get(Calendar.YEAR);
    }

    public static int GetDayOfYear(long ticks) {
        return calendar(ticks).get(Calendar.DAY_OF_YEAR);
    }

    private static Calendar calendar(long ticks) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ticks);
        return calendar;
    }
}
