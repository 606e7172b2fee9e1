package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;

/** Binding for the item_limit_contact layout (missing from the first commit; written from its callers). */
public abstract class ItemLimitContactBinding extends ViewDataBinding {
  @Nullable
  protected Object mItem;
  @Nullable
  protected Object mClickProxy;
  @NonNull
  public final TextView contactName;
  @NonNull
  public final TextView contactNumber;

  protected ItemLimitContactBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contactName, TextView contactNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactName = contactName;
    this.contactNumber = contactNumber;
  }

  @NonNull
  public static ItemLimitContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_limit_contact, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
