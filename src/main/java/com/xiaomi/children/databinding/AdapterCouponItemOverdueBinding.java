/*
 * Implements ViewBinding by returning the LinearLayout held in its private rootView field from
 * getRoot, with no children bound.
 */
package com.xiaomi.children.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterCouponItemOverdueBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
