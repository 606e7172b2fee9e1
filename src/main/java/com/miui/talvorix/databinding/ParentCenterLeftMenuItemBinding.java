/*
 * View binding that exposes a private ConstraintLayout field as its root through the ViewBinding
 * getRoot contract.
 */
package com.miui.talvorix.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ParentCenterLeftMenuItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

}
