/*
 * Holds millisecond lengths for a minute, an hour, a day and a week, each built from the previous
 * unit.
 */
package app.util;

import java.text.SimpleDateFormat;

public class TimeConstants {
    public static long minuteMillis = 60 * 1000;
    public static long hourMillis = 60 * minuteMillis;
    public static long dayMillis = 24 * hourMillis;
    public static long weekMillis = 7 * dayMillis;

    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");

}
