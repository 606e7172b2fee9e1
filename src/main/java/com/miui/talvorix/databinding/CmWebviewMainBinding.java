/*
 * View binding whose private FrameLayout field is returned by getRoot as the root view.
 */
package com.miui.talvorix.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CmWebviewMainBinding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

}
