/*
 * Builds two question views inside a parent, passes the audio player, class info, current node and
 * finish callback on to both, and shows a stored stop in one of them on request. attachViews must
 * run before any setter or dispatchStopNode, because those methods use the view fields with no
 * null check. setStopNode only stores the stop, and dispatchStopNode later reads it. A flip stop
 * goes to evaluationView and any other question stop goes to puzzleView. Both views consume every
 * touch, so nothing under them reacts.
 */
package com.xiaomi.children.ai.viewholder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.video.player.LogicContext;

import com.mi.playerlib.ExoAudioPlayer;
import com.xiaomi.businesslib.beans.AiClassInfo;
import com.xiaomi.children.ai.widget.AIPuzzleEvaluationView;
import com.xiaomi.children.ai.widget.AiOptionEvaluationView;

public class AiPuzzleViewManager {
    private LogicContext logicContext;
    private Context context;
    private AiClassInfo.Stop stopNode;

    private AIPuzzleEvaluationView evaluationView;
    private AiOptionEvaluationView puzzleView;

    public AiPuzzleViewManager(LogicContext host) {
        this.logicContext = host;
        context = host.getContext();
    }


    /**
     * Takes out the pair from an earlier call before creating new views, so repeated calls on the
     * same parent leave one pair in it. A null parent returns early and keeps the current fields.
     */
    public void attachViews(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        parent.removeView(puzzleView);
        parent.removeView(evaluationView);
        puzzleView = new AiOptionEvaluationView(context);
        evaluationView = new AIPuzzleEvaluationView(context);
        // Both listeners return true, which consumes every touch event on the views so nothing
        // beneath them receives it.
        puzzleView.setOnTouchListener(AiPuzzleViewManager::onPuzzleTouch);
        evaluationView.setOnTouchListener(AiPuzzleViewManager::onEvaluationTouch);
        parent.addView(puzzleView);
        parent.addView(evaluationView);
    }

    /**
     * Hides each view and clears its field, so isShowing reports false afterwards and attachViews
     * can create a fresh pair.
     */
    public void release() {
        if (evaluationView != null) {
            evaluationView.hide();
            evaluationView = null;
        }
        if (puzzleView != null) {
            puzzleView.hide();
            puzzleView = null;
        }
    }

    /**
     * True when at least one of the views exists and is VISIBLE. After release, or before
     * attachViews, both fields are null and the result is false.
     */
    public boolean isShowing() {
        if (evaluationView != null && evaluationView.getVisibility() == View.VISIBLE)
            return true;
        if (puzzleView != null && puzzleView.getVisibility() == View.VISIBLE)
            return true;
        return false;
    }

    public void setAudioPlayer(ExoAudioPlayer audioPlayer) {
        puzzleView.setAudioPlayer(audioPlayer);
        evaluationView.setAudioPlayer(audioPlayer);
    }

    public void setClassInfo(AiClassInfo classInfo) {
        evaluationView.setClassInfo(classInfo);
        puzzleView.setClassInfo(classInfo);
    }

    public void setCurrentNode(AiClassInfo.Node node) {
        evaluationView.setCurrentNode(node);
        puzzleView.setCurrentNode(node);
    }

    public void setStopFinishCallback(AiClassViewHolder.FinishCallback callback) {
        evaluationView.setStopFinishCallback(callback);
        puzzleView.setStopFinishCallback(callback);
    }

    /**
     * Does nothing unless a stop was stored and it is a question stop. A view that is already
     * visible is hidden first, so showStop starts that view from a hidden state.
     */
    public void dispatchStopNode() {
        if (stopNode != null && stopNode.isQa()) {
            if (stopNode.extras.isFlip()) {
                if (evaluationView.getVisibility() == View.VISIBLE)
                    evaluationView.hide();
                evaluationView.showStop(stopNode);
            } else {
                if (puzzleView.getVisibility() == View.VISIBLE)
                    puzzleView.hide();
                puzzleView.showStop(stopNode);
            }
        }
    }

    /**
     * Static so it can be passed as a method reference. It returns true to swallow the touch.
     */
    private static boolean onPuzzleTouch(View v, MotionEvent event) {
        return true;
    }

    private static boolean onEvaluationTouch(View v, MotionEvent event) {
        return true;
    }


    /**
     * Only stores the stop. It is shown on the next dispatchStopNode call.
     */
    public void setStopNode(AiClassInfo.Stop stop) {
        this.stopNode = stop;
    }
}
