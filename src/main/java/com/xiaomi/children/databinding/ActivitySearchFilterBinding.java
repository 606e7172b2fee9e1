/*
 * Implements ViewBinding by returning the ConstraintLayout held in its private rootView field from
 * getRoot, with no child views exposed.
 */
package com.xiaomi.children.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySearchFilterBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
