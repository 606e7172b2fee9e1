/*
 * A view binding for layout_default_header, whose root must be a DefaultOnRefreshHeaderView.
 * inflate builds the view, optionally adds it to a parent, and passes it to bind, which wraps the
 * root as the only exposed view.
 */
package com.xiaomi.kidspace.pullrefresh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.pullrefresh.contain.DefaultOnRefreshHeaderView;

public final class LayoutDefaultHeaderBinding implements ViewBinding {
  @NonNull
  private final DefaultOnRefreshHeaderView rootView;

  private LayoutDefaultHeaderBinding(@NonNull DefaultOnRefreshHeaderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DefaultOnRefreshHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps root as the inflated view and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_default_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent is dereferenced here and must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultHeaderBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is not a DefaultOnRefreshHeaderView.
    return new LayoutDefaultHeaderBinding((DefaultOnRefreshHeaderView) rootView);
  }
}
