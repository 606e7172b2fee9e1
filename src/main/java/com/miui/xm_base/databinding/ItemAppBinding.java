/*
 * Declares the binding type for the item_app layout: a ConstraintLayout row with a round app icon
 * and title, detail and toggle text views, plus bindable slots for an AppItem and a click handler.
 * The concrete subclass fills the views from the item and routes toggle clicks to the handler. The
 * static inflate methods resolve through ViewDataBinding.inflateInternal with this layout id.
 */
package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;
import com.miui.xm_base.old.oldVIew.CircleImageView;
import com.miui.xm_base.ui.AppManagerFragment;

import model.AppItem;

public abstract class ItemAppBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView appIcon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toggleView;

  /**
   * The subclass reads this only when the toggle is clicked, so replacing it needs no view update.
   */
  @Bindable
  protected AppManagerFragment.AppInfoHandler listener;

  /**
   * May be null, in which case the subclass binds null strings and a false uninstall state, and
   * still passes null to the handler on click.
   */
  @Bindable
  protected AppItem item;

  protected ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircleImageView appIcon, TextView detailText,
      TextView titleText, TextView toggleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.appIcon = appIcon;
    this.detailText = detailText;
    this.titleText = titleText;
    this.toggleView = toggleView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, root, attachToRoot, component);
  }
}
