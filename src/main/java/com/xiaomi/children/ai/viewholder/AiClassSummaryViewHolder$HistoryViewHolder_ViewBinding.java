/*
 * Wires the row views of one history item to its holder's fields when the holder is created, and
 * clears them again on unbind. The constructor looks up six required views in the row and stores
 * each one in the holder. unbind must come after the constructor and may run only once.
 */
package com.xiaomi.children.ai.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.xiaomi.kidspace.R;

public class AiClassSummaryViewHolder$HistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AiClassSummaryViewHolder.HistoryViewHolder target;

  @UiThread
  public AiClassSummaryViewHolder$HistoryViewHolder_ViewBinding(
      AiClassSummaryViewHolder.HistoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, so a layout change fails at holder creation rather than later at bind time.
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_ai_summary_history_index, "field 'mTvIndex'", TextView.class);
    target.mAnimPlay = Utils.findRequiredViewAsType(source, R.id.lottie_ai_summary_detail_play, "field 'mAnimPlay'", LottieAnimationView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_ai_summary_history_question, "field 'mTvQuestion'", TextView.class);
    target.mIvStar_1 = Utils.findRequiredViewAsType(source, R.id.iv_ai_summary_history_star_1, "field 'mIvStar_1'", ImageView.class);
    target.mIvStar_2 = Utils.findRequiredViewAsType(source, R.id.iv_ai_summary_history_star_2, "field 'mIvStar_2'", ImageView.class);
    target.mIvStar_3 = Utils.findRequiredViewAsType(source, R.id.iv_ai_summary_history_star_3, "field 'mIvStar_3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiClassSummaryViewHolder.HistoryViewHolder target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvIndex = null;
    target.mAnimPlay = null;
    target.mTvQuestion = null;
    target.mIvStar_1 = null;
    target.mIvStar_2 = null;
    target.mIvStar_3 = null;
  }
}
