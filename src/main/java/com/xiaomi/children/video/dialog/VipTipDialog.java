/*
 * Full-screen VIP prompt dialog. onCreate inflates dialog_vip_tip, binds its views and reports an
 * exposure event built from the MediaDataHolder. The VIP button reports an operation and calls
 * confirm. The close icon dismisses and calls cancel. A tap on the content area dismisses only
 * while dismissOnContentClick is true. The callback and the flag are read at click time, but the
 * holder must be set before creation for the exposure report.
 */
package com.xiaomi.children.video.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.video.player.PlayStatistics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.mi.playerlib.MediaDataHolder;
import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.view.roundwidget.RoundRelativeLayout;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.WindowUtils;

import params.TrackParamsBuilder;

public class VipTipDialog extends BaseDialog {
  @BindView(R.id.btn_vip)
  SuperButton mBtnVip;
  @BindView(R.id.iv_video_vip_logo)
  ImageView mIvVideoVipLogo;
  @BindView(R.id.tv_net_error)
  TextView mTvNetError;
  @BindView(R.id.ll_content)
  RoundRelativeLayout mLlContent;
  @BindView(R.id.fl_audio_content)
  FrameLayout mFlAudioContent;
  @BindView(R.id.iv_audio_close)
  ImageView mIvAudioClose;
  private CustomAlertDialog.ConfirmCallback callback;
  private boolean dismissOnContentClick = true;
  private MediaDataHolder mediaDataHolder;
  Activity activity;

  /**
   * Worked cases: playlist id 0 with media type 2 sends the media's mediaid as "album" under the
   * second key; playlist id 57 with type 3 sends 57 as "playList" under the first key. A null
   * holder or an unmatched type sends nothing.
   */
  private void reportVipExposure() {
    if (mediaDataHolder == null) return;
    long playlistId = mediaDataHolder.getPlayListId2();
    MediaBean media = mediaDataHolder.getMedia2();
    long targetId;
    String targetType;
    // A nonzero playlist id is reported with type "playList". Otherwise the media's own id
    // is reported with type "album".
    if (playlistId != 0) {
      targetId = playlistId;
      targetType = "playList";
    } else {
      targetId = media.mediaid;
      targetType = "album";
    }

    // Tracking key depends on the media type; other types are not reported
    int mediaType = mediaDataHolder.getMediaType();
    String key = null;
    if (mediaType == 4 || mediaType == 3) {
      key = "115.29.1.1.9358";
    } else if (mediaType == 1 || mediaType == 2) {
      key = "115.30.1.1.9359";
    }

    if (!TextUtils.isEmpty(key)) {
      new TrackParamsBuilder()
          .putTipWithIdOne(key, String.valueOf(targetId))
          .putAssetType(targetType)
          .trackDelayed();
    }
  }

  public VipTipDialog(final Context context) {
    super(context);
    activity = (Activity) context;
  }

  /**
   * If the callback also implements BackPressListener and returns true, the back press is consumed
   * and the dialog stays. Otherwise the base back handling runs, and callback.cancel is not
   * called.
   */
  @Override
  public void onBackPressed() {
    if (callback instanceof CustomAlertDialog.BackPressListener && callback != null) {
      CustomAlertDialog.BackPressListener backPressListener = (CustomAlertDialog.BackPressListener) callback;
      if (backPressListener.onBackPressed()) {
        return;
      }
    }
    super.onBackPressed();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(ownerActivity.get()).inflate(R.layout.dialog_vip_tip, null);
    setContentView(view);
    ButterKnife.bind(this, view);
    // Runs on each creation, so setMediaDataHolder must come before the dialog is first shown or
    // no exposure is reported.
    reportVipExposure();
  }

  @OnClick({R.id.btn_vip, R.id.fl_audio_content})
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.btn_vip:
      // The holder may be null if it was never set. This branch does not dismiss, so the dialog
      // stays open unless the callback closes it.
      PlayStatistics.reportMediaOperationDefault("\u7acb\u5373\u5f00\u901a", "\u7acb\u5373\u5f00\u901a",
          "", -1, mediaDataHolder);
      if (callback != null) {
        callback.confirm();
      }
      break;
    case R.id.fl_audio_content:
      // With dismissOnContentClick false, taps on the content area do nothing at all.
      if (!dismissOnContentClick) return;
      if (isShowing()) {
        dismiss();
      }
      break;
    default:
      break;
    }
  }

  @Override
  public void show() {
    WindowUtils.setDarkStatusBar(getWindow());
    super.show();
    WindowUtils.hideNavigationBar(getWindow());
    WindowUtils.setLightStatusBar(getWindow());
  }

  /**
   * This no-argument overload is bound only to the close icon and always reports cancel, unlike a
   * content-area tap, which dismisses without any callback.
   */
  @OnClick(R.id.iv_audio_close)
  public void onViewClicked() {
    if (isShowing()) {
      dismiss();
    }
    if (callback != null) {
      callback.cancel();
    }
  }

  @Override
  protected int getLayoutRes() {
    return 0;
  }

  @Override
  protected boolean isFullScreen() {
    return true;
  }

  public void setCallBack(CustomAlertDialog.ConfirmCallback callBack) {
    callback = callBack;
  }

  public void setDismissOnContentClick(boolean isCancel) {
    this.dismissOnContentClick = isCancel;
  }

  public void setMediaDataHolder(MediaDataHolder mediaDataHolder) {
    this.mediaDataHolder = mediaDataHolder;
  }
}
