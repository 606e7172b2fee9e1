/*
 * ButterKnife binding for VipTipDialog. The constructor fills all six annotated fields and
 * attaches debounced click listeners to the VIP button, the content area and the close icon. It
 * keeps those three views so unbind can detach their listeners. The logo, error text and round
 * layout are only looked up and cast.
 */
package com.xiaomi.children.video.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.xiaomi.businesslib.view.roundwidget.RoundRelativeLayout;
import com.xiaomi.kidspace.R;

public class VipTipDialog_ViewBinding implements Unbinder {
  private VipTipDialog target;

  private View btnVipView;

  private View flAudioContentView;

  private View ivAudioCloseView;

  @UiThread
  public VipTipDialog_ViewBinding(final VipTipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_vip, "field 'mBtnVip' and method 'onViewClicked'");
    target.mBtnVip = Utils.castView(view, R.id.btn_vip, "field 'mBtnVip'", SuperButton.class);
    btnVipView = view;
    // The VIP button and the content area share the onViewClicked(View) overload, which switches
    // on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType finds and casts in one step, so a missing or wrongly typed view
    // throws here during binding.
    target.mIvVideoVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_video_vip_logo, "field 'mIvVideoVipLogo'", ImageView.class);
    target.mTvNetError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'mTvNetError'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", RoundRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_audio_content, "field 'mFlAudioContent' and method 'onViewClicked'");
    target.mFlAudioContent = Utils.castView(view, R.id.fl_audio_content, "field 'mFlAudioContent'", FrameLayout.class);
    flAudioContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_close, "field 'mIvAudioClose' and method 'onViewClicked'");
    target.mIvAudioClose = Utils.castView(view, R.id.iv_audio_close, "field 'mIvAudioClose'", ImageView.class);
    ivAudioCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        // The close icon goes to the no-argument overload, so it is outside the id switch and
        // always dismisses and cancels.
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VipTipDialog target = this.target;
    // Unbinding twice throws because target is nulled on the first call; removing the listeners
    // lets the views drop their reference to the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnVip = null;
    target.mIvVideoVipLogo = null;
    target.mTvNetError = null;
    target.mLlContent = null;
    target.mFlAudioContent = null;
    target.mIvAudioClose = null;

    btnVipView.setOnClickListener(null);
    btnVipView = null;
    flAudioContentView.setOnClickListener(null);
    flAudioContentView = null;
    ivAudioCloseView.setOnClickListener(null);
    ivAudioCloseView = null;
  }
}
