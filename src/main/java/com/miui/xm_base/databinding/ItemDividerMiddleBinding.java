/*
 * Declares the binding for the middle-divider layout and exposes the divider as a plain View. The
 * static inflate methods inflate R.layout.item_divider_middle through the data-binding library,
 * and the three-argument form uses the default DataBindingComponent.
 */
package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;

public abstract class ItemDividerMiddleBinding extends ViewDataBinding {
  /**
   * Supplied by the subclass; it is the layout's root view, found at binding index 0.
   */
  @NonNull
  public final View dividerView;

  protected ItemDividerMiddleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
  }

  @NonNull
  public static ItemDividerMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDividerMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_divider_middle, root, attachToRoot, component);
  }
}
