/*
 * Declares a LinearLayout root as its sole field and returns it from getRoot to satisfy
 * ViewBinding.
 */
package com.xiaomi.children.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeGuardianNoSigninBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
