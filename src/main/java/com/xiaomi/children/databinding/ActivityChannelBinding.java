/*
 * View binding for the activity_channel layout: inflate creates the view tree, and bind resolves
 * each required child by ID into a final field. bind checks the children one by one and throws
 * NullPointerException naming the first one missing. A binding that is returned therefore always
 * holds all six views.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.kidspace.R;

public final class ActivityChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final PageStateFrameLayout pageStateFrameLayout;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final AppCompatTextView tvSearch;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull Group groupTitle, @NonNull ImageView imgBack,
      @NonNull PageStateFrameLayout pageStateFrameLayout, @NonNull TextView tvPageTitle,
      @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.groupTitle = groupTitle;
    this.imgBack = imgBack;
    this.pageStateFrameLayout = pageStateFrameLayout;
    this.tvPageTitle = tvPageTitle;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the root detached and adds it by hand when asked; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup either continues or breaks out of this block; a break leaves id set to the view
    // that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.group_title;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.page_state_frame_layout;
      PageStateFrameLayout pageStateFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageStateFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityChannelBinding((ConstraintLayout) rootView, flContainer, groupTitle,
          imgBack, pageStateFrameLayout, tvPageTitle, tvSearch);
    }
    // getResourceName gives a package:type/entry name; for a missing tv_search the message ends in
    // id/tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
