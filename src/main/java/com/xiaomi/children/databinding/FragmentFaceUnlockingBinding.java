/*
 * Binds the fragment_face_unlocking layout, which has a ConstraintLayout root and two image views
 * found by id. inflate creates the tree and calls bind. bind resolves ivStep1 and then ivStep2,
 * stops at the first one that is missing, and turns that id into a resource name for the thrown
 * exception.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

public final class FragmentFaceUnlockingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  private FragmentFaceUnlockingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStep1, @NonNull ImageView ivStep2) {
    this.rootView = rootView;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceUnlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. When attachToParent
    // is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_face_unlocking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceUnlockingBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the error names. If both images are absent, the message
      // reports iv_step1, because the block breaks before iv_step2 is searched.
      ImageView ivStep1 = ViewBindings.findChildViewById(rootView, R.id.iv_step1);
      if (ivStep1 == null) {
        id = R.id.iv_step1;
        break missingId;
      }

      ImageView ivStep2 = ViewBindings.findChildViewById(rootView, R.id.iv_step2);
      if (ivStep2 == null) {
        id = R.id.iv_step2;
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and any other root type
      // raises ClassCastException here.
      return new FragmentFaceUnlockingBinding((ConstraintLayout) rootView, ivStep1, ivStep2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
