/*
 * Implements ViewBinding by returning the LinearLayout kept in its private rootView field from
 * getRoot, with no child references.
 */
package com.xiaomi.children.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVipCdkeyBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
