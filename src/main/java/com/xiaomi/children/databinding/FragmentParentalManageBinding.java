/*
 * Binds the fragment_parental_manage layout: five FragmentItemView rows and a title TextView under
 * a ConstraintLayout root. inflate builds the tree and calls bind. bind looks up each child by id
 * in order and returns an instance only when all six are found; otherwise it throws a
 * NullPointerException naming the first missing id. The private constructor stores the views in
 * final fields, so each instance is tied to one view tree.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.paternalism.widget.FragmentItemView;

public final class FragmentParentalManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentItemView itemApp;

  @NonNull
  public final FragmentItemView itemChannel;

  @NonNull
  public final FragmentItemView itemFace;

  @NonNull
  public final FragmentItemView itemPassword;

  @NonNull
  public final FragmentItemView itemTime;

  /**
   * Found with the id constant from butterknife.R rather than the app's own R class, so the
   * layout's title view must carry that id.
   */
  @NonNull
  public final TextView title;

  private FragmentParentalManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentItemView itemApp, @NonNull FragmentItemView itemChannel,
      @NonNull FragmentItemView itemFace, @NonNull FragmentItemView itemPassword,
      @NonNull FragmentItemView itemTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.itemApp = itemApp;
    this.itemChannel = itemChannel;
    this.itemFace = itemFace;
    this.itemPassword = itemPassword;
    this.itemTime = itemTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; the root is added explicitly afterwards, so
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_parental_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalManageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break reports exactly the view that was absent.
    int id;
    missingId: {
      id = R.id.item_app;
      FragmentItemView itemApp = ViewBindings.findChildViewById(rootView, id);
      if (itemApp == null) {
        break missingId;
      }

      id = R.id.item_channel;
      FragmentItemView itemChannel = ViewBindings.findChildViewById(rootView, id);
      if (itemChannel == null) {
        break missingId;
      }

      id = R.id.item_face;
      FragmentItemView itemFace = ViewBindings.findChildViewById(rootView, id);
      if (itemFace == null) {
        break missingId;
      }

      id = R.id.item_password;
      FragmentItemView itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }

      id = R.id.item_time;
      FragmentItemView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      // If this view is missing, getResourceName below resolves the butterknife id, so the message
      // names it as that resource is registered.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new FragmentParentalManageBinding((ConstraintLayout) rootView, itemApp, itemChannel,
          itemFace, itemPassword, itemTime, title);
    }
    // For example, if item_app and item_channel are found but item_face is absent, id still holds
    // R.id.item_face and the message ends with id/item_face.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
