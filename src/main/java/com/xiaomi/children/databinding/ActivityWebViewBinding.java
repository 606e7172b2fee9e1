/*
 * Implements ViewBinding with a private RelativeLayout rootView that getRoot returns; it holds no
 * references to child views.
 */
package com.xiaomi.children.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
