/*
 * View binding for activity_paternalism: inflate builds the view tree, and bind resolves five
 * required children by ID. If any is absent, bind throws NullPointerException with the resource
 * name of the first one missing.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

public final class ActivityPaternalismBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flLeftBg;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * tvImg is typed as an ImageView, so the view under tv_img must be one.
   */
  @NonNull
  public final ImageView tvImg;

  @NonNull
  public final TextView tvPageTitle;

  private ActivityPaternalismBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flLeftBg,
      @NonNull RecyclerView recyclerView, @NonNull ImageView tvImg,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flLeftBg = flLeftBg;
    this.recyclerView = recyclerView;
    this.tvImg = tvImg;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaternalismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added to parent by hand,
    // so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_paternalism, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaternalismBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each found view is held in a local; the first null breaks out here, and the code after the
    // block reports id.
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

      // This ID is spelled recyclerView, unlike the snake_case IDs around it, so the layout must
      // use that exact name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_img;
      ImageView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout for this cast to pass.
      return new ActivityPaternalismBinding((ConstraintLayout) rootView, flContainer, flLeftBg,
          recyclerView, tvImg, tvPageTitle);
    }
    // Example: with no fl_left_bg in the layout, the message ends in id/fl_left_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
