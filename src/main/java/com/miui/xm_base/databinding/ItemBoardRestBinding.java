/*
 * Declares the binding type for item_board_rest, a layout with no bindable variables. It exposes a
 * title, a summary, a sliding switch, two time-setting containers with their arrow icons, and the
 * text views that show times. inflate has the data binding runtime create the concrete subclass,
 * whose constructor passes every view here to be stored in final fields.
 */
package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;

import miuix.slidingwidget.widget.SlidingButton;

/**
 * All fields are public and final, so callers reach the views directly after inflation and cannot
 * replace them.
 */
public abstract class ItemBoardRestBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowIcon1;
    @NonNull
    public final ImageView arrowIcon2;
    @NonNull
    public final TextView restTime;
    @NonNull
    public final LinearLayout setTimeContainer;
    @NonNull
    public final LinearLayout setTimeContainerV2;
    @NonNull
    public final TextView steadyOnSetTimeTime;
    @NonNull
    public final SlidingButton steadyOnSwitch;
    @NonNull
    public final TextView steadyTime;
    @NonNull
    public final LinearLayout switchContainer;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;

    /**
     * Arguments are stored in the order given. Several parameters share a type (three
     * LinearLayouts, several TextViews), so a view passed in the wrong position would still
     * compile.
     */
    protected ItemBoardRestBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowIcon1, ImageView arrowIcon2, TextView restTime,
            LinearLayout setTimeContainer, LinearLayout setTimeContainerV2, TextView steadyOnSetTimeTime, SlidingButton steadyOnSwitch, TextView steadyTime,
            LinearLayout switchContainer, TextView summary, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon1 = arrowIcon1;
        this.arrowIcon2 = arrowIcon2;
        this.restTime = restTime;
        this.setTimeContainer = setTimeContainer;
        this.setTimeContainerV2 = setTimeContainerV2;
        this.steadyOnSetTimeTime = steadyOnSetTimeTime;
        this.steadyOnSwitch = steadyOnSwitch;
        this.steadyTime = steadyTime;
        this.switchContainer = switchContainer;
        this.summary = summary;
        this.title = title;
    }

    @NonNull
    public static ItemBoardRestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates item_board_rest through the runtime, which picks the binding class for that layout.
     * When attachToRoot is true, the new view is added to root.
     */
    @Deprecated
    @NonNull
    public static ItemBoardRestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBoardRestBinding>inflateInternal(inflater, R.layout.item_board_rest, root, attachToRoot, component);
    }
}
