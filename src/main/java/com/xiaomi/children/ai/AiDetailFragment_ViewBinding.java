package com.xiaomi.children.ai;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.DebouncingClickListener;
import binding.ViewBinder;
import com.xiaomi.businesslib.view.animationview.PressZoomImageView;
import com.xiaomi.kidspace.R;

/**
 * Binds the three required views. The back button's click is debounced and forwarded to
 * onViewClicked.
 */
public class AiDetailFragment_ViewBinding implements Unbinder {
  private AiDetailFragment target;

  private View ivVideoBackView;

  @UiThread
  public AiDetailFragment_ViewBinding(final AiDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mRvMediaInfo = ViewBinder.findRequiredViewAsType(source, R.id.rv_media_info, "field 'mRvMediaInfo'", RecyclerView.class);
    view = ViewBinder.findRequiredView(source, R.id.iv_video_back, "field 'mIvVideoBack' and method 'onViewClicked'");
    target.mIvVideoBack = ViewBinder.castView(view, R.id.iv_video_back, "field 'mIvVideoBack'", PressZoomImageView.class);
    ivVideoBackView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvVideoTitle = ViewBinder.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiDetailFragment target = this.target;
    // Unbinding is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMediaInfo = null;
    target.mIvVideoBack = null;
    target.mTvVideoTitle = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment.
    ivVideoBackView.setOnClickListener(null);
    ivVideoBackView = null;
  }
}
