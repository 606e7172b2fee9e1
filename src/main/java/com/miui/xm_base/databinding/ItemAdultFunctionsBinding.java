/*
 * Abstract binding for the adult-functions item layout: it exposes nine views of two cards as
 * public final fields and holds a bindable click proxy. The static inflate methods build it from
 * R.layout.item_adult_functions. The short form uses DataBindingUtil's default component, and the
 * deprecated form passes the given component on to inflateInternal.
 */
package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;
import com.miui.xm_base.ui.MainSubAdultFragment;

public abstract class ItemAdultFunctionsBinding extends ViewDataBinding {

    @Bindable
    protected MainSubAdultFragment.AdultClickProxy clickListener;
    @NonNull
    public final FrameLayout s1;
    @NonNull
    public final FrameLayout s1Fl;
    @NonNull
    public final ImageView s1Icon;
    @NonNull
    public final View s2Icon;
    @NonNull
    public final Space s1Scale;
    @NonNull
    public final TextView s1Tv;
    @NonNull
    public final TextView s1TvName;
    @NonNull
    public final TextView s2Name;
    @NonNull
    public final TextView tvName2;

    /**
     * Parameters are assigned in order to s1, s1Fl, s1Icon, s2Icon, s1Scale, s1Tv, s1TvName,
     * s2Name and tvName2, which is the order the implementation's bindings array is cast in.
     */
    protected ItemAdultFunctionsBinding(Object obj, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, View view2, Space space, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.s1 = frameLayout;
        this.s1Fl = frameLayout2;
        this.s1Icon = imageView;
        this.s2Icon = view2;
        this.s1Scale = space;
        this.s1Tv = textView;
        this.s1TvName = textView2;
        this.s2Name = textView3;
        this.tvName2 = textView4;
    }

    @NonNull
    public static ItemAdultFunctionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAdultFunctionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemAdultFunctionsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_adult_functions, viewGroup, z, obj);
    }
}
