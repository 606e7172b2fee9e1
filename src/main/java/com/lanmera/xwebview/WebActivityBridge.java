/*
 * Carries calls from page script to the hosting activity: status bar mode, header style and
 * visibility, back handling, reload on resume, fitsSystemWindows, status bar height and page
 * title. It keeps a strong reference to the activity until clearActivity, which the activity's
 * onDestroy calls. Each call first checks ActivityUtils.isActivityAlive and is dropped when that
 * check fails; getStatusBarHeight then returns 0.
 */
package com.lanmera.xwebview;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.core.DisplayUtils;

import app.util.ActivityUtils;

import statusbar.StatusBarHelper;

/**
 * WebView – 宿主 Activity 通信桥接器。
 */
public class WebActivityBridge<T extends AbstractWebViewActivity> implements BridgeCallback {

    /**
     * Strong reference; clearActivity sets it to null.
     */
    protected T activityRef;

    /**
     * Leaves activityRef null.
     */
    public WebActivityBridge() {

    }
    public WebActivityBridge(@NonNull T activity) {
        this.activityRef = activity;
    }

    /**
     * 获取宿主 Activity 实例。
     */
    public T getActivity() {
        return activityRef;
    }

    @Override
    public void setStatusBarLightMode(final boolean lightMode) {
        T activity = getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        StatusBarHelper.setLightStatusBar(activity, lightMode);
    }

    @Override
    public void setHeader(final HeaderConfig layout) {
        T activity = getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        activity.applyStyle(layout);
    }

    @Override
    public void onBackPressed() {
        T activity = getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        activity.onBridgeBack();
    }

    @Override
    public void setRefreshOnResume(boolean refresh) {
        T activity = getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        activity.setReloadOnResume(refresh);
    }

    @Override
    public void setDelegateBackEvent(boolean delegate) {
        T activity = getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        activity.setCustomBackHandled(delegate);
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        T activity = getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // Converts to the activity's codes: visible becomes 0 (shown) and hidden becomes 1
        // (hidden).
        if (visible) {
            activity.setHeaderVisible(0);
        } else {
            activity.setHeaderVisible(1);
        }
    }

    @Override
    public void setFitSystemWindow(boolean fits) {
        T activity = getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        activity.setFitsSystemWindows(fits);
    }

    @Override
    public int getStatusBarHeight() {
        Activity activity = getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return 0;
        }
        // Measured with the application context.
        return DisplayUtils.getStatusBarHeight(activity.getApplicationContext());
    }

    @Override
    public void setPageTitle(String title) {
        T activity = getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // Uses level 3, so a title set by script wins over titles the web view reports for the
        // same url.
        activity.updateTitle(title, 3);
    }

    /**
     * 清除 Activity 的强引用。
     */
    protected void clearActivity() {
        if (null != activityRef) {
            this.activityRef = null;
        }
    }
}
