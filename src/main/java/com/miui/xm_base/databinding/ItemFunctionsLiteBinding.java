package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;

/** Binding for the item_functions_lite layout (missing from the first commit; written from its callers). */
public abstract class ItemFunctionsLiteBinding extends ViewDataBinding {
  @Nullable
  protected Object mClickProxy;

  protected ItemFunctionsLiteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFunctionsLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_functions_lite, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
