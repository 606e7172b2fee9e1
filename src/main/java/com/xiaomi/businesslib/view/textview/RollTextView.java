package com.xiaomi.businesslib.view.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text that scrolls (marquee) when it is too long to fit. Missing from the first
 * commit; written from its callers (the audio control view, AI evaluation views, home view
 * holders), which use setText, startRoll, stopRolling and resetScroll.
 */
public class RollTextView extends AppCompatTextView {
    public RollTextView(Context context) {
        this(context, null);
    }

    public RollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /** Starts the marquee: a TextView scrolls only while it is selected. */
    public void startRoll() {
        setSelected(true);
    }

    /** Stops the marquee; the text shows from its start. */
    public void stopRolling() {
        setSelected(false);
    }

    /** Puts the text back at its start; a later startRoll scrolls it again. */
    public void resetScroll() {
        stopRolling();
        scrollTo(0, 0);
    }
}
