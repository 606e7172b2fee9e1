/*
 * Wires GuideDialog's two guide images and content frame from the inflated layout. Taps on the
 * frame go to onViewClicked through a debouncing listener, and unbind undoes both.
 */
package com.xiaomi.children.home.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class GuideDialog_ViewBinding implements Unbinder {
  private GuideDialog target;

  private View viewFlContent;

  @UiThread
  public GuideDialog_ViewBinding(final GuideDialog target, View source) {
    this.target = target;

    // Required lookups throw if an id is absent from the layout or its view has another type, so
    // the layout must hold all three views.
    target.mIvGuide1 = Utils.findRequiredViewAsType(source, R.id.iv_guide_1, "field 'mIvGuide1'", ImageView.class);
    target.mIvGuide2 = Utils.findRequiredViewAsType(source, R.id.iv_guide_2, "field 'mIvGuide2'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_content, "field 'mFlContent' and method 'onViewClicked'");
    target.mFlContent = Utils.castView(view, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    viewFlContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideDialog target = this.target;
    // A second unbind throws. The target is cleared first, then its fields and the frame's click
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGuide1 = null;
    target.mIvGuide2 = null;
    target.mFlContent = null;

    viewFlContent.setOnClickListener(null);
    viewFlContent = null;
  }
}
