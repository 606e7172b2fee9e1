package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;

/** Binding for the item_location_detail layout (missing from the first commit; written from its callers). */
public abstract class ItemLocationDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleView;
  @NonNull
  public final android.widget.TextView summaryView;
  @Nullable
  protected Object mItem;
  @Nullable
  protected Object mClickProxy;

  protected ItemLocationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleView, android.widget.TextView summaryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.summaryView = summaryView;
  }

  @NonNull
  public static ItemLocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_location_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
