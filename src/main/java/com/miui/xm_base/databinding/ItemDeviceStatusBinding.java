/*
 * Declares the binding type for item_device_status. It holds public handles to two dividers, a
 * title, a summary and a status icon, plus two bindable variables: a click proxy and the
 * DeviceInfo to show. inflate has the data binding runtime construct the concrete subclass, which
 * fills the view fields through the constructor. The constructor does not set the variables.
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
import com.miui.xm_base.result.data.UserInfo;
import com.miui.xm_base.ui.MainSubFragment;

public abstract class ItemDeviceStatusBinding extends ViewDataBinding {
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView statusTitle;
    @NonNull
    public final TextView statusSummary;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final View bottomDivider;
    /**
     * Both variables are protected and stay null until they are set on the binding.
     */
    @Bindable
    protected MainSubFragment.ClickProxy clickProxy;
    @Bindable
    protected UserInfo.DeviceInfo deviceStatus;

    /**
     * topDivider and bottomDivider are both plain Views, and the two TextViews share a type, so
     * the subclass must keep this argument order.
     */
    protected ItemDeviceStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, View topDivider, TextView statusTitle, TextView statusSummary,
            ImageView statusIcon, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.statusTitle = statusTitle;
        this.statusSummary = statusSummary;
        this.statusIcon = statusIcon;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public static ItemDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates item_device_status through the runtime, passing component along as given.
     */
    @Deprecated
    @NonNull
    public static ItemDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDeviceStatusBinding>inflateInternal(inflater, R.layout.item_device_status, root, attachToRoot, component);
    }
}
