/*
 * Abstract binding type that exposes the four TextViews of an unregister screen as public final
 * fields, which a subclass supplies through the constructor in the order bottom button, jump link,
 * detail, title.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUnregisterBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBottom;
    @NonNull
    public final TextView tvUnregisterJump;
    @NonNull
    public final TextView unregisterDetail;
    @NonNull
    public final TextView unregisterTitle;

    protected FragmentUnregisterBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.btnBottom = textView;
        this.tvUnregisterJump = textView2;
        this.unregisterDetail = textView3;
        this.unregisterTitle = textView4;
    }
}
