/*
 * Implements ViewBinding for a contact add dialog; getRoot returns the ScrollView held in
 * rootView.
 */
package com.miui.xm_base.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LimitContactAddDialogBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
