/*
 * Declares the view references and two bindable variables for the device-usage card layout, and
 * leaves the binding logic to a concrete subclass. The inputs are a ChildClickProxy and a
 * HomeInfo.UsageDTO. The views include four included sub-app rows, a SeekBar for progress, text
 * views for the tips and six Space views. The static inflate methods inflate
 * R.layout.item_device_usage through the data-binding library, which returns the concrete binding
 * for that layout.
 */
package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;
import com.miui.xm_base.result.data.HomeInfo;
import com.miui.xm_base.ui.MainSubChildFragment;

import miuix.androidbasewidget.widget.SeekBar;

public abstract class ItemDeviceUsageBinding extends ViewDataBinding {
  /**
   * Each sub-app row is itself a binding for an included layout, so its own variables are set
   * through that object.
   */
  @NonNull
  public final ItemSubAppUsageBinding subAppUsage1;

  @NonNull
  public final ItemSubAppUsageBinding subAppUsage2;

  @NonNull
  public final ItemSubAppUsageBinding subAppUsage3;

  @NonNull
  public final ItemSubAppUsageBinding subAppUsage4;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SeekBar usageSeekBar;

  @NonNull
  public final Space spacer1;

  @NonNull
  public final Space spacer2;

  @NonNull
  public final Space spacer3;

  @NonNull
  public final Space spacer4;

  @NonNull
  public final Space spacer5;

  @NonNull
  public final Space spacer6;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView unitView;

  /**
   * Stored here and read by the subclass; it is set through the BR.clickProxy id.
   */
  @Bindable
  protected MainSubChildFragment.ChildClickProxy clickHandler;

  @Bindable
  protected HomeInfo.UsageDTO usage;

  /**
   * The caller passes in views already located in the inflated layout, and each final field is
   * assigned once here.
   */
  protected ItemDeviceUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSubAppUsageBinding subAppUsage1, ItemSubAppUsageBinding subAppUsage2,
      ItemSubAppUsageBinding subAppUsage3, ItemSubAppUsageBinding subAppUsage4, ImageView iconView,
      SeekBar usageSeekBar, Space spacer1, Space spacer2, Space spacer3, Space spacer4,
      Space spacer5, Space spacer6, TextView titleView, TextView subtitleView, TextView valueView,
      TextView unitView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subAppUsage1 = subAppUsage1;
    this.subAppUsage2 = subAppUsage2;
    this.subAppUsage3 = subAppUsage3;
    this.subAppUsage4 = subAppUsage4;
    this.iconView = iconView;
    this.usageSeekBar = usageSeekBar;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
    this.spacer4 = spacer4;
    this.spacer5 = spacer5;
    this.spacer6 = spacer6;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.unitView = unitView;
  }

  @NonNull
  public static ItemDeviceUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_device_usage, root, attachToRoot, component);
  }
}
