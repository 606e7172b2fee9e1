/*
 * Connects the summary overlay's views and its four buttons to an AiClassSummaryViewHolder, and
 * disconnects them on unbind. The constructor finds each required view and stores it in the
 * target. It keeps a reference to each clickable view and gives it a debouncing listener that
 * forwards to onViewClicked. unbind clears the fields and removes those listeners, and it may be
 * called only once after construction.
 */
package com.xiaomi.children.ai.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.children.ai.view.AiTextView;
import com.xiaomi.kidspace.R;

public class AiClassSummaryViewHolder_ViewBinding implements Unbinder {
  private AiClassSummaryViewHolder target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewReplay;

  private View viewStatHistory;

  private View viewNext;

  private View viewBack;

  @UiThread
  public AiClassSummaryViewHolder_ViewBinding(final AiClassSummaryViewHolder target, View source) {
    this.target = target;

    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'mTvStars'", AiTextView.class);
    target.mTvComparePercent = Utils.findRequiredViewAsType(source, R.id.tv_compare_percent, "field 'mTvComparePercent'", TextView.class);
    target.mFlSummary = Utils.findRequiredViewAsType(source, R.id.fl_ai_summary, "field 'mFlSummary'", FrameLayout.class);
    View view;
    // Uses the untyped lookup first, so the same view can be cast into the field and also get a
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_ai_stat_history, "field 'mIvAiStatDetail' and method 'onViewClicked'");
    target.mIvAiStatDetail = Utils.castView(view, R.id.iv_ai_stat_history, "field 'mIvAiStatDetail'", ImageView.class);
    viewStatHistory = view;
    // Rapid repeated taps are dropped before reaching onViewClicked, so a double tap on replay or
    // next doesn't fire the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ai_replay, "field 'mIvAiReplay' and method 'onViewClicked'");
    target.mIvAiReplay = Utils.castView(view, R.id.iv_ai_replay, "field 'mIvAiReplay'", ImageView.class);
    viewReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ai_summary_next, "field 'mIvNext' and method 'onViewClicked'");
    target.mIvNext = Utils.castView(view, R.id.iv_ai_summary_next, "field 'mIvNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ai_summary_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_ai_summary_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGSummary = Utils.findRequiredViewAsType(source, R.id.group_ai_summary, "field 'mGSummary'", Group.class);
    // Stored as a plain View because the holder only toggles its visibility.
    target.mVDetail = Utils.findRequiredView(source, R.id.v_ai_summary_history, "field 'mVDetail'");
    target.mTvStarsGain = Utils.findRequiredViewAsType(source, R.id.tv_ai_summary_history_star_gain, "field 'mTvStarsGain'", TextView.class);
    target.mTvStarsTotal = Utils.findRequiredViewAsType(source, R.id.tv_ai_summary_history_star_total, "field 'mTvStarsTotal'", TextView.class);
    target.mRvDetailQuestions = Utils.findRequiredViewAsType(source, R.id.rv_ai_summary_history_questions, "field 'mRvDetailQuestions'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiClassSummaryViewHolder target = this.target;
    // Throws on a second unbind because target was set to null the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvGrade = null;
    target.mTvStars = null;
    target.mTvComparePercent = null;
    target.mFlSummary = null;
    target.mIvAiStatDetail = null;
    target.mIvAiReplay = null;
    target.mIvNext = null;
    target.mIvBack = null;
    target.mGSummary = null;
    target.mVDetail = null;
    target.mTvStarsGain = null;
    target.mTvStarsTotal = null;
    target.mRvDetailQuestions = null;

    // Removing the listeners ensures the buttons can no longer call into a holder whose fields are
    // now null.
    viewStatHistory.setOnClickListener(null);
    viewStatHistory = null;
    viewReplay.setOnClickListener(null);
    viewReplay = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
