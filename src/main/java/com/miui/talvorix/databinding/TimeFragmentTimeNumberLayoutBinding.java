/*
 * View binding whose root is a TimeNumberLayout widget, kept in a private field and returned by
 * getRoot.
 */
package com.miui.talvorix.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.origin.talvorix.parentcenter.view.widget.TimeNumberLayout;

public final class TimeFragmentTimeNumberLayoutBinding implements ViewBinding {
  @NonNull
  private TimeNumberLayout root;

  @NonNull
  @Override
  public TimeNumberLayout getRoot() {
    return root;
  }

}
