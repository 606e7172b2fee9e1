/*
 * Connects SearchHomepageActivity to its layout. The constructor looks up each view by id, fails
 * when a view is missing or of the wrong type, and stores it in the activity's fields. It also
 * routes clicks on the clear icon to onViewClicked through a debouncing listener. unbind reverses
 * this: it nulls every field and detaches the click listener, and it may be called only once.
 */
package com.xiaomi.children.search.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.children.search.widget.SearchTitleView;
import com.xiaomi.kidspace.R;

public class SearchHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the binding as cleared.
   */
  private SearchHomepageActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View clearView;

  @UiThread
  public SearchHomepageActivity_ViewBinding(final SearchHomepageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.v_search_title, "field 'mTitle'", SearchTitleView.class);
    target.mPage = Utils.findRequiredViewAsType(source, R.id.cl_page, "field 'mPage'", CoordinatorLayout.class);
    target.mHistoryContent = Utils.findRequiredViewAsType(source, R.id.search_ll_history, "field 'mHistoryContent'", LinearLayout.class);
    target.mRvSearchWord = Utils.findRequiredViewAsType(source, R.id.search_rv_history_word, "field 'mRvSearchWord'", RecyclerView.class);
    // The clear icon is fetched as a plain View so one reference serves the typed field, the
    // clearView cache and the listener setup.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clicks reach the activity through DebouncingOnClickListener's doClick.
        target.onViewClicked(v);
      }
    });
    target.mHotContent = Utils.findRequiredViewAsType(source, R.id.search_ll_hot, "field 'mHotContent'", LinearLayout.class);
    target.mRvHotWord = Utils.findRequiredViewAsType(source, R.id.search_rv_hot_word, "field 'mRvHotWord'", RecyclerView.class);
    target.mRvSug = Utils.findRequiredViewAsType(source, R.id.search_rv_sug, "field 'mRvSug'", RecyclerView.class);
    target.mClSearchResult = Utils.findRequiredViewAsType(source, R.id.cl_search_result, "field 'mClSearchResult'", ConstraintLayout.class);
    target.mFlSearch = Utils.findRequiredViewAsType(source, R.id.search_fl_container, "field 'mFlSearch'", FrameLayout.class);
    target.mClResultNull = Utils.findRequiredViewAsType(source, R.id.cl_result_null, "field 'mClResultNull'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomepageActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPage = null;
    target.mHistoryContent = null;
    target.mRvSearchWord = null;
    target.mIvClear = null;
    target.mHotContent = null;
    target.mRvHotWord = null;
    target.mRvSug = null;
    target.mClSearchResult = null;
    target.mFlSearch = null;
    target.mClResultNull = null;

    // The listener is detached as well, so clicks after unbind cannot reach the released activity.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
