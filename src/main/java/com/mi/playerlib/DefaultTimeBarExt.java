/*
 * Extends ExoPlayer's DefaultTimeBar with a scrubbing flag, a debug-gated touch path and setters
 * for values the base class keeps in private fields. The constructor registers its own scrub
 * listener so the flag follows the base class's scrub callbacks, and isScrubbing reads it. Two
 * setters write into DefaultTimeBar fields by reflection, so they depend on those field names
 * existing in the library.
 */
package com.mi.playerlib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.xiaomi.businesslib.app.AppConfig;

import java.lang.reflect.Field;

public class DefaultTimeBarExt extends DefaultTimeBar {
    private boolean scrubbing;
    private int barCorner;

    public DefaultTimeBarExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                scrubbing = true;
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                // Cleared for canceled scrubs too, so the flag cannot stay set once a scrub ends.
                scrubbing = false;
            }
        });
    }

    // Touch seeking is handled only when AppConfig.isDebug(); otherwise touches are consumed
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (AppConfig.isDebug()){
            return super.onTouchEvent(event);
        }
        return true;
    }

    public boolean isScrubbing() {
        return scrubbing;
    }

    // The served DefaultTimeBar takes the scrubber drawable and bar height from XML only; these
    // setters write its fields.
    public void setScrubberDrawable(Drawable drawable) {
        setBaseField("scrubberDrawable", drawable);
        invalidate();
    }

    public void setBarHeight(int barHeight) {
        // The int is boxed here and Field.set unboxes it into the int field; no redraw is
        // requested, so the height shows once the bar next redraws.
        setBaseField("barHeight", barHeight);
    }

    /** Kept for the callers; the served bar draws square ends. */
    public void setBarCorner(int barCorner) {
        this.barCorner = barCorner;
    }

    private void setBaseField(String name, Object value) {
        try {
            // A missing field or denied access is swallowed, leaving the setter a silent no-op.
            Field field = DefaultTimeBar.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(this, value);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
