/*
 * View binding whose private LinearLayout field is handed out by getRoot as the ViewBinding root
 * view.
 */
package com.miui.talvorix.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DaltetiaGuideLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

}
