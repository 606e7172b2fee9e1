/*
 * Colours matches of a query in a string and sets the styled text on a TextView. One method marks
 * only the first match and skips bad input silently; the other marks every non-overlapping match,
 * with each span covering exactly the query's length.
 */
package com.xiaomi.library.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TextHighlighter {

    public static void highlightText(TextView textView, String str, String highlightedString, int color) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(highlightedString) || textView == null) {
            return;
        }
        int start = str.indexOf(highlightedString);
        // No match leaves the TextView's current text untouched.
        if (start == -1) return;

        int end = start + highlightedString.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan spanRed = new ForegroundColorSpan(color);
        builder.setSpan(spanRed, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    public static void highlightAllOccurrences(TextView textView, int color, String text, String query, int textSize) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);

        // 找到所有包含 query 字符串的位置
        AbsoluteSizeSpan textSizeSpan=new AbsoluteSizeSpan(textSize);
        // an empty query would match at the same index forever
        int startIndex = TextUtils.isEmpty(query) ? -1 : text.indexOf(query);
        List<Integer> highlightedPositions = new ArrayList<>();
        while (startIndex != -1) {
            highlightedPositions.add(startIndex);
            // Searching resumes after the end of the previous match, so "aaaa" with query "aa"
            // marks 0-2 and 2-4, not 1-3.
            startIndex = text.indexOf(query, startIndex + query.length());
        }

        // 对所有包含 query 字符串的位置进行标记
        for (int index : highlightedPositions) {
            // Each match needs its own span object; setting one span twice would only move it.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

            stringBuilder.setSpan(colorSpan, index, index + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 使用 SpannableStringBuilder 包装的文本更新到 TextView 中
        textView.setText(stringBuilder);
    }
}
