/*
 * A view declared in XML to describe a tab: the constructor reads the text, icon and layout
 * resource from the TabItem attributes into package-private fields that other classes in this
 * package can read.
 */
package com.xiaomi.businesslib.view.tablayoutext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

import com.xiaomi.businesslib.R;

/**
 * A special 'view' which allows users to declare Tab items in a {@link TabLayoutExt}
 */
@SuppressLint("RestrictedApi")
public final class TabItem extends View {
    final CharSequence text;
    final Drawable icon;
    final int layoutResId;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TabItem);
        this.text = a.getText(R.styleable.TabItem_android_text);
        this.icon = a.getDrawable(R.styleable.TabItem_android_icon);
        // This is 0 when no layout attribute is given.
        this.layoutResId = a.getResourceId(R.styleable.TabItem_android_layout, 0);
        // The array is recycled once all three values are copied out, so it must not be read after
        // this.
        a.recycle();
    }
}
