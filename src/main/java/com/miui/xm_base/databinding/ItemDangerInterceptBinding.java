/*
 * Declares the binding type for item_danger_intercept: an icon, two text views and a bindable
 * DangerLog.DangerInfo that the concrete subclass turns into the icon and both texts. inflate
 * obtains that concrete class from the data binding runtime.
 */
package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;

import danger.DangerLog;

public abstract class ItemDangerInterceptBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView interceptDesc;
    @NonNull
    public final TextView interceptInfo;
    /**
     * Protected and set through the subclass's setDangerInfo. Null is accepted, and the texts are
     * then built from null arguments.
     */
    @Bindable
    protected DangerLog.DangerInfo dangerInfo;

    /**
     * interceptDesc and interceptInfo are both TextViews, so the subclass must pass them in this
     * order.
     */
    protected ItemDangerInterceptBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView interceptDesc, TextView interceptInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.interceptDesc = interceptDesc;
        this.interceptInfo = interceptInfo;
    }

    @NonNull
    public static ItemDangerInterceptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDangerInterceptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDangerInterceptBinding>inflateInternal(inflater, R.layout.item_danger_intercept, root, attachToRoot, component);
    }
}
