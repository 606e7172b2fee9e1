/*
 * Turns a duration in milliseconds into minutes and seconds text, and returns "00:00" for zero or
 * negative input.
 */
package audio.util;

public class TimeFormatUtils {

    public static String formatDuration(long duration) {
        String formatStr = "00:00";
        if (duration > 0) {

            long minute = duration / (60 * 1000);

            String min = "" + minute;
            long remainder = duration % (60 * 1000);
            String sec = "" + remainder;
            if (min.length() < 2) {
                min = "0" + min;
            } else {
                min = "" + min;
            }

            // The millisecond remainder is left-padded to five digits so that its first two are
            // the seconds. For example, 83500 gives minute 1 and remainder 23500, so "01:23", and
            // 5000 pads to "05000", so "00:05". Minutes keep all their digits, so 6000000 gives
            // "100:00".
            if (sec.length() == 4) {
                sec = "0" + (remainder);
            } else if (sec.length() == 3) {
                sec = "00" + (remainder);
            } else if (sec.length() == 2) {
                sec = "000" + (remainder);
            } else if (sec.length() == 1) {
                sec = "0000" + (remainder);
            }

            return min + ":" + sec.trim().substring(0, 2);
        }
        return formatStr;
    }
}
