package com.lanmera.xwebview;

import android.view.View;
import android.webkit.WebChromeClient;

import java.lang.ref.WeakReference;

/**
 * Passes web view events on to the hosting activity through a weak reference, so a web view that
 * outlives the activity does not keep it in memory. Each event is dropped once the activity has
 * been collected, and shouldOverrideUrl then returns false.
 */
public class WeakActivityCallback<T extends AbstractWebViewActivity> implements WebViewListener<T> {

    protected WeakReference<T> activityRef;

    public WeakActivityCallback(T activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public T getActivity() {
        if (null != activityRef) {
            return activityRef.get();
        }
        return null;
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        T activity = getActivity();
        if (null != activity) {
            activity.onShowCustomView(view, callback);
        }
    }

    @Override
    public void hideCustomView() {
        T activity = getActivity();
        if (null != activity) {
            activity.onCustomViewHide();
        }
    }

    @Override
    public void setProgress(int progress) {
        T activity = getActivity();
        if (null != activity) {
            activity.onProgress(progress);
        }
    }

    @Override
    public void setTitle(String title) {
        T activity = getActivity();
        if (null != activity) {
            // Page titles from the web view go in at level 1, the lowest rank, so a title that
            // page script set for the same url is not overwritten.
            activity.updateTitle(title, 1);
        }
    }

    @Override
    public void onPageStarted(String url) {
        T activity = getActivity();
        if (null != activity) {
            // The url of the started page is passed to onTitleChanged.
            activity.onTitleChanged(url);
        }
    }

    @Override
    public void onPageFinished(String url) {
        T activity = getActivity();
        if (null != activity) {
            activity.onPageLoad(url);
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        T activity = getActivity();
        boolean intercepted = false;
        if (null != activity) {
            intercepted = activity.shouldOverrideUrl(url);
        }
        return intercepted;
    }
}
