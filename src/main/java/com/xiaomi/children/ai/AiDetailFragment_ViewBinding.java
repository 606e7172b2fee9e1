/*
 * Binds AiDetailFragment's three annotated views from the inflated root by id and sends clicks on
 * the back view to onViewClicked through a debouncing listener. Every view is looked up as
 * required, and unbind clears the fields and that listener; unbind can succeed only once.
 */
package com.xiaomi.children.ai;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.animationview.PressZoomImageView;
import com.xiaomi.kidspace.R;

public class AiDetailFragment_ViewBinding implements Unbinder {
  private AiDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View ivVideoBackView;

  @UiThread
  public AiDetailFragment_ViewBinding(final AiDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mRvMediaInfo = Utils.findRequiredViewAsType(source, R.id.rv_media_info, "field 'mRvMediaInfo'", RecyclerView.class);
    // The description names both the field and the method, so a lookup failure identifies both
    // bindings.
    view = Utils.findRequiredView(source, R.id.iv_video_back, "field 'mIvVideoBack' and method 'onViewClicked'");
    target.mIvVideoBack = Utils.castView(view, R.id.iv_video_back, "field 'mIvVideoBack'", PressZoomImageView.class);
    ivVideoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiDetailFragment target = this.target;
    // target is nulled before the fields are cleared; this marks the bindings as released, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMediaInfo = null;
    target.mIvVideoBack = null;
    target.mTvVideoTitle = null;

    ivVideoBackView.setOnClickListener(null);
    ivVideoBackView = null;
  }
}
