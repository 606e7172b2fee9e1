/*
 * Runs an entrance transition in two phases. prepareEntranceTransition marks the request and calls
 * the prepare hook. startEntranceTransition waits for the next pre-draw, creates the transition,
 * then calls the start hook and runEntranceTransition. The end hook fires when the transition
 * finishes, or at once if none was created. Calls made before the view exists are queued in
 * preparePending and startPending and replayed in onViewCreated.
 */
package com.fenrerex.tvhome.mitvui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.transition.TransitionHelper;
import androidx.leanback.transition.TransitionListener;

public class BaseTransitionFragment extends BaseSupportFragment {
    private boolean entranceRequested = false;
    private boolean startPending = false;
    private boolean preparePending = false;

    /**
     * Non-null while a transition is running. startEntranceTransition is ignored during that time.
     */
    private Object entranceTransition;

    @SuppressLint("RestrictedApi")
    void internalCreateEntranceTransition() {
        if (!canRunEntranceTransition()) {
            return;
        }
        entranceTransition = createEntranceTransition();
        // A null transition skips running and fires the end hook straight away.
        if (entranceTransition == null) {
            onEntranceTransitionEnd();
            return;
        }
        TransitionHelper.addTransitionListener(entranceTransition,
            new TransitionListener() {
                @Override
                public void onTransitionEnd(Object transition) {
                    entranceTransition = null;
                    onEntranceTransitionEnd();
                }
            });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (preparePending) {
            preparePending = false;
            onEntranceTransitionPrepare();
        }
        if (startPending) {
            startPending = false;
            startEntranceTransition();
        }
    }

    protected void onEntranceTransitionPrepare() {
    }

    protected Object createEntranceTransition() {
        return null;
    }

    protected void runEntranceTransition(Object entranceTransition) {
    }

    protected void onEntranceTransitionStart() {
    }

    protected void onEntranceTransitionEnd() {
    }

    /**
     * On systems without entrance transition support, entranceRequested stays false, so a later
     * startEntranceTransition does nothing.
     */
    public void prepareEntranceTransition() {
        if (!TransitionHelper.systemSupportsEntranceTransitions()) {
            return;
        }
        entranceRequested = true;
        if (getView() == null) {
            preparePending = true;
        } else {
            onEntranceTransitionPrepare();
        }
    }

    public void startEntranceTransition() {
        // Starting needs a prior prepare and no transition already running.
        if (!entranceRequested || entranceTransition != null) {
            return;
        }
        if (getView() == null) {
            startPending = true;
        } else {
            if (preparePending) {
                preparePending = false;
                onEntranceTransitionPrepare();
            }
            final View view = getView();
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removes itself so it runs only on the first pre-draw.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    internalCreateEntranceTransition();
                    // The flag is cleared once the transition has been created, so each further
                    // start needs a new prepareEntranceTransition.
                    entranceRequested = false;
                    if (entranceTransition != null) {
                        onEntranceTransitionStart();
                        runEntranceTransition(entranceTransition);
                    }
                    // Returning false cancels this drawing pass, so the first frame drawn is the
                    // transition's starting state.
                    return false;
                }
            });
            // Forces a draw so the pre-draw listener fires.
            view.invalidate();
        }
    }
}
