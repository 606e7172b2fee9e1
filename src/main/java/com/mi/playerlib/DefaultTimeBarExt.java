package com.mi.playerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.xiaomi.businesslib.app.AppConfig;

public class DefaultTimeBarExt extends DefaultTimeBar {

    public DefaultTimeBarExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Touch seeking is handled only when AppConfig.isDebug(); otherwise touches are consumed
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (AppConfig.isDebug()){
            return super.onTouchEvent(event);
        }
        // Returning true consumes the touch, so no parent receives it and the bar never seeks.
        return true;
    }
}
