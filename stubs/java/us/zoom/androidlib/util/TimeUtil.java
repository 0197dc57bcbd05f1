// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): time formatting
// and calendar distances. The *Between methods count whole calendar units as an absolute value, as
// callers pass the two times in either order.
package us.zoom.androidlib.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static String formatTime(Context context, long time) {
        return DateFormat.getTimeFormat(context).format(new Date(time));
    }

    public static boolean isSameDate(long a, long b) {
        Calendar ca = calendar(a);
        Calendar cb = calendar(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    public static int getDaysBetween(long a, long b) {
        Calendar from = calendar(Math.min(a, b));
        Calendar to = calendar(Math.max(a, b));
        int days = 0;
        while (from.get(Calendar.YEAR) < to.get(Calendar.YEAR)) {
            days += from.getActualMaximum(Calendar.DAY_OF_YEAR) - from.get(Calendar.DAY_OF_YEAR) + 1;
            from.set(from.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        return days + to.get(Calendar.DAY_OF_YEAR) - from.get(Calendar.DAY_OF_YEAR);
    }

    public static int getMonthsBetween(long a, long b) {
        Calendar from = calendar(Math.min(a, b));
        Calendar to = calendar(Math.max(a, b));
        return (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
                + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
    }

    public static int getYearsBetween(long a, long b) {
        return Math.abs(calendar(a).get(Calendar.YEAR) - calendar(b).get(Calendar.YEAR));
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }
}
