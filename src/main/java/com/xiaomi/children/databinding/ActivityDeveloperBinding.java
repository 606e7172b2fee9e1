/*
 * View binding for activity_developer: inflate builds the view tree, and bind resolves the
 * container, the left background frame and the page title by ID. If any of them is absent, bind
 * throws with the missing view's resource name.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

public final class ActivityDeveloperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flLeftBg;

  @NonNull
  public final TextView tvPageTitle;

  private ActivityDeveloperBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flLeftBg,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flLeftBg = flLeftBg;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; when attachToParent is true it is added to parent by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order; the first null breaks out with id still naming that view.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_left_bg;
      FrameLayout flLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (flLeftBg == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ActivityDeveloperBinding((ConstraintLayout) rootView, flContainer, flLeftBg,
          tvPageTitle);
    }
    // Turns the failing id into its resource name for the error message, for example one ending in
    // id/fl_left_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
