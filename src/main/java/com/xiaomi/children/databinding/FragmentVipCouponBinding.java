/*
 * Declares the abstract data-binding holder for fragment_vip_coupon: a RadioGroup with three
 * RadioButtons and a ViewPager2. The static inflate methods go through
 * ViewDataBinding.inflateInternal. The data binding mapper then builds the concrete subclass for
 * this layout, which fills these fields through the protected constructor.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.xiaomi.kidspace.R;

public abstract class FragmentVipCouponBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioExpired;

  @NonNull
  public final RadioGroup radioGroupTab;

  @NonNull
  public final RadioButton radioNotUse;

  @NonNull
  public final RadioButton radioUsed;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Forwards the binding component, root and count of observed local fields to ViewDataBinding,
   * then stores the views; the viewPager2 argument is stored in the field named viewPager.
   */
  protected FragmentVipCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioExpired, RadioGroup radioGroupTab, RadioButton radioNotUse,
      RadioButton radioUsed, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioExpired = radioExpired;
    this.radioGroupTab = radioGroupTab;
    this.radioNotUse = radioNotUse;
    this.radioUsed = radioUsed;
    this.viewPager = viewPager2;
  }

  @NonNull
  public static FragmentVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the data binding mapper which binding class to build; here the inflater
    // itself applies attachToRoot instead of an explicit addView.
    return ViewDataBinding.<FragmentVipCouponBinding>inflateInternal(inflater, R.layout.fragment_vip_coupon, root, attachToRoot, component);
  }
}
