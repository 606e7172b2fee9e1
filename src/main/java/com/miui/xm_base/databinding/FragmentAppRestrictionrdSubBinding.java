/*
 * Presents a NestedHeaderLayout as the root view of this view binding, returned by getRoot.
 */
package com.miui.xm_base.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import miuix.nestedheader.widget.NestedHeaderLayout;

public final class FragmentAppRestrictionrdSubBinding implements ViewBinding {
  @NonNull
  private NestedHeaderLayout rootView;

  @Override
  @NonNull
  public NestedHeaderLayout getRoot() {
    return rootView;
  }
}
