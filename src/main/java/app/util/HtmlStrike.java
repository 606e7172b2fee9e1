/*
 * Converts an HTML string to styled text, adding a strikethrough span over the text of each del
 * element through a custom tag handler. If parsing throws, it returns an empty string.
 */
package app.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

public class HtmlStrike {
    public static CharSequence fromStrikeHtml(String source) {
        try {
            return Html.fromHtml(source, null, new Html.TagHandler() {
                // Offsets are kept in the handler instance across tags: an opening del records
                // where its text starts and the closing one spans to the current end.
                int strikeStart;
                int strikeEnd;

                @Override
                public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
                    if (tag.equalsIgnoreCase("del")) {
                        if (opening) {
                            // The current output length is where the text inside the element will
                            // begin.
                            strikeStart = output.length();
                        } else {
                            strikeEnd = output.length();
                            // Exclusive-exclusive flags stop text inserted later at either edge
                            // from picking up the strikethrough.
                            output.setSpan(new StrikethroughSpan(), strikeStart, strikeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            });
        } catch (Throwable th) {
        }
        // Reached only when fromHtml or the tag handler throws, since the try block otherwise
        // returns the parsed text.
        return "";
    }
}
