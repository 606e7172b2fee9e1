/*
 * Binds the six views of the activity_select_grade layout. One of them, layoutBg, is the
 * ConstraintLayout root itself, and the other five are looked up by id. inflate builds the tree
 * and forwards it to bind, which resolves views in declaration order. bind returns a binding only
 * if every lookup succeeds and otherwise throws a NullPointerException naming the first missing
 * id.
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

import com.xiaomi.kidspace.R;

public final class ActivitySelectGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: instances come only from bind, after every reference has been checked non-null.
   */
  private ActivitySelectGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout contentBg, @NonNull ImageView imageHead,
      @NonNull ConstraintLayout layoutBg, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.contentBg = contentBg;
    this.imageHead = imageHead;
    this.layoutBg = layoutBg;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-generated layout params and is not
   * attached.
   */
  @NonNull
  public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.activity_select_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGradeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it holds the id that was not found.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, and success leaves through the
    // return inside.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.content_bg;
      ConstraintLayout contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.image_head;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      // No lookup is done here because this field is the root view itself; id is left unchanged,
      // and the cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutBg = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySelectGradeBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          contentBg, imageHead, layoutBg, recyclerView);
    }
    // Maps the id to its resource name for the message; for example, if recyclerView is missing,
    // the four earlier lookups pass, id holds R.id.recyclerView, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
