/*
 * Shows the welcome layout with a loading view and, on each resume, sets the status bar disable
 * state from its current state. After a delay it starts the home main activity in a new task and
 * finishes. The delay is 1500 ms when isForceFsgEnabled returns true and 0 otherwise. Pausing
 * clears every pending post, so leaving before the delay cancels the jump, and the next resume
 * schedules it again.
 */
package com.xiaomi.origin.talvorix.child.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.miui.talvorix.R;
import com.miui.lib_common.ActivityClassResolver;
import com.xiaomi.origin.kidspace.child.utils.LoadingAnimationUtils;

import app.common.StatusBarUtils;

import miuix.appcompat.app.AppCompatActivity;

import app.context.ContextHolder;

public class FloatingWindow extends AppCompatActivity {

    /**
     * Bound to the main looper, so goToHomeMain runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void goToHomeMain() {
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The target component is filled in by name on the intent before it is started.
        ActivityClassResolver.setActivityClass(this, "HomeMainActivity", intent);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_welcome_layout);
        LoadingAnimationUtils.showLoadingView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarDisable(ContextHolder.getContext(),
                StatusBarUtils.getStatusBarState(ContextHolder.getContext()));
        // For example, forced full-screen gestures give 1500 ms, and any other state launches at
        // once.
        long delayTime = StatusBarUtils.isForceFsgEnabled(this) ? 1500 : 0;
        handler.postDelayed(this::goToHomeMain, delayTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every callback and message on this handler, including a queued
        // goToHomeMain.
        handler.removeCallbacksAndMessages(null);
    }
}
