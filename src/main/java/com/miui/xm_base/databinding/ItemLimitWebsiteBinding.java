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

/**
 * Binding for item_limit_website: one website of a browser list, its name and address; a long press asks to remove it.
 */
public abstract class ItemLimitWebsiteBinding extends ViewDataBinding {
  @NonNull
  public final TextView websiteName;

  @NonNull
  public final TextView websiteUrl;

  protected ItemLimitWebsiteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView websiteName, TextView websiteUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.websiteName = websiteName;
    this.websiteUrl = websiteUrl;
  }

  @NonNull
  public static ItemLimitWebsiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_limit_website, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLimitWebsiteBinding bind(@NonNull View view) {
    return (ItemLimitWebsiteBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_limit_website);
  }
}
