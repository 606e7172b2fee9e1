package com.xiaomi.kidspace.pullrefresh.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.kidspace.pullrefresh.contain.DefaultOnLoadMoreFooterView;

/**
 * Binding whose root is the footer view itself, so no cast is needed.
 */
public final class LayoutDefaultFooterBinding implements ViewBinding {
  @NonNull
  private DefaultOnLoadMoreFooterView rootView;

  @Override
  @NonNull
  public DefaultOnLoadMoreFooterView getRoot() {
    return rootView;
  }

}
