package com.xiaomi.kidspace.pullrefresh.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.kidspace.pullrefresh.contain.DefaultOnRefreshHeaderView;

/**
 * Binding whose root is the header view itself, so no cast is needed.
 */
public final class LayoutDefaultHeaderBinding implements ViewBinding {
  @NonNull
  private DefaultOnRefreshHeaderView rootView;

  @Override
  @NonNull
  public DefaultOnRefreshHeaderView getRoot() {
    return rootView;
  }

}
