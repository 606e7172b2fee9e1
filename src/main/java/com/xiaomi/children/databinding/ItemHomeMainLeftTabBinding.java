package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

/** Binding for item_home_main_left_tab: one tab of the home's left rail. */
public final class ItemHomeMainLeftTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgStudy;

  @NonNull
  public final TextView tvStudy;

  @NonNull
  public final View viewStudyBg;

  private ItemHomeMainLeftTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgStudy,
      @NonNull TextView tvStudy, @NonNull View viewStudyBg) {
    this.rootView = rootView;
    this.imgStudy = imgStudy;
    this.tvStudy = tvStudy;
    this.viewStudyBg = viewStudyBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMainLeftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_main_left_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMainLeftTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_study;
      ImageView imgStudy = ViewBindings.findChildViewById(rootView, id);
      if (imgStudy == null) {
        break missingId;
      }
      id = R.id.tv_study;
      TextView tvStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvStudy == null) {
        break missingId;
      }
      id = R.id.view_study_bg;
      View viewStudyBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStudyBg == null) {
        break missingId;
      }
      return new ItemHomeMainLeftTabBinding((FrameLayout) rootView, imgStudy, tvStudy, viewStudyBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
