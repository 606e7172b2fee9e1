/*
 * Formats a millisecond time into a clock string through ExoPlayer's Util, reusing the caller's
 * builder and formatter.
 */
package app.util;

import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;

public class TimeFormatUtils {

    public static String formatTime(StringBuilder builder, Formatter formatter, long time) {
        return Util.getStringForTime(builder, formatter, time);
    }
}
