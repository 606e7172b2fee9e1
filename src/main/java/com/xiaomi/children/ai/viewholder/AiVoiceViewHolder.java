/*
 * Runs a read-aloud step. A layout is inflated lazily from a ViewStub through AlertController and
 * its views are bound on inflation. The step then shows the current stop's target text and
 * background, plays its audio and moves through five states (prepare, loading, score, record,
 * replay) that switch buttons and animations. Activity status and network changes pause the step
 * through resetByState and restart it through resumeState, showing no-network or mobile-data
 * dialogs on the way. In the score state a 4-second progress runs, after which the stop's finish
 * callback fires. The stop, player and callback should be set before the stub is shown, since
 * onInflated reads them at once.
 */
package com.xiaomi.children.ai.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.ai.PlayerEventAdapter;
import app.playback.PlayRemindHelper;
import app.playback.PlayerDialogs;
import app.permission.PermissionUtils;
import app.core.NetworkUtils;
import app.video.player.LogicContext;
import player.ui.PlayerEventListener;
import monitor.ActivityTracker;
import tracking.InventoryTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.mi.playerlib.ExoAudioPlayer;
import com.xiaomi.businesslib.beans.AiClassInfo;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.view.AlertController;
import com.xiaomi.businesslib.view.LottieAnimationViewOpt;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.children.ai.AiClassModel;
import com.xiaomi.children.ai.bean.AiVoiceResult;
import com.xiaomi.children.ai.view.AiTextView;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;
import com.xiaomi.library.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class AiVoiceViewHolder implements View.OnClickListener {

    private final String tag = "AiVoiceViewHolder";

    /**
     * State values used by switchState, resetByState and resumeState; currState holds one of them.
     */
    final private int STATE_PREPARE = 0;
    final private int STATE_LOADING = 1;
    final private int STATE_SCORE = 2;
    final private int STATE_RECORD = 3;
    final private int STATE_REPLAY = 4;

    Dialog loadingDialog;
    Dialog noWifiDialog;

    private AlertController stubController;
    /**
     * Called by the AlertController with the inflated view, so view binding happens only once the
     * stub has actually inflated.
     */
    private AlertController.OnAlertListener<VideosBean> bindCallback = this::onInflated;

    LogicContext host;

    @BindView(R.id.iv_voice_bg)
    NetImageView mIvVoiceBg;
    @BindView(R.id.tv_tip)
    AiTextView mTvTip;
    @BindView(R.id.tv_read_again)
    AiTextView mTvReadAgain;
    @BindView(R.id.fl_ai_progress)
    FrameLayout mFlAiProgress;
    @BindView(R.id.lottie_voice_loading)
    LottieAnimationViewOpt mLottieVoiceLoading;

    @BindView(R.id.lottie_voice_listening)
    LottieAnimationViewOpt mLottieVoiceListening;

    @BindView(R.id.cl_ai_word)
    ConstraintLayout mClAiWord;
    @BindView(R.id.cl_class_score)
    ConstraintLayout mClClassScore;
    @BindView(R.id.lottie_voice)
    LottieAnimationViewOpt mLottieVoice;
    @BindView(R.id.tv_ai_word)
    TextView mTvAiWord;
    //重听
    @BindView(R.id.iv_ai_repeat)
    ImageView mIvAiRepeat;
    @BindView(R.id.iv_ai_next)
    ImageView mIvAiNext;

    //录音开关
    @BindView(R.id.iv_start_voice)
    ImageView mIvStartVoice;

    @BindView(R.id.lottie_next_progress)
    LottieAnimationView mLottieNextProgress;

    @BindView(R.id.cl_voice_root)
    ConstraintLayout mClVoiceRoot;

    private AiClassModel classModel;
    private AiClassInfo classInfo;
    private AiClassInfo.Stop currentStop;
    private AiClassInfo.Node currentNode;
    private HashMap<String, AiVoiceResult.Score> scores;
    /**
     * Set only when entering STATE_PREPARE.
     */
    private long stateStartTime;
    private int currState;

    ExoAudioPlayer audioPlayer;
    AiClassViewHolder.FinishCallback stopCallback;

    //xml跟布局
    private View rootView;
    private ViewStub viewStub;
    private Context context;

    /**
     * Status 0 resumes and status 1 pauses, and only while the stub is showing. On status 0 a
     * missing record permission shows the microphone dialog and skips resuming. With no active
     * network the step resumes directly. Otherwise handleNetworkState decides, and a false result
     * means resume here.
     */
    public void onStatusChanged(int status) {
        Logger.info(tag, "onStatusChanged mCurrState = " + currState);
        if (status == 0) {
            if (stubController.isShowing()) {
                if (checkRecordPermission()) {
                    NetworkInfo info = NetworkUtils.getActiveNetworkInfo3();
                    if (info != null) {
                        boolean ret = handleNetworkState(info.getState(), info.getType());
                        if (!ret) {
                            resumeState();
                        }
                    } else {
                        resumeState();
                    }
                }
            }
        } else if (status == 1) {
            if (stubController.isShowing()) {
                resetByState();
            }
        }
    }

    /**
     * Pauses according to the current state. PREPARE ends listening and falls back to RECORD, so
     * the user must tap the microphone again. SCORE cancels the progress and its timeout. RECORD
     * and REPLAY stop the audio. LOADING is left as it is.
     */
    public void resetByState() {
        if (currState == STATE_PREPARE) {
            stopListening();
            switchState(STATE_RECORD);
        } else if (currState == STATE_SCORE) {
            resetNextProgress();
        } else if (currState == STATE_RECORD || currState == STATE_REPLAY) {
            stopAudio();
        }
    }

    /**
     * RECORD and REPLAY replay the stop audio with auto listening and ding, which leads back into
     * PREPARE. SCORE restarts the 4-second countdown from the beginning. Other states do nothing.
     */
    public void resumeState() {
        if (currState == STATE_RECORD || currState == STATE_REPLAY) {
            playStopAudio(true, true);
        } else if (currState == STATE_SCORE) {
            startNextProgress();
        }
    }

    private void recordStartTime() {
        stateStartTime = System.currentTimeMillis();
    }


    public void setViewVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            stubController.show();
        } else {
            stubController.hide();
        }
    }

    /**
     * The ViewStub is created here without a parent; callers get it through getViewStub and add it
     * to their hierarchy. The model comes from the host fragment's ViewModelProvider, so it is the
     * same instance every user of that fragment gets.
     */
    public AiVoiceViewHolder(LogicContext LogicContext) {
        this.host = LogicContext;
        viewStub = new ViewStub(host.getContext());
        viewStub.setLayoutResource(R.layout.view_ai_voice);
        context = host.getContext();
        classModel = new ViewModelProvider(host.getFragment()).get(AiClassModel.class);
        stubController = new AlertController(viewStub);
        stubController.setAlertListener(bindCallback);
    }

    public void onLayoutReady() {
    }

    /**
     * Binding must come before showStop because showStop writes to the bound views. Touch blocking
     * is set up last, once rootView is known.
     */
    private void onInflated(View view, VideosBean viewData) {
        this.rootView = view;
        ButterKnife.bind(this, view);
        showStop();
        onLayoutReady();
        disableTouch();
    }

    /**
     * The root consumes every touch, so taps on empty areas never fall through to views underneath
     * the voice layout.
     */
    public void disableTouch() {
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * The animation plays once, with a repeat count of 0. Removing the pending task before posting
     * keeps a single timeout, so calling this twice fires onStopTimeout only once, 4000 ms after
     * the last call.
     */
    private void startNextProgress() {
        mLottieNextProgress.setAnimation("progress_loading.json");
        mLottieNextProgress.setRepeatCount(0);
        mLottieNextProgress.playAnimation();
        rootView.removeCallbacks(timeoutTask);
        rootView.postDelayed(timeoutTask, 4000);
    }

    /**
     * Posted on rootView by startNextProgress and removed by resetNextProgress.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onStopTimeout();
        }
    };

    /**
     * Shared by the timeout and the next button. The progress is reset first so no second timeout
     * is still pending when the callback moves on.
     */
    private void onStopTimeout() {
        resetNextProgress();
        if (stopCallback != null) {
            stopCallback.onFinish();
        }
    }

    /**
     * Runs when the asset composition has finished loading, which can be after switchState has
     * returned.
     */
    private void showListeningAnimation(LottieComposition composition) {
        mLottieVoiceListening.setVisibility(View.VISIBLE);
        mLottieVoiceListening.setComposition(composition);
        mLottieVoiceListening.playAnimation();
        mLottieVoiceListening.resumeAnimation();
    }

    /**
     * Returns an empty string instead of null when no stop is set.
     */
    private String getTargetText() {
        return currentStop == null ? "" : currentStop.getTargetText();
    }

    /**
     * Enters STATE_PREPARE and reports a "voice" event to the tracker.
     */
    private void startVoice(String targetText) {
        switchState(STATE_PREPARE);
        InventoryTracker.getInstance().report("voice");
    }

    private void stopListening() {
    }

    /**
     * Each state sets every control. Next is enabled only in SCORE, and repeat in RECORD, SCORE
     * and REPLAY. For example, switchState(STATE_REPLAY) enables repeat, disables next, hides the
     * score panel, microphone and loading animation, and hides the listening animation. Only
     * PREPARE loads the listening animation, asynchronously, and records the start time.
     */
    private void switchState(int state) {
        Logger.info(tag, "switchState state " + state);
        currState = state;
        mIvAiNext.setEnabled(state == STATE_SCORE);
        mIvAiRepeat.setEnabled(state == STATE_RECORD || state == STATE_SCORE || state == STATE_REPLAY);
        mClClassScore.setVisibility(state == STATE_SCORE ? View.VISIBLE : View.INVISIBLE);
        mIvStartVoice.setVisibility(state == STATE_RECORD ? View.VISIBLE : View.INVISIBLE);
        mLottieVoiceLoading.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);

        if (state == STATE_PREPARE) {
            LottieCompositionFactory.fromAsset(host.getContext(), "lottie_voice_listening.json")
                    .addListener(this::showListeningAnimation);
            recordStartTime();
        } else {
            mLottieVoiceListening.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Without a stop this returns before touching any view. The old progress is reset first so a
     * pending timeout cannot finish the newly shown stop. With record permission, a running app
     * and a network, the step goes to REPLAY and plays the audio automatically; otherwise it waits
     * in RECORD for a tap. The permission check itself shows the microphone dialog when the
     * permission is missing.
     */
    public void showStop() {
        if (currentStop == null) {
            return;
        }
        resetNextProgress();
        mTvAiWord.setText(currentStop.getTargetText());
        if (!TextUtils.isEmpty(currentStop.getStopBg())) {
            mIvVoiceBg.setVisibility(View.VISIBLE);
            mIvVoiceBg.setImageUrl(currentStop.getStopBg());
        } else {
            mIvVoiceBg.setVisibility(View.INVISIBLE);
        }
        if (checkRecordPermission() && ActivityTracker.getInstance().isAppRunning() && NetworkUtils.isNetworkAvailable()) {
            switchState(STATE_REPLAY);
            playStopAudio(true, true);
        } else {
            switchState(STATE_RECORD);
        }
    }

    /**
     * Ignores null info, a null state, and any change while the app is not running or the stub is
     * not showing.
     */
    public void onNetworkChanged(NetworkStatusMonitor.NetworkState curInfo) {
        Logger.info(tag, "onNetWorkChange");
        if (curInfo == null || curInfo.state == null) {
            return;
        }
        if (ActivityTracker.getInstance().isAppRunning() && stubController.isShowing()) {
            if (!handleNetworkState(curInfo.state, curInfo.type)) {
                resumeState();
            }
        }
    }

    /**
     * Returns true when it has already shown a dialog and paused, or has resumed by itself. False
     * tells the caller to resume. Any state other than CONNECTED or CONNECTING counts as
     * lost. Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI. Other types return false
     * after the loading dialog is dismissed.
     */
    private boolean handleNetworkState(NetworkInfo.State networkState, int networkType) {
        if (NetworkInfo.State.CONNECTED != networkState && NetworkInfo.State.CONNECTING != networkState) {   //网络断开，回退，展示对话框
            showLoadingDialog();
            resetByState();
            return true;
        }
        //网络恢复
        dismissLoadingDialog();
        // On mobile data without a pending reminder this returns false, so the caller resumes. On
        // Wi-Fi this method dismisses the no-Wi-Fi dialog and resumes by itself.
        if (networkType == 0) {
            if (PlayRemindHelper.shouldRemind()) {  //移动网络，展示对话框
                showNoWifiDialog();
                resetByState();
                return true;
            } else {
                return false;
            }
        } else if (networkType == 1) {
            dismissNoWifiDialog();
            resumeState();
            return true;
        }
        return false;
    }

    /**
     * The reference is cleared only when a showing dialog is dismissed. A dialog closed elsewhere
     * stays referenced, and the show methods replace it because isShowing is false.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void dismissNoWifiDialog() {
        if (noWifiDialog != null && noWifiDialog.isShowing()) {
            noWifiDialog.dismiss();
            noWifiDialog = null;
        }
    }

    /**
     * A dialog that is already showing is kept, so repeated disconnect events do not stack
     * dialogs.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = PlayerDialogs.showNoNetTip(host.getFragment().getActivity());
        }
    }

    private void showNoWifiDialog() {
        if (noWifiDialog == null || !noWifiDialog.isShowing()) {
            // Confirming continues playback from the current state, and cancelling finishes the
            // activity. The reminder event is reported only when a new dialog is created.
            noWifiDialog = PlayerDialogs.showNotWifiTip(host.getFragment().getActivity(), new CustomAlertDialog.ConfirmCallback() {
                @Override
                public void confirm() {
                    resumeState();
                }

                @Override
                public void cancel() {
                    host.getFragment().getActivity().finish();
                }
            });
            InventoryTracker.getInstance().report("no_wifi_remind");
        }
    }

    @OnClick({R.id.iv_ai_back, R.id.iv_ai_next, R.id.tv_read_again, R.id.iv_ai_repeat, R.id.iv_start_voice, R.id.lottie_voice_listening})
    public void onViewClicked(View view) {
        // Fast double clicks are dropped before anything else. Without a network every button
        // except back only shows the no-network tip.
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable() && view.getId() != R.id.iv_ai_back) {
            PlayerDialogs.showNoNetTip(context);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_read_again:
                // Clears the stop's isHandleResult flag before listening again.
                if (currentStop != null) {
                    currentStop.isHandleResult = false;
                }
                resetNextProgress();
                startVoice(getTargetText());
                break;
            case R.id.iv_start_voice:
                // Shows the microphone dialog when the permission is missing. With it held,
                // listening starts.
                if (checkRecordPermission()) {
                    startVoice(getTargetText());
                }
                break;
            case R.id.lottie_voice_listening:
                stopListening();
                break;
            case R.id.iv_ai_back:
                PlayerDialogs.showExitConfirm(context, new CustomAlertDialog.ConfirmCallback() {
                    @Override
                    public void confirm() {
                        ((Activity) context).finish();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.iv_ai_next:
                if (!NetworkUtils.isNetworkAvailable()) {
                    PlayerDialogs.showNoNetTip(context);
                    return;
                }
                onStopTimeout();
                break;
            case R.id.iv_ai_repeat:
                // With both flags false, mode 0 plays the stop audio once through playUrl and
                // other modes play the ding only. No listening or ding is chained.
                playStopAudio(false, false);
                break;
        }
    }

    /**
     * Returns true when the audio permissions are held. Otherwise it shows the microphone dialog
     * and returns false straight away, because the request happens later on confirm. A later grant
     * replays the audio through requestRecordPermission. permissionGrantedOnce is read before the
     * dialog is shown, and it decides whether an always-denied result opens the app settings.
     */
    private boolean checkRecordPermission() {
        if (!hasRecordPermission()) {
            boolean permissionGrantedOnce = PermissionUtils.hasPermission(host.getFragment().getActivity(), android.Manifest.permission.RECORD_AUDIO);
            PlayerDialogs.showMicrophoneDialog(host.getFragment().getActivity(), new CustomAlertDialog.ConfirmCallback() {
                @Override
                public void confirm() {
                    requestRecordPermission(permissionGrantedOnce);
                }

                @Override
                public void cancel() {
                }
            });
            return false;
        }
        return true;
    }

    /**
     * In mode 0 with either flag set, the audio's end event plays the ding and then starts
     * listening. For example, (true, true) plays the audio, then the ding, then PREPARE. The ding
     * is played with a null listener, which replaces the stop-audio listener so the ding's own end
     * cannot repeat the chain. Other modes play the ding right away and start listening without
     * waiting for it.
     */
    private void playStopAudio(boolean autoVoice, boolean autoDing) {
        if (currentStop == null)
            return;
        mLottieVoice.playAnimation();
        Logger.info(tag, "mode = " + currentStop.mode);
        if (currentStop.mode == 0) {
            String audioUrl = currentStop.getAudioUrl();
            if (autoVoice || autoDing) {
                playUrlWithListener(audioUrl, new PlayerEventAdapter() {
                    @Override
                    public void onPlayerEnd(int reason) {
                        super.onPlayerEnd(reason);
                        if (autoDing) {
                            playUrlWithListener(ExoAudioPlayer.toAssetUri("ding.mp3"), null);
                        }
                        if (autoVoice) {
                            startVoice(getTargetText());
                        }
                    }
                });
            } else {
                playUrl(audioUrl);
            }
        } else {
            playUrlWithListener(ExoAudioPlayer.toAssetUri("ding.mp3"), null);
            if (autoVoice) {
                startVoice(getTargetText());
            }
        }
    }

    /**
     * The listener is removed before stopping, so stopping the clip cannot trigger the ding and
     * listening chain. The player is stopped only in mode 0, and the voice animation is cancelled
     * in every mode.
     */
    private void stopAudio() {
        if (currentStop == null)
            return;
        mLottieVoice.cancelAnimation();
        if (currentStop.mode == 0) {
            if (audioPlayer != null) {
                audioPlayer.setListener(null);
                audioPlayer.stop();
            }
        }
    }

    private void requestRecordPermission(boolean permissionGrantedOnce) {
        PermissionUtils.requestPermissions(host.getFragment().getActivity(), false, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSucceed() {
                Logger.info(tag, "onSucceed");
                playStopAudio(true, true);
            }

            @Override
            public void onFailed() {
                Logger.info(tag, "onFailed");
            }

            @Override
            public void onAlwaysDenied() {
                Logger.info(tag, "onAlwaysDenied");
                if (permissionGrantedOnce) {
                    openAppSettings();
                }
            }

            @Override
            public void onRationAble() {
                Logger.info(tag, "onRationAble");
            }
        }, PermissionUtils.AUDIO_PERMISSIONS);
    }

    /**
     * Opens this app's details page in system settings, using request code 1.
     */
    private void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", host.getFragment().getActivity().getPackageName(), null));
        host.getFragment().getActivity().startActivityForResult(intent, 1);
    }

    private void playUrl(String url) {
        if (audioPlayer != null) {
            audioPlayer.play(url);
        }
    }

    /**
     * Sets the listener before playing. A null listener replaces whatever listener was set before.
     */
    private void playUrlWithListener(String url, PlayerEventListener listener) {
        if (audioPlayer != null) {
            audioPlayer.setListener(listener);
            audioPlayer.play(url);
        }
    }

    private boolean hasRecordPermission() {
        return PermissionUtils.hasPermissions(host.getFragment().getActivity(), PermissionUtils.AUDIO_PERMISSIONS);
    }

    public void clearScores() {
        if (scores != null) {
            scores.clear();
        }
    }

    /**
     * Adds the star value of every stored score. For example, two scores with 2 and 3 stars give
     * 5. A null or empty map gives 0.
     */
    public int getTotalScore() {
        if (this.scores != null && this.scores.size() != 0) {
            int totalScore = 0;
            for (Map.Entry<String, AiVoiceResult.Score> entry : scores.entrySet()) {
                totalScore += entry.getValue().star;
            }
            return totalScore;
        }
        return 0;
    }

    /**
     * Uses rootView, so it must only run after the layout has been inflated. Progress 0 rewinds
     * the bar to its start.
     */
    private void resetNextProgress() {
        mLottieNextProgress.cancelAnimation();
        mLottieNextProgress.setProgress(0);
        rootView.removeCallbacks(timeoutTask);
    }

    @Override
    public void onClick(View v) {

    }

    public HashMap<String, AiVoiceResult.Score> getScores() {
        return scores;
    }

    public ViewStub getViewStub() {
        return viewStub;
    }

    public boolean isStubShowing() {
        return stubController.isShowing();
    }

    public void setClassInfo(AiClassInfo aiClassInfo) {
        this.classInfo = aiClassInfo;
    }

    public void setAudioPlayer(ExoAudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public void setStopCallback(AiClassViewHolder.FinishCallback callBack) {
        this.stopCallback = callBack;
    }

    public void setCurrentNode(AiClassInfo.Node currNode) {
        this.currentNode = currNode;
    }

    public void setCurrentStop(AiClassInfo.Stop stopNode) {
        this.currentStop = stopNode;
    }

}
