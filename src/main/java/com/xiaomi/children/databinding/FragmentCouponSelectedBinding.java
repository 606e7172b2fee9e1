/*
 * A ViewBinding whose root is a RecyclerView rather than a layout container, kept in one field and
 * returned by getRoot.
 */
package com.xiaomi.children.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentCouponSelectedBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
