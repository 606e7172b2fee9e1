/*
 * Implements ViewBinding with a single private ConstraintLayout rootView field, which getRoot
 * returns; no other views are bound here.
 */
package com.xiaomi.children.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySearchHomepageBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
