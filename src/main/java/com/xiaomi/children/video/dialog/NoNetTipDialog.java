/*
 * Full-screen dialog shown when there is no network. It inflates dialog_no_net_tip and binds the
 * retry button through ButterKnife. A retry tap only shows the no-network toast again and does not
 * dismiss the dialog.
 */
package com.xiaomi.children.video.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.WindowUtils;

public class NoNetTipDialog extends BaseDialog {
  @BindView(R.id.btn_retry)
  SuperButton mBtnRetry;
  Activity activity;

  /**
   * The context must be an Activity; any other type makes this cast throw ClassCastException.
   */
  public NoNetTipDialog(Context context) {
    super(context);
    activity = (Activity) context;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(ownerActivity.get()).inflate(R.layout.dialog_no_net_tip, null);
    setContentView(view);
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.btn_retry)
  public void onViewClicked() {
    ToastUtils.showToastResId(R.string.no_network);
  }

  /**
   * Same order as the other dialogs: dark status bar before showing, then the navigation bar is
   * hidden and the light status bar set.
   */
  @Override
  public void show() {
    WindowUtils.setDarkStatusBar(getWindow());
    super.show();
    WindowUtils.hideNavigationBar(getWindow());
    WindowUtils.setLightStatusBar(getWindow());
  }

  @Override
  protected int getLayoutRes() {
    return 0;
  }

  @Override
  protected boolean isFullScreen() {
    return true;
  }
}
