/*
 * A view binding for layout_default_footer, whose root must be a DefaultOnLoadMoreFooterView.
 * inflate builds the view, optionally adds it to a parent, and hands it to bind, which wraps the
 * root and exposes nothing else.
 */
package com.xiaomi.kidspace.pullrefresh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.pullrefresh.contain.DefaultOnLoadMoreFooterView;

public final class LayoutDefaultFooterBinding implements ViewBinding {
  @NonNull
  private final DefaultOnLoadMoreFooterView rootView;

  private LayoutDefaultFooterBinding(@NonNull DefaultOnLoadMoreFooterView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DefaultOnLoadMoreFooterView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added by hand, so root is always the inflated
    // view and never the parent.
    View root = inflater.inflate(R.layout.layout_default_footer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent is dereferenced here and must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultFooterBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is not a DefaultOnLoadMoreFooterView.
    return new LayoutDefaultFooterBinding((DefaultOnLoadMoreFooterView) rootView);
  }
}
