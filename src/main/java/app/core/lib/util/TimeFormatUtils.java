package app.core.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Date/time strings for timestamps, countdowns and stored message times. */
public class TimeFormatUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** Current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** Current time as a {@link #formatTime(long)} string. */
    public static String getCurrentTime() {
        return formatTime(now());
    }

    /** A millisecond timestamp as "yyyy-MM-dd HH:mm:ss" in local time. */
    public static String formatTime(long millis) {
        return format(millis, DATE_TIME);
    }

    /** A millisecond timestamp in the given SimpleDateFormat pattern, local time. */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A duration wrapped as a Date (milliseconds since the epoch) as "HH:mm:ss". */
    public static String format(Date duration) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(duration);
    }

    /** A countdown in seconds as "HH:mm:ss" (hours not wrapped at 24); negatives count as 0. */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Parses a {@link #formatTime(long)} string back to milliseconds; 0 if it does not parse. */
    public static long parseTime(String time) {
        try {
            Date date = new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
