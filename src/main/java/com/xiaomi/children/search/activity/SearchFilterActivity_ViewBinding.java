/*
 * Binds SearchFilterActivity's annotated view fields by id from a source view and sends clicks on
 * the back-to-start view to onViewClicked through a debouncing listener. unbind clears those
 * fields and detaches that listener, and it may run only once.
 */
package com.xiaomi.children.search.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.kidspace.R;

public class SearchFilterActivity_ViewBinding implements Unbinder {
  private SearchFilterActivity target;

  private View backToStartView;

  @UiThread
  public SearchFilterActivity_ViewBinding(final SearchFilterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has a different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.search_tb_filter_title, "field 'mTitleBar'", TitleBar.class);
    target.mRvFilterVideos = Utils.findRequiredViewAsType(source, R.id.search_rv_filter_video, "field 'mRvFilterVideos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_iv_back_to_start, "field 'mIvBackToTop' and method 'onViewClicked'");
    target.mIvBackToTop = Utils.castView(view, R.id.search_iv_back_to_start, "field 'mIvBackToTop'", LottieAnimationView.class);
    // Kept so unbind can remove the click listener.
    backToStartView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_search_filter, "field 'mStateLayout'", StatefulFrameLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_filter_empty, "field 'mEmptyView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBar = null;
    target.mRvFilterVideos = null;
    target.mIvBackToTop = null;
    target.mStateLayout = null;
    target.mEmptyView = null;

    // Detaching the listener drops its hold on the activity it captured.
    backToStartView.setOnClickListener(null);
    backToStartView = null;
  }
}
