/*
 * Holds typed references into the fragment_app_unlimit layout: a constraint Group, an ImageView, a
 * TextView and a RecyclerView, all under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind, which resolves each id in turn and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

public final class FragmentAppUnlimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView noAppTip;

  @NonNull
  public final TextView noAppTipDesc;

  @NonNull
  public final RecyclerView rvList;

  private FragmentAppUnlimitBinding(@NonNull ConstraintLayout rootView, @NonNull Group emptyGroup,
      @NonNull ImageView noAppTip, @NonNull TextView noAppTipDesc, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.noAppTip = noAppTip;
    this.noAppTipDesc = noAppTipDesc;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUnlimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_unlimit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUnlimitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.empty_group;
      // A Group is a ConstraintLayout helper view that draws nothing itself, yet it still carries
      // an id in the tree and must be present like any other child for binding to succeed.
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.no_app_tip;
      ImageView noAppTip = ViewBindings.findChildViewById(rootView, id);
      if (noAppTip == null) {
        break missingId;
      }

      id = R.id.no_app_tip_desc;
      TextView noAppTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (noAppTipDesc == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Construction happens only once all four lookups succeed, so every public field of the
      // result is non-null; the cast also requires a ConstraintLayout at the top of the layout.
      return new FragmentAppUnlimitBinding((ConstraintLayout) rootView, emptyGroup, noAppTip,
          noAppTipDesc, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
