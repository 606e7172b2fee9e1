/*
 * Implements ViewBinding by handing back the FrameLayout stored in its private rootView field from
 * getRoot; no children are bound.
 */
package com.xiaomi.children.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVipProdunctBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
