/*
 * ButterKnife-style binding that sets IntroActivity's pager field from the view with id vp_guide,
 * failing if that view is missing or is not a CustomViewPager. unbind sets the field back to null
 * and throws if it is called a second time.
 */
package com.xiaomi.children.guide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.guide.CustomViewPager;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
  }
}
