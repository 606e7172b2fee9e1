/*
 * Coordinates three overlays in a host container: a voice view, a puzzle/choice manager and a
 * summary view. The constructor creates one audio player, and every overlay that gets shown is
 * given that player and the shared finish callback. Each overlay is built lazily on its first show
 * and added to the container. So setContainer must run before any show call, and setFlowController
 * before showChoiceView. setClassInfo supplies the class data passed on to later shows. The voice
 * view's accumulated scores feed the summary and getVoiceStatus.
 */
package com.xiaomi.children.ai.viewholder;

import android.view.View;
import android.view.ViewGroup;

import app.video.player.LogicContext;

import com.mi.playerlib.ExoAudioPlayer;
import com.xiaomi.businesslib.beans.AiClassInfo;
import com.xiaomi.children.ai.AiClassFlowController;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.library.utils.Logger;

public class AiClassViewHolder implements View.OnClickListener {
    private final String TAG = "AiClassViewHolder";
    /**
     * Null until the first showVoiceView; the methods that use it check for null, so they are
     * no-ops or return defaults before then.
     */
    AiVoiceViewHolder voiceViewHolder;

    /**
     * Created once in the constructor and handed to every overlay; stopAudio releases it, and
     * nothing here creates a replacement.
     */
    ExoAudioPlayer audioPlayer;

    AiClassSummaryViewHolder summaryViewHolder;
    AiClassFlowController flowController;
    AiClassInfo.Stop stopNode;
    AiPuzzleViewManager choiceViewHolder;
    AiClassInfo classInfo;

    ViewGroup container;
    LogicContext logicContext;

    FinishCallback finishCallback;

    /**
     * initAudioPlayer runs first, so the player exists before any overlay can be configured.
     */
    public AiClassViewHolder(LogicContext context) {
        logicContext = context;
        initAudioPlayer();
        setupListeners();
        setupViews();
    }

    /**
     * Releases the shared player rather than pausing it, and the field is not reset.
     */
    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * 重置选择题view
     */
    public void resetChoiceView() {
        if (choiceViewHolder == null) {
            return;
        }
        choiceViewHolder.release();
    }

    public void hideVoiceView() {
        if (voiceViewHolder == null) {
            return;
        }
        Logger.info(TAG, "hideVoiceView");
        voiceViewHolder.setViewVisibility(View.INVISIBLE);
    }

    /**
     * Returns true only when the voice stub is showing and has received the state, so the caller
     * can tell whether the change was handled here.
     */
    public boolean onNetworkChanged(NetworkStatusMonitor.NetworkState curInfo) {
        if (voiceViewHolder == null || !voiceViewHolder.isStubShowing()) {
            return false;
        }
        voiceViewHolder.onNetworkChanged(curInfo);
        return true;
    }

    /**
     * True when either the voice stub or the choice manager reports it is showing; the summary
     * view is not checked.
     */
    public boolean isShowing() {
        if (voiceViewHolder != null && voiceViewHolder.isStubShowing()) {
            return true;
        }
        return choiceViewHolder != null && choiceViewHolder.isShowing();
    }

    /**
     * 设置voice状态
     */
    public void setVoiceStatus(int i) {
        if (voiceViewHolder != null) {
            voiceViewHolder.onStatusChanged(i);
        }
    }


    /**
     * Clearing the voice scores here makes a new class start from an empty score list for the
     * summary.
     */
    public void setClassInfo(AiClassInfo classInfo) {
        this.classInfo = classInfo;
        if (voiceViewHolder != null) {
            voiceViewHolder.clearScores();
        }
    }


    /**
     * Unlike showVoiceView, this needs a non-null flowController. The manager is reused across
     * stops but re-attached and reconfigured on every call. All setters run before
     * dispatchStopNode so the manager has class, node, callback, player and stop when it
     * dispatches.
     */
    public void showChoiceView(AiClassInfo.Stop stop) {
        stopNode = stop;
        if (choiceViewHolder == null) {
            choiceViewHolder = new AiPuzzleViewManager(logicContext);
        }
        choiceViewHolder.attachViews(container);
        choiceViewHolder.setClassInfo(classInfo);
        choiceViewHolder.setCurrentNode(flowController.getCurrentNode());

        choiceViewHolder.setStopFinishCallback(finishCallback);
        choiceViewHolder.setAudioPlayer(audioPlayer);
        choiceViewHolder.setStopNode(stop);

        choiceViewHolder.dispatchStopNode();

    }

    /**
     * The listener and player are bound only when the summary view is first created; a different
     * listener passed on later calls is ignored.
     */
    public void showSummaryView(AiClassSummaryViewHolder.SummaryListener listener, boolean isSuccess) {
        Logger.info(TAG, "showSummaryView");
        if (summaryViewHolder == null) {
            summaryViewHolder = new AiClassSummaryViewHolder(logicContext);
            // A width and height of -1 is MATCH_PARENT, so the summary fills the container.
            container.addView(summaryViewHolder.getRootView(), new ViewGroup.LayoutParams(-1, -1));
            summaryViewHolder.setListener(listener);
            summaryViewHolder.setExoAudioPlayer(audioPlayer);
        }
        // Without a voice view there are no scores, so nothing is shown.
        if (voiceViewHolder != null) {
            summaryViewHolder.showSummary(classInfo, isSuccess, voiceViewHolder.getScores());
        }

    }

    public void showVoiceView(AiClassInfo.Stop stop) {
        Logger.info(TAG, "showVoiceView");
        stopNode = stop;
        // A missing flow controller is tolerated here and passes a null node to the voice view.
        AiClassInfo.Node node = flowController == null ? null : flowController.getCurrentNode();
        if (voiceViewHolder == null) {
            voiceViewHolder = new AiVoiceViewHolder(logicContext);
            // Only the view stub is added, once, at full size; later calls reuse it.
            container.addView(voiceViewHolder.getViewStub(), new ViewGroup.LayoutParams(-1, -1));
        }
        voiceViewHolder.setAudioPlayer(audioPlayer);
        voiceViewHolder.setStopCallback(finishCallback);

        voiceViewHolder.setCurrentStop(stop);
        voiceViewHolder.setCurrentNode(node);
        voiceViewHolder.setClassInfo(classInfo);

        voiceViewHolder.setViewVisibility(View.VISIBLE);
    }


    public interface FinishCallback {
        void onFinish();
    }

    /**
     * Returns the voice view's total score, not the value passed to setVoiceStatus, and 0 before
     * any voice view exists.
     */
    public int getVoiceStatus() {
        return voiceViewHolder != null ? voiceViewHolder.getTotalScore() : 0;
    }


    public void initAudioPlayer() {
        audioPlayer = ExoAudioPlayer.create();
    }


    public void setupViews() {

    }

    public void setupListeners() {
    }

    public void setFlowController(AiClassFlowController flowController) {
        this.flowController = flowController;
    }

    /**
     * Overlays only receive the callback on their next show call, so a change here does not reach
     * an overlay that is already configured.
     */
    public void setFinishCallback(FinishCallback callBack) {
        finishCallback = callBack;
    }

    @Override
    public void onClick(View v) {

    }

    public void setContainer(ViewGroup viewGroup) {
        this.container = viewGroup;
    }
}
