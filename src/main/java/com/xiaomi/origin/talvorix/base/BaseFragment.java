/*
 * A base fragment that inflates the layout from getLayoutId into rootView. Once the host activity
 * exists, it applies the optional title, passes the action bar to setupActionBar, and then calls
 * setupViews. onAttach stores the application context and the activity, and onDetach clears the
 * activity, so subclasses can rely on activity only while the fragment is attached. findView
 * searches rootView, so it works only after N has inflated the layout.
 */
package com.xiaomi.origin.talvorix.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import miuix.appcompat.R;
import miuix.appcompat.app.ActionBar;

public abstract class BaseFragment extends miuix.appcompat.app.Fragment {
    protected Context context;
    protected View rootView;
    private MessageQueue messageQueue;
    protected Activity activity;

    private Handler handler = new Handler();

    public BaseFragment() {
        super();
        // Captures the message queue of the looper on the thread that constructs the fragment.
        messageQueue = Looper.myQueue();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        applyTitle();
        // setupActionBar always runs before setupViews, and its int result is ignored here.
        setupActionBar(s0().v0());
        setupViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application context outlives the activity, so context stays set after onDetach nulls
        // activity.
        context = activity.getApplicationContext();
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        y0(R.style.Theme_DayNight_NoTitle);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected void applyTitle() {
        int titleResId = getTitleResId();
        // A value of -1 means no title; the title is also skipped when s0() or its action bar is
        // null.
        if (titleResId != -1 && s0() != null && s0().v0() != null) {
            s0().v0().setTitle(titleResId);
        }
    }

    protected int getTitleResId() {
        return -1;
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // framework adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed by the fragment.
        return false;
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected abstract void setupViews();

    protected abstract int getLayoutId();

    protected abstract int setupActionBar(ActionBar actionBar);
}
