/*
 * Gives typed access to the fragment_base_personal layout, whose root is a FrameLayout rather than
 * the ConstraintLayout used by the neighbouring bindings. inflate creates the tree without
 * attaching it, optionally adds it to the given parent, and calls bind; bind looks up eight
 * children by id in a fixed order, stops at the first one absent and reports it through a
 * NullPointerException carrying its resource name. A successful bind returns an instance whose
 * fields are all non-null and fixed for its lifetime.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

public final class FragmentBasePersonalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btBaseToLogin;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final FrameLayout flPersonalContext;

  @NonNull
  public final LinearLayout llPersonalNoLogin;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvPageTitle;

  private FragmentBasePersonalBinding(@NonNull FrameLayout rootView,
      @NonNull Button btBaseToLogin, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clContentView, @NonNull FrameLayout flPersonalContext,
      @NonNull LinearLayout llPersonalNoLogin, @NonNull TextView tvLoginTip,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.btBaseToLogin = btBaseToLogin;
    this.btnBack = btnBack;
    this.clContentView = clContentView;
    this.flPersonalContext = flPersonalContext;
    this.llPersonalNoLogin = llPersonalNoLogin;
    this.tvLoginTip = tvLoginTip;
    this.tvLoginTitle = tvLoginTitle;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed; the parent argument only supplies layout params here, and
    // attachToParent set to true requires that parent to be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_base_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasePersonalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id already
    // set to the failing resource, so no separate flag or per-view message is needed.
    missingId: {
      id = R.id.bt_base_to_login;
      Button btBaseToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btBaseToLogin == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_content_view;
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.fl_personal_context;
      // findChildViewById searches the root's children and their descendants, so this FrameLayout
      // is matched below the root and is never the FrameLayout root itself.
      FrameLayout flPersonalContext = ViewBindings.findChildViewById(rootView, id);
      if (flPersonalContext == null) {
        break missingId;
      }

      id = R.id.ll_personal_no_login;
      LinearLayout llPersonalNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalNoLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type fails here with a
      // ClassCastException even after all eight lookups have passed.
      return new FragmentBasePersonalBinding((FrameLayout) rootView, btBaseToLogin, btnBack,
          clContentView, flPersonalContext, llPersonalNoLogin, tvLoginTip, tvLoginTitle,
          tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
