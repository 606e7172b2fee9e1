package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.xiaomi.kidspace.R;
import miuix.slidingwidget.widget.SlidingButton;

/** The views of item_recycle_app_setting, one app row with its switch (AppSettingAdapter, AppUnLimitAdapter). */
public final class ItemRecycleAppSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final SlidingButton switchbutton;

  @NonNull
  public final TextView tvTitle;

  private ItemRecycleAppSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg, @NonNull SlidingButton switchbutton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.switchbutton = switchbutton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleAppSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleAppSettingBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.iv_img;
    ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
    if (ivImg != null) {
      id = R.id.switchbutton;
      SlidingButton switchbutton = ViewBindings.findChildViewById(rootView, id);
      if (switchbutton != null) {
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
          return new ItemRecycleAppSettingBinding((LinearLayout) rootView, ivImg, switchbutton, tvTitle);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
