/*
 * Shows a full-window overlay with a media item's poster, title, description, a combined metadata
 * line and an optional educational-goal line. attachAndShow builds the view, stores the logic
 * context and media bean, adds it to the activity's decor view and starts the slide-in animation.
 * The text and image fields are filled only when the view is attached to the window, so the media
 * bean must be set before the view is added. A click on the overlay calls dismiss, which plays the
 * slide-out animation and removes the view from the decor view once the animation ends.
 */
package com.xiaomi.children.video.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import app.video.player.LogicContext;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miui.lib_common.AppResources;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.ImageLoader;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.view.roundwidget.RoundImageView;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;
import com.xiaomi.library.utils.TextHighlighter;

import app.util.ActivityUtils;
import app.core.CollectionUtils;

public class VideoIntroView extends BaseFrameLayout implements
        View.OnClickListener {
    @BindView(R.id.tv_video_intro_poster)
    RoundImageView mRoundImageView;
    @BindView(R.id.tv_video_intro_title)
    TextView mTvVideoIntroTitle;
    @BindView(R.id.tv_video_tip)
    TextView mTvVideoTip;
    @BindView(R.id.tv_video_target)
    TextView mTvVideoTarget ;
    @BindView(R.id.tv_video_desc)
    TextView mTvVideoDesc;

    /**
     * Only one listener is held. It is called at the start of dismiss, before the slide-out
     * animation runs, so callers hear of the dismissal while the view is still on screen.
     */
    OnDismissListener dismissListener;
    LogicContext logicContext;
    /**
     * Read only by updateView, which runs on attach. Changing this after attachment does not
     * refresh the fields already shown.
     */
    MediaBean mediaBean;

    public VideoIntroView(@NonNull Context context) {
        this(context, null);
    }

    public VideoIntroView(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoIntroView(@NonNull Context context, @Nullable AttributeSet
            attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLogicContext(LogicContext logicContext) {
        this.logicContext = logicContext;
    }

    @Override
    protected int getCustomViewLayoutResId() {
        return R.layout.view_video_player_intro;
    }

    /**
     * Does nothing when mediaBean is null. Each bound view is null-checked because the fields stay
     * null until ButterKnife binding has run and are set back to null by unbind.
     */
    private void updateView(){
        Log.d("VideoIntroView", "updateView: ");
        if(mediaBean != null){
            if(mTvVideoIntroTitle != null){
                mTvVideoIntroTitle.setText(mediaBean.medianame);
            }
            if(mTvVideoDesc != null){
                mTvVideoDesc.setText(mediaBean.desc);
            }
            //封面图
            if (mRoundImageView != null && mediaBean.posterurl != null) {
                ImageLoader.loadDrawableImage(CommonApplication.getAppContext(), mediaBean.posterurl, AppCompatResources.getDrawable(CommonApplication.getAppContext(), R.drawable.bg_image_place_holder), mRoundImageView);
            }
            // Builds one metadata line from up to four parts: date, regions, genres and audience
            // ages. Empty parts are skipped and " | " goes only between parts that are present.
            // For example, date "P", regions ["A", "", "B"], no genres and ages "X" give "P | A B
            // | X".
            StringBuilder sb = new StringBuilder();
            // A date of "0" is treated the same as an empty date and left out.
            if (!TextUtils.isEmpty(mediaBean.premiere_date) && !"0".equals(mediaBean.premiere_date)) {
                sb.append(mediaBean.premiere_date);
            }
            if (!CollectionUtils.isEmpty(mediaBean.regions)) {
                StringBuilder regionSb = new StringBuilder();
                for (String region : mediaBean.regions) {
                    if (!TextUtils.isEmpty(region)) {
                        regionSb.append(region).append(" ");
                    }
                }
                // The trim removes the trailing space the loop leaves. A list whose entries are
                // all empty gives "", so that part is skipped.
                String regionText = regionSb.toString().trim();
                if (!TextUtils.isEmpty(regionText)) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(" | ").append(regionText);
                    } else {
                        sb.append(regionText);
                    }
                }
            }
            if (!CollectionUtils.isEmpty(mediaBean.genres)) {
                StringBuilder genreSb = new StringBuilder();
                for (String genre : mediaBean.genres) {
                    if (!TextUtils.isEmpty(genre)) {
                        genreSb.append(genre).append(" ");
                    }
                }
                String genreText = genreSb.toString().trim();
                if (!TextUtils.isEmpty(genreText)) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(" | ").append(genreText);
                    } else {
                        sb.append(genreText);
                    }
                }
            }
            if (!TextUtils.isEmpty(mediaBean.audience_ages)) {
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(" | ").append(mediaBean.audience_ages);
                } else {
                    sb.append(mediaBean.audience_ages);
                }
            }
            //set date, region, genre, audience
            if(mTvVideoTip != null && !TextUtils.isEmpty(sb)){
                TextHighlighter.highlightAllOccurrences(mTvVideoTip, AppResources.INSTANCE.getColorValue(R.color.color_667986A0), sb.toString(), " | ", AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px1));
            }
            if(mTvVideoTarget != null){
                // The goal line gets a localized label prefix. With no goals it is set to GONE so
                // it takes no space in the layout.
                if (!TextUtils.isEmpty(mediaBean.edu_goals)) {
                    String label = AppResources.INSTANCE.getStringById(R.string.detail_desc_edu_goal);
                    mTvVideoTarget.setText(label + " " + mediaBean.edu_goals);
                    mTvVideoTarget.setVisibility(View.VISIBLE);
                }else {
                    mTvVideoTarget.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Can be reached from a click or from close. The animation is attached with setAnimation, and
     * the view is removed only in onAnimationEnd.
     */
    public void dismiss(){
        Animation outAni = AnimationUtils.loadAnimation(mContext, R.anim.right_out);
        clearAnimation();
        setAnimation(outAni);
        outAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Assumes the view was built with an Activity context. Any other context type
                // makes this cast throw.
                Activity activity = (Activity) mContext;
                // If the activity is no longer alive, the view is not removed.
                if(!ActivityUtils.isActivityAlive(activity)){
                    return;
                }
                FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
                // The removal is posted to the decor view so that it runs after this animation
                // callback returns, not inside it.
                decorView.post(()->removeFromParent(decorView));
            }

            private  void removeFromParent(FrameLayout decorView){
                decorView.removeView(VideoIntroView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if(dismissListener != null){
            dismissListener.onDismiss();
        }
    }

    /**
     * Creates, binds and shows the overlay in one call, and returns the view so the caller can
     * later close it or set a dismiss listener. The media bean is set before addView, so the
     * attach-time updateView already sees it.
     */
    public static VideoIntroView attachAndShow(LogicContext context, MediaBean mediaBean) {
        Activity activity = ActivityUtils.toActivity(context.getContext());
        VideoIntroView videoIntroView = new VideoIntroView(context.getContext());
        videoIntroView.setLogicContext(context);
        videoIntroView.setMediaBean(mediaBean);
        ViewGroup.LayoutParams param= new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup)activity.getWindow().getDecorView()).addView(videoIntroView,param);
        videoIntroView.animateIn();
        return videoIntroView;
    }

    public void close() {
        dismiss();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Filling the fields here, and not in setMediaBean, is why the bean must be set before the
        // view is attached.
        updateView();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The listener goes on the whole overlay, so any tap not consumed by a child view reaches
        // onClick.
        setOnClickListener(this::onClick);
    }

    @Override
    public void initViews() {
        // Binding here sets the view fields that updateView later reads.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap is ignored, so one burst of taps does not start dismiss twice.
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        // A click from a view with the content-area id is ignored and the overlay stays open. Any
        // other id dismisses it.
        switch (v.getId()){
            case R.id.fl_intro_content:
                //点击内容区域不退出
                break;
            default:
                dismiss();
                break;
        }
    }

    public void setMediaBean(MediaBean media) {
         this.mediaBean = media;
    }

    public void setOnDismissLisntener(OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Loads right_in and clears any running animation first, so a pending slide-out is cancelled.
     * The listener callbacks are empty.
     */
    public void animateIn() {
        Animation inAni = AnimationUtils.loadAnimation(mContext, R.anim.right_in);
        clearAnimation();
        setAnimation(inAni);
        inAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
