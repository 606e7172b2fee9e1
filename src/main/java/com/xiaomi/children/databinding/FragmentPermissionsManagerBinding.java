/*
 * Binds the fragment_permissions_manager layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up the RecyclerView and the tip TextView by id and wraps them
 * together with the root. The lookups run in a fixed order and stop at the first missing view,
 * whose resource name goes into a NullPointerException.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

public final class FragmentPermissionsManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPermissions;

  @NonNull
  public final TextView tvTip;

  private FragmentPermissionsManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPermissions, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rvPermissions = rvPermissions;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent. When
    // attachToParent is set, the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_permissions_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionsManagerBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.rv_permissions;
      RecyclerView rvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rvPermissions == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPermissionsManagerBinding((ConstraintLayout) rootView, rvPermissions,
          tvTip);
    }
    // Example: if rv_permissions is absent, id still holds R.id.rv_permissions, and the message
    // carries that id's full name in the form package:id/rv_permissions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
