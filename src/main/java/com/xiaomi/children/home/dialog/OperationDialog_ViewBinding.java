/*
 * Binds OperationDialog's title text, claim button and background layout from the inflated layout.
 * Button taps go through a debouncing listener to onViewClicked, and unbind reverses this.
 */
package com.xiaomi.children.home.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.xiaomi.kidspace.R;

public class OperationDialog_ViewBinding implements Unbinder {
  private OperationDialog target;

  private View viewBtnGet;

  @UiThread
  public OperationDialog_ViewBinding(final OperationDialog target, View source) {
    this.target = target;

    target.mTvOperationTitle = Utils.findRequiredViewAsType(source, R.id.tv_operation_title, "field 'mTvOperationTitle'", TextView.class);
    View view;
    // Required lookup that throws if btn_get is missing or its view is not a SuperButton.
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'mBtnGet' and method 'onViewClicked'");
    target.mBtnGet = Utils.castView(view, R.id.btn_get, "field 'mBtnGet'", SuperButton.class);
    viewBtnGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The background layout is only looked up; unlike the button, it gets no listener.
    target.mClOperationBg = Utils.findRequiredViewAsType(source, R.id.cl_operation_bg, "field 'mClOperationBg'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationDialog target = this.target;
    // Throws on a repeated unbind; otherwise the three fields are cleared and the button's
    // listener removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOperationTitle = null;
    target.mBtnGet = null;
    target.mClOperationBg = null;

    viewBtnGet.setOnClickListener(null);
    viewBtnGet = null;
  }
}
