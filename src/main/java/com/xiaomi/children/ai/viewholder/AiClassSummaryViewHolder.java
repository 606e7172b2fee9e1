/*
 * Drives the end-of-class summary overlay: a star score page and a detail page that lists each
 * voice answer with its stars and a replay button. showSummary fills the overlay from an
 * AiClassInfo and a map of scores. It totals the stars, shows the view, loads a Lottie asset whose
 * load triggers a delayed entry animation, and plays an end sound. Button clicks switch between
 * the two pages, or hide the overlay and report next, replay or back through SummaryListener.
 * setExoAudioPlayer must be called before showSummary or any row's play button.
 */
package com.xiaomi.children.ai.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.player.LogicContext;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.mi.playerlib.ExoAudioPlayer;
import com.xiaomi.businesslib.beans.AiClassInfo;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.children.ai.bean.AiVoiceResult;
import com.xiaomi.children.ai.view.AiTextView;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;

import app.ai.PlayerEventAdapter;
import app.anim.ScaleFadeAnimator;
import app.core.CollectionUtils;
import app.core.DisplayUtils;
import app.core.NetworkUtils;
import app.playback.PlayerDialogs;
import params.TrackParamsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Two pages share rootView: mGSummary holds the score page and mVDetail the history list, and
 * showingDetail records which one is up.
 */
public class AiClassSummaryViewHolder implements View.OnClickListener {

    /**
     * Used without a null check by showSummary and playAudio, so it has to be set first.
     */
    private ExoAudioPlayer exoAudioPlayer;
    private LogicContext logicContext;
    private final Context context;
    /**
     * Inflated with no parent and hidden at first; the host has to attach getRootView() itself.
     */
    private View rootView;

    @BindView(R.id.tv_grade)
    TextView mTvGrade;

    @BindView(R.id.tv_stars)
    AiTextView mTvStars;
    @BindView(R.id.tv_compare_percent)
    TextView mTvComparePercent;

    @BindView(R.id.fl_ai_summary)
    FrameLayout mFlSummary;

    @BindView(R.id.iv_ai_stat_history)
    ImageView mIvAiStatDetail;
    @BindView(R.id.iv_ai_replay)
    ImageView mIvAiReplay;
    @BindView(R.id.iv_ai_summary_next)
    ImageView mIvNext;
    @BindView(R.id.iv_ai_summary_back)
    ImageView mIvBack;

    @BindView(R.id.group_ai_summary)
    Group mGSummary;

    @BindView(R.id.v_ai_summary_history)
    View mVDetail;
    @BindView(R.id.tv_ai_summary_history_star_gain)
    TextView mTvStarsGain;
    @BindView(R.id.tv_ai_summary_history_star_total)
    TextView mTvStarsTotal;
    @BindView(R.id.rv_ai_summary_history_questions)
    RecyclerView mRvDetailQuestions;


    /**
     * Set only by a non-null showSummary call. Until then trackClick does nothing.
     */
    private AiClassInfo classInfo;
    /**
     * Copied from classInfo.getAllStars() in bindScores and shown on the detail page next to
     * gainedStars.
     */
    private int totalStars;

    private int gainedStars;
    /**
     * When true, the back button returns to the score page instead of closing the overlay.
     */
    private boolean showingDetail = false;

    private MultiItemQuickAdapter<AiVoiceResult.Score, HistoryViewHolder> historyAdapter;

    private SummaryListener listener;

    /**
     * ButterKnife.bind must run before setupAdapter, which sizes mTvStars and mTvGrade and sets up
     * mRvDetailQuestions through bound fields.
     */
    public AiClassSummaryViewHolder(LogicContext logicContext) {
        this.logicContext = logicContext;
        this.rootView = LayoutInflater.from(logicContext.getContext())
                .inflate(R.layout.view_ai_summary, null);
        this.gainedStars = 0;
        this.context = logicContext.getContext();
        ButterKnife.bind(this,rootView);
        rootView.setVisibility(View.GONE);
        setupAdapter();
        initHook();
        setupItemDecoration();
    }

    private void trackClick(String name) {
        if (classInfo == null) {
            return;
        }
        // Sends one click event tied to the current media id and name, with the button label as
        // the element name.
        new TrackParamsBuilder().putTipWithIdOne("115.36.0.1.14949", classInfo.mediaid)
                .putElementName(name)
                .putElementType("btn")
                .putMediaId(classInfo.mediaid)
                .putMediaName(classInfo.medianame)
                .track();
    }


    /**
     * Resets the sum before adding, so repeated showSummary calls don't accumulate. For example,
     * scores of 2, 3 and 1 give gainedStars 6. An empty or null list gives 0, and the adapter gets
     * that list as is.
     */
    private void bindScores(List<AiVoiceResult.Score> data) {
        gainedStars = 0;
        if (CollectionUtils.isNotEmpty(data)) {
            for (AiVoiceResult.Score score : data) {
                this.gainedStars += score.star;
            }
        }
        totalStars = classInfo.getAllStars();
        historyAdapter.setNewData(data);
    }

    private void stopHistoryAnimations(){
        // Only rows that are currently laid out return a holder; the others come back null and are
        // skipped.
        int count = historyAdapter.getData().size();
        for (int i = 0; i < count; i++) {
            HistoryViewHolder holder = (HistoryViewHolder) mRvDetailQuestions.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }
            if (holder.mAnimPlay != null) {
                holder.mAnimPlay.cancelAnimation();
                holder.mAnimPlay.setImageResource(R.drawable.ic_ai_summary_history_play);
            }
        }
    }

    /**
     * Stops every visible row first, so only the tapped row animates. The end listener is replaced
     * on each call, so when playback ends only the most recently tapped row goes back to its play
     * icon.
     */
    private void playAudio(LottieAnimationView animationView,String audioFile){
        Logger.debug(TAG,"audio file ->"+audioFile);
        if (animationView == null){
            return;
        }
        stopHistoryAnimations();
        animationView.playAnimation();
        exoAudioPlayer.playFile(audioFile);
        exoAudioPlayer.setListener(new PlayerEventAdapter(){
            @Override
            public void onPlayerEnd(int mediaType) {
                super.onPlayerEnd(mediaType);
                animationView.cancelAnimation();
                animationView.setImageResource(R.drawable.ic_ai_summary_history_play);
            }
        });
    }

    private void showSummaryPage() {
        // Clearing the flag here is what makes the next back press close the overlay.
        showingDetail = false;
        stopHistoryAnimations();
        mGSummary.setVisibility(View.VISIBLE);
        mVDetail.setVisibility(View.GONE);
    }


    /**
     * Inner, not static, so rows can call playAudio on the enclosing summary and share its single
     * player.
     */
    class HistoryViewHolder extends BindDataViewHolder<AiVoiceResult.Score> {
        @BindView(R.id.tv_ai_summary_history_index)
        TextView mTvIndex;

        @BindView(R.id.lottie_ai_summary_detail_play)
         LottieAnimationView mAnimPlay;

        @BindView(R.id.tv_ai_summary_history_question)
        TextView mTvQuestion;

        @BindView(R.id.iv_ai_summary_history_star_1)
         ImageView mIvStar_1;
        @BindView(R.id.iv_ai_summary_history_star_2)
         ImageView mIvStar_2;
        @BindView(R.id.iv_ai_summary_history_star_3)
         ImageView mIvStar_3;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Lights stars from the left. For example, 0 or a negative value shows three gray stars, 2
         * shows two lit and one gray, and any value of 3 or more shows all three lit.
         */
        private void setStars(AiVoiceResult.Score item) {
            int star = item.star;
            if (star <= 0) {
                mIvStar_1.setImageResource(R.drawable.ic_ai_summary_history_star_gray);
                mIvStar_2.setImageResource(R.drawable.ic_ai_summary_history_star_gray);
                mIvStar_3.setImageResource(R.drawable.ic_ai_summary_history_star_gray);
            } else if (star == 1) {
                mIvStar_1.setImageResource(R.drawable.ic_ai_summary_history_star_light);
                mIvStar_2.setImageResource(R.drawable.ic_ai_summary_history_star_gray);
                mIvStar_3.setImageResource(R.drawable.ic_ai_summary_history_star_gray);
            } else if (star == 2) {
                mIvStar_1.setImageResource(R.drawable.ic_ai_summary_history_star_light);
                mIvStar_2.setImageResource(R.drawable.ic_ai_summary_history_star_light);
                mIvStar_3.setImageResource(R.drawable.ic_ai_summary_history_star_gray);
            } else {
                mIvStar_1.setImageResource(R.drawable.ic_ai_summary_history_star_light);
                mIvStar_2.setImageResource(R.drawable.ic_ai_summary_history_star_light);
                mIvStar_3.setImageResource(R.drawable.ic_ai_summary_history_star_light);
            }
        }

        @Override
        public void bindData2(AiVoiceResult.Score item) {
            int pos = getAdapterPosition();
            // Shows a 1-based number, so the first row reads "1".
            mTvIndex.setText(String.valueOf(pos + 1));
            mTvQuestion.setText(item.target_text);
            // The listener is set on every bind, so a recycled row plays the audio of the item it
            // now shows.
            mAnimPlay.setOnClickListener((v)->onAudioClick(item,v));
            setStars(item);
        }

        private void onAudioClick(AiVoiceResult.Score item, View view) {
            playAudio(mAnimPlay,item.audiourl);
        }
    }

    /**
     * Handles the four buttons wired to this method by the binding class.
     */
    @OnClick({R.id.iv_ai_stat_history, R.id.iv_ai_replay, R.id.iv_ai_summary_next, R.id.iv_ai_summary_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ai_stat_history:
                showDetailPage();
                trackClick("详情");
                break;
            case R.id.iv_ai_replay:
                // With no network the method returns before hiding, so the overlay stays open and
                // no listener call or tracking happens.
                if (!NetworkUtils.isNetworkAvailable()) {
                    PlayerDialogs.showNoNetTip(context);
                    return;
                }
                hideSummary();
                if (listener != null){
                    listener.onReplay();
                }
                trackClick("重播");
                break;
            case R.id.iv_ai_summary_next:
                if (!NetworkUtils.isNetworkAvailable()) {
                    PlayerDialogs.showNoNetTip(context);
                    return;
                }
                hideSummary();
                if (listener != null){
                    listener.onNext();
                }
                trackClick("下一集");
                break;
            case R.id.iv_ai_summary_back:
                // On the detail page, back only returns to the score page. On the score page it
                // closes the overlay and tells the listener.
                if (showingDetail) {
                    showSummaryPage();
                }else{
                    hideSummary();
                    if (listener != null){
                        listener.onBackPressed();
                    }
                }


                break;
        }
    }

    /**
     * Returns without doing anything when classInfo is null. hide=true removes the Next button and
     * false shows it again, so each call sets it explicitly.
     */
    public void showSummary(AiClassInfo classInfo, boolean hide,Map<String,AiVoiceResult.Score> interact) {
        Logger.debug(TAG,"voice interact size - >"+ CollectionUtils.sizeOf(interact));
        if (classInfo == null) {
            return;
        }
        this.classInfo = classInfo;
        // The rows follow the map's own iteration order. A null or empty map gives an empty list
        // and zero stars.
        List<AiVoiceResult.Score> data = Collections.emptyList();
        if (CollectionUtils.isNotEmpty(interact)){
            data = new ArrayList<>(interact.values());
        }
        bindScores(data);
        rootView.setVisibility(View.VISIBLE);
        if (hide) {
            mIvNext.setVisibility(View.GONE);
        }else{
            mIvNext.setVisibility(View.VISIBLE);
        }

        mTvStars.setText(String.valueOf(gainedStars));
        mTvGrade.setText("wonderful");
        // The entry animation starts only after the Lottie asset has loaded; the end sound starts
        // right away.
        loadLottieAnimation();
        exoAudioPlayer.play("file:///android_asset/end_stars.mp3");
    }

    private HistoryViewHolder createHistoryHolder(View view) {
        return new HistoryViewHolder(view);
    }

    private void setStarsLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTvStars
                .getLayoutParams();
        // The margins are in dp converted to pixels, so the star count stays at the same place
        // relative to the background on every density.
        params.topMargin = DisplayUtils.dpToPx(160F);
        params.rightMargin = DisplayUtils.dpToPx(105F);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(mTvStars, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    private static final String TAG = "AISummaryViewHolder";

    private void setGradeLayout(){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTvGrade.getLayoutParams();
        params.topMargin = DisplayUtils.dpToPx(188F);
        params.leftMargin = DisplayUtils.dpToPx(84F);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(mTvGrade,TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    private void playEntryAnimation() {
        // Both texts use the same arguments, so they animate in together: a 150 ms delay, then 300
        // ms.
        int fromDelay = 150;
        int duration = 300;
        ScaleFadeAnimator gradeAnimator = new ScaleFadeAnimator(mTvGrade,
                0.48f,
                1.08f,
                1f,
                0f,
                1f,
                fromDelay,
                duration,
                null);
        gradeAnimator.run();
        ScaleFadeAnimator starsAnimator = new ScaleFadeAnimator(mTvStars, 0.48f, 1.08f, 1f, 0f, 1f, fromDelay, duration, null);
        starsAnimator.run();
    }

    /**
     * Only a successful load calls the listener. If the load fails, no entry animation is
     * scheduled.
     */
    private void loadLottieAnimation() {
        LottieCompositionFactory
                .fromAsset(logicContext.getContext(), "lottie_sum.json")
                .addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                scheduleStarsAnimation();
            }
        });
    }

    private void setupAdapter() {
        setStarsLayout();

        setGradeLayout();

        mRvDetailQuestions.setLayoutManager(new LinearLayoutManager(logicContext.getContext(),
                RecyclerView.VERTICAL, false));
        historyAdapter = new MultiItemQuickAdapter<>();
        // Registers a single view type, 1, whose rows are built by createHistoryHolder.
        historyAdapter.addCreator(1, this::createHistoryHolder, R.layout.recycler_item_ai_summary_history);
        mRvDetailQuestions.setAdapter(historyAdapter);
    }

    /**
     * Also stops row animations, so a hidden overlay doesn't keep a playing icon for the next time
     * it is shown.
     */
    public void hideSummary(){
        rootView.setVisibility(View.GONE);
        stopHistoryAnimations();
    }

    /**
     * Writes both counts each time it opens, so they always match the last showSummary.
     */
    private void showDetailPage() {
        showingDetail = true;
        mTvStarsTotal.setText(String.valueOf(totalStars));
        mTvStarsGain.setText(String.valueOf(gainedStars));
        mGSummary.setVisibility(View.GONE);
        mVDetail.setVisibility(View.VISIBLE);
    }

    private void scheduleStarsAnimation() {
        // Posting on rootView runs the animation on the UI thread about 300 ms after the asset
        // load, and the animator adds its own 150 ms delay on top.
        rootView.postDelayed(this::playEntryAnimation,300);
    }

    public View getRootView() {
        return rootView;
    }

    public void initHook() {
    }

    public void setupItemDecoration() {
        // Gives the last row a bottom gap of 20 scaled units and every other row 10. For example,
        // with four rows, positions 0 to 2 get 10 and position 3 gets 20. The data size is read on
        // each call, so the gap follows the current list.
        mRvDetailQuestions.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                int size = CollectionUtils.sizeOf(historyAdapter.getData());
                if (pos == size - 1) {
                    Logger.debug(TAG,"last position");
                    outRect.bottom = ScreenAdapter.scaleToDevice(20F);
                }else{
                    Logger.debug(TAG,"pre position");
                    outRect.bottom = ScreenAdapter.scaleToDevice(10F);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void setExoAudioPlayer(ExoAudioPlayer exoAudioPlayer) {
        this.exoAudioPlayer = exoAudioPlayer;
    }

    public void setListener(SummaryListener listener) {
        this.listener = listener;
    }

    /**
     * All three callbacks are optional, since each call site checks for null. onNext and onReplay
     * come only after a successful network check, and each one comes after the overlay has been
     * hidden.
     */
    public interface SummaryListener{
        void onNext();
        void onReplay();
        void onBackPressed();
    }
}
