/*
 * Declares the binding type for the item_adult_functions_lite layout. It holds the two included
 * guard preference bindings and a bindable click proxy that the concrete subclass forwards clicks
 * to. Both static inflate methods resolve to ViewDataBinding.inflateInternal with this layout id,
 * and the three-argument form passes the default binding component.
 */
package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;
import com.miui.xm_base.ui.MainSubAdultFragment;

public abstract class ItemAdultFunctionsLiteBinding extends ViewDataBinding {
  @NonNull
  public final GuardPreferenceViewLayoutBinding guardFirst;

  @NonNull
  public final GuardPreferenceViewLayoutBinding guardSecond;

  /**
   * Stays null until setListener or setVariable assigns it. While it is null, the subclass ignores
   * clicks on either row.
   */
  @Bindable
  protected MainSubAdultFragment.AdultClickProxy listener;

  protected ItemAdultFunctionsLiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GuardPreferenceViewLayoutBinding guardFirst, GuardPreferenceViewLayoutBinding guardSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guardFirst = guardFirst;
    this.guardSecond = guardSecond;
  }

  @NonNull
  public static ItemAdultFunctionsLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdultFunctionsLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdultFunctionsLiteBinding>inflateInternal(inflater, R.layout.item_adult_functions_lite, root, attachToRoot, component);
  }
}
