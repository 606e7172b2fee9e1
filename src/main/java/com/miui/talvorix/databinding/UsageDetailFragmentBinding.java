/*
 * Declares the view references of the usage detail layout: a tab strip, a page title text and a
 * ViewPager2. It also provides static inflate helpers that produce a binding for that layout. A
 * concrete subclass fills the final fields through the protected constructor. Most callers use the
 * three-argument inflate, which supplies the default binding component.
 */
package com.miui.talvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.miui.talvorix.R;

public abstract class UsageDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  protected UsageDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TextView tvPageTitle, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvPageTitle = tvPageTitle;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static UsageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.usage_detail_fragment through the data-binding mapper. The
    // cast holds because that mapper builds a UsageDetailFragmentBindingImpl for this layout's
    // tag.
    return (UsageDetailFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.usage_detail_fragment, parent, attachToParent, component);
  }
}
