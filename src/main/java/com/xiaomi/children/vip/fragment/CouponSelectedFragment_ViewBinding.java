/*
 * View binding for the coupon list: the constructor finds rv_coupons in the source view and stores
 * it in the fragment's field. unbind clears that field and the target, and a second unbind throws.
 */
package com.xiaomi.children.vip.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class CouponSelectedFragment_ViewBinding implements Unbinder {
  private CouponSelectedFragment target;

  @UiThread
  public CouponSelectedFragment_ViewBinding(CouponSelectedFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout without rv_coupons fails here.
    target.mRvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'mRvCoupons'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSelectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCoupons = null;
  }
}
