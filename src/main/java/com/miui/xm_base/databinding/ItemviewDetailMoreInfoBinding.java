/*
 * Implements ViewBinding for a detail more-info item; getRoot returns the FrameLayout held in
 * rootView.
 */
package com.miui.xm_base.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemviewDetailMoreInfoBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
