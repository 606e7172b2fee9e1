/*
 * Builds CharSequences that color chosen parts of a name with a fixed highlight color, in two
 * ways. highlightIndices colors single characters at positions given as decimal strings, and it
 * logs and skips any position that fails. splitSegments cuts the name into plain and highlighted
 * pieces from byte ranges. applyHighlightSegments then joins those pieces into a spannable and
 * colors the flagged ones. If the pieces do not add up to the name's length,
 * applyHighlightSegments returns the plain name instead.
 */
package app.view.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import com.fenrerex.lantarex.PLog;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class TextHighlighter {
    static final Charset utf8Charset = Charset.forName("UTF-8");

    public static CharSequence highlightIndices(String displayName, List<String> indices) {
        SpannableStringBuilder seq = new SpannableStringBuilder(displayName);
        for (String index : indices) {
            try {
                // Each index colors exactly one char; for example, "3" colors charAt(3). A
                // non-numeric string, or an index past the end that makes setSpan throw, is caught
                // inside the loop, so later indices still apply.
                int idx = Integer.parseInt(index);
                seq.setSpan(new ForegroundColorSpan(Color.parseColor("#2E77FF")),
                        idx, idx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                PLog.warn("HighLightAss", "getHighlightsSeq: error=" + e);
                e.printStackTrace();
            }
        }
        return seq;
    }

    // The ranges are [start, end) offsets into the UTF-8 bytes of displayName.
    public static ArrayList<Pair<String, Boolean>> splitSegments(String displayName, List<List<Integer>> indices) {
        try {
            byte[] sourceBytes = null;

            // A null name, or null or empty indices, makes the method return null rather than an
            // empty list.
            if (displayName != null && utf8Charset != null && indices != null && indices.isEmpty() == false) {
                sourceBytes = displayName.getBytes(utf8Charset);
            }
            if (sourceBytes != null) {
                ArrayList<Pair<String, Boolean>> segments = new ArrayList<Pair<String, Boolean>>();
                int charIndex = 0;
                for (List<Integer> range : indices) {
                    int start = 0, end = 0;
                    // A range with fewer than two entries is treated as 0 to 0.
                    if (range.size() >= 2) {
                        start = range.get(0).intValue();
                        end = range.get(1).intValue();
                    }
                    // For "abcdef" with ranges [1,3] and [4,5], the result is a plain, bc
                    // highlighted, d plain, e highlighted and f plain. Ranges must be ascending,
                    // because an earlier or overlapping start adds no gap and repeats text.
                    if (start > charIndex) {
                        segments.add(Pair.create(new String(sourceBytes, charIndex, start - charIndex), false));
                        charIndex = start;
                    }
                    // A range ending past the byte array stops the loop, and whatever follows the
                    // last accepted range is still added below as plain text.
                    if (end > sourceBytes.length) {
                        break;
                    }
                    segments.add(Pair.create(new String(sourceBytes, start, end - start, utf8Charset), true));
                    charIndex = end;
                }
                if (charIndex < sourceBytes.length) {
                    segments.add(Pair.create(new String(sourceBytes, charIndex, sourceBytes.length - charIndex, utf8Charset), false));
                }
                return segments;
            }
        } catch (Exception e) {
            // Any exception, such as a reversed or negative range making the String constructor
            // throw, is logged and the method returns null.
            PLog.debug("HighLightAss", "can't generate seg info");
        }
        return null;
    }

    public static CharSequence applyHighlightSegments(String displayName, ArrayList<Pair<String, Boolean>> segments) {
        if (displayName == null || segments == null) {
            // A null input gives a null result.
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (Pair<String, Boolean> s : segments) {
            int segStart = spannableStringBuilder.length();
            spannableStringBuilder.append(s.first);
            if (s.second.booleanValue()) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2E77FF")),
                        segStart, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Fall back to the plain text when the segments do not rebuild it exactly.
        if (spannableStringBuilder.length() != displayName.length()) {
            // Lengths are counted in UTF-16 chars. A byte range that splits a multi-byte character
            // can therefore decode to a different length, which triggers this fallback and drops
            // all highlighting.
            return displayName;
        }
        return spannableStringBuilder;
    }
}
