/*
 * Holds a user item's round avatar image and name label, with a bindable user record that a
 * subclass turns into view state; the constructor just stores the views it is given.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.custom.RoundImageView;
import com.miui.xm_base.result.data.UserInfo;

public abstract class ItemUserIconBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView name;

  @Bindable
  protected UserInfo user;

  protected ItemUserIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView avatar, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.name = name;
  }
}
