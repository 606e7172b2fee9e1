/*
 * Connects AiDetailHeader's annotated fields and click handler to the views of its inflated
 * layout, in ButterKnife's binding-class form. The constructor looks up each view by id, casts it
 * to the field's type and assigns it. It also gives the five clickable views a debouncing listener
 * that forwards to onViewClicked. unbind reverses this: it clears the fields, detaches those
 * listeners and drops its own references. A second call to unbind throws.
 */
package com.xiaomi.children.ai.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.animationview.PressAnimSuperButton;
import com.xiaomi.businesslib.view.roundwidget.RoundLinearLayout;
import com.xiaomi.kidspace.R;

public class AiDetailHeader_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks bindings that are already cleared.
     */
    private AiDetailHeader target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View sbTarget1View;
    private View sbTarget2View;
    private View sbTarget3View;
    private View flAiCourseView;
    private View flAiInstructionView;

    /**
     * Each required lookup throws if the id is missing from source; the quoted strings name the
     * field and method for that error message.
     */
    @UiThread
    public AiDetailHeader_ViewBinding(final AiDetailHeader target, View source) {
        this.target = target;

        target.mTvVideoScore = Utils.findRequiredViewAsType(source, R.id.tv_video_score, "field 'mTvVideoScore'", TextView.class);
        target.mTvVideoYear = Utils.findRequiredViewAsType(source, R.id.tv_video_year, "field 'mTvVideoYear'", TextView.class);
        target.mTvVideoAge = Utils.findRequiredViewAsType(source, R.id.tv_video_age, "field 'mTvVideoAge'", TextView.class);
        target.mTvVideoTarget = Utils.findRequiredViewAsType(source, R.id.tv_video_target, "field 'mTvVideoTarget'", TextView.class);
        // The found view is stored in sbTarget1View before the cast, so the listener can be
        // attached to it now and removed in unbind.
        target.mSbTarget1 = Utils.castView(sbTarget1View = Utils.findRequiredView(source, R.id.sb_target_1, "field 'mSbTarget1' and method 'onViewClicked'"), R.id.sb_target_1, "field 'mSbTarget1'", PressAnimSuperButton.class);
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // quick double tap calls onViewClicked once.
        sbTarget1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mSbTarget2 = Utils.castView(sbTarget2View = Utils.findRequiredView(source, R.id.sb_target_2, "field 'mSbTarget2' and method 'onViewClicked'"), R.id.sb_target_2, "field 'mSbTarget2'", PressAnimSuperButton.class);
        sbTarget2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mSbTarget3 = Utils.castView(sbTarget3View = Utils.findRequiredView(source, R.id.sb_target_3, "field 'mSbTarget3' and method 'onViewClicked'"), R.id.sb_target_3, "field 'mSbTarget3'", PressAnimSuperButton.class);
        sbTarget3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'mTvVideoDesc'", TextView.class);
        target.mFlAiCourse = Utils.castView(flAiCourseView = Utils.findRequiredView(source, R.id.fl_ai_course, "field 'mFlAiCourse' and method 'onViewClicked'"), R.id.fl_ai_course, "field 'mFlAiCourse'", FrameLayout.class);
        flAiCourseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mFlAiInstruction = Utils.castView(flAiInstructionView = Utils.findRequiredView(source, R.id.fl_ai_instruction, "field 'mFlAiInstruction' and method 'onViewClicked'"), R.id.fl_ai_instruction, "field 'mFlAiInstruction'", FrameLayout.class);
        flAiInstructionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mLlVideoTarget = Utils.findRequiredViewAsType(source, R.id.ll_video_target, "field 'mLlVideoTarget'", LinearLayout.class);
        target.mLlAiIntro = Utils.findRequiredViewAsType(source, R.id.ll_ai_intro, "field 'mLlAiIntro'", RoundLinearLayout.class);
    }

    /**
     * Clears the target reference first, so a repeated call hits the IllegalStateException. It
     * then nulls every bound field and removes each click listener, so the views no longer reach
     * the header through them.
     */
    @Override
    @CallSuper
    public void unbind() {
        AiDetailHeader target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvVideoScore = null;
        target.mTvVideoYear = null;
        target.mTvVideoAge = null;
        target.mTvVideoTarget = null;
        target.mSbTarget1 = null;
        target.mSbTarget2 = null;
        target.mSbTarget3 = null;
        target.mTvVideoDesc = null;
        target.mFlAiCourse = null;
        target.mFlAiInstruction = null;
        target.mLlVideoTarget = null;
        target.mLlAiIntro = null;

        sbTarget1View.setOnClickListener(null);
        sbTarget1View = null;
        sbTarget2View.setOnClickListener(null);
        sbTarget2View = null;
        sbTarget3View.setOnClickListener(null);
        sbTarget3View = null;
        flAiCourseView.setOnClickListener(null);
        flAiCourseView = null;
        flAiInstructionView.setOnClickListener(null);
        flAiInstructionView = null;
    }
}
