/*
 * View binding that holds a root LinearLayout and hands it out through getRoot as the ViewBinding
 * contract requires.
 */
package com.miui.talvorix.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WindowGuideCloseViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
