/*
 * Binds the coupon screen's tab layout, view pager and no-coupon radio button from the source view
 * into the activity's fields, failing when an id is missing or has the wrong type. unbind nulls
 * those fields along with the stored activity.
 */
package com.xiaomi.children.vip.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;
import com.xiaomi.kidspace.R;

public class VipCouponActivity_ViewBinding implements Unbinder {
  private VipCouponActivity activity;

  @UiThread
  public VipCouponActivity_ViewBinding(VipCouponActivity target, View source) {
    this.activity = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_vip_coupon, "field 'mTabLayout'", TabLayoutExt.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_vip_coupon, "field 'mViewPager'", ViewPager.class);
    target.mRbUnuseCoupon = Utils.findRequiredViewAsType(source, R.id.rb_vip_coupon_unused, "field 'mRbUnuseCoupon'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCouponActivity target = this.activity;
    // A second unbind finds the activity already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRbUnuseCoupon = null;
  }
}
