/*
 * Implements ViewBinding for a category expand item; getRoot returns the LinearLayout kept in
 * rootView.
 */
package com.miui.xm_base.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemviewCategoryExpandBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
