/*
 * Wires the fields and clicks of AiVoiceViewHolder to a layout view and undoes the wiring on
 * unbind. The constructor looks up each id under the source view, checks its type and stores it in
 * the target's field. Six views (read again, start voice, listening, repeat, next and back) get a
 * debouncing click listener that calls the target's onViewClicked with the clicked view. Those six
 * views are also kept in private fields so unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.xiaomi.children.ai.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.xiaomi.businesslib.view.LottieAnimationViewOpt;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.children.ai.view.AiTextView;
import com.xiaomi.kidspace.R;

/**
 * Holds the target and the clickable views between construction and unbind.
 */
public class AiVoiceViewHolder_ViewBinding implements Unbinder {
  private AiVoiceViewHolder target;

  private View viewReadAgain;

  private View viewStartVoice;

  private View viewListening;

  private View viewRepeat;

  private View viewNext;

  private View viewBack;

  @UiThread
  public AiVoiceViewHolder_ViewBinding(final AiVoiceViewHolder target, View source) {
    this.target = target;

    target.mIvVoiceBg = Utils.findRequiredViewAsType(source, R.id.iv_voice_bg, "field 'mIvVoiceBg'", NetImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", AiTextView.class);
    View view;
    // One lookup serves both the field and the click listener. castView then checks that the found
    // view is an AiTextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_read_again, "field 'mTvReadAgain' and method 'onViewClicked'");
    target.mTvReadAgain = Utils.castView(view, R.id.tv_read_again, "field 'mTvReadAgain'", AiTextView.class);
    viewReadAgain = view;
    // Every listener forwards the clicked view, so onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlAiProgress = Utils.findRequiredViewAsType(source, R.id.fl_ai_progress, "field 'mFlAiProgress'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_start_voice, "field 'mIvStartVoice' and method 'onViewClicked'");
    target.mIvStartVoice = Utils.castView(view, R.id.iv_start_voice, "field 'mIvStartVoice'", ImageView.class);
    viewStartVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lottie_voice_listening, "field 'mLottieVoiceListening' and method 'onViewClicked'");
    target.mLottieVoiceListening = Utils.castView(view, R.id.lottie_voice_listening, "field 'mLottieVoiceListening'", LottieAnimationViewOpt.class);
    viewListening = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLottieVoiceLoading = Utils.findRequiredViewAsType(source, R.id.lottie_voice_loading, "field 'mLottieVoiceLoading'", LottieAnimationViewOpt.class);
    target.mClClassScore = Utils.findRequiredViewAsType(source, R.id.cl_class_score, "field 'mClClassScore'", ConstraintLayout.class);
    target.mLottieVoice = Utils.findRequiredViewAsType(source, R.id.lottie_voice, "field 'mLottieVoice'", LottieAnimationViewOpt.class);
    target.mTvAiWord = Utils.findRequiredViewAsType(source, R.id.tv_ai_word, "field 'mTvAiWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ai_repeat, "field 'mIvAiRepeat' and method 'onViewClicked'");
    target.mIvAiRepeat = Utils.castView(view, R.id.iv_ai_repeat, "field 'mIvAiRepeat'", ImageView.class);
    viewRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClAiWord = Utils.findRequiredViewAsType(source, R.id.cl_ai_word, "field 'mClAiWord'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ai_next, "field 'mIvAiNext' and method 'onViewClicked'");
    target.mIvAiNext = Utils.castView(view, R.id.iv_ai_next, "field 'mIvAiNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLottieNextProgress = Utils.findRequiredViewAsType(source, R.id.lottie_next_progress, "field 'mLottieNextProgress'", LottieAnimationView.class);
    target.mClVoiceRoot = Utils.findRequiredViewAsType(source, R.id.cl_voice_root, "field 'mClVoiceRoot'", ConstraintLayout.class);
    // The back button is bound for clicks only and has no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_ai_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiVoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field so the holder no longer points at the layout's views.
    target.mIvVoiceBg = null;
    target.mTvTip = null;
    target.mTvReadAgain = null;
    target.mFlAiProgress = null;
    target.mIvStartVoice = null;
    target.mLottieVoiceListening = null;
    target.mLottieVoiceLoading = null;
    target.mClClassScore = null;
    target.mLottieVoice = null;
    target.mTvAiWord = null;
    target.mIvAiRepeat = null;
    target.mClAiWord = null;
    target.mIvAiNext = null;
    target.mLottieNextProgress = null;
    target.mClVoiceRoot = null;

    // Detaching the listeners removes the views' references to the target, and clearing the fields
    // drops this object's references to the views.
    viewReadAgain.setOnClickListener(null);
    viewReadAgain = null;
    viewStartVoice.setOnClickListener(null);
    viewStartVoice = null;
    viewListening.setOnClickListener(null);
    viewListening = null;
    viewRepeat.setOnClickListener(null);
    viewRepeat = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
