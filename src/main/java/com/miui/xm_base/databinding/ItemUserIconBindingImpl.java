/*
 * Binds the user item. setUser stores the record, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings clears the bits, reads the avatar URL, nickname, age
 * and muted flag, and passes them to the project's image and text adapters. The muted flag goes to
 * both the avatar adapter and the name adapter.
 */
package com.miui.xm_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.BR;
import com.miui.xm_base.result.data.UserInfo;

import app.binding.ImageBindingAdapters;
import app.binding.TextBindingAdapters;

public class ItemUserIconBindingImpl extends ItemUserIconBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;
  public ItemUserIconBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots, all found by layout tag: 0 is the root, 1 the avatar, 2 the name.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemUserIconBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.miui.xm_base.custom.RoundImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.avatar.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.name.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The record is registered under the same BR.item id that the other row bindings here use, so
    // one setVariable(BR.item, value) call works for each of them; a value of the wrong type
    // throws ClassCastException at this cast.
    if (BR.item == variableId) {
      setUser((com.miui.xm_base.result.data.UserInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUser(@Nullable UserInfo user) {
    this.user = user;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.miui.xm_base.result.data.UserInfo user = this.user;
    java.lang.String userAvatarUrl = null;
    boolean userMutedBoolean = false;
    java.lang.Integer userAge = null;
    java.lang.String userNickName = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (user != null) {
          // read user.avatarUrl
          userAvatarUrl = user.getAvatarUrl();
          // read user.nickName
          userNickName = user.getNickName();
          // read user.age
          userAge = user.getAge();
        }


        // read safeUnbox(user.muted)
        userMutedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(user != null ? user.getMuted() : null);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ImageBindingAdapters.setHeadSelected(this.avatar, userMutedBoolean);
      // The avatar URL and the age go to the adapter in one call, and both are null when the user
      // is null.
      ImageBindingAdapters.setHeadSrc(this.avatar, userAvatarUrl, userAge);
      TextBindingAdapters.bindName(this.name, userNickName);
      TextBindingAdapters.bindSelectedColor(this.name, userMutedBoolean);
    }
  }
}
