/*
 * Binds the fragment_app_setting layout to eight typed child references, including a SuperButton
 * from an external widget library, plus the ConstraintLayout root. inflate creates the tree
 * detached, optionally adds it to the parent, and delegates to bind, which looks the children up
 * in a fixed order and builds the instance only after all eight are found. The id variable tracks
 * the lookup in progress, so the exception raised on failure names the first absent view and later
 * ids are never checked.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperButton;
import com.xiaomi.kidspace.R;

public final class FragmentAppSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperButton btnAdd;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final View slider;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private FragmentAppSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperButton btnAdd, @NonNull ConstraintLayout clAdd, @NonNull ImageView ivMore,
      @NonNull RecyclerView recycleview, @NonNull View slider, @NonNull TextView tvAppTitle,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.clAdd = clAdd;
    this.ivMore = ivMore;
    this.recycleview = recycleview;
    this.slider = slider;
    this.tvAppTitle = tvAppTitle;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view itself; the parent only lends layout
    // params, and the later addView is the single attach step, so the tree is never added twice.
    View root = inflater.inflate(R.layout.fragment_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_add;
      // findChildViewById returns a generically typed view, so an element with this id but of
      // another class fails with a ClassCastException here rather than with the missing-view
      // message.
      SuperButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.slider;
      View slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAppSettingBinding((ConstraintLayout) rootView, btnAdd, clAdd, ivMore,
          recycleview, slider, tvAppTitle, tvMsg, tvTitle);
    }
    // Example: if cl_add is absent, id still holds R.id.cl_add when the block breaks, so the
    // message ends with a resource name of the form package:id/cl_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
