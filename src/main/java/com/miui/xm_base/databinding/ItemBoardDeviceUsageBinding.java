/*
 * Declares the binding type for the item_board_device_usage layout. It holds public handles to the
 * layout's line chart, two bar charts, group layout and three text views, the nested
 * item_limit_use binding, and a bindable click handler. Callers get an instance from inflate, and
 * the data binding runtime builds the concrete subclass that fills these fields. The constructor
 * only stores what that subclass hands it.
 */
package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;
import com.miui.xm_base.old.render.NewBarChartView;
import com.miui.xm_base.old.render.linechart.LineChart;
import com.miui.xm_base.ui.BoardSubFragment;

public abstract class ItemBoardDeviceUsageBinding extends ViewDataBinding {
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final LinearLayout groupLayout;
    @NonNull
    public final NewBarChartView barChart1;
    @NonNull
    public final NewBarChartView barChart2;
    @NonNull
    public final ItemLimitUseBinding limitUseBinding;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    /**
     * Protected, so callers set it through the subclass's setClickHandler rather than directly;
     * the subclass reads it again on each click.
     */
    @Bindable
    protected BoardSubFragment.Navigator clickHandler;

    /**
     * Each view argument is stored as given. _localFieldCount tells the base class how many
     * observable fields the subclass will watch.
     */
    protected ItemBoardDeviceUsageBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemLimitUseBinding limitUseBinding, LineChart lineChart,
            LinearLayout groupLayout, NewBarChartView barChart1, NewBarChartView barChart2, TextView tv1, TextView tv2, TextView tv3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.limitUseBinding = limitUseBinding;
        this.lineChart = lineChart;
        this.groupLayout = groupLayout;
        this.barChart1 = barChart1;
        this.barChart2 = barChart2;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    /**
     * Passes the default binding component, so callers with no custom component use this overload.
     */
    @NonNull
    public static ItemBoardDeviceUsageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBoardDeviceUsageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBoardDeviceUsageBinding>inflateInternal(inflater, R.layout.item_board_device_usage, root, attachToRoot, component);
    }
}
