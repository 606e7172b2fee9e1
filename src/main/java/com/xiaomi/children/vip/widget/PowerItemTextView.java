/*
 * A centred text view whose size and colour are fixed in code rather than taken from layout
 * attributes.
 */
package com.xiaomi.children.vip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.DeviceInfo;

public class PowerItemTextView extends AppCompatTextView {

    public PowerItemTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }


    /**
     * Runs after the super constructor has applied the attributes, so it overrides any textSize,
     * textColor or gravity from XML. Pads get 9dip and other devices 10dip.
     */
    private void initStyle() {
        if (DeviceInfo.isPad(getContext())) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        setTextColor(getResources().getColor(R.color.color_1A385B));
        setGravity(Gravity.CENTER);
    }

    public PowerItemTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }
}
