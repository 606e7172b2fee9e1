/*
 * Base for the AI evaluation overlays. The constructor inflates the subclass layout hidden, then
 * calls the initViews and bindListeners hooks. showStop validates a stop and binds it through
 * bindData; it then shows the view, enables tap-to-replay of the question audio and calls onShown.
 * One shared audio player carries tip, result and choice audio, and each play call installs its
 * own end listener, replacing the previous one. finishEvaluation hides the view and then notifies
 * the finish callback supplied by the view holder.
 */
package com.xiaomi.children.ai.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.mi.playerlib.ExoAudioPlayer;
import com.mi.playerlib.MediaDataManager;
import com.xiaomi.businesslib.beans.AiClassInfo;
import com.xiaomi.businesslib.beans.SettingBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.businesslib.view.roundwidget.RoundLinearLayout;
import com.xiaomi.businesslib.view.textview.RollTextView;
import com.xiaomi.children.ai.viewholder.AiClassViewHolder;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;

import java.util.List;

import app.core.CollectionUtils;
import app.core.NetworkUtils;
import app.playback.PlayerDialogs;
import params.TrackParamsBuilder;
import player.ui.PlayerEventListener;
import app.player.PlayerError;
import settings.SettingCache;

public abstract class BaseAIEvaluationView extends FrameLayout {
    //题目标题
    protected RollTextView titleText;
    //播放语音按钮区域
    protected RoundLinearLayout questionLayout;

    //背景图片
    protected NetImageView backgroundImage;
    //退出按钮
    protected ImageView backButton;

    /**
     * Only playResultFeedback sets this, and only for a result-only feedback.
     */
    protected boolean answered = false;
    protected AiClassInfo.Stop stopNode;
    protected AiClassInfo.Node currentNode;
    protected AiClassInfo classInfo;

    /**
     * Filled from the stop's extras in bindData; subclasses read them after showStop.
     */
    protected AiClassInfo.Answer answer;
    protected List<AiClassInfo.Choice> choices;
    protected ExoAudioPlayer audioPlayer;

    private AiClassViewHolder.FinishCallback finishCallback;

    public BaseAIEvaluationView(@NonNull Context context) {
        this(context, null);
    }

    public BaseAIEvaluationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Subclass hooks run inside this super constructor, before the subclass's own field
     * initializers and constructor body. Code in initViews or bindListeners must not rely on those
     * fields.
     */
    public BaseAIEvaluationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getLayoutId(), this);
        setVisibility(GONE);
        initViews();
        bindListeners();
    }

    /**
     * Requires extras, tips, a non-empty choice list and an answer; bindData dereferences all of
     * them without further checks.
     */
    private boolean isValidStop(AiClassInfo.Stop data) {
        return data != null && data.extras != null && data.extras.tips != null
                && CollectionUtils.isNotEmpty(data.extras.choices) && data.extras.ans != null;
    }

    /**
     * Lets a subclass prepare via onPrepared, then replays the question audio.
     */
    private void onAudioClicked(View view) {
        onPrepared();
        playTipAudio();
    }

    protected void onPrepared() {
    }

    /**
     * Offline, it shows the no-network tip instead of playing. When the tip audio ends, the
     * onTipEnd hook runs.
     */
    private void playTipAudio() {
        if (!NetworkUtils.isNetworkAvailable()) {
            PlayerDialogs.showNoNetTip(getContext());
            return;
        }
        if (audioPlayer != null && stopNode != null && stopNode.extras != null && stopNode.extras.tips != null) {
            audioPlayer.play(stopNode.extras.tips.audio);
            audioPlayer.setListener(new EmptyPlayerListener() {
                @Override
                public void onPlayerEnd(int source) {
                    onTipEnd();
                }
            });
        }
    }

    /**
     * Called on every showStop, so it restores the tap that disableAudioClick may have removed on
     * a previous stop.
     */
    protected void setupAudioClick() {
        if (questionLayout != null) {
            questionLayout.setOnClickListener(this::onAudioClicked);
        }
    }

    /**
     * Stops any running Lottie animation and leaves the static audio icon showing.
     */
    protected void setAudioIcon(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView == null) {
            return;
        }
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setImageResource(R.drawable.iv_option_audio);
    }

    /**
     * Hides first so the view is gone before the callback starts the next step.
     */
    protected void finishEvaluation() {
        Logger.debug("BaseAIEvaluationView", "finish evaluation");
        hide();
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    protected abstract int getLayoutId();

    @CallSuper
    protected void bindListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(this::onBackClicked);
        }
    }

    protected void initViews() {
    }

    private void onBackClicked(View view) {
        showExitDialog();
    }

    protected void onShown() {

    }

    /**
     * With a null class nothing happens, not even the answered flag. Tip id 190 is used for a
     * correct result and 110 for a wrong one. For example, result=false and onlyResult=true locks
     * the question audio and plays tip 110, then finishes when it ends. With onlyResult=false only
     * the sound plays.
     */
    protected void playResultFeedback(boolean result, boolean onlyResult) {
        if (classInfo == null) {
            return;
        }
        if (onlyResult) {
            answered = true;
            disableAudioClick();
            onAnswerStart();
        }
        AiClassInfo.Tip result1 = classInfo.getTip(result ? 190 : 110);
        if (result1 != null) {
            if (audioPlayer != null) {
                audioPlayer.play(result1.audio);
                audioPlayer.setListener(new EmptyPlayerListener() {
                    @Override
                    public void onPlayerEnd(int source) {
                        if (onlyResult) {
                            finishEvaluation();
                        }
                    }
                });
            }
        }
    }

    @CallSuper
    public void hide() {
        setVisibility(View.GONE);
    }

    protected void onTipEnd() {
    }

    public void setAudioPlayer(ExoAudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public void setClassInfo(AiClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public void setCurrentNode(AiClassInfo.Node currentNode) {
        this.currentNode = currentNode;
    }

    public void setStopFinishCallback(AiClassViewHolder.FinishCallback callback) {
        Logger.debug("BaseAIEvaluationView", "set callback");
        this.finishCallback = callback;
    }

    protected void onAnswerStart() {
    }

    /**
     * Each style check returns false when the stop or its extras are missing.
     */
    protected boolean isSingleChoice() {
        return stopNode != null && stopNode.extras != null && stopNode.extras.isSingle();
    }

    protected boolean isMultiChoice() {
        return stopNode != null && stopNode.extras != null && stopNode.extras.isMulti();
    }

    protected boolean isSequence() {
        return stopNode != null && stopNode.extras != null && stopNode.extras.isSeq();
    }

    protected void disableAudioClick() {
        if (questionLayout != null) {
            questionLayout.setOnClickListener(null);
        }
    }

    /**
     * An invalid stop is ignored and leaves the view as it was. bindData runs before the view
     * becomes visible, so its content is in place when it appears.
     */
    public void showStop(AiClassInfo.Stop data) {
        Logger.debug("BaseAIEvaluationView", "current-> " + data);
        if (!isValidStop(data)) {
            return;
        }
        this.stopNode = data;
        bindData();
        setVisibility(View.VISIBLE);
        setupAudioClick();
        onShown();
    }

    @CallSuper
    protected void bindData() {
        // A non-empty background URL in the cached settings overrides the stop's own background.
        String bg = null;
        // 先读缓存，没有设置时，再读取节点
        SettingBean cachedSetting = SettingCache.getInstance().getCachedSetting();
        if (cachedSetting != null
                && cachedSetting.commonSettings != null
                && !TextUtils.isEmpty(cachedSetting.commonSettings.aiBackgroudImageUrl)) {
            bg = cachedSetting.commonSettings.aiBackgroudImageUrl;
        } else {
            bg = stopNode.getStopBg();
        }
        Logger.debug("BaseAIEvaluationView", "bg -> " + bg);
        if (backgroundImage != null) {
            Glide.with(getContext()).load(bg).centerCrop().into(backgroundImage);
        }

        // isValidStop guarantees extras, tips and ans here.
        AiClassInfo.NodeExtra extras = this.stopNode.extras;
        this.choices = extras.choices;
        this.answer = extras.ans;
        String text = extras.tips.text;
        if (titleText != null) {
            titleText.setText(text);
        }

        // The question audio starts 200 ms later through questionLayout, so a subclass must set
        // questionLayout in initViews whenever stops carry tip audio.
        if (!TextUtils.isEmpty(this.stopNode.extras.tips.audio)) {
            questionLayout.postDelayed(this::playTipAudio, 200);
        }
    }

    /**
     * Nothing is tracked if the class, stop, extras, choice, current video or current node is
     * missing. The choice type takes the first non-empty of image, audio and text; a choice with
     * both image and audio reports "image", and one with none of them reports an empty string.
     */
    protected void reportAnswer(AiClassInfo.Choice choice, String state) {
        VideosBean video = MediaDataManager.getInstance().getCurrentVideo();
        if (classInfo == null || stopNode == null || stopNode.extras == null || choice == null || video == null || currentNode == null) {
            return;
        }
        String choiceType = "";
        if (!TextUtils.isEmpty(choice.image)) {
            choiceType = "image";
        } else if (!TextUtils.isEmpty(choice.audio)) {
            choiceType = "audio";
        } else if (!TextUtils.isEmpty(choice.text)) {
            choiceType = "text";
        }
        new TrackParamsBuilder()
                .putTip("115.0.0.0.14953")
                .putString("media_id", classInfo.mediaid)
                .putString("media_name", classInfo.medianame)
                .putString("ci", classInfo.ci)
                .putString("fee", String.valueOf(video.fee))
                .putString("choices", choiceType)
                .putString("style", stopNode.extras.style)
                .putString("node_id", currentNode.id)
                .putString("section_id", stopNode.id)
                .putString("state", state)
                .trackEvent("answer_question");
    }


    /**
     * Gives every player callback an empty body, so callers override only onPlayerEnd.
     */
    static class EmptyPlayerListener implements PlayerEventListener {
        @Override
        public void onPlayerPrepare(int source) {

        }

        @Override
        public void onPlayerStart(int source) {

        }

        @Override
        public void onPlayerPause(int source) {

        }

        @Override
        public void onPlayerStop(int source) {

        }

        @Override
        public void onPlayerEnd(int source) {

        }

        @Override
        public void onPlayerRelease(int source, long duration, long lastPlayPosition) {

        }

        @Override
        public void onPlayerError(PlayerError error, int source) {
        }

        @Override
        public void onPlayerBuffering(long currentPosition, long bufferPosition, int source) {

        }
    }

    /**
     * Confirming finishes the host only when the context is an Activity; cancelling leaves the
     * evaluation open.
     */
    protected void showExitDialog() {

        PlayerDialogs.showExitConfirm(getContext(), new CustomAlertDialog.ConfirmCallback() {
            @Override
            public void confirm() {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

}
