/*
 * Presents a SpringBackLayout as the root view of this view binding, returned by getRoot.
 */
package com.miui.xm_base.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import miuix.springback.view.SpringBackLayout;

public final class FragemntBaseListBinding implements ViewBinding {
  @NonNull
  private SpringBackLayout rootView;

  @Override
  @NonNull
  public SpringBackLayout getRoot() {
    return rootView;
  }
}
