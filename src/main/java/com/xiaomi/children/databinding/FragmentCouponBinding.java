/*
 * Wraps the fragment_coupon layout with references to a RecyclerView, a TextView and a
 * LinearLayout, under a ConstraintLayout root. inflate builds the tree and calls bind, which finds
 * the three children in order and throws a NullPointerException naming the first absent id.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcview;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout tvNotExist;

  private FragmentCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcview, @NonNull TextView title, @NonNull LinearLayout tvNotExist) {
    this.rootView = rootView;
    this.rcview = rcview;
    this.title = title;
    this.tvNotExist = tvNotExist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rcview;
      RecyclerView rcview = ViewBindings.findChildViewById(rootView, id);
      if (rcview == null) {
        break missingId;
      }

      // This id comes from the butterknife library's R class rather than the app's, so the layout
      // must use that same id for the lookup to succeed, and a failure reports the library's
      // resource name.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_not_exist;
      // The element with id tv_not_exist must be a LinearLayout or a subclass, since the lookup
      // result is assigned to that type.
      LinearLayout tvNotExist = ViewBindings.findChildViewById(rootView, id);
      if (tvNotExist == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout; it runs only after all
      // three children were found.
      return new FragmentCouponBinding((ConstraintLayout) rootView, rcview, title, tvNotExist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
