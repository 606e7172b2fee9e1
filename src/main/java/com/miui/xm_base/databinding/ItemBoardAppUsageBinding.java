/*
 * Declares the binding type for the item_board_app_usage layout. It holds five included sub app
 * usage rows, an included limit-use row, a round app icon, title and summary text views, and a
 * bindable navigator slot. The concrete subclass wires only the limit-use row's click to the
 * navigator and otherwise flushes the included bindings. The static inflate methods go through
 * ViewDataBinding.inflateInternal with this layout id, and the short form uses the default
 * component.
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
import com.miui.xm_base.ui.BoardSubFragment;

public abstract class ItemBoardAppUsageBinding extends ViewDataBinding {
  @NonNull
  public final ItemSubAppUsageBinding usageFirst;

  @NonNull
  public final ItemSubAppUsageBinding usageSecond;

  @NonNull
  public final ItemSubAppUsageBinding usageThird;

  @NonNull
  public final ItemSubAppUsageBinding usageFourth;

  @NonNull
  public final ItemSubAppUsageBinding usageFifth;

  /**
   * The icon, title and summary are exposed so callers can set them directly; the subclass binds
   * no value to them.
   */
  @NonNull
  public final CircleImageView appIcon;

  @NonNull
  public final ItemLimitUseBinding limitUse;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView summaryText;

  /**
   * Looked up on each click of the limit-use row, so it can change at any time without a rebind.
   */
  @Bindable
  protected BoardSubFragment.Navigator listener;

  protected ItemBoardAppUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSubAppUsageBinding usageFirst, ItemSubAppUsageBinding usageSecond,
      ItemSubAppUsageBinding usageThird, ItemSubAppUsageBinding usageFourth,
      ItemSubAppUsageBinding usageFifth, CircleImageView appIcon, ItemLimitUseBinding limitUse,
      TextView titleText, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usageFirst = usageFirst;
    this.usageSecond = usageSecond;
    this.usageThird = usageThird;
    this.usageFourth = usageFourth;
    this.usageFifth = usageFifth;
    this.appIcon = appIcon;
    this.limitUse = limitUse;
    this.titleText = titleText;
    this.summaryText = summaryText;
  }

  @NonNull
  public static ItemBoardAppUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBoardAppUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBoardAppUsageBinding>inflateInternal(inflater, R.layout.item_board_app_usage, root, attachToRoot, component);
  }
}
