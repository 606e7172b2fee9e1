/*
 * Static helpers that find the list index whose value lies near a target coordinate, pick the
 * longest string, compute a max/min pair and test the default locale's layout direction.
 */
package curve.line;

import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class CurveUtils {


    public static int findNearestIndex(List<BigDecimal> list, float target, float offset) {
        int lastIndex = list.size() - 1;

        // In right-to-left layouts the list is searched by halving from indices 1 to last, which
        // assumes values fall as the index rises: a middle value below target moves the end down,
        // one above moves the start up.
        if (isRtl()) {
            int start = 1;
            int end = lastIndex;

            for (int i = 0; i < list.size(); i++) {
                int midIndex = (end + start) / 2;

                // Once the window is one or two wide, start is returned even if its value is
                // outside the tolerance.
                if (end == start || end - start == 1) {
                    return start;
                }
                // Tolerance is offset halved and rounded half-up to three decimals; e.g. offset 40
                // gives 20, so target 190 against a middle value 200 returns that middle index.
                if (Math.abs(list.get(midIndex).floatValue() - target) < new BigDecimal(offset)
                        .divide(new BigDecimal(2), 3, BigDecimal.ROUND_HALF_UP).floatValue()) {
                    return midIndex;
                }

                if (list.get(midIndex).floatValue() < target) {
                    end = midIndex;
                } else if (list.get(midIndex).floatValue() > target) {
                    start = midIndex;
                }

            }

            return -1;
        } else {

            // Left to right, a linear scan over indices 1 to size-2 returns the first value within
            // offset/2 of target; the end entries are never returned.
            for (int i = 1; i < list.size() - 1; i++) {
                if (Math.abs(list.get(i).floatValue() - target) < (offset / 2f)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static String longestString(List<String> list) {
        // Ties keep the earlier string; an empty list yields "".
        String result = "";
        for (String s : list) {
            if (s.length() > result.length()) {
                result = s;
            }
        }
        return result;
    }

    public static long[] getRange(List<Long> list) {
        // Both bounds start at 0, so an all-positive list reports min 0, an all-negative one max
        // 0, and an empty list {0, 0}; the result is {max, min}.
        long max = 0L;
        long min = 0L;
        for (Long l : list) {
            if (l > max) {
                max = l;
            }
            if (l < min) {
                min = l;
            }
        }
        return new long[]{max, min};
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
