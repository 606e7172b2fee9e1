/*
 * Declares a binding whose only member is a NestedScrollView root, which getRoot returns unchanged
 * as the ViewBinding contract requires.
 */
package com.xiaomi.children.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentPlayRestrictionsBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
