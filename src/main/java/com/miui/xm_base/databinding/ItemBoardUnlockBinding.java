/*
 * Declares the binding type for item_board_unlock: public handles to a bar chart, a detail
 * container and three text views, with no bindable variables. inflate lets the data binding
 * runtime build the concrete subclass, which passes each view into the constructor to be stored.
 */
package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;
import com.miui.xm_base.old.render.NewBarChartView;

/**
 * Fields are final and set once, at construction.
 */
public abstract class ItemBoardUnlockBinding extends ViewDataBinding {
    @NonNull
    public final NewBarChartView unlockDayBarChart;
    @NonNull
    public final LinearLayout detailContainer;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;

    /**
     * Views are stored in argument order, so the subclass must pass the chart first and tv1, tv2
     * and tv3 in that order.
     */
    protected ItemBoardUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount, NewBarChartView unlockDayBarChart,
            LinearLayout detailContainer, TextView tv1, TextView tv2, TextView tv3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unlockDayBarChart = unlockDayBarChart;
        this.detailContainer = detailContainer;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    @NonNull
    public static ItemBoardUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates item_board_unlock through the runtime with the given component.
     */
    @Deprecated
    @NonNull
    public static ItemBoardUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBoardUnlockBinding>inflateInternal(inflater, R.layout.item_board_unlock, root, attachToRoot, component);
    }
}
