/*
 * View binding for a layout whose root is a SlidingFinishLayout, exposing only that root through
 * getRoot.
 */
package com.xiaomi.children.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.businesslib.view.SlidingFinishLayout;

public final class ActivityLockScreenBinding implements ViewBinding {
  @NonNull
  private SlidingFinishLayout rootView;

  @Override
  @NonNull
  public SlidingFinishLayout getRoot() {
    return rootView;
  }
}
