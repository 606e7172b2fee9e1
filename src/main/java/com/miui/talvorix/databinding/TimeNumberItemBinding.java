/*
 * View binding whose private TextView field is returned by getRoot as the root view.
 */
package com.miui.talvorix.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TimeNumberItemBinding implements ViewBinding {
  @NonNull
  private TextView root;

  @NonNull
  @Override
  public TextView getRoot() {
    return root;
  }

}
