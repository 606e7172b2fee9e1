/*
 * Shows a video's detail header: score, premiere year, audience age, up to three education-goal
 * chips, a description and two promotional entries. The constructor inflates the layout into this
 * view and binds the fields through ButterKnife. setData then stores the MediaBean and fills the
 * views. The click handler reads that stored bean, so setData must run before any bound view is
 * clicked. Goal chips carry their goal object as the view tag, which onViewClicked turns into a
 * filter navigation.
 */
package com.xiaomi.children.ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xiaomi.businesslib.beans.H5Bean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.view.animationview.PressAnimSuperButton;
import com.xiaomi.businesslib.view.roundwidget.RoundLinearLayout;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.R;

import java.util.List;

public class AiDetailHeader extends ConstraintLayout implements View.OnClickListener {
    private MediaBean mediaBean;
    @BindView(R.id.tv_video_score)
    TextView mTvVideoScore;
    @BindView(R.id.tv_video_year)
    TextView mTvVideoYear;
    @BindView(R.id.tv_video_age)
    TextView mTvVideoAge;
    @BindView(R.id.tv_video_target)
    TextView mTvVideoTarget;
    @BindView(R.id.sb_target_1)
    PressAnimSuperButton mSbTarget1;
    @BindView(R.id.sb_target_2)
    PressAnimSuperButton mSbTarget2;
    @BindView(R.id.sb_target_3)
    PressAnimSuperButton mSbTarget3;
    @BindView(R.id.tv_video_desc)
    TextView mTvVideoDesc;
    @BindView(R.id.fl_ai_course)
    FrameLayout mFlAiCourse;
    @BindView(R.id.fl_ai_instruction)
    FrameLayout mFlAiInstruction;
    @BindView(R.id.ll_video_target)
    LinearLayout mLlVideoTarget;
    @BindView(R.id.ll_ai_intro)
    RoundLinearLayout mLlAiIntro;
    Context context;

    public AiDetailHeader(Context context) {
        this(context, null);
    }

    public AiDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation and binding happen here, so the bound fields are set as soon as construction
     * returns.
     */
    public AiDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initData();
        initView();
        initListener();
    }

    /**
     * Reads mediaBean without a null check, so it must run only after setData has stored a bean.
     * Each metadata field is hidden when its text is empty rather than shown as a blank label.
     */
    private void updateViews() {
        if (TextUtils.isEmpty(mediaBean.getScore())) {
            mTvVideoScore.setVisibility(GONE);
        } else {
            mTvVideoScore.setVisibility(VISIBLE);
            mTvVideoScore.setText(context.getString(R.string.video_intro_score, mediaBean.getScore()));
        }
        if (TextUtils.isEmpty(mediaBean.premiere_date)) {
            mTvVideoYear.setVisibility(GONE);
            // When the year is empty, the score loses its compound drawables; the age block below
            // does the same to the year when the age is empty.
            mTvVideoScore.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            mTvVideoYear.setVisibility(VISIBLE);
            mTvVideoYear.setText(context.getString(R.string.video_intro_year, mediaBean.premiere_date));
        }
        if (TextUtils.isEmpty(mediaBean.audience_ages)) {
            mTvVideoAge.setVisibility(GONE);
            mTvVideoYear.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            mTvVideoAge.setVisibility(VISIBLE);
            mTvVideoAge.setText(mediaBean.audience_ages);
        }

        // Shows one chip per goal for at most three goals, and extra goals are not shown. Example:
        // with two goals, chips 1 and 2 are visible, while chip 3 is hidden with empty text and a
        // null tag, so a click on it does nothing.
        List<MediaBean.EduGoals> goalList = mediaBean.getEduGoals();
        if (goalList == null || goalList.size() == 0) {
            mTvVideoTarget.setVisibility(GONE);
            mSbTarget1.setVisibility(GONE);
            mSbTarget2.setVisibility(GONE);
            mSbTarget3.setVisibility(GONE);
            mLlVideoTarget.setVisibility(GONE);
        } else {
            mLlVideoTarget.setVisibility(VISIBLE);
            mTvVideoTarget.setVisibility(VISIBLE);
            mSbTarget1.setVisibility(VISIBLE);
            mSbTarget1.setText(goalList.get(0).name);
            mSbTarget2.setVisibility(goalList.size() > 1 ? VISIBLE : GONE);
            mSbTarget3.setVisibility(goalList.size() > 2 ? VISIBLE : GONE);
            mSbTarget2.setText(goalList.size() > 1 ? goalList.get(1).name : "");
            mSbTarget3.setText(goalList.size() > 2 ? goalList.get(2).name : "");
            mSbTarget1.setTag(goalList.get(0));
            mSbTarget2.setTag(goalList.size() > 1 ? goalList.get(1) : null);
            mSbTarget3.setTag(goalList.size() > 2 ? goalList.get(2) : null);
        }

        mTvVideoDesc.setText(mediaBean.desc);
    }

    public void initView() {
        // Passing true attaches the layout's views as children of this ConstraintLayout.
        // ButterKnife.bind must come after inflation because it looks the views up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.view_ai_detail_header, this, true);
        ButterKnife.bind(this);
    }

    public void initListener() {

    }

    public void initData() {
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The course entry opens the first promotionH5 URL and the instruction entry opens the second,
     * each only when the list is long enough. Goal chips navigate to /filter_videos with the goal
     * id as a string and the goal's name.
     */
    @OnClick({R.id.fl_ai_course, R.id.fl_ai_instruction, R.id.sb_target_1, R.id.sb_target_2, R.id.sb_target_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_ai_course:
                List<H5Bean> h5Beans = mediaBean.promotionH5;
                if (h5Beans.size() > 0) {
                    String url = h5Beans.get(0).url;
                    Router.getInstance().build(url).navigation();
                }
                break;
            case R.id.fl_ai_instruction:
                h5Beans = mediaBean.promotionH5;
                if (h5Beans.size() > 1) {
                    String url = h5Beans.get(1).url;
                    Router.getInstance().build(url).navigation();
                }
                break;
            case R.id.sb_target_1:
            case R.id.sb_target_2:
            case R.id.sb_target_3:
                // The tag set in updateViews identifies which goal this chip stands for.
                MediaBean.EduGoals tag = (MediaBean.EduGoals) view.getTag();
                if (tag != null) {
                    Router.getInstance().build("/filter_videos")
                            .withString("goals_id", String.valueOf(tag.id))
                            .withString("goals_name", tag.name)
                            .navigation();
                }
                break;
        }
    }

    /**
     * Stores the bean, then refreshes every view from it.
     */
    public void setData(MediaBean mediaBean) {
        this.mediaBean = mediaBean;
        updateViews();
    }
}
