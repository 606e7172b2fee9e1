/*
 * Binds the fragment_cartoons_manage layout: a plain View, a RecyclerView, a TextView and a
 * FragmentItemView from the app's paternalism widget package, all under a ConstraintLayout root.
 * inflate produces the tree and hands it to bind, which resolves the four ids in declaration order
 * and constructs the binding only if each lookup succeeds; otherwise it throws a
 * NullPointerException naming the first absent id.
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
import com.xiaomi.kidspace.paternalism.widget.FragmentItemView;

public final class FragmentCartoonsManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cartoonsLine;

  @NonNull
  public final RecyclerView cartoonsRecyclerView;

  @NonNull
  public final TextView cartoonsTip;

  @NonNull
  public final FragmentItemView fivOpenCartoons;

  private FragmentCartoonsManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cartoonsLine, @NonNull RecyclerView cartoonsRecyclerView,
      @NonNull TextView cartoonsTip, @NonNull FragmentItemView fivOpenCartoons) {
    this.rootView = rootView;
    this.cartoonsLine = cartoonsLine;
    this.cartoonsRecyclerView = cartoonsRecyclerView;
    this.cartoonsTip = cartoonsTip;
    this.fivOpenCartoons = fivOpenCartoons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartoonsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cartoons_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartoonsManageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cartoons_line;
      // Typed as plain View, this lookup accepts any view class under the id, unlike the typed
      // lookups below, which fail with a ClassCastException on a class mismatch.
      View cartoonsLine = ViewBindings.findChildViewById(rootView, id);
      if (cartoonsLine == null) {
        break missingId;
      }

      id = R.id.cartoons_recyclerView;
      RecyclerView cartoonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartoonsRecyclerView == null) {
        break missingId;
      }

      id = R.id.cartoons_tip;
      TextView cartoonsTip = ViewBindings.findChildViewById(rootView, id);
      if (cartoonsTip == null) {
        break missingId;
      }

      id = R.id.fiv_open_cartoons;
      // FragmentItemView is a custom view, so the layout must declare this id on an element whose
      // class is FragmentItemView or a subclass of it.
      FragmentItemView fivOpenCartoons = ViewBindings.findChildViewById(rootView, id);
      if (fivOpenCartoons == null) {
        break missingId;
      }

      return new FragmentCartoonsManageBinding((ConstraintLayout) rootView, cartoonsLine,
          cartoonsRecyclerView, cartoonsTip, fivOpenCartoons);
    }
    // Example: if only fiv_open_cartoons is absent, the first three lookups succeed, id keeps
    // R.id.fiv_open_cartoons, and the message ends with package:id/fiv_open_cartoons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
