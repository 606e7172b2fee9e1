/*
 * Types its root as GuideView, the binding's only field, and returns it from getRoot without any
 * child lookups.
 */
package com.xiaomi.children.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.talvorix.view.GuideView;

public final class GuideChangeGradeBinding implements ViewBinding {
  @NonNull
  private GuideView rootView;

  @Override
  @NonNull
  public GuideView getRoot() {
    return rootView;
  }
}
