/*
 * A text view that recolours itself on selection changes.
 */
package com.xiaomi.children.vip.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.xiaomi.kidspace.R;

public class CouponItemView  extends AppCompatTextView {


    public CouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lets the superclass update the state first, then picks color_FF6767 when selected and
     * color_99BE5500 otherwise. Until the first call, the text colour comes from the attributes.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            setTextColor(getResources().getColor(R.color.color_FF6767));
        } else {
            setTextColor(getResources().getColor(R.color.color_99BE5500));
        }
    }
}
