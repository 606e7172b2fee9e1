/*
 * ButterKnife binding for NotWifiTipDialog. The constructor resolves the checkbox and both
 * buttons, casts each into its dialog field, and keeps each raw view for unbind. Each view gets a
 * debounced listener that calls the dialog's onViewClicked with the clicked view. unbind clears
 * the fields and listeners, and only once.
 */
package com.xiaomi.children.video.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.xiaomi.kidspace.R;

public class NotWifiTipDialog_ViewBinding implements Unbinder {
  private NotWifiTipDialog target;

  private View rbNoRemindView;

  private View btnCancelView;

  private View btnConfirmView;

  @UiThread
  public NotWifiTipDialog_ViewBinding(final NotWifiTipDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if its id is missing; the exception stops binding, so fields
    // after the failing one stay unset.
    view = Utils.findRequiredView(source, R.id.rb_no_remind, "field 'mRbNoRemind' and method 'onViewClicked'");
    target.mRbNoRemind = Utils.castView(view, R.id.rb_no_remind, "field 'mRbNoRemind'", CheckBox.class);
    rbNoRemindView = view;
    // All three listeners pass the clicked view, so onViewClicked tells them apart by its id;
    // debouncing drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", SuperButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", SuperButton.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    NotWifiTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbNoRemind = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;

    rbNoRemindView.setOnClickListener(null);
    rbNoRemindView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
