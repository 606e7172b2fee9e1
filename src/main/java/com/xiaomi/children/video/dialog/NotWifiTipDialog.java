/*
 * Full-screen dialog that warns about playing off Wi-Fi. ButterKnife binds two buttons and a
 * no-remind checkbox, and all three route to onViewClicked. Confirm records the choices in
 * PlayRemindHelper. Both buttons dismiss and then notify the ConfirmCallback set by setCallBack.
 * Every click, checkbox included, is also passed by id to the optional OnRadioListener.
 */
package com.xiaomi.children.video.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.WindowUtils;

import app.media.OnRadioListener;
import app.playback.PlayRemindHelper;

public class NotWifiTipDialog extends BaseDialog {
  CustomAlertDialog.ConfirmCallback callback;
  OnRadioListener windowClick;
  @BindView(R.id.btn_cancel)
  SuperButton mBtnCancel;
  @BindView(R.id.btn_confirm)
  SuperButton mBtnConfirm;
  @BindView(R.id.rb_no_remind)
  CheckBox mRbNoRemind;
  Activity activity;

  public NotWifiTipDialog(final Context context) {
    super(context);
    activity = (Activity) context;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(ownerActivity.get()).inflate(R.layout.dialog_not_wifi_tip, null);
    setContentView(view);
    ButterKnife.bind(this, view);
    // A touch outside dismisses the dialog without calling callback, since only the buttons call
    // it.
    setCanceledOnTouchOutside(true);
  }

  @Override
  protected int getLayoutRes() {
    return 0;
  }

  public void setCallBack(CustomAlertDialog.ConfirmCallback callBack) {
    callback = callBack;
  }

  @OnClick({R.id.rb_no_remind, R.id.btn_cancel, R.id.btn_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.btn_cancel:
      if (isShowing()) {
        dismiss();
      }
      if (callback != null) {
        callback.cancel();
      }
      break;
    case R.id.btn_confirm:
      // Never-remind is stored only when the box is ticked at the moment of confirming;
      // continue-played is stored on every confirm.
      if (mRbNoRemind.isChecked()) {
        PlayRemindHelper.setNeverRemind(true);
      }
      PlayRemindHelper.setContinuePlayed(true);
      if (isShowing()) {
        dismiss();
      }
      if (callback != null) {
        callback.confirm();
      }
      break;
    default:
      break;
    }
    // Runs after the switch for all three ids, so the listener sees checkbox taps as well as
    // button presses that have already dismissed the dialog.
    if (windowClick != null) {
      windowClick.onRadioChanged(view.getId());
    }
  }

  @Override
  public void show() {
    WindowUtils.setDarkStatusBar(getWindow());
    super.show();
    WindowUtils.hideNavigationBar(getWindow());
    WindowUtils.setLightStatusBar(getWindow());
  }

  public void setWindowClick(OnRadioListener windowClick) {
    this.windowClick = windowClick;
  }

  @Override
  protected boolean isFullScreen() {
    return true;
  }
}
