/*
 * ButterKnife binding for NoNetTipDialog. The constructor looks up the required retry button,
 * stores it in mBtnRetry and forwards debounced clicks to onViewClicked; unbind undoes this once.
 */
package com.xiaomi.children.video.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.xiaomi.kidspace.R;

public class NoNetTipDialog_ViewBinding implements Unbinder {
  private NoNetTipDialog target;

  private View btnRetryView;

  @UiThread
  public NoNetTipDialog_ViewBinding(final NoNetTipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks btn_retry, so a layout change fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry' and method 'onViewClicked'");
    target.mBtnRetry = Utils.castView(view, R.id.btn_retry, "field 'mBtnRetry'", SuperButton.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    NoNetTipDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRetry = null;

    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
