/*
 * View binding for activity_home_main: inflate builds the view tree, and bind resolves the
 * required children by ID into final fields. Every field except mainContent comes from an ID
 * lookup that throws NullPointerException with the missing view's name. mainContent is the root
 * itself. The lookups run in a fixed order, and the first failure stops the rest.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.view.imageView.NetCircleImageView;
import com.xiaomi.kidspace.R;

public final class ActivityHomeMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnParental;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final NetCircleImageView imgUser;

  /**
   * Not a child: bind stores the root here, so mainContent and getRoot() refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final PageStateFrameLayout pageStateFrameLayout;

  @NonNull
  public final RecyclerView recyclerViewTab;

  @NonNull
  public final AppCompatTextView tvGrade;

  /**
   * Kept as a plain View, so any view type with the view_left_bg id satisfies the lookup.
   */
  @NonNull
  public final View viewLeftBg;

  private ActivityHomeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnParental, @NonNull FrameLayout flContainer,
      @NonNull NetCircleImageView imgUser, @NonNull ConstraintLayout mainContent,
      @NonNull PageStateFrameLayout pageStateFrameLayout, @NonNull RecyclerView recyclerViewTab,
      @NonNull AppCompatTextView tvGrade, @NonNull View viewLeftBg) {
    this.rootView = rootView;
    this.btnParental = btnParental;
    this.flContainer = flContainer;
    this.imgUser = imgUser;
    this.mainContent = mainContent;
    this.pageStateFrameLayout = pageStateFrameLayout;
    this.recyclerViewTab = recyclerViewTab;
    this.tvGrade = tvGrade;
    this.viewLeftBg = viewLeftBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the root is added to parent afterwards only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMainBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Breaking out of this block skips the constructor and leaves id naming the lookup that
    // returned null.
    missingId: {
      id = R.id.btn_parental;
      LinearLayout btnParental = ViewBindings.findChildViewById(rootView, id);
      if (btnParental == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img_user;
      NetCircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      // mainContent needs no lookup or null check because it is the root view cast to
      // ConstraintLayout; a different root type throws ClassCastException here.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.page_state_frame_layout;
      PageStateFrameLayout pageStateFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageStateFrameLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_tab;
      RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTab == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      AppCompatTextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.view_left_bg;
      View viewLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftBg == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainContent.
      return new ActivityHomeMainBinding((ConstraintLayout) rootView, btnParental, flContainer,
          imgUser, mainContent, pageStateFrameLayout, recyclerViewTab, tvGrade, viewLeftBg);
    }
    // For example, a missing tv_grade gives a message ending in id/tv_grade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
