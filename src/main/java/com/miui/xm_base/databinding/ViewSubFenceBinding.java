package com.miui.xm_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.R;

/**
 * Binding for the view_sub_fence layout (missing from the first commit; written from
 * ViewSubFenceBindingImpl's super call and from SubFenceView, which reads the card's add and info
 * sections and its texts under other names: those views are looked up by id).
 */
public abstract class ViewSubFenceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
  @NonNull
  public final androidx.constraintlayout.widget.Group gAll;
  @NonNull
  public final android.widget.ImageView ivMore;
  @NonNull
  public final android.widget.ImageView ivBack;
  @NonNull
  public final android.widget.ImageView ivClose;
  @NonNull
  public final android.widget.ImageView ivRadius;
  @NonNull
  public final android.widget.ImageView ivBtn;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView backTv;
  @NonNull
  public final android.widget.TextView actionTv;
  @NonNull
  public final android.widget.TextView labelTv;
  @NonNull
  public final android.widget.TextView doneTv;
  @NonNull
  public final android.widget.TextView cancel;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView subtitle;
  @NonNull
  public final View addFenceLayout;
  @NonNull
  public final View addFenceButton;
  @NonNull
  public final View fenceInfoLayout;
  @NonNull
  public final android.widget.TextView tvFenceTitle;
  @NonNull
  public final android.widget.TextView tvAddress;
  @NonNull
  public final android.widget.TextView tvRadiusValue;
  @NonNull
  public final android.widget.TextView tvSave;
  @Nullable
  protected com.miui.xm_base.viewmodel.SubFenceViewModel mViewModel;
  @Nullable
  protected com.miui.xm_base.custom.SubFenceView.ClickHandler mListener;

  protected ViewSubFenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clRoot,
      androidx.constraintlayout.widget.Group gAll,
      android.widget.ImageView ivMore,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivRadius,
      android.widget.ImageView ivBtn,
      android.widget.ImageView ivIcon,
      android.widget.TextView backTv,
      android.widget.TextView actionTv,
      android.widget.TextView labelTv,
      android.widget.TextView doneTv,
      android.widget.TextView cancel,
      android.widget.TextView tvTitle,
      android.widget.TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.gAll = gAll;
    this.ivMore = ivMore;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivRadius = ivRadius;
    this.ivBtn = ivBtn;
    this.ivIcon = ivIcon;
    this.backTv = backTv;
    this.actionTv = actionTv;
    this.labelTv = labelTv;
    this.doneTv = doneTv;
    this.cancel = cancel;
    this.tvTitle = tvTitle;
    this.subtitle = subtitle;
    this.addFenceLayout = _root.findViewById(R.id.add_fence_layout);
    this.addFenceButton = _root.findViewById(R.id.add_fence_button);
    this.fenceInfoLayout = _root.findViewById(R.id.fence_info_layout);
    this.tvFenceTitle = _root.findViewById(R.id.tv_fence_title);
    this.tvAddress = _root.findViewById(R.id.tv_address);
    this.tvRadiusValue = _root.findViewById(R.id.tv_radius_value);
    this.tvSave = _root.findViewById(R.id.tv_save);
  }

  @NonNull
  public static ViewSubFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_sub_fence, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
