/*
 * Binds one app row: an icon, a sliding switch and a name label, plus an AppItem to be shown in
 * them. A subclass fills the views from the item. The static inflate methods build the row from
 * the item_nolimit_app layout, and the three-argument form passes the library's default binding
 * component to the four-argument one.
 */
package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;
import com.miui.xm_base.old.oldVIew.CircleImageView;

import model.AppItem;

import miuix.slidingwidget.widget.SlidingButton;

public abstract class ItemNolimitAppBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final SlidingButton limitSwitch;

  @NonNull
  public final TextView appName;

  /**
   * Item currently shown in the row; it is set through setAppItem, which a subclass implements so
   * that it also schedules a rebind.
   */
  @Bindable
  protected AppItem appItem;

  protected ItemNolimitAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView icon, SlidingButton limitSwitch, TextView appName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.limitSwitch = limitSwitch;
    this.appName = appName;
  }

  public abstract void setAppItem(@Nullable AppItem appItem);

  @NonNull
  public static ItemNolimitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that have no component of their own get
    // the one set for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNolimitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNolimitAppBinding>inflateInternal(inflater, R.layout.item_nolimit_app, root, attachToRoot, component);
  }
}
